/*
 * Lists one user's videos in a three-column grid, fetched page by page from get_user_video_list
 * using the last received vid as the cursor (next_vid, where 0 means the first page). Startup,
 * pull-to-refresh and the two event subscribers all funnel into onRefresh. showContentView routes
 * each response by its URL: list pages go to setData, while delete and re-audit successes show a
 * toast and post a UserEvent that triggers a refresh. Edit mode and batch deletion are switched
 * from outside through onActivityResult result codes. While editing, tapping an item toggles its
 * selection instead of opening the video.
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

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

public class MeWorksFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
	@BindView(R.id.mRecyclerView)
	public RecyclerView mRecyclerView;
	@BindView(R.id.mNestedRefreshLayout)
	public NestedRefreshLayout mNestedRefreshLayout;
	private WorksAdapter adapter;
	/**
	 * Shared paging state: userId, the next_vid cursor, has_more_data, and the vid of the tapped
	 * item, which is handed whole to the details screen.
	 */
	private VideoListEncapsulation videoListEncapsulation;
	private boolean isVisibleToUser;
	/**
	 * 1 means edit (selection) mode and 0 means normal mode; it is set only in onActivityResult.
	 */
	private int typeEditor;
	
	
	/**
	 * 作品
	 */
	public static final int TYPE_WORKS = 0;
	
	/**
	 * 喜欢
	 */
	public static final int TYPE_LIKE = 1;
	
	
	/**
	 * Deletes videos in one request. A vid of -1 sends every selected item as indexed params, so
	 * selected videos 12 and 30 give vid[0]=12 and vid[1]=30. Any other value deletes just that
	 * video as vid[0].
	 */
	final void del(int vid){
		presenter.setNeedDialog(true);
		RequestParams builder = new RequestParams();
		if(vid == -1){
			List<VideoListVo.ListBean> list = adapter.getSelectedList();
			for (int j = 0; j < list.size(); j++) {
				builder.putParam(String.format("vid[%1$s]",j),list.get(j).vid);
			}
		}else{
			builder.putParam(String.format("vid[%1$s]",0),vid);
		}

		// An empty selection puts no vid[0], so no request is sent.
		if (builder.getParam("vid[0]") != null) {
			presenter.postData("api/video/batch_delete_video.html",new RequestParamsBuilder().getParams(),builder.buildParams(), BaseVo.class);
		}
	}
	
	public MeWorksFragment() {
		videoListEncapsulation = new VideoListEncapsulation();
	}
	
	@Override
	public int getViewLayout() {
		return R.layout.common_refresh;
	}
	
	/**
	 * Requests the page for userId that follows next_vid, and does nothing while the presenter is
	 * null. The response arrives in showContentView.
	 */
	private void getData(boolean isDialog) {
		if (presenter != null) {
			presenter.setNeedDialog(isDialog);
			presenter.postData("api/user/get_user_video_list.html"
					, new RequestParamsBuilder().getParams()
					, new RequestParams()
							.putParam("index_user_id", videoListEncapsulation.userId)
							.putParam("next_vid", videoListEncapsulation.next_vid).buildParams()
					, VideoListVo.class);
		}
	}
	
	@Override
	public boolean isLazyLoad() {
		return false;
	}
	
	public static MeWorksFragment newInstance(String user_id) {
		MeWorksFragment fragment = new MeWorksFragment();
		Bundle bundle = new Bundle();
		bundle.putString("user_id", user_id);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// The user id comes from the arguments put there by newInstance, defaulting to an empty
		// string.
		videoListEncapsulation.userId = getArguments().getString("user_id", "");
		adapter = new WorksAdapter();
		mNestedRefreshLayout.setOnRefreshListener(this);
		adapter.getLoadMoreModule().setOnLoadMoreListener(this);
		mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
				// In edit mode a tap only toggles selection. Otherwise a video with a non-empty
				// icon_status opens its state dialog instead of playing, and any other video opens
				// the details screen with its vid stored in the shared state.
				if (typeEditor == 1) {
					adapter.setSelected(position);
				}else {
					VideoListVo.ListBean listBean =adapter.getItem(position);
					if(!TextUtils.isEmpty(listBean.icon_status)) showVideoStateDialog(listBean);
					else {
						videoListEncapsulation.vid = adapter.getItem(position).vid;
						startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 4,videoListEncapsulation));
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
	public void onRefresh() {
		// Load-more stays off while the reset page is fetched, and setData turns it back on once
		// the first page has been placed.
		adapter.getLoadMoreModule().setEnableLoadMore(false);
		// A cursor of 0 makes setData treat the response as a first page and replace the list.
		videoListEncapsulation.next_vid =0;
		getData(false);
	}

	/**
	 * 显示视频状态弹窗
	 */
	private void showVideoStateDialog(VideoListVo.ListBean vo){
		new MeWorksVideoStateDialog(this,_mActivity,vo).show();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 19 carries the new edit mode, and returning to mode 0 clears every item's
		// isSelected before the redraw. Result code 1 deletes the current selection.
		if (resultCode == 19 && data != null){
			typeEditor = data.getIntExtra("typeEditor", 0);
			if (adapter != null) {
				adapter.setTypeEditor(typeEditor == 1 ? true : false);
				if(typeEditor == 0)
					for (int i = 0; i < adapter.getData().size(); i++) {
						adapter.getItem(i).isSelected = false;
					}
				adapter.notifyDataSetChanged();
			}
		}
		else if (resultCode == 1 && adapter != null){
			del(-1);
		}
	} 
	
	private void setData(VideoListVo dataVo) {
		videoListEncapsulation.has_more_data = dataVo.has_more_data;
		// A next_vid still at 0 marks a first page, which replaces the list (with the empty view
		// shown if it has no items). Later pages are appended and end the pending load-more.
		if (videoListEncapsulation.next_vid == 0) {
			mNestedRefreshLayout.refreshFinish();
			if (dataVo.list.size() == 0) {
				adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
			}
			adapter.setNewInstance(dataVo.list);
			adapter.getLoadMoreModule().setEnableLoadMore(true);
		}
		else {
			adapter.addData(dataVo.list);
			adapter.getLoadMoreModule().loadMoreComplete();
		}
		// The cursor moves to the last received vid only when the server reports more data. For
		// example, a page ending with vid 88 makes the next request send next_vid=88.
		if (videoListEncapsulation.has_more_data == 1) {
			List<VideoListVo.ListBean> list = dataVo.list;
			if (list != null && list.size() >= 1) {
				videoListEncapsulation.next_vid = dataVo.list.get(dataVo.list.size() - 1).vid;
			}
		}
	}
	
	
	@Subscribe
	public void onGeneralEvent(GeneralEvent event) {
		// GeneralEvent triggers a refresh only for status 2 and only while this page is visible,
		// as tracked through setUserVisibleHint. UserEvent always triggers one.
		if (!isVisibleToUser) return;
		if (event.general_status == 2) {
			onRefresh();
		}
	}
	
	@Subscribe
	public void onMemberEvent(UserEvent event) {
		onRefresh();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
	}

	/**
	 * 重新审核
	 */
	final void videoReAudit(int vid){
		presenter.setNeedDialog(true);
			presenter.postData("api/video/post_video_re_audit.html"
					, new RequestParamsBuilder().getParams()
					, new RequestParams().putParam("vid", vid).buildParams()
					, BaseVo.class);
	}

	@Override
	public void showContentView(String url, BaseVo dataVo) {
		super.showContentView(url, dataVo);
		// Responses are matched by URL substring because this one callback serves all three
		// requests.
		if (url.contains("api/user/get_user_video_list.html")) {
			setData((VideoListVo) dataVo);
		} else if(url.contains("api/video/batch_delete_video.html")){
			// The UserEvent also reaches this fragment's own onMemberEvent, which refreshes the list.
			EventBus.getDefault().post(new UserEvent());
			showToast("删除成功");
		}else if (url.contains("api/video/post_video_re_audit.html")){
			showToast("提交成功");
			EventBus.getDefault().post(new UserEvent());
		}
	}
	
	@Override
	public void onLoadMore() {
		// Any has_more_data other than 0 fetches the next page from the current cursor. A value of
		// 0 marks the list as ended.
		if (videoListEncapsulation.has_more_data != 0)
			getData(false);
		else {
			adapter.getLoadMoreModule().loadMoreEnd();
		}
	}
}
