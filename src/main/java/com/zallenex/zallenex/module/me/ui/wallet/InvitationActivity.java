/*
 * Runs the invitation screen: a header shows the user's invite code, the invite counts and the
 * user who invited them, and below it a paged list of invited users is loaded through the
 * presenter. Two POST requests go out on load and again on pull-to-refresh. showContentView routes
 * each reply by its URL: the base-info reply fills the header and the share data, and each list
 * page is checked against the user's IM friends before it reaches the adapter. The friend list is
 * fetched once and cached in friendVoList, so later pages use the cache. page and next_id are the
 * paging state that every list request and reply reads and updates.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.module.me.adapter.InvitationAdapter;
import com.zallenex.zallenex.module.me.vo.InviteBaseInfo;
import com.zallenex.zallenex.module.me.vo.InviterListVo;
import com.zallenex.zallenex.module.webview.ShareDialog;
import com.zallenex.zallenex.module.webview.vo.ShareDataVo;
import com.zallenex.zallenex.module.webview.vo.ShareVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lib.app.core.event.im.ImEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.order.db.PinyinUtils;
import app.order.db.ShareHelper;
import ui.callback.HolderHelper;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.cache.ImageLoader;
import app.base.core.util.ClipboardUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请管理
 */
public class InvitationActivity extends WrapperStatusActivity<CommonPresenter> implements ShareDialog.ShareSelectListener, ShareHelper.ShareResultListener, NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_invitation_code)
    public TextView tvInvitationCode;
    @BindView(R.id.tv_invite_number)
    public BaseTextView tvInviteNumber;
    @BindView(R.id.tv_number_invitees_remaining)
    public BaseTextView tvNumberInviteesRemaining;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * These three views are not annotated, so they stay null until getHeaderView's helper runs;
     * setData relies on the header having been built in initView before the base-info reply
     * arrives.
     */
    public SelectableRoundedImageView ivSuperior;
    public TextView tvSuperiorName;
    public LinearLayout llSuperior;
    private InvitationAdapter adapter;
    private ShareDataVo shareDataVo;
    /**
     * Holds the id of the share target picked most recently; selectedItem maps 1 and 2 to
     * channels.
     */
    private int shareId;
    /**
     * Value 1 means the next list reply replaces the adapter data and ends the refresh; any higher
     * value means it is appended.
     */
    private int page = 1;
    /**
     * Sent as the "next_id" cursor: 0 asks for the first page, and after each non-empty reply it
     * holds the id of the last row received.
     */
    private int next_id = 0;
    private boolean isNextPage = true;    //是否有下一页
    /**
     * Cache of the IM friend list; while it is empty, each list reply triggers a new friend fetch
     * before the rows are shown.
     */
    private List<FriendVo> friendVoList = new ArrayList<>();

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, InvitationActivity.class);
    }

    /**
     * Requests the invite code, counts, parent user and share texts with only the common
     * parameters; showContentView passes the reply to setData.
     */
    private void getData(boolean isNeedDialog) {
        presenter.setNeedDialog(isNeedDialog);
        presenter.postData("api/invite/get_invite_base_info.html", new RequestParamsBuilder()
                .getParams(), null, InviteBaseInfo.class);
    }

    private View getEmptyView() {
        // Added as a footer by setInviterList only when the first page comes back with no rows.
        return getHelperView(mRecyclerView, R.layout.view_invitation_error, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }

    /**
     * Inflates the list header and stores its superior-user views in fields, which setData fills
     * later.
     */
    private View getHeaderView() {
        return getHelperView(mRecyclerView, R.layout.view_invitation_head, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
                ivSuperior = (SelectableRoundedImageView) helper.getView(R.id.iv_superior);
                tvSuperiorName = (TextView) helper.getView(R.id.tv_superior_name);
                llSuperior = (LinearLayout) helper.getView(R.id.ll_superior);

                // One listener serves all three ids listed after it, and the switch picks the
                // action by the clicked view's id.
                helper.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_copy_invite_code:
                                ClipboardUtils.copy(tvInvitationCode.getText().toString());

                                break;
                            case R.id.ll_invite_poster:
                                startActivity(InvitationPosterActivityV2.getIntent(mActivity));
                                break;
                            case R.id.ll_share_with_friends:
                                showShareDialog();
                                break;
                        }
                    }

                }, R.id.ll_copy_invite_code, R.id.ll_invite_poster, R.id.ll_share_with_friends);
            }
        });
    }

    private void getInvitationList(boolean isNeedDialog) {
        presenter.setNeedDialog(isNeedDialog);

        // The cursor travels in the third argument, apart from the common parameters built by
        // RequestParamsBuilder.
        presenter.postData("api/invite/get_inviter_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("next_id", next_id).buildParams(),
                InviterListVo.class);

    }

    /**
     * For each row it scans every friend and sets isAddFriend when the row's user_id equals the
     * friend's identifier, so a page of 20 rows against 50 friends makes 1000 comparisons. Flags
     * are only ever set to true here. The marked page is then handed to setInviterList.
     */
    private void matchingFriend(InviterListVo dataVo, List<FriendVo> friendVoList) {
        for (int i = 0; i < dataVo.list.size(); i++) {
            for (int j = 0; j < friendVoList.size(); j++) {
                if (dataVo.list.get(i).user_id.equals(friendVoList.get(j).identifier)) {
                    dataVo.list.get(i).isAddFriend = true;
                }
            }
        }
        setInviterList(dataVo);
    }

    /**
     * Fills the header and builds the share payload that selectedItem sends; until this runs,
     * shareDataVo is null.
     */
    private void setData(InviteBaseInfo dataVo) {
        shareDataVo = new ShareDataVo();
        InviteBaseInfo.DataBean data = dataVo.data;
        tvInvitationCode.setText(data.invitation_code);
        tvInviteNumber.setText(data.invited_count);
        tvNumberInviteesRemaining.setText(data.invite_max_count);
        InviteBaseInfo.DataBean.ParentUserBean parentUserBean = dataVo.data.parent_user;
        // All three must be present to show the superior row: a parent with a name but an empty
        // image URL hides the whole row.
        if (parentUserBean != null && !TextUtils.isEmpty(parentUserBean.header_image) && !TextUtils.isEmpty(parentUserBean.nick_name)) {
            ImageLoader.showImage(mActivity, ivSuperior, parentUserBean.header_image);
            tvSuperiorName.setText(parentUserBean.nick_name);
        } else {
            llSuperior.setVisibility(View.GONE);
        }
        shareDataVo.title = data.share_title;
        shareDataVo.imgUrl = data.share_image;
        shareDataVo.url = data.share_url;
        shareDataVo.describe = data.share_description;
        shareDataVo.drawable_imgUrl = R.mipmap.share_icon_link2;

    }

    private void setInviterList(InviterListVo dataVo) {
        // Clearing footers first keeps an empty view from an earlier empty reply from staying
        // under newly loaded rows.
        adapter.removeAllFooterView();
        if (page == 1) {

            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size() == 0) {
                adapter.addFooterView(getEmptyView());
            }
            // The first page replaces all rows and turns load-more back on after onRefresh turned
            // it off.
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // A full page means more rows may follow: with page_size 20, a reply of 20 rows keeps
        // paging on, while 13 rows makes the next onLoadMore end paging. When the total is an
        // exact multiple of the page size, one extra request returns an empty page.
        isNextPage = dataVo.page_size == dataVo.list.size();
        // The last row's id becomes the cursor, so the next request continues after it; an empty
        // page leaves the cursor unchanged.
        if (dataVo.list != null && dataVo.list.size() != 0)
            next_id = dataVo.list.get(dataVo.list.size() - 1).id;
    }

    /**
     * Offers two channel keys and registers this activity for share results before the dialog is
     * shown.
     */
    private void showShareDialog() {
        List<String> stringList = new ArrayList<>();
        stringList.add("weixin");
        stringList.add("weixin_pyq");
        ShareHelper.setShareResultListener(this);//注册接口
        DialogFragment dialogFragment = ShareDialog.newInstance(this, stringList, false);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * Does nothing when the cache already holds friends. Otherwise it asks the IM SDK for friends;
     * the callback runs later, and an error shows the page without friend flags.
     */
    public void getFriendList(InviterListVo dataVo) {
        if (friendVoList.size() == 0) {
            friendVoList = new ArrayList<>();

            //获取好友列表
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int code, String desc) {
                    String logStr = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
                    setInviterList(dataVo);
                }

                @Override
                public void onSuccess(List<TIMFriend> timFriends) {
                    //成功
                    for (TIMFriend friend : timFriends) {
                        //获取好友资料
                        TIMUserProfile userProfile = friend.getTimUserProfile();
                        FriendVo friendVo = new FriendVo();
                        friendVo.identifier = userProfile.getIdentifier();
                        friendVo.nickName = userProfile.getNickName();
                        friendVo.faceUrl = userProfile.getFaceUrl();
                        friendVo.gender = userProfile.getGender();
                        friendVo.selfSignature = userProfile.getSelfSignature();
                        Map map = userProfile.getCustomInfo();
                        // Custom profile values arrive as byte arrays and are decoded with the
                        // platform default charset; a missing key gives an empty string.
                        friendVo.appNo = map.get("appNo") != null ? new String((byte[]) map.get("appNo")) : "";
                        friendVo.Location = map.get("Location") != null ? new String((byte[]) map.get("Location")) : "";

                        // The first letter of the nickname from PinyinUtils, also kept as a string
                        // for display grouping.
                        friendVo.headLetter = PinyinUtils.getFirstLetter(friendVo.nickName);
                        friendVo.headLetterStr = String.valueOf(friendVo.headLetter);

                        friendVoList.add(friendVo);
                    }
                    // Orders the cache by FriendVo's natural ordering before the page is matched
                    // against it.
                    Collections.sort(friendVoList);
                    matchingFriend(dataVo, friendVoList);
                }
            });
        }
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        startActivity(GeneralAgreementActivity.getIntent(mActivity));
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_invitation;
    }

    /**
     * For event type 14 it empties the friend cache, so the next list reply fetches friends again,
     * and reloads the first list page. The base info is not requested again.
     */
    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        if (imEvent.type == 14) {
            friendVoList.clear();
            page = 1;
            next_id = 0;
            getInvitationList(true);
        }
    }


    /**
     * Sets the title and the right-hand rules link, attaches the refresh and load-more listeners,
     * and adds the header before loadData runs so the superior-row fields exist when replies
     * arrive.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView baseTitle, Intent intent) {
        super.initView(savedInstanceState, baseTitle, intent);
        baseTitle.setTitle(getString(R.string.s_invitation));
        baseTitle.setRightText(R.id.tv_title_right, getString(R.string.s_rules));

        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new InvitationAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.removeAllHeaderView();
        adapter.addHeaderView(getHeaderView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adaptes, @NonNull View view, int position) {
                // Rows already matched to a friend open AddFriendActivity with 2, all others with
                // 0, each passing the row's user_id.
                if (adapter.getItem(position).isAddFriend) {
                    startActivity(AddFriendActivity.getIntent(mActivity, 2, adapter.getItem(position).user_id));
                    return;
                } else {
                    startActivity(AddFriendActivity.getIntent(mActivity, 0, adapter.getItem(position).user_id));
                    return;
                }

            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Both first requests run without a loading dialog.
        getData(false);
        getInvitationList(false);
    }

    @Override
    public void onLoadMore() {
        // Raising page makes the reply append instead of replace; next_id already points after the
        // last loaded row.
        if (isNextPage) {
            page++;
            getInvitationList(true);
        } else
            adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Replies are told apart by a substring of the request URL.
        if (url.contains("api/invite/get_invite_base_info.html")) {
            setData((InviteBaseInfo) vo);
        } else if (url.contains("api/invite/get_inviter_list.html")) {

            // The first list reply goes through the friend fetch; later ones reuse the cache. If
            // the user has no friends, the cache stays empty and every page fetches the friend
            // list again.
            if (friendVoList.size() == 0)
                getFriendList((InviterListVo) vo);
            else
                matchingFriend((InviterListVo) vo, friendVoList);
        }

    }

    @Override
    public void onRefresh() {
        // Load-more stays off until setInviterList handles the first-page reply and turns it back
        // on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(false);
        getInvitationList(false);
    }

    @Override
    public void selectedItem(ShareVo data) {
        // Sends the shareDataVo built in setData; any id other than 1 or 2 does nothing.
        shareId = data.id;
        switch (shareId) {
            case 1:
                ShareHelper.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                ShareHelper.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }

    }

    /**
     * Share results are received here and not acted on.
     */
    @Override
    public void shareCallback(int result) {

    }

}
