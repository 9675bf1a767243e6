/*
 * Shows a bottom dialog with two wheels for picking a year and a month, and reports the choice
 * through OnDateSelectedListener. newInstance puts the starting wheel indexes into the arguments.
 * initView fills the label lists once and selects those indexes, and onActivityCreated sizes the
 * window. Pressing confirm strips the unit character from each label and passes both values and
 * both indexes to the listener; cancel only dismisses.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.itheima.wheelpicker.WheelPicker;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

import ui.screen.adapt.common.utils.ScreenUtils;

public class WheelViewDateDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.wheelPicker_years)
    public WheelPicker WheelPickerYears;
    @BindView(R.id.wheelPicker_month)
    public WheelPicker WheelPickerMonth;

    private OnDateSelectedListener selectedAreaInterface;

    /**
     * Year labels, filled once with four consecutive years; the month labels hold 01 through 12,
     * each ending in a one-character unit suffix.
     */
    private List<String> YearsData = new ArrayList<>();
    private List<String> MonthData = new ArrayList<>();
    private int yearsPosition = 0;
    private int monthPosition;

    /**
     * The positions are indexes into the year and month lists, not calendar values; passing 0 for
     * both makes initView select the current year and month instead.
     */
    public static WheelViewDateDialog newInstance(OnDateSelectedListener selectedAreaInterface, int yearsPosition, int monthPosition) {
        WheelViewDateDialog instance = new WheelViewDateDialog();
        instance.selectedAreaInterface = selectedAreaInterface;
        Bundle bundle = new Bundle();
        bundle.putInt("yearsPosition", yearsPosition);
        bundle.putInt("monthPosition", monthPosition);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_wheel_view_v2;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String tag, BaseVo response) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        yearsPosition = getArguments().getInt("yearsPosition");
        monthPosition = getArguments().getInt("monthPosition");
        // With current year Y the list is Y-2, Y-1, Y, Y+1, so the current year sits at index 2.
        if (YearsData.size() == 0) {
            int year = Integer.valueOf(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy"));
            YearsData.add(String.format("%1$s年", (year - 2)));
            YearsData.add(String.format("%1$s年", (year - 1)));
            YearsData.add(String.format("%1$s年", (year)));
            YearsData.add(String.format("%1$s年", (year + 1)));
        }
        if (MonthData.size() == 0) {
            for (int i = 1; i <= 12; i++) {
                // Pads single digits so the labels match the MM pattern used below, e.g. 7 becomes
                // 07月.
                if (i < 10) MonthData.add("0" + i + "月");
                else MonthData.add(i + "月");
            }
        }
        // Both zero is read as no saved choice; if a formatted date matches no label, that index
        // stays 0.
        if (yearsPosition == 0 && monthPosition == 0) {
            String yearsDate = DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy年");
            for (int i = 0; i < YearsData.size(); i++) {
                if (YearsData.get(i).equals(yearsDate)) {
                    yearsPosition = i;
                    break;
                }
            }
            String monthDate = DateUtils.formatTimestamp(System.currentTimeMillis(), "MM月");
            for (int i = 0; i < MonthData.size(); i++) {
                if (MonthData.get(i).equals(monthDate)) {
                    monthPosition = i;
                    break;
                }
            }
        }
        WheelPickerYears.setData(YearsData);
        WheelPickerYears.setSelectedItemPosition(yearsPosition);
        WheelPickerMonth.setData(MonthData);
        WheelPickerMonth.setSelectedItemPosition(monthPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full screen width, 490 dp high, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(490));
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_w_cancel, R.id.tv_w_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_w_cancel:
                dismiss();
                break;
            case R.id.tv_w_determine:
                dismiss();
                // Each label ends with one unit character, so dropping the last character turns
                // 07月 into 07; the month keeps its leading zero. The indexes are passed too, so a
                // caller can reopen the dialog on the same choice through newInstance.
                String Year = (String) WheelPickerYears.getData().get(WheelPickerYears.getCurrentItemPosition());
                String Month = (String) WheelPickerMonth.getData().get(WheelPickerMonth.getCurrentItemPosition());
                // The listener is held only in a field, not in the arguments, so it can be null
                // here.
                if (selectedAreaInterface != null) {
                    selectedAreaInterface.selectedItem(Year.substring(0, Year.length() - 1), Month.substring(0, Month.length() - 1), WheelPickerYears.getCurrentItemPosition(), WheelPickerMonth.getCurrentItemPosition());
                }
                break;
        }
    }

    public interface OnDateSelectedListener {

        void selectedItem(String Year, String Month, int yearPostion,int monthPostion);

    }


}
