/*
 * Shows one user's videos in a three-column grid with pull-to-refresh and paged load-more. All
 * paging state lives in videoListEncapsulation. onRefresh resets next_vid to 0 and requests a
 * page, and onLoadMore requests the next page only while has_more_data is nonzero. Replies arrive
 * through showContentView, which hands the video-list reply to setData; setData either replaces or
 * appends the items and moves the cursor on. Event bus events trigger a refresh, and tapping an
 * item opens the detail screen with the same encapsulation object.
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
import ui.screen.adapt.common.utils.ScreenUtils;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class UserWorksFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public static final int TYPE_WORKS = 0;
    public static final int TYPE_LIKE = 1;
    /**
     * Shared state: userId and next_vid go into each request, has_more_data gates load-more, and
     * the same object is passed to the detail activity when an item is tapped.
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    private UserHomeAdapter adapter;
    /**
     * Last value given to setUserVisibleHint; onGeneralEvent refreshes only while this is true.
     */
    private boolean isVisibleToUser;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Requests the page for userId that starts after next_vid, where 0 means the first page. The
     * reply comes back through showContentView. Nothing is sent while presenter is null, and
     * NeedDialog is set on the presenter before posting.
     */
    private void getData(boolean NeedDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(NeedDialog);
            presenter.postData("api/user/get_user_video_list.html", new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putParam("index_user_id", videoListEncapsulation.userId)
                            .putParam("next_vid", videoListEncapsulation.next_vid).buildParams(),
                    VideoListVo.class);
        }
    }

    /**
     * initView reads userId back under the same "userId" key, so the two keys must match.
     */
    public static UserWorksFragment newInstance(String userId) {
        UserWorksFragment userWorksFragment = new UserWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        userWorksFragment.setArguments(bundle);
        return userWorksFragment;
    }

    /**
     * next_vid still holds the value that was sent with the request, because it only changes at
     * the end of this method. Example: a refresh sends 0, so the list is replaced. If 10 items
     * come back with has_more_data 1 and the last vid is 57, next_vid becomes 57. The next
     * onLoadMore then sends 57, and that reply is appended.
     */
    private void setData(VideoListVo dataVo) {
        videoListEncapsulation.has_more_data = dataVo.has_more_data;
        if (videoListEncapsulation.next_vid == 0) {
            //刷新
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set only when the first page comes back with no items.
            if (dataVo.list.size() == 0)
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            adapter.setNewInstance(dataVo.list);
            // onRefresh turns load-more off before sending the request, and it is turned back on
            // here only after the first page has arrived.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        //加载更多
        if (videoListEncapsulation.has_more_data == 1 && dataVo.list != null && dataVo.list.size() >= 1) {
            videoListEncapsulation.next_vid = dataVo.list.get(dataVo.list.size() - 1).vid;
        }
    }

    @Override
    public void onLoadMore() {
        // has_more_data comes from the last reply; 0 means the end, so loadMoreEnd marks loading
        // as finished instead of sending a request.
        if (videoListEncapsulation.has_more_data != 0) {
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Setting next_vid to 0 makes setData replace the list rather than append to it.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.next_vid = 0;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Every successful reply passes through here after the base handling; only the user video list
     * URL is passed on to setData.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/user/get_user_video_list.html")) {
            setData((VideoListVo) dataVo);
        }
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needs the arguments set by newInstance; userId is read once here and used by every later
        // request.
        videoListEncapsulation.userId = getArguments().getString("userId");
        adapter = new UserHomeAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                // Stores the tapped item's vid and sets list to null in the shared encapsulation
                // before it is handed to the detail activity.
                videoListEncapsulation.vid = adapter.getItem(position).vid;
                videoListEncapsulation.list = null;
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 4, videoListEncapsulation));
            }
        });
    }
    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first load is a refresh, so paging starts from next_vid 0.
        onRefresh();
    }


    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        // Refreshes only for general_status 2 and only while the page is visible to the user.
        if (isVisibleToUser && generalEvent.general_status == 2)
            onRefresh();
    }

    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        // Unlike onGeneralEvent, a UserEvent refreshes the list whether or not the page is
        // visible.
        onRefresh();
    }

    /**
     * 显示视频状态弹框
     */
    private void showVideoStateDialog(int addr_id) {

        new BaseDialog(_mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                // Tapping outside closes the dialog. Width is 620 scaled through ScreenUtils,
                // height wraps the content, and the dialog is centred.
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }

            @Override
            public void help(DialogViewHelper helper) {
                TextView tv_prompt_title = helper.getView(R.id.tv_prompt_title);
                TextView tv_prompt_name = helper.getView(R.id.tv_prompt_name);
                TextView tv_forget_passwords = helper.getView(R.id.tv_forget_passwords);
                TextView tv_determine = helper.getView(R.id.tv_determine);
                tv_prompt_title.setText("视频已下架");
                tv_prompt_name.setText("视频已被后台管理人员下架");
                tv_forget_passwords.setText("删除");
                tv_prompt_title.setText("审核被驳回");
                tv_prompt_name.setText("驳回原因：视频涉及政治言论");
                tv_forget_passwords.setText("删除");
                tv_determine.setText("重新提交");
                helper.setOnClickListener(new View.OnClickListener() {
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
                         },
                        R.id.tv_forget_passwords, R.id.tv_determine);

            }
        }.show();
    }
}
