/*
 * Builds a HintSideBar without attributes, hooks a listener that records chosen letters and counts
 * releases, and feeds its inner SideBar synthetic touch events at chosen heights. The test checks
 * that each touched row reports its letter, that the hint shows the last letter, and that lifting
 * the finger reports a release and hides the hint.
 */
package com.zallenex.zallenex.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zallenex.zallenex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index of the contact and city lists: dragging over the side bar shows the letter
 * under the finger and tells the list which letter to jump to; lifting the finger hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintSideBarTest {

    @Test
    public void touchingALetterReportsItAndLiftingHidesTheHint() {
        HintSideBar hintSideBar = new HintSideBar(RuntimeEnvironment.getApplication(), null);
        final List<String> chosen = new ArrayList<>();
        // A one-element array lets the anonymous listener increment a counter, because locals
        // captured by it must be effectively final.
        final int[] released = {0};
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                chosen.add(s);
            }

            @Override
            public void onNoChooseLetter() {
                released[0]++;
            }
        });
        SideBar sideBar = hintSideBar.findViewById(R.id.sideBar);
        TextView hint = hintSideBar.findViewById(R.id.tv_hint);
        // 27 rows (A-Z and #) of 10 px each.
        sideBar.layout(0, 0, 40, 270);

        // With 10 px rows, y = 15 falls in row 1, "B", and y = 265 falls in row 26, "#". So a down
        // followed by a move reports B and then #.
        sideBar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 15));
        sideBar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 265));
        assertEquals(2, chosen.size());
        assertEquals("B", chosen.get(0));
        assertEquals("#", chosen.get(1));
        assertEquals("#", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());

        sideBar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 265));
        assertEquals(1, released[0]);
        assertEquals(View.GONE, hint.getVisibility());
    }

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 20, inside the 40 px width, so only y picks the row; the down time and the
        // event time are the same instant.
        return MotionEvent.obtain(now, now, action, 20, y, 0);
    }
}
