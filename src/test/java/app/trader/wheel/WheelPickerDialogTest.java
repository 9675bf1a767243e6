/*
 * Checks that a WheelPickerDialog shown, dismissed and then shown again on a bare Robolectric
 * activity still holds exactly its two choices, with the first one selected.
 */
package app.trader.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.itheima.wheelpicker.WheelPicker;
import com.zallenex.zallenex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerDialogTest {

    @Test
    public void showingTwiceKeepsTheTwoChoicesOnceInThePicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelPickerDialog dialog = new WheelPickerDialog(activity);

        // The second show is the point of the test: if showing added the choices again, the picker
        // would hold four entries and the list comparison would fail.
        dialog.show();
        dialog.dismiss();
        dialog.show();

        WheelPicker picker = (WheelPicker) dialog.helper.getView(R.id.wheelPicker);
        assertEquals(Arrays.asList("女", "男"), picker.getData());
        assertEquals(0, picker.getCurrentItemPosition());
    }
}
