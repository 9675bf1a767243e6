/*
 * Shows, in a three-column grid, the videos that one user has liked, fetched page by page. A
 * single VideoListEncapsulation holds the user id, the current page and the has_more_data flag.
 * onRefresh resets the page to 1, onLoadMore moves it forward while the server reports more, and
 * getData posts the current values. setData then replaces the list for page 1 or appends to it for
 * later pages. A UserEvent also triggers a refresh, and so does a GeneralEvent with status 2 while
 * the fragment is visible. Tapping an item opens the video details screen with the same
 * encapsulation object.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.UserHomeAdapter;
import com.zallenex.zallenex.module.me.vo.VideoListVo;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import lib.wrapper.core.ui.helper.DialogViewHelper;

import ui.screen.adapt.common.utils.ScreenUtils;

import ui.view.BaseDialog;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 喜欢
 */
public class UserLikeFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public final static int TYPE_WORKS = 0;
    public final static int TYPE_LIKE = 1;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private UserHomeAdapter adapter;
    /**
     * One state object is shared by every paging call and is also handed to the details screen, so
     * that screen receives this fragment's user id, page and more-data flag.
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    /**
     * Holds the last value from setUserVisibleHint. It starts false, so a status-2 GeneralEvent
     * refreshes nothing until the fragment has been reported visible.
     */
    private boolean isVisibleToUser;

    /**
     * Stores the id in the arguments bundle, and initView reads it back from there.
     */
    public static UserLikeFragment newInstance(String userId) {
        UserLikeFragment fragment = new UserLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        // Any UserEvent reloads the first page, whatever the event carries.
        onRefresh();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This id must be set before any request, because getData sends it as index_user_id.
        videoListEncapsulation.userId = getArguments().getString("userId");
        adapter = new UserHomeAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        // Load-more is registered here, but onRefresh turns it off until the first page arrives,
        // and setData turns it back on.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Only aid changes on each tap, and the same instance is reused for every tap
                // along with this fragment's page and user id.
                videoListEncapsulation.aid = adapter.getItem(position).aid;
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 5, videoListEncapsulation));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    private void getData(boolean NeedDialog) {
        // Returns quietly if no presenter is attached yet, so an early event-driven refresh sends
        // nothing.
        if (presenter == null) return;
        presenter.setNeedDialog(NeedDialog);
        presenter.postData("api/user/get_user_like_video_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                        .putParam("index_user_id", videoListEncapsulation.userId)
                        .putParam("page", videoListEncapsulation.page)
                        .buildParams(),
                VideoListVo.class);
    }

    @Override
    public void showContentView(String action, BaseVo dataVo) {
        super.showContentView(action, dataVo);
        if (action.contains("api/user/get_user_like_video_list.html")) {
            setData((VideoListVo) dataVo);
        }
    }

    private void setData(VideoListVo dataVo) {
        // Stored before the branch, so the next onLoadMore can decide whether to fetch another
        // page.
        videoListEncapsulation.has_more_data = dataVo.has_more_data;
        // Page 1 is a refresh: stop the spinner, show the empty placeholder if the list is empty,
        // replace all items and re-enable load-more. Any later page appends its items and ends the
        // current load-more.
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size() == 0) adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void showVideoStateDialog(int addr_id) {
        BaseDialog baseDialog = new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHelper viewHelper) {
                TextView tv_prompt_title = (TextView) viewHelper.getView(R.id.tv_prompt_title);
                TextView tv_prompt_name = (TextView) viewHelper.getView(R.id.tv_prompt_name);
                TextView tv_forget_passwords = (TextView) viewHelper.getView(R.id.tv_forget_passwords);
                TextView tv_determine = (TextView) viewHelper.getView(R.id.tv_determine);
                tv_prompt_title.setText("视频已下架");
                tv_prompt_name.setText("视频已被后台管理人员下架");
                tv_forget_passwords.setText("删除");

                tv_prompt_title.setText("审核被驳回");
                tv_prompt_name.setText("驳回原因：视频涉及政治言论");
                tv_forget_passwords.setText("删除");
                tv_determine.setText("重新提交");

                viewHelper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.toPx(620),
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }
        };
        baseDialog.show();
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off first, so it cannot fire while page 1 reloads. setData turns it
        // back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // A has_more_data of 0 ends paging. For example, if page 1 arrives with has_more_data 1,
        // the page becomes 2 and is requested. If that reply has 0, the next call only runs
        // loadMoreEnd.
        if (videoListEncapsulation.has_more_data != 0) {
            videoListEncapsulation.page += 1;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        switch (generalEvent.general_status) {
            case 2:
                // Status 2 reloads only while the fragment is visible, and other statuses are
                // ignored.
                if (isVisibleToUser) onRefresh();
                break;
        }
    }

    private void addFooter() {
        // Replaces any footer with the one from getFooterView and turns load-more off, so the
        // footer marks the end of the list.
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }
}
