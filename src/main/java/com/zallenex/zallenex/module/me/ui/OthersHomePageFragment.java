/*
 * Shows another user's profile page built from a UserIndexVo passed in the arguments: avatar,
 * counts, follow state, friend state and live status, plus a two-tab pager of that user's works
 * and likes. loadData starts an asynchronous IM friend-list query, then calls setData, which fills
 * the header from the current userIndexVo. Taps go through onViewClicked. The follow tap and a
 * UserEvent refetch both post requests through the presenter, and showContentView routes each
 * reply by URL to setFocus or setData. userIndexVo is the state every method reads, and a refetch
 * replaces it as a whole.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.live.LookLiveActivity;
import com.zallenex.zallenex.module.me.vo.FocusUserVo;
import com.zallenex.zallenex.module.me.vo.UserIndexVo;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.cache.ImageLoader;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.autolayout.BaseLinearLayout;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 他人的用户主页
 */

public class OthersHomePageFragment extends WrapperMvpFragment<CommonPresenter> {

    @BindView(R.id.iv_user_home_head)
    public SelectableRoundedImageView ivUserHomeHead;
    @BindView(R.id.basell_focus_on)
    public BaseLinearLayout basellFocusOn;
    @BindView(R.id.tv_user_home_focused)
    public TextView tvUserHomeFocused;
    @BindView(R.id.tv_user_home_editor)
    public TextView tvUserHomeEditor;
    @BindView(R.id.tv_user_home_have_been_added)
    public TextView tvUserHomeHaveBeenAdded;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_works)
    public TextView tvWorks;
    @BindView(R.id.tv_won_praise)
    public TextView tvWonPraise;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_focus_on)
    public TextView tvFocusOn;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.ll_live_s)
    public LinearLayout llLives;

    /**
     * Kept after the first setData so later calls can swap in a new adapter on the same navigator
     * instead of rebuilding the indicator.
     */
    private CommonNavigator titleNavigator;
    private TabAdapter tabadapter;
    /**
     * Child pages in tab order; index 0 is works and index 1 is likes, matching titles.
     */
    private List<WrapperMvpFragment> list;
    /**
     * Null until the first setData, which uses that null as its first-time flag; its length sets
     * the tab count and the pager's offscreen limit.
     */
    private String[] titles;
    private UserIndexVo userIndexVo;
    /**
     * Written only by the friend-list callback; the local of the same name in setData is a
     * different variable.
     */
    private boolean isFriend;


    /**
     * initView reads the profile back from the arguments under the same "userIndexVo" key, so the
     * fragment expects to be created through this factory.
     */
    public static OthersHomePageFragment newInstance(UserIndexVo userIndexVo) {
        OthersHomePageFragment fragment = new OthersHomePageFragment();
        Bundle args = new Bundle();
        args.putSerializable("userIndexVo", userIndexVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.user_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Must run before loadData, because setData and every click handler dereference
        // userIndexVo.
        userIndexVo = (UserIndexVo) getArguments().getSerializable("userIndexVo");
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        //获取好友列表
        getFriendList();
        // Runs without waiting for the friend list; the add-friend and already-added views are
        // switched later, when that callback arrives.
        setData();
    }

    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        // Refetches the profile. The reply reaches showContentView and then setData, which takes
        // its non-first-time branch because titles is already set.
        getData();
    }

    @OnClick({R.id.basell_focus_on, R.id.ll_fans, R.id.ll_focus_on, R.id.tv_user_home_focused, R.id.tv_user_home_editor, R.id.rl_look_live})
    public void onViewClicked(View view) {
        // Both follow views share the focus() path. FansFocusOnActivity is passed 1 for the fans
        // list and 0 for the following list.
        switch (view.getId()) {
            case R.id.ll_fans:
                //粉丝
                startActivity(FansFocusOnActivity.getIntent(_mActivity, 1, userIndexVo));
                break;

            case R.id.basell_focus_on:
            case R.id.tv_user_home_focused:
                //关注
                focus();
                break;
            case R.id.ll_focus_on:
                //关注
                startActivity(FansFocusOnActivity.getIntent(_mActivity, 0, userIndexVo));
                break;
            case R.id.tv_user_home_editor:
                //加好友
                startActivity(AddFriendActivity.getIntent(_mActivity, 0, userIndexVo.user_id));
                break;
            // The live entry uses live_id from the current userIndexVo, which may be a refetched
            // copy.
            case R.id.rl_look_live:
                //直播
                startActivity(LookLiveActivity.getIntent(_mActivity, userIndexVo.live_id, 1));
                break;
            default:
                break;
        }

    }

    private void init() {
        // Requires titles to be set first, since the offscreen limit reads titles.length; with two
        // titles, both pages stay alive while swiping.
        tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // This order must match the titles array: works first, likes second.
        list.add(UserWorksFragment.newInstance(userIndexVo.user_id));
        list.add(UserLikeFragment.newInstance(userIndexVo.user_id));
        return list;
    }

    /**
     * 标题导航
     */
    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Binds after setNavigator, so the indicator line follows the pager's scroll and page
        // changes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles when the adapter is created, so a new adapter is
                // needed whenever titles is reassigned.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the line at this fixed 30dp width rather than stretching it
                // to the tab.
                indicator.setLineWidth(ScreenUtils.dpToPx(30));
                indicator.setColors(Color.parseColor(ThemeColors.getPrimaryColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView tview = new ColorTransitionPagerTitleView(context);
                tview.setText(titles[index]);
                tview.setPadding(20, 0, 20, 0);
                // Converts 30sp to pixels, then sets the size in the pixel unit so it is not
                // scaled a second time.
                tview.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.spToPx(30));
                tview.setNormalColor(getResources().getColor(R.color.textLesser));
                tview.setSelectedColor(Color.parseColor(ThemeColors.getPrimaryColor()));
                tview.setText(titles[index]);
                tview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping tab 1 selects the likes page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return tview;
            }
        };
    }


    /**
     * 关注
     */
    private void focus() {
        // Sends the viewed user's id as f_user_id. The reply is a FocusUserVo that showContentView
        // hands to setFocus.
        presenter.postData("api/user/attention_user.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("f_user_id", userIndexVo.user_id).buildParams(), FocusUserVo.class);
    }

    /**
     * 设置关注
     */
    private void setFocus(FocusUserVo focusUserVo) {
        // Only 0 and 1 change is_attention. Any other value leaves it unchanged, but the event is
        // still posted and the buttons are still redrawn.
        if (focusUserVo.is_attention_user == 0) {
            //未关注
            userIndexVo.is_attention = 0;
        } else if (focusUserVo.is_attention_user == 1) {
            userIndexVo.is_attention = 1;
        }
        // Broadcasts the new follow state so other subscribers can update their views.
        EventBus.getDefault().post(new UserEvent(1, userIndexVo.is_attention));
        isFocus();
    }

    /**
     * 判断是否关注
     */
    private void isFocus() {
        // Only 1 counts as followed: the follow button is hidden and the followed label is shown.
        // Any other value shows the follow button.
        if (1 == userIndexVo.is_attention) {
            //关注
            basellFocusOn.setVisibility(View.GONE);
            tvUserHomeFocused.setVisibility(View.VISIBLE);
        } else {
            basellFocusOn.setVisibility(View.VISIBLE);
            tvUserHomeFocused.setVisibility(View.GONE);
        }
    }

    /**
     * 数据
     */
    private void setData() {
        ImageLoader.showImage(_mActivity, ivUserHomeHead, userIndexVo.header_image);
        isFocus();
        int isFriend = userIndexVo.is_friend;

        tvUserName.setText(userIndexVo.nick_name);
        tvWorks.setText(userIndexVo.video_count);
        tvWonPraise.setText(userIndexVo.agree_count);
        tvFans.setText(userIndexVo.fans_count);
        tvFocusOn.setText(userIndexVo.attention_count);
        // On the first call this builds the pager and the indicator once. Later calls, such as
        // after a UserEvent refetch, only rebuild the tab titles so the counts refresh without
        // recreating the child fragments.
        if (titles == null) {
            titles = new String[]{
                    String.format(getString(R.string.s_works_s), userIndexVo.video_count), ""
                    + String.format(getString(R.string.s_likes_), userIndexVo.like_count)};
            init();
            initTitleIndicator();
        } else {
            titles = new String[]{
                    String.format(getString(R.string.s_works_s), userIndexVo.video_count), ""
                    + String.format(getString(R.string.s_likes_), userIndexVo.like_count)};
            // The new adapter reads the freshly assigned titles, and the notify makes the
            // navigator redraw its tab views.
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
        }

        //判断直播
        if (userIndexVo.is_liveing == 1) {
            // Only is_liveing == 1 counts as live. It shows the live entry and adds a themed
            // border to the avatar; otherwise the entry is hidden and the border width is zero.
            llLives.setVisibility(View.VISIBLE);
            ivUserHomeHead.setBorderColor(Color.parseColor(ThemeColors.getPrimaryColor()));
            ivUserHomeHead.setBorderWidthDP(ScreenUtils.dpToPx(2));
        } else {
            llLives.setVisibility(View.GONE);
            ivUserHomeHead.setBorderWidthDP(ScreenUtils.dpToPx(0));
        }

    }


    private void getData() {
        // Turns off the loading dialog, because this refetch runs in the background after an
        // event.
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_index_info.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("index_user_id", userIndexVo.user_id).buildParams(), UserIndexVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are told apart by a substring of their request URL, so each branch must match
        // the path used when posting.
        if (url.contains("api/user/attention_user.html")) {
            setFocus((FocusUserVo) dataVo);
        } else if (url.contains("api/user/get_user_index_info.html")) {
            // Replaces the whole profile object, so later clicks and setFocus work on the fresh
            // data.
            userIndexVo = (UserIndexVo) dataVo;
            setData();
        } else if (url.contains("api/live/get_play_info.html")) {
            //跳转直播页面
            startActivity(LookLiveActivity.getIntent(_mActivity));
        }
    }

    /**
     * 获取好友列表
     */
    public void getFriendList() {
        // The callback fires asynchronously after loadData has already shown the rest of the
        // header.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {

            @Override
            public void onSuccess(List<TIMFriend> result) {
                String userID = userIndexVo.user_id;
                isFriend = false;
                for (TIMFriend timFriend : result) {
                    // Stops at the first identifier that equals user_id. An empty or non-matching
                    // list leaves isFriend false, which shows the add-friend button.
                    if (userID.equals(timFriend.getIdentifier())) {

                        isFriend = true;
                        break;
                    }
                }
                if (isFriend) {
                    tvUserHomeEditor.setVisibility(View.GONE);
                    tvUserHomeHaveBeenAdded.setVisibility(View.VISIBLE);
                } else {
                    tvUserHomeEditor.setVisibility(View.VISIBLE);
                    tvUserHomeHaveBeenAdded.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                String msg = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
            }
        });
    }
}
