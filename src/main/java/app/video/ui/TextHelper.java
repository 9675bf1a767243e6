/*
 * Exposes one static showText method that takes the text to show.
 */
package app.video.ui;

public class TextHelper {
    public static void showText(final String text) {
    }
}
