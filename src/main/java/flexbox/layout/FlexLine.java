package flexbox.layout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * FlexLine represents a flex line.
 */
@SuppressWarnings("WeakerAccess")
public class FlexLine {

    public int mFirstIndex;

    public int mMainSize;

    public int mSpacing;

    public int mCrossSize;

    public float mTotalFlexGrow;

    public float mTotalFlexShrink;

    public int mStartIndex;

    public int mMainSpace;


    public int mMaxItemHeight;
    public int mCrossStartOffset;

    /**
     * Bounds start at the extremes so the first updateBounds call replaces them. Before any call
     * they are not real coordinates.
     */
    public int mMinLeft = Integer.MAX_VALUE;
    public int mMinTop = Integer.MAX_VALUE;
    public int mMaxRight = Integer.MIN_VALUE;
    public int mMaxBottom = Integer.MIN_VALUE;
    public List<Integer> mItemIndices = new ArrayList<>();

    public int mLastIndex;

    /**
     * Returns the index of the view which is at first in this flex line.
     */
    public int getFirstIndex() {
        return mFirstIndex;
    }

    /**
     * Returns the size of the cross size of this line.
     */
    public int getCrossSize() {
        return mCrossSize;
    }

    /**
     * Returns the index of the view which is at last in this flex line.
     */
    public int getLastIndex() {
        return mLastIndex;
    }

    /**
     * Returns the number of views which are contained in this flex line.
     */
    public int getItemCount() {
        // For example, mFirstIndex 3 and mLastIndex 7 give 5.
        return mLastIndex - mFirstIndex + 1;
    }

    /**
     * Returns the main size of this flex line.
     */
    public int getMainSize() {
        return mMainSize;
    }

    public float getTotalFlexGrow() {
        return mTotalFlexGrow;
    }

    public float getTotalFlexShrink() {
        return mTotalFlexShrink;
    }

    public void updateBounds(View view, int amendLeft, int amendTop, int amendRight, int amendBottom) {
        // The view's layout params must be margin params (as flexbox's FlexItem params are) or this
        // cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // Each edge is pushed outward by the margin plus the amend value. For example, left 20,
        // margin 4 and amendLeft 2 give 14.
        int leftWithMargin = view.getLeft() - lp.leftMargin - amendLeft;
        int topWithMargin = view.getTop() - lp.topMargin - amendTop;
        int rightWithMargin = view.getRight() + lp.rightMargin + amendRight;
        int bottomWithMargin = view.getBottom() + lp.bottomMargin + amendBottom;

        // The bounds grow to the union of every view passed in for this line.
        mMinLeft = Math.min(mMinLeft, leftWithMargin);
        mMinTop = Math.min(mMinTop, topWithMargin);
        mMaxRight = Math.max(mMaxRight, rightWithMargin);
        mMaxBottom = Math.max(mMaxBottom, bottomWithMargin);
    }

}
