/*
 * Shows three fixed languages and highlights the one whose list position was saved in MMKV. A tap
 * switches the app language and restarts navigation at the login or main screen. The same position
 * is passed to PhoneUtils.switchLanguage and saved under IS_SELECTED_POSITION. initView reads it
 * back to mark the selected row, so list order and the stored values are tied together. Callers
 * pick the destination through the type extra set by getIntent.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.LanguageAdapter;
import com.zallenex.zallenex.module.me.vo.LanguageVo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.image.PhoneUtils;

import me.winds.widget.usage.TitleView;

/**
 * 语言选择(我的->设置)(登录->语言选择)
 * 选中项保存在MMKV中
 */
public class SelectedLanguageActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * The entry type decides where setLanguage navigates afterwards.
     */
    public static final int TYPE_LOGIN = 0, TYPE_SETTING = 1;
    private static final String IS_SELECTED_POSITION = "IS_SELECTED_POSITION";//当前选中项

    /**
     * Static and assigned in initView, so setLanguage depends on initView having run first.
     */
    private static MMKV mmkv;
    /**
     * Static two-argument helper for callers. It is separate from the activity's own no-argument
     * getIntent used in initView.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, SelectedLanguageActivity.class)
                .putExtra("type", type);
    }

    private LanguageAdapter adapter;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private int type;

    /**
     * 设置当前语言
     * @param position 选中项
     */
    private void setLanguage(int position) {
        // The order is: switch the language, persist the position, then start the next screen.
        PhoneUtils.switchLanguage(mActivity, position);
        mmkv.encode(IS_SELECTED_POSITION, position);
        // Any type other than TYPE_LOGIN, including TYPE_SETTING, goes to the main screen.
        if (type == TYPE_LOGIN)
            startActivity(LoginActivity.getIntentV2(mActivity, true));
        else
            startActivity(MainActivity.getIntent(mActivity));
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_language_settings));

        //类型
        type = getIntent().getIntExtra("type", TYPE_LOGIN);
        //获取MMKV存储
        mmkv = WrapperApplication.getMmkv();

        adapter = new LanguageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        List<LanguageVo> list = new ArrayList<>();
        list.add(new LanguageVo("简体中文", false));
        list.add(new LanguageVo("\u7e41\u8ec6\u4e2d\u6587", false));
        list.add(new LanguageVo("English", false));

        adapter.setNewInstance(list);
        // 设置选中项
        adapter.setSelected(mmkv.decodeInt(IS_SELECTED_POSITION, 0));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                setLanguage(position);
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_selected_language;
    }

    /**
     * Empty because the language list is built locally in initView.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
