// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation, not served), over the
// androidx FragmentManager: a root fragment in a container, start() of further fragments on the
// back stack, pop(), and back presses that first ask the top fragment, then pop, then finish.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    private int containerId;
    private boolean rootOnBackStack;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * allowAnimation is ignored here, unlike Fragmentation, where it decides whether the root
     * fragment plays its enter animation.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        this.containerId = containerId;
        this.rootOnBackStack = addToBackStack;
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment top = getTopFragment();
        if (top != null) {
            ft.hide(top);
        }
        ft.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStackImmediate();
        }
    }

    /**
     * The fragment last added to the container, or null.
     */
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getId() == containerId && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        Fragment top = getTopFragment();
        if (top instanceof ISupportFragment && top.isVisible() && ((ISupportFragment) top).onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Pops a started fragment if there is one, else finishes the activity.
     */
    public void onBackPressedSupport() {
        int entries = getSupportFragmentManager().getBackStackEntryCount();
        // With the root loaded off the back stack, this pops from one entry up, while
        // Fragmentation pops only while more than one entry is on the back stack and otherwise
        // finishes.
        if (entries > (rootOnBackStack ? 1 : 0)) {
            pop();
        } else {
            supportFinishAfterTransition();
        }
    }
}
