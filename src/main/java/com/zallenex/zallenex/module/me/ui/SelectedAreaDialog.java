/*
 * A dialog anchored to the bottom of the screen that steps the user through up to four region
 * levels: province, city, district and street. loadData requests provinces. Each server reply
 * arrives in showContentView, which picks the level by URL, stores the reply in regionAllVo and
 * refills one shared adapter tagged with that level. Tapping an item records its name and id at
 * the adapter's level index, resets the deeper levels, then either requests the next level or
 * finishes through setRegion. setRegion joins the names and hands the ids to the callback. Tapping
 * a level header rewinds to that level and reloads its list.
 */
package com.zallenex.zallenex.module.me.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.SelectedAreaAdapter;
import com.zallenex.zallenex.module.me.vo.RegionAllVo;

import java.util.ArrayList;
import java.util.List;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import ui.screen.adapt.common.utils.ScreenUtils;

public class SelectedAreaDialog extends WrapperDialogFragment<CommonPresenter> {

    /**
     * TYPE_ADDRESS keeps the int default 0, which makes it distinct from TYPE_PERSONAL (1). A
     * personal selection stops after the city level.
     */
    public static int TYPE_PERSONAL = 1;
    public static int TYPE_ADDRESS;
    /**
     * Assigned directly by newInstance rather than stored in the arguments. setRegion skips the
     * callback when this is null.
     */
    private SelectedAreaInterface selectedAreaInterface;
    private int type_selected;

    private SelectedAreaAdapter adapter;

