/*
 * Stand-in for the obfuscated group-avatar combining library (k.x.a.*), not served on Maven
 * Central: k.x.a.e.c lays up to nine pictures out in a square grid (one whole; two to four in
 * 2 x 2; five to nine in 3 x 3, a short top row centred).
 */
package k.x.a.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class c {

    private static final int MAX = 9;

    /**
     * The cell rectangles for count pictures in a size x size square with gap pixels between.
     */
    public RectF[] cells(int size, int gap, int count) {
        count = Math.max(0, Math.min(MAX, count));
        RectF[] rects = new RectF[count];
        if (count == 0) {
            return rects;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        float cell = (size - gap * (columns + 1f)) / columns;
        float top = (size - rows * cell - (rows - 1) * gap) / 2f;
        int first = count - (rows - 1) * columns; // pictures in the top row
        for (int i = 0; i < count; i++) {
            int row;
            int col;
            int inRow;
            if (i < first) {
                row = 0;
                col = i;
                inRow = first;
            } else {
                row = 1 + (i - first) / columns;
                col = (i - first) % columns;
                inRow = columns;
            }
            float left = (size - inRow * cell - (inRow - 1) * gap) / 2f + col * (cell + gap);
            float y = top + row * (cell + gap);
            rects[i] = new RectF(left, y, left + cell, y + cell);
        }
        return rects;
    }

    /**
     * Draws the pictures into one bitmap over the gap colour; a null picture leaves its cell empty.
     */
    public Bitmap combine(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        RectF[] rects = cells(size, gap, bitmaps.length);
        for (int i = 0; i < rects.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rects[i], null);
            }
        }
        return result;
    }
}
