/*
 * Shows a paged list of users tied to one user ID, either fans or followed users depending on the
 * mode passed in. A tap on an avatar opens that user's home page, and a tap on either follow
 * button posts a follow request for that user. Pages use a cursor: next_aid is 0 for a reload and
 * otherwise holds the aid of the last row received, and setData uses that value to decide between
 * replacing and appending rows. A follow tap records the row position and a flag, and the response
 * rewrites that row's attention state. The UserEvent posted afterwards is then skipped once by
 * this fragment's own handler, while events from elsewhere trigger a reload.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.FansFocusAdapter;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.vo.FocusUserVo;
import com.zallenex.zallenex.module.me.vo.UserListVo;
import com.zallenex.zallenex.videoplayer.event.UserEvent;

import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import ui.screen.adapt.common.utils.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

public class FansFocusFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent as the mode parameter of the list request; newInstance takes one of these as its type.
     */
    public static final int TYPE_FANS=1;
    public static final int TYPE_FOCUS=2;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    private FansFocusAdapter adapter;
    /**
     * Paging cursor: 0 requests the first page and marks the response as a reload in setData;
     * otherwise it is the aid of the last row already shown.
     */
    public int next_aid;
    /**
     * Copied from each list response; 1 means the server has another page, and any other value
     * ends load-more.
     */
    private int has_more_data;
    private int type;
    private String user_id;
    /**
     * True between a follow tap in this fragment and the next UserEvent, so that event does not
     * reload the list.
     */
    private boolean isThis;
    /**
     * Adapter position of the row whose follow button was tapped; setFocus updates this row when
     * the response arrives.
     */
    private int thisPosition;
    /**
     * initView reads type and user_id back from these arguments.
     */
    public static FansFocusFragment newInstance(int type,String user_id) {
        FansFocusFragment fragment = new FansFocusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("user_id",user_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        user_id = getArguments().getString("user_id");
        adapter=new FansFocusAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Only these three child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.iv_ff_user_head,R.id.tv_add_buddy,R.id.tv_have_been_added);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.iv_ff_user_head:
                        // The outer adapter field is named explicitly because the listener's own
                        // parameter shadows it.
                        UserHomeActivity.startIntent(_mActivity,FansFocusFragment.this.adapter.getItem(position).user_id);
                        break;
                    case R.id.tv_add_buddy:
                    case R.id.tv_have_been_added:
                        // Both follow buttons send the same request; the flag and position are
                        // read again when the response and its event come back.
                        isThis = true;
                        thisPosition=position;
                        focus(FansFocusFragment.this.adapter.getItem(position).user_id);
                        break;
                }
            }
        });
    }
    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The initial load goes through onRefresh, so next_aid starts at 0 and the first page
        // replaces the list.
        onRefresh();
    }
    /**
     * Replaces any existing footer with a single blank one and turns load-more off.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }
    @Override
    public void onLoadMore() {
        // getData keeps the current next_aid, so the request asks for rows after the last one
        // shown.
        if(has_more_data==1){
            getData(false);
        }else {
            // Any value other than 1 stops load-more until a refresh re-enables it in setData.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the first page arrives and setData turns it back on, so a
        // scroll cannot request a page while the cursor is being reset.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        next_aid=0;
        getData(false);
    }
    private void getData(boolean show){
        // Without a presenter no request is sent and refreshFinish is never reached.
        if (presenter == null) return;
        presenter.setNeedDialog(show);
        // index_user_id selects whose list, next_aid the page and mode the fans or focus list;
        // both callers pass false, so paging shows no loading dialog.
        presenter.postData("api/user/get_my_attention_user_list.html",new RequestParamsBuilder().getParams(),new RequestParams()
                .putParam("index_user_id",user_id)
                .putParam("next_aid",next_aid)
                .putParam("mode",type)
                .buildParams(),UserListVo.class);
    }
    private void focus(String f_user_id){
        // Unlike paging, a follow request shows the presenter's loading dialog.
        presenter.setNeedDialog(true);
        presenter.postData("api/user/attention_user.html",new RequestParamsBuilder().getParams(),new RequestParams()
                .putParam("f_user_id",f_user_id)
                .buildParams(),FocusUserVo.class);
    }
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Responses are routed by URL substring, and each is cast to the class passed in its own
        // postData call.
        if (url.contains("api/user/get_my_attention_user_list.html")) {
            setData((UserListVo) dataVo);
        }
        if (url.contains("api/user/attention_user.html")) {
            setFocus((FocusUserVo) dataVo);
            // Posted after the row is updated; with isThis set, this fragment's own handler skips
            // it once.
            EventBus.getDefault().post(new UserEvent(1));
        }
    }
    private void setData(UserListVo dataVo) {
        has_more_data=dataVo.has_more_data;
        // A zero cursor means this response answers onRefresh rather than onLoadMore.
        if(next_aid==0){//刷新
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size()==0){
                // An empty first page shows the placeholder view, and setNewInstance still runs so
                // that old rows are cleared.
                adapter.setEmptyView(getEmptyView(mRecyclerView,R.mipmap.default_page,getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Example: a page of 10 rows whose last aid is 57, with has_more_data 1, sets next_aid to
        // 57, which the next onLoadMore sends; on the last page the cursor is left unchanged.
        if(has_more_data==1&& dataVo.list!=null &&dataVo.list.size()>=1){
            next_aid=dataVo.list.get(dataVo.list.size()-1).aid;
        }
    }
    private void setFocus(FocusUserVo dataVo) {
        // Copies the server's attention state onto the tapped row and redraws the list;
        // thisPosition is the position at tap time.
        adapter.getItem(thisPosition).is_attention = dataVo.is_attention_user;
        adapter.notifyDataSetChanged();
    }
    @Subscribe
    public void onMemberEvent(UserEvent event){
        // Events raised by this fragment's own follow click are skipped once. Events from anywhere
        // else reload the list from the first page.
        if(!isThis){
            onRefresh();
        }
        // Cleared after every event, so only the first event after a follow tap is skipped.
        isThis = false;
    }
    private void showVideoStateDialog(int addr_id) {
        new BaseDialog(_mActivity){
            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // Width is 620 scaled by ScreenUtils, height wraps its content, and the dialog is
                // centred.
                setDialogParams(dialog, ScreenUtils.scale(620), ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }

            @Override
            public void help(DialogViewHelper helper) {
                TextView tvPromptTitle = helper.getView(R.id.tv_prompt_title);
                TextView tvPromptName = helper.getView(R.id.tv_prompt_name);
                TextView tvForgetPasswords = helper.getView(R.id.tv_forget_passwords);
                TextView tvDetermine = helper.getView(R.id.tv_determine);
                //视频下架
                tvPromptTitle.setText("视频已下架");
                tvPromptName.setText("视频已被后台管理人员下架");
                tvForgetPasswords.setText("删除");
                //审核失败回驳
                tvPromptTitle.setText("审核被驳回");
                tvPromptName.setText("驳回原因：视频涉及政治言论");
                tvForgetPasswords.setText("删除");
                tvDetermine.setText("重新提交");
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // Both buttons only close the dialog.
                        if (id == R.id.tv_forget_passwords) {
                            dismiss();
                        } else if (id == R.id.tv_determine) {
                            dismiss();
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_determine);
            }
        }.show();
    }
}
