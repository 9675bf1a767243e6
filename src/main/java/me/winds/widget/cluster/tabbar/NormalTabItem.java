/*
 * Builds a tab in code: a centred column with a 24 dp icon over an 11 sp label, plus a red
 * pill-shaped badge pinned near the top and shifted right of centre. init fills in the icon, label
 * and id. setSelected passes the selected state to the icon and label, so the selector drawable
 * and the label's colour list switch together. setMessage shows or hides the badge.
 */
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a TabBar: an icon (a selector drawable, so it follows the selected state) over a
 * label, with a red badge for an unread count.
 */
public class NormalTabItem extends FrameLayout {

    public int tabId;
    public ImageView icon;
    public TextView label;
    public TextView badge;

    public NormalTabItem(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The first matching state set wins, so a selected tab uses #333333 and the empty set
        // catches every other case with #999999.
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
        column.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        badge.setPadding(pad, 0, pad, 0);
        // A minimum width of 16 dp equals the height and the corner radius is half of it, so one
        // digit draws a circle and longer text stretches into a pill.
        badge.setMinWidth((int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * density);
        badge.setBackground(bg);
        badge.setVisibility(GONE);
        // The badge is centred across the tab, then pushed 18 dp right by the left margin, so its
        // centre lands past the icon's right edge at 12 dp from centre.
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (18 * density);
        badgeParams.topMargin = (int) (2 * density);
        addView(badge, badgeParams);
    }

    public NormalTabItem init(int tabId, int iconRes, String text) {
        this.tabId = tabId;
        icon.setImageResource(iconRes);
        label.setText(text);
        return this;
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Shows the unread count on the badge; 0 or less hides it, above 99 shows "99+".
     */
    public void setMessage(int count) {
        if (count <= 0) {
            badge.setVisibility(GONE);
        } else {
            // Counts from 1 to 99 show as they are; 100 and up show "99+" so the pill stays short.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon and label are set directly so their selector drawable and colour list follow
        // the tab's state.
        icon.setSelected(selected);
        label.setSelected(selected);
    }
}
