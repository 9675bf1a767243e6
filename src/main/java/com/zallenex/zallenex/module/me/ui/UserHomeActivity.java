/*
 * Hosts a user's home page whose content depends on who is viewing it. startIntent passes the user
 * id as an extra. initView reads the id and styles the status bar, and loadData posts it to the
 * user-index endpoint. When showContentView gets that response, setData adds either the own-page
 * fragment or the other-user fragment to the fl_fragment container, chosen by the is_self flag.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.UserIndexVo;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人主页（首页）
 * */
public class UserHomeActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.status_bar_views)
    public View statusBarView;

    private String userId;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the activity from a Context that is not itself an
     * activity.
     */
    public static void startIntent(Context context,String userId){
        Intent intent = new Intent();
        intent.setClass(context, UserHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // getIntent() returns the intent that started this activity, which is the one startIntent
        // filled with userId.
        userId = getIntent().getStringExtra("userId");

        // Gives the placeholder view the status bar's space and switches to dark status bar icons.
        // isUseTitle turns the standard title bar off, so this view stands in at the top.
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_user_home;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData(false);
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        switch (generalEvent.general_status) {
        }
    }

    private void getData(boolean NeedDialog) {
        // The flag is handed to the presenter before the post, and loadData passes false.
        presenter.setNeedDialog(NeedDialog);
        presenter.postData("api/user/get_user_index_info.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("index_user_id", userId).buildParams(), UserIndexVo.class);
    }

    @Override
    public void showContentView(String action, BaseVo dataVo) {
        super.showContentView(action, dataVo);
        // Matches the endpoint path as a substring of the action, so only the user-index reply is
        // cast to UserIndexVo.
        if (action.contains("api/user/get_user_index_info.html")) {
            setData((UserIndexVo) dataVo);
        }
    }

    private void setData(UserIndexVo indexVo) {
        //是自己
        if (indexVo.is_self == 1) {
            MeHomePageFragment meHomePageFragment = MeHomePageFragment.newInstance(indexVo);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // add stacks a new fragment on any already in fl_fragment, so each response handled
            // adds one more. commitAllowingStateLoss lets the commit go through even after the
            // activity state has been saved.
            beginTransaction.add(R.id.fl_fragment, meHomePageFragment);
            beginTransaction.commitAllowingStateLoss();
        } else {//是他人
            OthersHomePageFragment othersHomePageFragment = OthersHomePageFragment.newInstance(indexVo);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.fl_fragment, othersHomePageFragment);
            beginTransaction.commitAllowingStateLoss();
        }

    }

    @OnClick(R.id.iv_title_lefts)
    public void onViewClicked() {
        finish();
    }
}
