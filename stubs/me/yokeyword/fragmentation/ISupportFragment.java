// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation, not served): the
// visibility and back-press callbacks the app's fragments use.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    boolean onBackPressedSupport();
}
