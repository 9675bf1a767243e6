/*
 * Shows a user's liked videos as a paged three-column grid, loaded through the presenter and
 * handed back in showContentView, which sends each reply by URL to either setData or the delete
 * confirmation. videoListEncapsulation holds the paging state: onRefresh resets the next_vid
 * cursor to 0, each page moves it forward, and setData reads a cursor of 0 as a first-page reply.
 * typeEditor switches taps between selecting items and opening a video or its status dialog, and
 * onActivityResult either changes that mode or deletes the selection. A successful delete posts a
 * UserEvent that reloads the list.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zallenex.zallenex.module.me.adapter.WorksAdapter;
import com.zallenex.zallenex.module.me.vo.VideoListVo;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;

import java.util.List;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeLikeFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Values of typeEditor: TYPE_LIKE puts taps into selection mode and TYPE_WORKS, the default 0,
     * opens videos.
     */
    public static final int TYPE_LIKE = 1;

    public static final int TYPE_WORKS = 0;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private WorksAdapter adapter;

    /**
     * Shared with the detail screen: it carries userId, the next_vid cursor, has_more_data and the
     * aid of the tapped item.
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();

    /**
     * Set from setUserVisibleHint; it limits GeneralEvent refreshes to the fragment the user can
     * currently see.
     */
    private boolean isVisibleToUser;

    private int typeEditor;

    // vid == -1 removes every selected video, otherwise only the given one
    final void del(int vid) {
        presenter.setNeedDialog(true);

        // Each vid goes under an indexed key; for example, two selected items with vids 7 and 9
        // produce vid[0]=7 and vid[1]=9.
        RequestParams params = new RequestParams();
        if (vid == -1) {
            List<VideoListVo.ListBean> selectedList = adapter.getSelectedList();
            for (int i = 0; i < selectedList.size(); i++) {
                params.putParam(String.format("vid[%1$s]", i), selectedList.get(i).vid);
            }
        } else {
            params.putParam(String.format("vid[%1$s]", 0), vid);
        }
        // An empty selection adds no keys, so the request is skipped when vid[0] is missing.
        if (params.getParam("vid[0]") != null) {
            presenter.postData("api/video/batch_cancel_video_agree.html", new RequestParamsBuilder().getParams(), params.buildParams(), BaseVo.class);
        }
    }

    /**
     * Sends the cursor as next_aid, where 0 requests the first page; nothing is sent while
     * presenter is still null.
     */
    private void getData(boolean isNeedDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(isNeedDialog);
            presenter.postData("api/user/get_user_like_video_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("index_user_id", videoListEncapsulation.userId)
                    .putParam("next_aid", videoListEncapsulation.next_vid)
                    .buildParams(), VideoListVo.class);
        }
    }

    public static MeLikeFragment newInstance(String user_id) {
        MeLikeFragment fragment = new MeLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(VideoListVo dataVo) {
        this.videoListEncapsulation.has_more_data = dataVo.has_more_data;
        // A cursor of 0 means this reply answers onRefresh, so the list is replaced and the
        // pull-to-refresh spinner is stopped; any other value appends a page.
        if (this.videoListEncapsulation.next_vid == 0) {
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size() == 0) {
                // The empty placeholder is set only when the first page itself has no items.
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            // Load-more is turned back on here after onRefresh disabled it.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // remember the last like's aid as the cursor for the next page (sent as next_aid)
        if (videoListEncapsulation.has_more_data == 1 && dataVo.list != null && dataVo.list.size() >= 1) {
            this.videoListEncapsulation.next_vid = dataVo.list.get(dataVo.list.size() - 1).aid;
        }
    }

    private void showVideoStateDialog(VideoListVo.ListBean videoVo) {
        new VideoStateDialog(MeLikeFragment.this, _mActivity, videoVo).show();
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The id comes from newInstance's bundle and defaults to an empty string when the key is
        // absent.
        videoListEncapsulation.userId = getArguments().getString("user_id", "");
        adapter = new WorksAdapter();

        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                // In selection mode the tapped position goes to the adapter's selection and
                // nothing is opened.
                if (typeEditor == TYPE_LIKE) {
                    adapter.setSelected(position);
                } else {
                    VideoListVo.ListBean item = adapter.getItem(position);
                    // A video with any icon_status opens the status dialog instead of playback.
                    if (!TextUtils.isEmpty(item.icon_status)) {
                        showVideoStateDialog(item);
                    } else {
                        // The tapped aid is stored in the shared state before that state is passed
                        // to the detail activity.
                        videoListEncapsulation.aid = adapter.getItem(position).aid;
                        startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 5, videoListEncapsulation));
                    }
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 19 carries a new typeEditor; falling back to TYPE_WORKS clears every isSelected
        // flag so no selection survives leaving edit mode. Result 1 deletes everything currently
        // selected.
        if (resultCode == 19 && data != null) {
            typeEditor = data.getIntExtra("typeEditor", TYPE_WORKS);
            if (adapter != null) {
                adapter.setTypeEditor(typeEditor == TYPE_LIKE);
                if (typeEditor == TYPE_WORKS) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == 1 && adapter != null) {
            del(-1);
        }
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        // Only a visible fragment reloads, and only for general_status 2.
        if (isVisibleToUser && event.general_status == 2) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // A has_more_data of 0 ends load-more; any other value fetches the page after the current
        // cursor.
        if (videoListEncapsulation.has_more_data != 0) {
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Also receives the UserEvent this fragment posts after a delete, so the list loads again
     * through this handler.
     */
    @Subscribe
    public void onMemberEvent(UserEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more stays disabled until setData re-enables it, because the cursor reset below
        // makes the next reply a first page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.next_vid = 0;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Replies are routed by their request URL, so setData receives only list pages.
        if (url.contains("api/user/get_user_like_video_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/video/batch_cancel_video_agree.html")) {
            showToast("删除成功");
            // Fires after the server accepts the batch delete, whether it came from the selection
            // or from a single video in VideoStateDialog.
            EventBus.getDefault().post(new UserEvent());
        }
    }
}
