/*
 * Centered dialog whose layout holds a wheel picker filled with two gender options. The picker is
 * populated inside the helper callback registered in the constructor, using the public items list.
 */
package app.trader.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.itheima.wheelpicker.WheelPicker;
import com.zallenex.zallenex.R;

import java.util.ArrayList;
import java.util.List;

import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

import ui.screen.adapt.common.utils.ScreenUtils;

public class WheelPickerDialog extends BaseDialog {

    public WheelPickerDialog(Context context) {
        super(context, R.style.AlertTipsDialogTheme);

        setHelperCallback(new HelperCallback() {
            @Override
            public void help(Dialog dialog, DialogViewHelper helper) {
                WheelPicker orderPicker = (WheelPicker) helper.getView(com.zallenex.zallenex.R.id.wheelPicker);
                orderPicker.setData(getItems());
            }
        });
    }

    public List<String> items = new ArrayList<>();

    /**
     * Appends to the same items list on every call, so each run of the helper callback adds both
     * entries again.
     */
    private List<String> getItems() {

        items.add("女");
        items.add("男");

        return items;
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.getWindow().setWindowAnimations(R.style.AlertTipsDialogTheme);
        setDialogParams(dialog, -1, ScreenUtils.getScaledSize(1088), Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return com.zallenex.zallenex.R.layout.dialog_wheel_view;
    }

    /**
     * Left empty; the picker is set up in the constructor's helper callback instead.
     */
    @Override
    public void help(DialogViewHelper helper) {

    }
}
