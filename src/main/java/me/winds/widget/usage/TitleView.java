/*
 * Builds a title bar in code inside a RelativeLayout. It holds a 44 dp back icon at the start with
 * its word beside it, a hidden start text, a single-line centred title, a hidden end text wrapped
 * in a row, and a hidden 44 dp end icon with its word. Screens reach the parts by their R.id ids
 * through setText, setRightText and setVisible, and setText also shows the view. Both icons are
 * WordedImage, which ties a plain word view's text and visibility to the icon's content
 * description and visibility.
 */
package me.winds.widget.usage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.winds.widget.R;

/**
 * Title bar of a screen: a back button on the left (finishes the activity), an optional left
 * text, the centred title, and an optional right text and right image.
 */
public class TitleView extends RelativeLayout {

    public TextView titleText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (44 * density));

        // leftWord is made first because WordedImage needs it; setting the content description
        // below copies the back label into it and shows it, since the icon is visible.
        TextView leftWord = newText(context, NO_ID, 15);
        ImageView left = new WordedImage(context, leftWord);
        left.setId(R.id.iv_title_left);
        left.setImageResource(R.drawable.ic_title_back);
        left.setContentDescription(context.getString(R.string.label_tv_back));
        left.setPadding(pad, pad, pad, pad);
        LayoutParams leftParams = new LayoutParams((int) (44 * density), (int) (44 * density));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);
        LayoutParams leftWordParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftWordParams.addRule(END_OF, R.id.iv_title_left);
        leftWordParams.addRule(CENTER_VERTICAL);
        addView(leftWord, leftWordParams);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed only when the context is an Activity; with any other
                // context, such as a wrapped one, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });

        TextView leftText = newText(context, R.id.tv_title_left, 15);
        LayoutParams leftTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTextParams.addRule(ALIGN_PARENT_START);
        leftTextParams.addRule(CENTER_VERTICAL);
        leftText.setPadding(pad, 0, pad, 0);
        // Hidden until setText shows it; GONE keeps it from taking any space.
        leftText.setVisibility(GONE);
        addView(leftText, leftTextParams);

        titleText = newText(context, R.id.tv_title, 17);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, whatever the side views are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        // the right text sits in a row of its own: screens give it LinearLayout params (margins)
        LinearLayout rightRow = new LinearLayout(context);
        rightRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightRowParams.addRule(ALIGN_PARENT_END);
        rightRowParams.addRule(CENTER_VERTICAL);
        TextView rightText = newText(context, R.id.tv_title_right, 15);
        rightText.setPadding(pad, 0, pad, 0);
        rightText.setVisibility(GONE);
        rightRow.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightRow, rightRowParams);

        TextView rightWord = newText(context, NO_ID, 15);
        ImageView rightImage = new WordedImage(context, rightWord);
        rightImage.setId(R.id.iv_title_right);
        rightImage.setPadding(pad, pad, pad, pad);
        LayoutParams rightImageParams = new LayoutParams((int) (44 * density), (int) (44 * density));
        rightImageParams.addRule(ALIGN_PARENT_END);
        rightImageParams.addRule(CENTER_VERTICAL);
        // Hidden by default; with no content description, its word stays hidden even after
        // setVisible shows the icon.
        rightImage.setVisibility(GONE);
        addView(rightImage, rightImageParams);
        LayoutParams rightWordParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The word sits just before the end icon, on the start side.
        rightWordParams.addRule(START_OF, R.id.iv_title_right);
        rightWordParams.addRule(CENTER_VERTICAL);
        addView(rightWord, rightWordParams);
    }

    /**
     * A bar icon with its word beside it: the word reads the icon's content description (the
     * caller's label for it), is shown while the icon is, and a tap on it taps the icon.
     */
    private static class WordedImage extends ImageView {
        private final TextView word;

        WordedImage(Context context, TextView word) {
            super(context);
            this.word = word;
            // A tap on the word runs the icon's click listener through performClick, so both share
            // one action.
            word.setOnClickListener(v -> performClick());
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            // word is null for any call made before the field is assigned, such as one from the
            // superclass constructor, hence the check.
            if (word != null) {
                // The word shows only while the icon is visible and has a description: an icon
                // that is GONE, or one without a description, hides it.
                word.setVisibility(visibility == VISIBLE && getContentDescription() != null ? VISIBLE : GONE);
            }
        }

        @Override
        public void setContentDescription(CharSequence description) {
            super.setContentDescription(description);
            if (word != null) {
                word.setText(description);
                // Applies the current visibility again so the word appears or hides to match the
                // new description.
                setVisibility(getVisibility());
            }
        }
    }

    /**
     * All bar texts share a dark grey colour and centred gravity; an id of NO_ID leaves the view
     * out of reach of findViewById.
     */
    private static TextView newText(Context context, int id, int sp) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Sets the text of one of the bar's text views and shows it.
     */
    public void setText(int viewId, CharSequence text) {
        // findViewById searches all descendants, so the end text inside its row is found too; ids
        // that are not TextViews, such as the icons, are ignored.
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    public void setRightText(int viewId, CharSequence text) {
        // Behaves exactly as setText, for any of the bar's text ids.
        setText(viewId, text);
    }

    public void setVisible(int viewId, boolean visible) {
        // Unknown ids do nothing; for the icons, WordedImage also shows or hides their word.
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
