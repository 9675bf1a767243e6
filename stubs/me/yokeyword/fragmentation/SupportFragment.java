// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation, not served), over the
// androidx Fragment: tracks when the fragment is visible to the user (resumed, not hidden, its
// ViewPager page selected and its parent visible), runs onLazyInitView on the first time it is
// visible, then onSupportVisible/onSupportInvisible on each change, and passes the change on to
// its child fragments.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {

    public FragmentActivity _mActivity;

    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle lazySavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazySavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!supportVisible && isVisibleToUser()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (supportVisible) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && isVisibleToUser());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            boolean visible = isVisibleToUser && isVisibleToUser();
            if (visible != supportVisible) {
                dispatchVisible(visible);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        supportVisible = false;
        lazyInitDone = false;
    }

    private boolean isVisibleToUser() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(lazySavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed()) {
                    SupportFragment f = (SupportFragment) child;
                    f.dispatchVisible(visible && f.isVisibleToUser());
                }
            }
        }
    }

    /**
     * Called once, the first time the fragment is visible to the user.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * Return true to consume the back press.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Opens a fragment over this one in the same container, on the back stack.
     */
    public void start(ISupportFragment toFragment) {
        // No launch mode or transition animation is applied here, while Fragmentation's
        // start(toFragment) uses the standard launch mode and plays the fragment animator.
        if (_mActivity instanceof SupportActivity) {
            ((SupportActivity) _mActivity).start(toFragment);
        }
    }

    public void pop() {
        if (_mActivity instanceof SupportActivity) {
            ((SupportActivity) _mActivity).pop();
        }
    }
}
