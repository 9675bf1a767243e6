/*
 * Shows a screen whose horizontal list is filled in initView with the items from
 * TextData.getTextData(5), with no request made. The hosting base class calls initView, loadData
 * and showContentView. Here loadData and showContentView do nothing, so nothing else reaches the
 * list.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.vo.TextData;
import com.zallenex.zallenex.module.me.adapter.UpdateContentAdapter;

import me.winds.widget.usage.TitleView;

public class UpdateContentActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_up_c_title)
    public TextView tvUpCTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_up_content)
    public TextView tvUpContent;

    private UpdateContentAdapter adapter;

    /**
     * Builds an explicit intent with no extras, and the caller starts it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, UpdateContentActivity.class);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {

        adapter = new UpdateContentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // Items scroll sideways in a single row instead of the default vertical list.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // setNewInstance replaces whatever list the adapter held with these items.
        adapter.setNewInstance(TextData.getTextData(5));

    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_update_content;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {


    }

    @Override
    public void showContentView(String action, BaseVo dataVo) {
    }
}
