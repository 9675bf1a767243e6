/*
 * Shows users near the current device location. The map's location source starts position updates,
 * and the first successful fix goes three ways: it moves the map's own marker, it is reported to
 * the server as the user's location, and it is used to query nearby users. After that first fix,
 * updates stop. The near-user response fills the list. A title-bar dialog filters the list by
 * gender or leads to a confirm dialog that clears the stored location, and a successful clear
 * shows a final prompt that closes the screen. The friend list from FriendManager decides whether
 * tapping a user opens a chat or the add-friend screen.
 */
package com.zallenex.zallenex.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.NearFriendAdapter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.module.im.vo.NearUserVo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.image.ResourceUtils;
import app.bridge.FriendManager;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * Plays three roles: as LocationSource it receives the map's listener, as TencentLocationListener
 * it receives position fixes, and as FriendListCallback it receives the friend list used by item
 * clicks.
 */
public class NearFriendActivity extends WrapperStatusActivity<CommonPresenter> implements TencentLocationListener, LocationSource, FriendManager.FriendListCallback {
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;////右边图标
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private FragmentManager fm;// 获取到fragment的管理器
    private SupportMapFragment supportMapFragment;// 地图fragment
    /**
     * Taken from the map fragment in initView, and it must be set before initLocation runs,
     * because initLocation hands this activity to it as the location source.
     */
    public TencentMap tencentMap;// 地图控制管理类
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Set in activate and cleared in deactivate, so a fix arriving after deactivate is not
     * forwarded to the map.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private NearFriendAdapter adapter;
    /**
     * Hold the last successful fix and stay 0.0 until one arrives; both the report and the
     * near-user request read them.
     */
    private double Latitude, Longitude;
    /**
     * Keeps the unfiltered response, so each gender filter starts again from the full list rather
     * than from the last filtered result.
     */
    private NearUserVo nearUserVo;
    /**
     * Built lazily on first use and then reused; showContentView also dismisses it once the clear
     * request succeeds.
     */
    private BaseDialog wrapperDialog;
    /**
     * Filled only by the FriendManager callback; stays null until loadFriends delivers, and item
     * clicks then treat every user as not yet a friend.
     */
    private List<FriendVo> friendVoList;

