/*
 * Bottom dialog that shows a list of strings in a WheelPicker with one item preselected, and on
 * confirm reports the chosen string and its index. The list and the start position travel in the
 * arguments bundle, while the listener is only a field set by newInstance. On confirm, if that
 * field is null, the parent fragment and then the activity are used when they implement
 * OnItemSelectedListener.
 */
package com.zallenex.zallenex.module.me.ui;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ui.screen.adapt.common.utils.ScreenUtils;

public class WheelViewDialog extends WrapperDialogFragment<CommonPresenter> {
    @BindView(R.id.wheelPicker)
    public WheelPicker WheelPicker;
    private List<String> data = new ArrayList<>();
    private int isSelectedPosition;
    /**
     * Not stored in the arguments; when it is null, onViewClicked falls back to the parent
     * fragment and then the activity.
     */
    private OnItemSelectedListener selectedAreaInterface;

    /**
     * list is cast to Serializable before it goes in the bundle, so a list type that is not
     * Serializable throws ClassCastException here.
     */
    public static WheelViewDialog newInstance(OnItemSelectedListener selectedAreaInterface, int type, List<String> list,int isSelectedPosition) {
        WheelViewDialog wheelViewDialog = new WheelViewDialog();
        Bundle bundle = new Bundle();
        wheelViewDialog.selectedAreaInterface = selectedAreaInterface;
        bundle.putInt("type", type);
        bundle.putSerializable("data", (Serializable) list);
        bundle.putInt("isSelectedPosition", isSelectedPosition);
        wheelViewDialog.setArguments(bundle);

        return wheelViewDialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads back the list and position that newInstance put in the arguments, and fills the
        // picker before selecting the position.
        data = (List<String>) getArguments().getSerializable("data");
        isSelectedPosition = getArguments().getInt("isSelectedPosition");
        WheelPicker.setData(data);
        WheelPicker.setSelectedItemPosition(isSelectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full width, height 490 scaled through ScreenUtils, anchored to the bottom. This is set
        // here because the dialog window exists by this point.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleHeight(490));//设置宽度
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_wheel_view;
    }
    @OnClick({R.id.tv_w_cancel, R.id.tv_w_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_w_cancel:
                dismiss();
                break;
            case R.id.tv_w_determine:
                dismiss();
                // dismiss runs first, but the value reported below is still read from the picker
                // itself.
                OnItemSelectedListener listener = selectedAreaInterface;
                if (listener == null && getParentFragment() instanceof OnItemSelectedListener) {
                    listener = (OnItemSelectedListener) getParentFragment();
                }
                if (listener == null && getActivity() instanceof OnItemSelectedListener) {
                    listener = (OnItemSelectedListener) getActivity();
                }
                if (listener != null) {
                    // Reports the item under the picker's current position; for example, position
                    // 2 of ["a", "b", "c"] gives ("c", 2).
                    listener.selectedItem((String) WheelPicker.getData().get(WheelPicker.getCurrentItemPosition()), WheelPicker.getCurrentItemPosition());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    /**
     * 定义一个回调接口
     */
    public interface OnItemSelectedListener {
        /**
         * selected is the picked string and level is its index in the list.
         */
        void selectedItem(String selected, int level);
    }
}
