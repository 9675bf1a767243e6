// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served): supplies titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonNavigatorAdapter {

    private final List<Runnable> mObservers = new ArrayList<>();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(mObservers)) {
            observer.run();
        }
    }

    public void registerObserver(Runnable observer) {
        // A duplicate is ignored in this stub, unlike the library's DataSetObservable, which
        // throws.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterObserver(Runnable observer) {
        mObservers.remove(observer);
    }
}
