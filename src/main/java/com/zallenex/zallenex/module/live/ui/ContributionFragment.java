/*
 * Shows the contribution ranking for a live room in ascending rank order, plus either the
 * signed-in user's own rank bar or a login prompt. The first fetch waits for lazy init and shows a
 * loading dialog; pull-to-refresh and an activity result of 1 reload quietly. showContentView
 * sends each reply by URL path to setData for the list or onFocus for a follow toggle. A follow
 * tap stores its row in selPosition, which onFocus reads when the reply arrives, so that field
 * carries state between request and response. Login events switch between the rank bar and the
 * login prompt.
 */
package com.zallenex.zallenex.module.live.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.adapter.ContributionAdapter;
import com.zallenex.zallenex.module.live.vo.ContributionVo;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.vo.FocusUserVo;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.joooonho.SelectableRoundedImageView;

import java.util.Collections;
import java.util.Comparator;

import app.cache.ImageLoader;
import app.main.common.event.gift.GiftEvent;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * @description
 * 排行榜
 */
public class ContributionFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView        mRecyclerView;
    @BindView(R.id.tv_login)
    public BaseTextView        tvLogin;
    @BindView(R.id.tv_ranking)
    public TextView            tvRanking;
    @BindView(R.id.iv_contribution)
    public SelectableRoundedImageView      ivContribution;
    @BindView(R.id.tv_c_name)
    public TextView            tvCName;
    @BindView(R.id.tv_c_num)
    public TextView            tvCNum;
    @BindView(R.id.tv_gift_giving)
    public BaseTextView        tvGiftGiving;
    @BindView(R.id.ll_my_ranking)
    public LinearLayout llMyRanking;
    @BindView(R.id.ll_login_out)
    public LinearLayout llLoginOut;
    private Dialog dialog;
    private String live_id;
    /**
     * Read from the arguments; only a value of 1 lets a signed-in user see their own rank bar.
     */
    private int      type;
    private ContributionAdapter adapter;
    /**
     * Row index of the latest follow tap. A second tap before the first reply overwrites it, so
     * both replies update the newer row.
     */
    private int selPosition;

    public ContributionFragment() {
    }

    /**
     * The dialog is kept in a plain field, not in the arguments Bundle. If the system recreates
     * this fragment, dialog is null and the gift button skips dismissing it.
     */
    public static ContributionFragment newInstance(String live_id, Dialog dialog, int type) {
        ContributionFragment fragment = new ContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_id", live_id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragment.dialog = dialog;
        return fragment;
    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_contribution;
    }

    @Override
    public boolean isLazyLoad() {
        // With lazy loading on, the first fetch happens in onLazyInitView, which is why loadData
        // is empty.
        return true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The arguments come from newInstance. An instance created without them has a null Bundle
        // and fails here.
        live_id = getArguments().getString("live_id");
        type = getArguments().getInt("type");
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new ContributionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Only these three child ids inside a row are sent to the listener below.
        adapter.addChildClickViewIds(R.id.tv_c_have_been_added, R.id.tv_c_add_buddy, R.id.iv_contribution);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapters, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_contribution:
                        UserHomeActivity.startIntent(_mActivity, adapter.getItem(position).user_id);
                        break;
                    case R.id.tv_c_add_buddy:
                    case R.id.tv_c_have_been_added:
                        // Both follow states send the same request; the server's reply decides the
                        // new state, which onFocus applies.
                        selPosition = position;
                        attention(adapter.getItem(selPosition).user_id);
                        break;
                    default:
                        break;
                }
            }
        });
        isLogin(WrapperApplication.isLoggedIn());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only result code 1 reloads. RESULT_OK (-1) and RESULT_CANCELED (0) are ignored.
        if (resultCode==1) {
            getData(false);
        }
    }

    @OnClick({R.id.tv_gift_giving, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gift_giving:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The event goes on the default bus; what happens next depends on whichever
                // subscribers are registered.
                EventBus.getDefault().post(new GiftEvent());
                break;
            case R.id.tv_login:
                startActivity(LoginActivity.getIntent(_mActivity));
                break;
            default:
                break;

        }
    }

    private void getData(boolean needDialog) {
        // The flag controls the presenter's loading dialog for this request. It is true only for
        // the first lazy load.
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/live/get_paihanban_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("live_id", live_id)
                .buildParams(), ContributionVo.class);
    }

    private void attention(String user_id) {
        presenter.postData("api/user/attention_user.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("f_user_id", user_id)
                .buildParams(), FocusUserVo.class);
    }


    //定义一个比较器类
    public static class RankingComparator implements Comparator<ContributionVo.ListDTO> {
        public int compare(ContributionVo.ListDTO contributionVo, ContributionVo.ListDTO t1) {
            // Ranks are cast to long and compared with Float.compare, which gives ascending order:
            // ranks 3, 1, 2 sort to 1, 2, 3.
            return Float.compare((long) contributionVo.ranking, (long) t1.ranking);
        }
    }

    @Override
    public void onRefresh() {
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Matching by path inside the full URL separates the list reply from the follow reply.
        if (url.contains("api/live/get_paihanban_list.html")) {
            ContributionVo contributionVo = (ContributionVo) dataVo;
            setData(contributionVo);
        } else if (url.contains("api/user/attention_user.html")) {
            onFocus(((FocusUserVo) dataVo).is_attention_user);
        }
    }

    private void setData(ContributionVo contributionVo) {
        // The refresh spinner stops on every list reply, including an empty one.
        mNestedRefreshLayout.refreshFinish();
        if (contributionVo.list.size() == 0) {
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
        } else {
            // 按排名升序排列
            Collections.sort(contributionVo.list, new RankingComparator());
            // The adapter takes the sorted list object itself as its data.
            adapter.setNewInstance(contributionVo.list);
        }
        // cur_user is read only when signed in, so the own-rank bar stays as it was while signed
        // out.
        if (WrapperApplication.isLoggedIn()) {
            // A rank of zero or below shows a dash: 0 gives "-", 7 gives "7".
            tvRanking.setText(contributionVo.cur_user.ranking <= 0 ? "-" : String.valueOf(contributionVo.cur_user.ranking));
            ImageLoader.showImage(_mActivity, ivContribution, contributionVo.cur_user.header_image);
            tvCName.setText(contributionVo.cur_user.nick_name);
            // The coin total and unit are joined with no separator, so 120 followed by the unit
            // text reads as one string.
            tvCNum.setText(String.format("%1$s%2$s", contributionVo.cur_user.total_coin, contributionVo.cur_user.util));
        }
    }


    //登陆成功
    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
        isLogin(assetEvent.isLogin);
    }

    private void isLogin(boolean isLogin) {
        if (isLogin) {
            // Signed in with type 1 shows the rank bar; any other type hides both the bar and the
            // login prompt.
            llMyRanking.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            llLoginOut.setVisibility(View.GONE);
        } else {
            llMyRanking.setVisibility(View.GONE);
            llLoginOut.setVisibility(View.VISIBLE);
        }
    }

    public void onFocus(int is_attention_user) {
        // Applies the server's follow state to the row at selPosition, then redraws every row.
        adapter.getItem(selPosition).is_attention = is_attention_user;
        adapter.notifyDataSetChanged();
    }
}
