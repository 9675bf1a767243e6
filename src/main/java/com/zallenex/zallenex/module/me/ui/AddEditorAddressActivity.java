/*
 * Collects a shipping address and posts it to the add or the edit endpoint. initView reads the
 * mode and either an existing address, which prefills the form, or a country from the intent. The
 * region dialog calls back selectedArea, which stores the chosen region codes. save checks the
 * fields in order and stops with a toast at the first one that is missing. It then builds and
 * posts the request, and showContentView closes the screen with result 1 once either endpoint
 * succeeds.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.AddressListVo;
import com.zallenex.zallenex.module.me.vo.CountryVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * Adds a shipping address (TYPE_ADD, with the default country) or edits one (TYPE_EDITOR):
 * receiver, phone, region (SelectedAreaDialog), street address and the default flag. A saved
 * address returns result code 1 so the list reloads.
 */
public class AddEditorAddressActivity extends WrapperStatusActivity<CommonPresenter> implements SelectedAreaDialog.SelectedAreaInterface {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDITOR = 1;

    private int type;
    private AddressListVo.DataBean address;
    private CountryVo.DataBean country;
    /**
     * Region codes from selectedArea, in province, city, district, street order. It stays null
     * until the dialog returns a region, and while it is null save sends no region codes.
     */
    private String[] regionId;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private TextView tvRegion;
    private ImageView ivDefault;

    /**
     * For editing: the address prefills the form and its addr_id is sent on save. country stays
     * null on this path.
     */
    public static Intent getIntent(Context context, AddressListVo.DataBean address, int type) {
        return new Intent(context, AddEditorAddressActivity.class).putExtra("address", address).putExtra("type", type);
    }

    /**
     * For adding: the country's id is sent as country_id, and nothing is prefilled.
     */
    public static Intent getIntent(Context context, CountryVo.DataBean country, int type) {
        return new Intent(context, AddEditorAddressActivity.class).putExtra("country", country).putExtra("type", type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_add_editor_address;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // A missing type counts as adding.
        type = intent.getIntExtra("type", TYPE_ADD);
        address = (AddressListVo.DataBean) intent.getSerializableExtra("address");
        country = (CountryVo.DataBean) intent.getSerializableExtra("country");
        titleView.setTitle(getString(type == TYPE_EDITOR ? R.string.s_edit_address : R.string.s_new_address));
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        tvRegion = findViewById(R.id.tv_region);
        ivDefault = findViewById(R.id.iv_default);
        if (address != null) {
            etName.setText(address.user_name);
            etPhone.setText(address.phone);
            etAddress.setText(address.address);
            // Joins the four region names with spaces. A null street becomes empty and trim drops
            // the trailing space, so the text reads "P C D" and not "P C D ".
            tvRegion.setText(String.format("%1$s %2$s %3$s %4$s", address.province_name, address.city_name,
                    address.district_name, address.street_name == null ? "" : address.street_name).trim());
            // is_default 1 means default, and any other value leaves the toggle off.
            ivDefault.setSelected(address.is_default == 1);
        }
        // The dialog reports back through selectedArea on this activity, which it receives as its
        // SelectedAreaInterface.
        tvRegion.setOnClickListener(v -> {
            DialogFragment fragment = SelectedAreaDialog.newInstance(this, SelectedAreaDialog.TYPE_ADDRESS);
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
            fragment.show(getSupportFragmentManager(), "AddEditorAddressActivity");
        });
        // The default flag is kept only in the toggle's selected state, and save reads it from
        // there.
        ivDefault.setOnClickListener(v -> ivDefault.setSelected(!ivDefault.isSelected()));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    public void selectedArea(String[] regionId, String regionName) {
        this.regionId = regionId;
        tvRegion.setText(regionName);
    }

    /**
     * Fields are trimmed first, so input of only whitespace counts as empty.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.s_input_consignee));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.s_input_phone));
            return;
        }
        // When editing, an unchanged region passes because the address already has one. A new
        // address must pick a region.
        if (regionId == null && address == null) {
            showToast(getString(R.string.s_please_select_region));
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast(getString(R.string.s_input_detailed_address));
            return;
        }
        RequestParams params = new RequestParams().putUserId()
                .putParam("user_name", name)
                .putParam("phone", phone)
                .putParam("address", detail)
                .putParam("is_default", ivDefault.isSelected() ? 1 : 0);
        if (address != null) {
            params.putParam("addr_id", address.addr_id);
        }
        if (country != null) {
            params.putParam("country_id", country.id);
        }
        // Codes are matched to keys by index and the loop stops at the shorter array. With three
        // codes, province, city and district are filled and street_code is left out.
        if (regionId != null) {
            String[] keys = {"province_code", "city_code", "district_code", "street_code"};
            for (int i = 0; i < keys.length && i < regionId.length; i++) {
                params.putNonEmpty(keys[i], regionId[i]);
            }
        }
        presenter.setNeedDialog(true);
        // The mode, not whether an address was passed, decides which endpoint is used.
        presenter.postData(type == TYPE_EDITOR ? "api/user/address_edit.html" : "api/user/address_add.html",
                new RequestParamsBuilder().getParams(), params.buildParams(), BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Both save endpoints end the screen the same way.
        if (url.contains("api/user/address_edit.html") || url.contains("api/user/address_add.html")) {
            showToast(getString(R.string.s_save_success));
            // Result code 1 tells the caller that a save happened.
            setResult(1);
            finish();
        }
    }
}
