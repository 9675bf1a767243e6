/*
 * newInstance creates the dialog with a selection listener. initView wires the wheels and buttons,
 * loadData posts the province/city request, and showContentView fills the province wheel when the
 * reply arrives. Changing the province rebuilds the city wheel from that province's childrens
 * list, and confirm reads both wheel positions to build the reported codes and text. The provinces
 * field is shared by the reply handler, showCities and confirm, and stays empty until the reply
 * arrives.
 */
package com.zallenex.zallenex.videoplayer.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.itheima.wheelpicker.WheelPicker;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.videoplayer.vo.ProvinceCityVo;

import java.util.ArrayList;
import java.util.List;

import app.bridge.ActivityLauncher;
import app.video.VideoApi;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Bottom dialog with a province wheel and a city wheel, filled from the server's province/city
 * list. Confirming reports both codes and the "province city" text.
 */
public class WheelViewCityDialog extends WrapperDialogFragment<CommonPresenter> {

    public interface OnCitySelectedListener {
        void selectedItem(String province_code, String city_code, String addName);
    }

    /**
     * Set only by newInstance. When it is null, confirm closes the dialog without reporting
     * anything.
     */
    private OnCitySelectedListener listener;
    private WheelPicker wheelPickerProvince;
    private WheelPicker wheelPickerCity;
    /**
     * Starts as an empty list so that showCities and confirm work before the reply has arrived.
     */
    private List<ProvinceCityVo.ListBean> provinces = new ArrayList<>();

    public static WheelViewCityDialog newInstance(OnCitySelectedListener listener) {
        WheelViewCityDialog dialog = new WheelViewCityDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_wheel_view_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View view = getView();
        wheelPickerProvince = view.findViewById(R.id.wheelPicker_province);
        wheelPickerCity = view.findViewById(R.id.wheelPicker_city);
        wheelPickerProvince.setOnItemSelectedListener((picker, data, position) -> showCities(position));
        view.findViewById(R.id.tv_w_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_w_determine).setOnClickListener(v -> confirm());
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        presenter.setNeedDialog(true);
        presenter.postData(VideoApi.provinceCityList, ActivityLauncher.getRequestParams(), ActivityLauncher.getRequestExtras(), ProvinceCityVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The url is matched with contains, so only the province/city reply is handled here.
        if (url.contains(VideoApi.provinceCityList)) {
            ProvinceCityVo vo = (ProvinceCityVo) dataVo;
            // A reply without a list leaves both wheels empty instead of failing.
            provinces = vo.list != null ? vo.list : new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (ProvinceCityVo.ListBean province : provinces) {
                names.add(province.city_name);
            }
            wheelPickerProvince.setData(names);
            wheelPickerProvince.setSelectedItemPosition(0);
            // Called directly rather than relying on the wheel's selection callback to fill the
            // city wheel for the first province.
            showCities(0);
        }
    }

    private void showCities(int provincePosition) {
        List<String> names = new ArrayList<>();
        // An out-of-range position, or a province whose childrens list is null, gives an empty
        // city wheel.
        if (provincePosition < provinces.size() && provinces.get(provincePosition).childrens != null) {
            for (ProvinceCityVo.ListBean.ChildrensBean city : provinces.get(provincePosition).childrens) {
                names.add(city.city_name);
            }
        }
        wheelPickerCity.setData(names);
        // The city wheel returns to its first entry whenever the province changes.
        wheelPickerCity.setSelectedItemPosition(0);
    }

    /** A province without cities stands for its own city. */
    private void confirm() {
        // The dialog is dismissed before the checks, so it also closes when there is no data or no
        // listener.
        dismiss();
        if (provinces.isEmpty() || listener == null) {
            return;
        }
        // Both positions are read from the wheels at the moment of confirming. Example: for
        // province A with cities B1 and B2, picking B2 reports A's adcode, B2's adcode and "A B2".
        ProvinceCityVo.ListBean province = provinces.get(wheelPickerProvince.getCurrentItemPosition());
        String cityCode = province.adcode;
        String cityName = province.city_name;
        if (province.childrens != null && !province.childrens.isEmpty()) {
            ProvinceCityVo.ListBean.ChildrensBean city = province.childrens.get(wheelPickerCity.getCurrentItemPosition());
            cityCode = city.adcode;
            cityName = city.city_name;
        }
        // The format joins the two names with one space. For a province without cities, the
        // province name therefore appears twice.
        listener.selectedItem(province.adcode, cityCode, String.format("%1$s %2$s", province.city_name, cityName));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // The window fills the screen's width and is 490 dp tall, anchored to the bottom. This
        // runs in onActivityCreated, after the dialog's window exists.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(490));
        window.setGravity(Gravity.BOTTOM);
    }
}
