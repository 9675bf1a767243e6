/*
 * Lists the user's saved shipping addresses with pull-to-refresh and lets the user add, edit,
 * delete or set a default address. loadData requests both the address list and the country list.
 * Every reply returns through showContentView, which routes on the URL to fill the list, keep a
 * default country, or show a toast and reload. The adapter calls back through setDefault and
 * setDeleted. Add and edit open AddEditorAddressActivity with request code 1, and a returned
 * result code of 1 reloads the list.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.ShippingAddressAdapter;
import com.zallenex.zallenex.module.me.vo.AddressListVo;
import com.zallenex.zallenex.module.me.vo.CountryVo;
import com.zallenex.zallenex.widget.MyDividerDecoration;

import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class ShippingAddressActivity extends WrapperStatusActivity<CommonPresenter> implements ShippingAddressAdapter.AddressActionListener, NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_new_address)
    public LinearLayout llNewAddress;

    @BindView(R.id.swipe_recycleview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    private ShippingAddressAdapter addressAdapter;

    /**
     * The first entry of the country list, handed to the add screen. It stays null if that list is
     * empty or has not arrived before the user taps add.
     */
    private CountryVo.DataBean countryData;

    private void getCountry() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_address_country_list.html", new RequestParamsBuilder().getParams(), null, CountryVo.class);
    }

    /**
     * Reloads the whole list without a progress dialog. It runs on first load, on pull-to-refresh,
     * on return from add or edit, and after a successful set-default or delete.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_address_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId()
                        .buildParams(),
                AddressListVo.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, ShippingAddressActivity.class);
    }

    private void setCountry(CountryVo data) {
        List<CountryVo.DataBean> dataBeans = data.data;
        if (dataBeans != null && dataBeans.size() != 0) {
            countryData = data.data.get(0);
        }
    }

    /**
     * The refresh spinner is stopped first, so it ends on every list reply. A non-empty list
     * replaces the adapter data; a null or empty one clears the data and shows the address
     * placeholder.
     */
    private void setData(AddressListVo data) {
        mNestedRefreshLayout.refreshFinish();
        List<AddressListVo.DataBean> dataBeans = data.data;
        if(dataBeans!=null&&dataBeans.size() != 0) {
            addressAdapter.setNewInstance(data.data);
        }else{
            addressAdapter.setNewInstance(null);
            addressAdapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page_address, getString(R.string.s_delivery)));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_shipping_address));

        mNestedRefreshLayout.setOnRefreshListener(this);

        // The activity is passed as the adapter's AddressActionListener, so the adapter's actions
        // reach setDefault and setDeleted below.
        addressAdapter = new ShippingAddressAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new MyDividerDecoration());
        mRecyclerView.setAdapter(addressAdapter);
        // Only taps on the edit icon are reported. The tapped item goes to the edit screen with
        // request code 1.
        addressAdapter.addChildClickViewIds(R.id.iv_edited);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_edited) {
                    startActivityForResult(AddEditorAddressActivity.getIntent(mActivity, addressAdapter.getItem(position), AddEditorAddressActivity.TYPE_EDITOR), 1);
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Both requests go out together. Their replies can arrive in either order, because
        // showContentView handles each one by URL.
        getData();
        getCountry();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getData();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @OnClick({R.id.ll_new_address})
    public void onViewClicked() {
        startActivityForResult(AddEditorAddressActivity.getIntent(mActivity, countryData, AddEditorAddressActivity.TYPE_ADD), 1);
    }

    @Override
    public void setDefault(int addr_id) {
        // Shows a progress dialog. On success, showContentView shows a toast and reloads so the
        // list shows the new default.
        presenter.setNeedDialog(true);
        presenter.postData("api/user/set_default_address.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("addr_id", addr_id)
                        .putUserId().buildParams(),
                BaseVo.class);
    }

    @Override
    public void setDeleted(int addr_id) {
        // Nothing is sent yet; the address is deleted only after the user confirms in the dialog.
        showDeleteDialog(addr_id);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/user/get_address_country_list.html")) {
            setCountry((CountryVo) dataVo);
        } else if (url.contains("api/user/get_address_list.html")) {
            setData((AddressListVo) dataVo);
        } else if (url.contains("api/user/set_default_address.html")) {
            showToast(getString(R.string.s_set_success));
            getData();
        } else if (url.contains("api/user/address_delete.html")) {
            showToast(getString(R.string.s_delete_success));
            getData();
        }
    }

    /**
     * A new dialog is built on each call and captures addr_id, so each confirmation deletes the
     * address it was opened for. Confirm sends the delete with a progress dialog and closes the
     * dialog at once; the list reloads when the delete reply arrives. The dialog is centred, 620
     * dp wide converted to pixels, and closes on an outside touch.
     */
    private void showDeleteDialog(int addr_id) {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_confirm:
                                presenter.setNeedDialog(true);
                                presenter.postData("api/user/address_delete.html", new RequestParamsBuilder().getParams(), new RequestParams().putUserId().putParam("addr_id", addr_id).buildParams(), BaseVo.class);
                                dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.tv_cancel, R.id.tv_confirm);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.dp2px(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_delete_address;
            }
        }.show();
    }
}