    /**
     * Index 0 is province, 1 city, 2 district and 3 street. The same index is used for the
     * adapter's type id and for textViewList.
     */
    private String[] regionName = new String[4];
    private String[] regionId = new String[4];
    /**
     * Holds only the most recent reply. Each set*Data method reads the list of whichever level
     * arrived last.
     */
    private RegionAllVo regionAllVo;
    /**
     * initView fills this list in level order, so list position equals level index.
     */
    private List<TextView> textViewList = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_county)
    public TextView tvCounty;

    public SelectedAreaDialog() {
    }

    /**
     * 更新指定层级的文本视图
     * <p>
     * 将用户选择的层级（province、city、area、county）对应的文本视图设置为请选择，
     * 并将其下级的文本视图清空并隐藏
     *
     * @param number 选择的层次编号，与修改的textViewList索引有关
     */
    private void updateTextViewsForLevel(int number) {

        // Example with number 1: index 0 is untouched, index 1 shows the please-select text, and
        // indexes 2 and 3 are emptied and hidden.
        for (int i = 0; i < textViewList.size(); i++) {
            if (i == number) {
                textViewList.get(i).setText(getString(R.string.s_please_select));
            } else if (i > number) {
                textViewList.get(i).setVisibility(View.GONE);
                textViewList.get(i).setText("");
            }
        }
    }

    /**
     * The district list is requested by city code. Its reply is handled by setAreaData through
     * showContentView.
     */
    private void getArea(String id, String name) {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_district_list.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("city_code", id).buildParams(), RegionAllVo.class);
    }

    /**
     * The city list is requested by province code. Its reply is handled by setCityData.
     */
    private void getCity(String id, String name) {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_city_list.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("province_code", id).buildParams(), RegionAllVo.class);
    }

    /**
     * The street list is requested by district code. Its reply is handled by setCountyData.
     */
    private void getCounty(String id, String name) {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_street_list.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("district_code", id).buildParams(), RegionAllVo.class);
    }

    private void getProvince() {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_province_list.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("country_id", 1).buildParams(), RegionAllVo.class);
    }

    /**
     * The type travels in the argument bundle and is read back in initView. The callback is set on
     * the instance itself.
     */
    public static SelectedAreaDialog newInstance(SelectedAreaInterface selectedAreaInterface, int type_selected) {
        SelectedAreaDialog dialogFragment = new SelectedAreaDialog();
        Bundle bundle = new Bundle();
        dialogFragment.selectedAreaInterface = selectedAreaInterface;
        bundle.putInt("type_selected", type_selected);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * 设置区域数据
     * 此方法用于初始化和更新区域选择器的数据如果区域数据为空或列表大小为0，将调用setRegion()方法
     * 否则，将区域数据显示在适配器上，并显示textViewList中的第三个文本视图
     */
    private void setAreaData() {
        // An empty district list ends the selection at the city. regionName[2] and [3] were reset
        // to empty strings by the item click, so the joined name gets trailing spaces.
        if (regionAllVo.data == null || regionAllVo.data.size() == 0) {
            setRegion();
        } else {
            adapter.setType("Area");
            adapter.setNewInstance(regionAllVo.data);
            textViewList.get(2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the district and street loaders, this one does not check for an empty list before
     * showing it.
     */
    private void setCityData() {
        adapter.setType("City");
        adapter.setNewInstance(regionAllVo.data);
        textViewList.get(1).setVisibility(View.VISIBLE);
    }

    /**
     * An empty street list ends the selection at the district level.
     */
    private void setCountyData() {
        if (regionAllVo.data == null || regionAllVo.data.size() == 0) {
            setRegion();
        } else {
            adapter.setType("County");
            adapter.setNewInstance(regionAllVo.data);
            textViewList.get(3).setVisibility(View.VISIBLE);
        }
    }

    private void setProvinceData() {
        adapter.setType("Province");
        adapter.setNewInstance(regionAllVo.data);
        textViewList.get(0).setVisibility(View.VISIBLE);
    }

    /**
     * All four names are joined with single spaces, empty ones included. For example,
     * {"A","B","",""} gives "A B  ". The callback receives the dialog's own regionId array.
     */
    private void setRegion() {
        StringBuffer stringBuffer = null;
        // 用空格连接各级区域名称
        for (int i = 0; i < regionName.length; i++) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(regionName[i]);
            } else {
                stringBuffer.append(" ");
                stringBuffer.append(regionName[i]);
            }
        }
        String outputStr = stringBuffer.toString();
        // 回调选中的区域ID和名称
        if (selectedAreaInterface != null) {
            selectedAreaInterface.selectedArea(regionId, stringBuffer.toString());
        }
        // 关闭对话框
        dismiss();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to TYPE_ADDRESS (0) when the argument is absent.
        type_selected = getArguments().getInt("type_selected", SelectedAreaDialog.TYPE_ADDRESS);

        // The order here must stay province, city, district, street, because all level logic
        // indexes this list by level number.
        textViewList.add(tvProvince);
        textViewList.add(tvCity);
        textViewList.add(tvArea);
        textViewList.add(tvCounty);

        adapter = new SelectedAreaAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // The lambda parameter named adapter shadows the field, which is why the field is reached
        // through SelectedAreaDialog.this.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //当前选择层级类型
                int type_id = SelectedAreaDialog.this.adapter.getTypeId();
                //当前选中地区名称
                String current_regionName = SelectedAreaDialog.this.adapter.getItem(position).area_name;

                //循环遍历地区名称数组
                for (int i = 0; i < regionName.length; i++) {
                    //如果循环到地区名称等于地区类型id
                    if (i == type_id) {
                        //设置地区名称为当前选中名称
                        regionName[i] = current_regionName;
                        //设置地区id为当前选中id
                        regionId[i] = SelectedAreaDialog.this.adapter.getId(position);
                        //更新对应地区名称到列表上
                        textViewList.get(i).setText(current_regionName);
                        int next = i + 1;
                        int length = regionName.length;
                    } else if (i > type_id) {//如果循环到当前地区的下级，重置地区与id
                        // Example: picking a city (type 1) stores its name and id at index 1.
                        // Indexes 2 and 3 are blanked and their headers reset to the please-select
                        // text, though their visibility is left as it was.
                        regionName[i] = "";
                        regionId[i] = "";
                        textViewList.get(i).setText(getString(R.string.s_please_select));
                    }
                }

                String current_regionId = SelectedAreaDialog.this.adapter.getId(position);//当前id
                //地区递进式判断
                switch (type_id) {
                    case 0://省份
                        getCity(current_regionId, current_regionName);
                        break;
                    case 1://城市
                        //如果为个人类型则直接回调地区，否则请求下级地区数据
                        if (type_selected == TYPE_PERSONAL) {
                            setRegion();
                        } else {
                            getArea(current_regionId, current_regionName);
                        }
                        break;
                    case 2://区/县级
                        getCounty(current_regionId, current_regionName);
                        break;
                    // The street is the deepest level, so choosing one always finishes.
                    case 3://街道
                        setRegion();
                        break;
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first request. Everything after it is driven by replies and taps.
        getProvince();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full width, with a height scaled by ScreenUtils from 1088, placed at the bottom of the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScaledSize(1088));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_selected_area;
    }

    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.iv_close, R.id.tv_county})
    public void onViewClicked(View view) {
        // R.id.tv_county has no case here, so a tap on the street header matches nothing and has
        // no effect.
        switch (view.getId()) {
            case R.id.tv_province:
                // Rewinding leaves regionName and regionId untouched. The next item tap overwrites
                // them from the chosen level down.
                updateTextViewsForLevel(0);
                getProvince();
                break;
            case R.id.tv_city:
                updateTextViewsForLevel(1);
                // Reloads cities using the province id stored by the earlier tap.
                getCity(regionId[0], regionName[0]);
                break;
            case R.id.tv_area:
                updateTextViewsForLevel(2);
                getArea(regionId[1], regionName[1]);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The URL is matched by substring. Each branch stores the reply in the shared regionAllVo
        // before the matching set method reads it.
        if (url.contains("api/user/get_address_province_list.html")) {//省份数据
            regionAllVo = (RegionAllVo) dataVo;
            // 更新省份RecyclerView中的内容
            setProvinceData();
        } else if (url.contains("api/user/get_address_city_list.html")) {//城市数据
            regionAllVo = (RegionAllVo) dataVo;
            // 更新城市RecyclerView中的内容
            setCityData();
        } else if (url.contains("api/user/get_address_district_list.html")) {//地区数据
            regionAllVo = (RegionAllVo) dataVo;
            // 更新地区数据到UI
            setAreaData();
        } else if (url.contains("api/user/get_address_street_list.html")) {//街道数据
            regionAllVo = (RegionAllVo) dataVo;
            // 更新街道数据到UI
            setCountyData();
        }
    }

    /**
     * 地区选择完成后回调选中的区域ID和名称
     */
    public interface SelectedAreaInterface {
        /**
         * regionId always has four slots, in province, city, district, street order. regionName is
         * the space-joined string built by setRegion.
         */
        void selectedArea(String[] regionId, String regionName);
    }
}
