// Stand-in for StickyDecoration's com.gavin.com.library.PowerfulStickyDecoration (not served): sticky group headers
// made of views, for a RecyclerView with a vertical LinearLayoutManager.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final k.j.a.a.d.c mGroupListener;
    private boolean mCacheEnable;
    private int mGroupHeight = 120;
    private k.j.a.a.d.b mClickListener;
    private final SparseArray<View> mHeaderCache = new SparseArray<>();
    /** Headers drawn in the last pass: bounds and the group's first position. */
    private final List<Rect> mDrawnBounds = new ArrayList<>();
    private final List<Integer> mDrawnPositions = new ArrayList<>();
    private RecyclerView mAttached;

    private PowerfulStickyDecoration(k.j.a.a.d.c groupListener) {
        mGroupListener = groupListener;
    }

    /** Replaces the header of the group holding position with view and redraws. */
    public void notifyRedraw(RecyclerView recyclerView, View view, int position) {
        int first = firstInGroup(position);
        if (first >= 0) {
            mHeaderCache.put(first, view);
        }
        recyclerView.invalidateItemDecorations();
    }

    private String groupName(int position) {
        return position < 0 ? null : mGroupListener.a(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(groupName(position - 1));
    }

    private int firstInGroup(int position) {
        String name = groupName(position);
        if (name == null) {
            return -1;
        }
        int p = position;
        while (p > 0 && name.equals(groupName(p - 1))) {
            p--;
        }
        return p;
    }

    private View headerView(int first, RecyclerView parent) {
        View view = mCacheEnable ? mHeaderCache.get(first) : null;
        if (view == null) {
            view = mGroupListener.b(first);
            if (view == null) {
                return null;
            }
            if (mCacheEnable) {
                mHeaderCache.put(first, view);
            }
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.setLayoutParams(new ViewGroup.LayoutParams(width, mGroupHeight));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, mGroupHeight);
        return view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        attach(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    /**
     * Each child is taken as its own row, with no handling of spans, unlike StickyDecoration,
     * which also places headers over a GridLayoutManager.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mDrawnBounds.clear();
        mDrawnPositions.clear();
        int left = parent.getPaddingLeft();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean sticky = i == 0;
            if (!sticky && !isFirstInGroup(position)) {
                continue;
            }
            int first = firstInGroup(position);
            if (first < 0) {
                continue;
            }
            View header = headerView(first, parent);
            if (header == null) {
                continue;
            }
            int top;
            if (sticky) {
                top = Math.max(parent.getPaddingTop(), child.getTop() - mGroupHeight);
                // The next group's header pushes the sticky one up.
                String name = groupName(position);
                int last = position;
                while (name.equals(groupName(last + 1)) && last - position < childCount) {
                    last++;
                }
                View lastChild = parent.getChildAt(i + last - position);
                if (lastChild != null && lastChild.getBottom() < top + mGroupHeight) {
                    top = lastChild.getBottom() - mGroupHeight;
                }
            } else {
                top = child.getTop() - mGroupHeight;
            }
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
            mDrawnBounds.add(new Rect(left, top, left + header.getWidth(), top + mGroupHeight));
            mDrawnPositions.add(first);
        }
    }

    private void attach(final RecyclerView parent) {
        if (mAttached == parent) {
            return;
        }
        mAttached = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return handleClick((int) e.getX(), (int) e.getY());
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return rv.getItemDecorationCount() > 0 && isAdded(rv) && detector.onTouchEvent(e);
            }
        });
    }

    private boolean isAdded(RecyclerView rv) {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) == this) {
                return true;
            }
        }
        return false;
    }

    private boolean handleClick(int x, int y) {
        if (mClickListener == null) {
            return false;
        }
        for (int i = 0; i < mDrawnBounds.size(); i++) {
            Rect bounds = mDrawnBounds.get(i);
            if (bounds.contains(x, y)) {
                int first = mDrawnPositions.get(i);
                View header = mHeaderCache.get(first);
                int id = header != null ? findClickedId(header, x - bounds.left, y - bounds.top) : View.NO_ID;
                mClickListener.a(first, id);
                return true;
            }
        }
        return false;
    }

    private static int findClickedId(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom() && child.getId() != View.NO_ID) {
                    return child.getId();
                }
            }
        }
        return view.getId();
    }

    /** Builder of the decoration. */
    public static class Builder {

        private final PowerfulStickyDecoration mDecoration;

        private Builder(k.j.a.a.d.c groupListener) {
            mDecoration = new PowerfulStickyDecoration(groupListener);
        }

        /** Starts a builder over the group listener. */
        public static Builder b(k.j.a.a.d.c groupListener) {
            return new Builder(groupListener);
        }

        /** Whether header views are kept per group instead of asked for on every draw. */
        public Builder d(boolean cacheEnable) {
            mDecoration.mCacheEnable = cacheEnable;
            return this;
        }

        /** Height of a group header in pixels. */
        public Builder h(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        /** Listener for clicks on a group header. */
        public Builder j(k.j.a.a.d.b clickListener) {
            mDecoration.mClickListener = clickListener;
            return this;
        }

        public PowerfulStickyDecoration a() {
            return mDecoration;
        }
    }
}
