/*
 * Called from a card adapter. attachCard sets each card's width from the list's current width when
 * the view is created. bindCard sets inner padding and, on the first and last positions only,
 * outer margins, so the end cards can sit centred with their neighbours showing.
 */
package kit.app.core.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is narrower than the list so the
 * neighbouring cards show at the sides, and the first and last cards get margins so they can be
 * centred (see CardScaleHelper).
 */
public class CardAdapterHelper {

    /** Gap between two cards, in dp. */
    private static final int PAGE_PADDING = 15;
    /** Width of a neighbouring card left showing at each side, in dp. */
    private static final int SHOW_WIDTH = 15;

    /** Call when the item view is created. */
    public void attachCard(ViewGroup parent, View itemView) {
        // At density 2, a 1080 px list loses 2 × (15 + 15) dp = 120 px, so cards are 960 px wide;
        // before layout the width is not positive and the card keeps its own width.
        int width = parent.getWidth() - dp(itemView, 2 * (PAGE_PADDING + SHOW_WIDTH));
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null && width > 0) {
            params.width = width;
            itemView.setLayoutParams(params);
        }
    }

    /** Call when the item view is bound to the card at position of itemCount cards. */
    public void bindCard(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + dp(itemView, SHOW_WIDTH);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // The end cards get 30 dp of margin on their outer side; every other margin is set
            // back to 0, because a reused view still carries its old margins. A single card gets
            // both.
            margins.leftMargin = position == 0 ? edge : 0;
            margins.rightMargin = position == itemCount - 1 ? edge : 0;
            itemView.setLayoutParams(margins);
        }
    }

    private static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
