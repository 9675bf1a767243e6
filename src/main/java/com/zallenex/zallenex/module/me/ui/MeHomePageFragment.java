/*
 * Shows a user's profile page: avatar, name, counts, and two tabs of child fragments under a title
 * indicator, plus an edit mode for deleting videos. Initial data comes from the serialized
 * UserIndexVo argument; initView renders it at once, loadData then fetches the video-post config,
 * and event-bus events trigger a re-fetch of user info. Both network replies arrive through
 * showContentView, which tells them apart by URL and updates the shared ConfigsVo and the save
 * button. Edit-mode and delete commands reach the child fragments through their onActivityResult
 * with fixed codes rather than through direct methods.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.wallet.MyIncomeActivity;
import com.zallenex.zallenex.module.me.vo.UserIndexVo;
import com.zallenex.zallenex.videoplayer.activity.ReleasedVideoActivity;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.bridge.event.model.ReleasedVideoEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.cache.ImageLoader;

import me.winds.widget.autolayout.BaseTextView;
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

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class MeHomePageFragment extends WrapperMvpFragment<CommonPresenter> {
    @BindView(R.id.iv_wprls_head)
    public SelectableRoundedImageView ivWprlsHead;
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
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_editor)
    public TextView tvEditor;
    @BindView(R.id.tv_editor2)
    public BaseTextView tvEditor2;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_my_income)
    public LinearLayout llMyIncome;

    /**
     * Modes for setEditor: TYPE_COMPLETE is normal viewing, and any other value (TYPE_EDITOR)
     * turns on delete mode.
     */
    public static final int TYPE_COMPLETE=0;
    public static final int TYPE_EDITOR=1;
    /**
     * Current user shown; replaced by each setData, and its user_id keys both the child fragments
     * and getData's request.
     */
    private UserIndexVo userIndexVo;
    private CommonNavigator titleNavigator;
    /**
     * Tab titles; null until the first setData, which is how setData tells a first build from a
     * refresh.
     */
    private String[] titles;
    /**
     * Child fragments, filled once by initFragment; setEditor and the delete dialog loop over it,
     * so it must exist before either runs.
     */
    private List<WrapperMvpFragment> list;
    private TabAdapter tabadapter;
    private VideoConfigVo videoConfigVo;
    /**
     * Shared app config and key-value store, taken from the application when the fragment is
     * constructed; configsVo is changed in place and saved back in showContentView.
     */
    private ConfigsVo configsVo = WrapperApplication.getConfigs();
    private MMKV mmkv= WrapperApplication.getMmkv();

    /**
     * Builds a fresh navigator adapter each time; getCount and getTitleView read the titles field
     * when called, so setData installs a new adapter after replacing the array.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Indicator line is a fixed 30 dp wide and drawn in the theme's primary color.
                indicator.setLineWidth(ScreenUtils.dp(30));
                indicator.setColors(Color.parseColor(ThemeColors.getPrimaryColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(titles[index]);
                pagerTitleView.setPadding(20, 0, 20, 0);
                // The value from ScreenUtils.sp is applied as raw pixels via COMPLEX_UNIT_PX, so
                // the system does no further scaling.
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(30));
                pagerTitleView.setNormalColor(getResources().getColor(R.color.textLesser));
                pagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getPrimaryColor()));
                pagerTitleView.setText(titles[index]);
                // Tapping a title switches the pager to that tab's index; the other direction,
                // pager to indicator, comes from ViewPagerHelper.bind.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        };
    }

    /**
     * Re-fetches profile info for the current user without a loading dialog; the reply goes to
     * showContentView, which calls setData.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_index_info.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("index_user_id",userIndexVo.user_id).buildParams(),
                UserIndexVo.class);
    }
    /**
     * Fetches the video-post config with a loading dialog and no body parameters; its reply sets
     * videoConfigVo and the save button.
     */
    private void getVideoData() {
        presenter.setNeedDialog(true);
        presenter.postData("api/video/get_post_config.html", new RequestParamsBuilder().getParams(),
                null,
                VideoConfigVo.class);
    }

    /**
     * Off-screen limit equals the tab count (two), so neither tab's page is torn down while the
     * other is shown.
     */
    private void init() {
        tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    /**
     * Order here fixes tab positions and must match the order of the titles array.
     */
    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        list.add(MeWorksFragment.newInstance(userIndexVo.user_id));
        list.add(MeLikeFragment.newInstance(userIndexVo.user_id));
        return list;
    }

    /**
     * Adjust mode spreads the titles evenly across the indicator's width; bind keeps the indicator
     * position in step with pager scrolling.
     */
    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(_mActivity);
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Stores the profile as a serializable argument under the key initView reads back, so it
     * survives fragment recreation.
     */
    public static MeHomePageFragment newInstance(UserIndexVo userIndexVo) {
        MeHomePageFragment fragment = new MeHomePageFragment();
        Bundle args = new Bundle();
        args.putSerializable("userIndexVo", userIndexVo);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Example: a first call with titles null builds titles from video_count and like_count, then
     * creates the pager tabs and the indicator; a later call (after getData) only rebuilds titles
     * and swaps in a new navigator adapter, leaving the child fragments created for the first
     * user_id.
     */
    private void setData(UserIndexVo userIndexVo){
        this.userIndexVo = userIndexVo;
        ImageLoader.showImage(_mActivity, ivWprlsHead, userIndexVo.header_image);
        tvUserName.setText(userIndexVo.nick_name);
        tvWorks.setText(userIndexVo.video_count);
        tvWonPraise.setText(userIndexVo.agree_count);
        tvFans.setText(userIndexVo.fans_count);
        tvFocusOn.setText(userIndexVo.attention_count);
        if (titles == null) {
            titles = new String[]{String.format(getString(R.string.s_works_s), userIndexVo.video_count),
                    String.format(getString(R.string.s_likes_), userIndexVo.like_count)};
            init();
            initTitleIndicator();
        } else {
            titles = new String[]{String.format(getString(R.string.s_works_s), userIndexVo.video_count),
                    String.format(getString(R.string.s_likes_), userIndexVo.like_count)};
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
        }
        // Income row is shown only when open_gift equals 1; any other value hides it without
        // keeping its space.
        llMyIncome.setVisibility(userIndexVo.open_gift==1?View.VISIBLE:View.GONE);
    }
    /**
     * In complete mode the save button follows open_submit_video (0 keeps it invisible but still
     * holding space); in edit mode save and tvEditor give way to tvEditor2 and the delete button.
     */
    private void setEditor(int type){
        if (type==TYPE_COMPLETE){
            tvSave.setVisibility(configsVo.open_submit_video==0?View.INVISIBLE:View.VISIBLE);
            tvEditor.setVisibility(View.VISIBLE);
            tvEditor2.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }else {
            tvSave.setVisibility(View.INVISIBLE);
            tvEditor.setVisibility(View.GONE);
            tvEditor2.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Pass the edit mode on to the child fragments
        for (int i = 0; i < list.size(); i++) {
            // Each child receives requestCode 0, resultCode 19 and the mode in the typeEditor
            // extra.
            list.get(i).onActivityResult(0, 19, new Intent().putExtra("typeEditor",type));
        }
    }

    /**
     * Confirmation dialog, centered, 620 dp wide and closed by a tap outside; confirming sends
     * every child requestCode 0 and resultCode 1 with no data, while cancelling only closes it.
     */
    private void showDeleteDialog(){
        new BaseDialog(_mActivity) {
            @Override
            public void help(final DialogViewHelper helper) {
                helper.setText(R.id.tv_prompt_title, "确认删除");
                helper.setText(R.id.tv_prompt_name, "删除后将无法恢复，确定要删除吗");
                helper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.tv_determine:
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).onActivityResult(0, 1,null);
                                }
                                dismiss();
                                break;
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords,R.id.tv_determine);

            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // Calls the overload that takes explicit size and gravity, not this override.
                setDialogParams(dialog, ScreenUtils.dp(620), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }
        }.show();
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_works;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resets the stored edit_number flag to false; tv_delete shows the confirm dialog only
        // while this flag is true.
        WrapperApplication.getMmkv().encode("edit_number",false);
        // The argument must have been set by newInstance; setData runs before any network reply,
        // so the page shows the passed profile immediately.
        userIndexVo=(UserIndexVo) getArguments().getSerializable("userIndexVo");
        tvSave.setVisibility(configsVo.open_submit_video==0?View.INVISIBLE:View.VISIBLE);
        setData(userIndexVo);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Only the post config is fetched here; profile info is re-fetched later on events.
        getVideoData();
    }
    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        // Only general_status 2 triggers a profile refresh; other statuses are ignored.
        if (event.general_status == 2) {
            getData();
        }
    }
    @Subscribe
    public void onMemberEvent(UserEvent event) {
        // Any user event leaves edit mode before re-fetching, so the buttons and children return
        // to complete mode.
        setEditor(TYPE_COMPLETE);
        getData();
    }
    @OnClick({R.id.tv_save, R.id.tv_editor, R.id.tv_editor2, R.id.tv_delete, R.id.ll_my_income,R.id.ll_fans,R.id.ll_focus_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                startActivity(ReleasedVideoActivity.getIntent(_mActivity,videoConfigVo));
                break;
            case R.id.tv_editor:
                setEditor(TYPE_EDITOR);
                break;
            case R.id.tv_editor2:
                setEditor(TYPE_COMPLETE);
                break;
            case R.id.tv_delete:
                // edit_number is reset in initView; while it is false, a toast is shown instead of
                // the dialog.
                if (WrapperApplication.getMmkv().decodeBool("edit_number")){
                    showDeleteDialog();
                }else {
                    showToast("请选择删除的视频");
                }
                break;
            case R.id.ll_my_income:
                startActivity(MyIncomeActivity.getIntent(_mActivity));
                break;
            case R.id.ll_fans:
                // Fans and following open the same activity, told apart by the second argument: 1
                // for fans, 0 for following.
                startActivity(FansFocusOnActivity.getIntent(_mActivity,1,userIndexVo));
                break;
            case R.id.ll_focus_on:
                startActivity(FansFocusOnActivity.getIntent(_mActivity,0,userIndexVo));
                break;
            default:
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Replies are told apart by a substring of the request URL.
        if (url.contains("api/user/get_user_index_info.html")) {
            // Uses get_post_config when it has answered; if user info arrives before it,
            // videoConfigVo is still null and the cached config is kept.
            if (videoConfigVo != null) {
                configsVo.open_submit_video=videoConfigVo.open_submit_video;
                WrapperApplication.saveConfigs(configsVo);
            }
            setData((UserIndexVo) vo);
            // setData leaves the save button alone, so its visibility is reapplied here from the
            // possibly updated config.
            tvSave.setVisibility(configsVo.open_submit_video==0?View.INVISIBLE:View.VISIBLE);
        }else if (url.contains("api/video/get_post_config.html")){
            // The config reply is kept for the save button's intent, copied into the shared config
            // and saved, then a ReleasedVideoEvent is posted on the default bus.
            videoConfigVo= (VideoConfigVo) vo;
            configsVo.open_submit_video=videoConfigVo.open_submit_video;
            WrapperApplication.saveConfigs(configsVo);
            tvSave.setVisibility(videoConfigVo.open_submit_video==0?View.INVISIBLE:View.VISIBLE);
            EventBus.getDefault().post(new ReleasedVideoEvent());

        }
    }
}
