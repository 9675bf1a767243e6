// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (not served): a TextView coloured by selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;
    private boolean mSelected;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        mNormalColor = getCurrentTextColor();
        mSelectedColor = mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(mSelected ? mSelectedColor : mNormalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        setTextColor(mSelected ? mSelectedColor : mNormalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour switches at once, while MagicIndicator's version blends between normal and
        // selected colour as the page is swiped.
        mSelected = true;
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        setTextColor(mNormalColor);
    }
}
