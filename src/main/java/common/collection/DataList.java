package common.collection;

import java.util.ArrayList;

/**
 * The list type the screens build their adapter data in; an ArrayList.
 */
public class DataList<E> extends ArrayList<E> {
}
