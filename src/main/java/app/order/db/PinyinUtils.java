/*
 * Gives each name one index letter for grouping in a list. Only the first character of the trimmed
 * name counts: it goes through Pinyin.toPinyin, and the first character of the result is
 * upper-cased.
 */
package app.order.db;

import pinyin.Pinyin;

/**
 * Index letters for name lists (friends, contacts, cities): the first letter of a name's pinyin,
 * or '#' when the name does not start with a Chinese character or a Latin letter.
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    public static char getFirstLetter(String name) {
        // null, empty and whitespace-only names all give '#'.
        if (name == null || name.trim().isEmpty()) {
            return '#';
        }
        char letter = Character.toUpperCase(Pinyin.toPinyin(name.trim().charAt(0)).charAt(0));
        // Anything that is not A to Z after upper-casing becomes '#'.
        return letter >= 'A' && letter <= 'Z' ? letter : '#';
    }

    /**
     * Same result as getFirstLetter.
     */
    public static char getHeadLetter(String name) {
        return getFirstLetter(name);
    }
}
