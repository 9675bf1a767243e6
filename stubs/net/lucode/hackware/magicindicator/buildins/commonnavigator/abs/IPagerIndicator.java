// Stand-in for MagicIndicator's IPagerIndicator (not served): marks the selected title's bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

/**
 * MagicIndicator's version gets position data for all titles and scroll offsets instead of one
 * rectangle.
 */
public interface IPagerIndicator {

    /** Bounds of the selected title inside the navigator, or null when there is none. */
    void onSelected(Rect titleBounds);
}
