/*
 * Converts a list of strings to one comma-joined column and back. Null stays null, and an empty
 * column becomes an empty list.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of strings in one column, joined with commas (callers URL-encode items that may
 * hold commas, see OrderDbManager.updateGroupUrls).
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        if (databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        // split drops trailing empty pieces. So ["a", ""] is saved as "a," and reads back as
        // ["a"], and a list holding one empty string reads back empty.
        return new ArrayList<>(Arrays.asList(databaseValue.split(",")));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        // An empty list is saved as "", which convertToEntityProperty turns back into an empty
        // list, not null.
        return String.join(",", entityProperty);
    }
}
