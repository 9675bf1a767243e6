/*
 * Checks that FlexLine.updateBounds widens the line's box to cover each view, its margins and the
 * four extra amounts passed after it, in the order left, top, right, bottom.
 */
package flexbox.layout;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexLineTest {

    @Test
    public void boundsGrowToAllViewsWithMarginsAndAmends() {
        FlexLine line = new FlexLine();
        line.updateBounds(view(20, 10, 120, 60, 4), 2, 0, 0, 0);
        line.updateBounds(view(130, 5, 200, 80, 4), 0, 0, 1, 3);
        // Worked through: left 20 - margin 4 - 2 = 14 from the first view; top 5 - 4 - 0 = 1,
        // right 200 + 4 + 1 = 205 and bottom 80 + 4 + 3 = 87, all from the second view.
        assertEquals(14, line.mMinLeft);
        assertEquals(1, line.mMinTop);
        assertEquals(205, line.mMaxRight);
        assertEquals(87, line.mMaxBottom);
    }

    /**
     * Lays the parentless view out at exactly these coordinates and gives it the same margin on
     * all four sides.
     */
    private static TextView view(int left, int top, int right, int bottom, int margin) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(right - left, bottom - top);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        view.layout(left, top, right, bottom);
        return view;
    }
}
