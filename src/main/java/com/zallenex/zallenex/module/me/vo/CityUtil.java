/*
 * getCityList builds a new empty ArrayList on every call, so each caller may add to its own copy.
 */
package com.zallenex.zallenex.module.me.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities shown by the change-details list; none are listed by default.
 */
public class CityUtil {

    public static List<City> getCityList() {
        return new ArrayList<>();
    }
}