    public static Intent getIntent(Context context) {
        return new Intent(context, NearFriendActivity.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * Creates locationManager and locationRequest before the map is given this source, because
     * activate uses both of them.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);// 位置管理类
        locationManager.setCoordinateType(1);// 设置坐标系
        locationRequest = TencentLocationRequest.create();// 位置请求类
        // The interval matters only until the first successful fix, since onLocationChanged then
        // calls deactivate.
        locationRequest.setInterval(3000);
        tencentMap.setLocationSource(this);// 设置定位资源
        tencentMap.setMyLocationEnabled(true); // 显示我的位置到地图中
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Looper.myLooper() makes the fixes arrive on the looper of the thread that called
        // activate.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());// 注册使用腾讯地位服务
        // Result codes 1 to 3 each show a toast describing the setup failure; any other value
        // falls through silently.
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void deactivate() {
        // A second call skips removeUpdates, because locationManager is already null after the
        // first.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Failed fixes are ignored and updates keep running, so the screen waits for the first
        // good fix.
        if (error != TencentLocation.ERROR_OK) {
            return;
        }
        Latitude = tencentLocation.getLatitude();// 纬度
        Longitude = tencentLocation.getLongitude();// 经度
        // The coordinates are copied into a platform Location so the map can move its my-location
        // marker.
        if (locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(Latitude);
            location.setLongitude(Longitude);
            location.setAccuracy(tencentLocation.getAccuracy());
            locationChangedListener.onLocationChanged(location);
        }
        String data = Latitude + "//" + Longitude;// 经纬度
        // Both requests read the Latitude and Longitude just stored, and deactivate then stops
        // updates, so only this first good fix reaches the server.
        getData();// 获取数据
        reportLocation();//上传
        deactivate();//停止定位
    }

    /**
     * 上传位置
     */
    private void reportLocation() {
        // Sends lat, lng and the user id; the matching branch in showContentView does nothing with
        // the reply.
        presenter.postData("api/location/user_report_location", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("lat", Latitude).putParam("lng", Longitude).putUserId().buildParams(), BaseVo.class);
    }

    /**
     * 请求获取数据
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/location/get_near_user", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("lat", Latitude).putParam("lng", Longitude).putUserId().buildParams(), NearUserVo.class);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Replaces the adapter contents with the full response list; the empty view covers a
        // response with no users.
        adapter.setNewInstance(nearUserVo.list);
        adapter.setEmptyView(getEmptyView(mRecyclerView, -1, getString(R.string.s_temporarily_data)));
    }

    /**
     * 筛选数据
     */
    private void screening(int gender) {
        // Returns before any near-user response has arrived, so filtering does nothing until data
        // is loaded.
        if (nearUserVo == null) {
            return;
        }
        List<NearUserVo.ListBean> listBeans = new ArrayList<>();
        // Keeps entries whose gender equals the argument exactly; for example, genders [1, 2, 1]
        // filtered with 2 leave one entry.
        for (int i = 0; i < nearUserVo.list.size(); i++) {
            if (nearUserVo.list.get(i).gender == gender) {
                listBeans.add(nearUserVo.list.get(i));
            }
        }
        adapter.setNewInstance(listBeans);
    }

    @Override
    public void showContentView(String method, BaseVo result) {
        super.showContentView(method, result);

        // Replies are matched by checking whether the request URL contains the path, not by exact
        // equality.
        if (method.contains("api/location/get_near_user")) {
            nearUserVo = (NearUserVo) result;
            setData();
        } else if (method.contains("api/location/user_report_location")) {

        } else if (method.contains("api/location/user_clear_location")) {
            // wrapperDialog is non-null here, because only that dialog's button sends the clear
            // request; the prompt then opens after a 200 ms delay.
            wrapperDialog.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showClearPromptDialog();
                }
            }, 200);
        }

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_near_friend;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // The callback is registered before loadFriends, so the friend list has a receiver when it
        // is delivered.
        FriendManager.setListener(this);
        FriendManager.loadFriends();
        titleView.setTitle(getString(R.string.s_neighborhood));
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        ivTitleRight.setContentDescription(getString(R.string.label_near_friend_filter));
        ivTitleRight.setVisibility(View.VISIBLE);
        adapter = new NearFriendAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                NearUserVo.ListBean item = adapter.getItem(i);
                // The null check sits in the loop condition, so with no friend list loaded the
                // loop never runs and the tap falls through to the add-friend screen.
                for (int i1 = 0; friendVoList != null && i1 < friendVoList.size(); i1++) {
                    // Matches the tapped user's id against each friend's identifier; the first
                    // match opens a one-to-one chat titled with the nickname.
                    if (item.user_id.equals(friendVoList.get(i1).identifier)) {
                        ChatInfo info = new ChatInfo();
                        info.setType(V2TIMConversation.V2TIM_C2C);
                        info.setChatName(item.nick_name);
                        info.setId(item.user_id);
                        startActivity(ChatActivity.getIntent(mActivity, info, 1));
                        return;
                    }
                }
                startActivity(AddFriendActivity.getIntent(mActivity, 0, item.user_id));
            }
        });
        fm = getSupportFragmentManager();
        // The map fragment comes from the layout, and getMap must succeed before initLocation uses
        // tencentMap.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        initLocation();

    }

    /**
     * 显示清除位置dialog
     */
    private void showClearInformationDialog() {
        // Creates the dialog only once and shows the same instance on later calls.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    helper.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_clear_information:
                                    clearLocation();
                                    break;
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_clear_information, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Tapping outside does not close it; the dialog sits full width at the bottom
                    // of the screen.
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_clear_location;
                }
            };
        }
        wrapperDialog.show();
    }

    /**
     * 显示筛选类型dialog
     */
    private void showLookTypeDialog() {
        // Builds a fresh dialog on each title-icon tap.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_only_boy:
                                // The boy button filters with 1 and the girl button with 2, both
                                // against the cached response.
                                screening(1);
                                dismiss();
                                break;
                            case R.id.tv_only_girl:
                                screening(2);
                                dismiss();
                                break;
                            case R.id.tv_clear_information:
                                dismiss();
                                // Dismisses this sheet first, then opens the clear-location dialog
                                // 200 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showClearInformationDialog();
                                    }
                                }, 200);

                                break;
                            case R.id.tv_cancel:
                                dismiss();

                                break;
                        }
                    }
                }, R.id.tv_only_girl, R.id.tv_only_boy, R.id.tv_clear_information, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_near_type;
            }
        }.show();
    }

    /**
     * 显示清除位置成功dialog
     */
    private void showClearPromptDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                // Closes the whole screen as well as the dialog.
                                finish();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                // Neither back nor an outside tap closes it, so the confirm button is the only way
                // out.
                dialog.setCancelable(false);
                // The width is 620 dp converted to pixels, and the dialog is centered.
                setDialogParams(dialog, ScreenUtils.dp2px(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }
        }.show();
    }

    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        showLookTypeDialog();
    }

    @Override
    public void setFriendList(List<FriendVo> list) {
        // Replaces the stored list wholesale; item clicks read it at tap time.
        this.friendVoList = list;
    }

    /**
     * 清除位置
     */
    private void clearLocation() {
        // Sends only the user id; the success reply is handled in showContentView.
        presenter.postData("api/location/user_clear_location", new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().buildParams(), BaseVo.class);
    }
}
