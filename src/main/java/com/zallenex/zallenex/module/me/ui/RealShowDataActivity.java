/*
 * Requests the user's info when the screen loads. When the response for that url arrives, it fills
 * four labels: the name, a fixed document type, a masked ID and a verified state.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.UserInfoIdVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * 实名信息: shows the verified name, the document type, the masked ID number and the face-photo state.
 */
public class RealShowDataActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_real_type)
    TextView tvRealType;
    @BindView(R.id.tv_real_car_id)
    TextView tvRealCarId;
    @BindView(R.id.tv_real_zp)
    TextView tvRealZp;

    public static Intent getIntent(Context context) {
        return new Intent(context, RealShowDataActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_show_data;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_real_name_authentication));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        presenter.postData("api/user/get_user_info", new RequestParamsBuilder().getParams(), new RequestParams()
                .buildParams(), UserInfoIdVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/user/get_user_info")) {
            UserInfoIdVo vo = (UserInfoIdVo) dataVo;
            tvRealName.setText(vo.user_name);
            tvRealType.setText("身份证");
            // A null idcard becomes an empty string, so the length and isEmpty checks below cannot
            // throw.
            String idcard = vo.idcard == null ? "" : vo.idcard;
            // Longer IDs keep their first and last four characters around ten asterisks, so
            // "123456789012345678" shows as "1234**********5678". At eight characters or fewer the
            // two kept ends would cover the whole value, so the ID is shown as it is.
            tvRealCarId.setText(idcard.length() > 8
                    ? idcard.substring(0, 4) + "**********" + idcard.substring(idcard.length() - 4) : idcard);
            // The state reads verified only when auth_status equals 1 and an ID is present. Any
            // other status, or an empty ID, shows unverified.
            tvRealZp.setText(vo.auth_status == 1 && !TextUtils.isEmpty(idcard) ? "已认证" : "未认证");
        }
    }
}
