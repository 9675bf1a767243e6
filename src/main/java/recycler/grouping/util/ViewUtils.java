/*
 * Walks a view tree breadth first and collects every descendant that has an id, leaving out the
 * root itself. A null or non-ViewGroup input gives an empty list.
 */
package recycler.grouping.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewUtils {

    public static List<View> collectIdentifiedChildren(View view) {
        List<View> rets = new ArrayList<>();

        if (view == null || !(view instanceof ViewGroup))
            return rets;

        ViewGroup group = (ViewGroup) view;

        LinkedList<ViewGroup> stack = new LinkedList<>();
        stack.add(group);

        while (!stack.isEmpty()) {

            // Taking from the front while adding at the back makes this a queue, so views come
            // level by level, in child order.
            ViewGroup parent = stack.removeFirst();
            for (int index = 0; index < parent.getChildCount(); index++) {
                View child = parent.getChildAt(index);

                if (child instanceof ViewGroup)
                    stack.addLast((ViewGroup) parent.getChildAt(index));

                if (child.getId() != View.NO_ID)                // only for identified views.
                    rets.add(child);
            }

        }

        return rets;
    }

}
