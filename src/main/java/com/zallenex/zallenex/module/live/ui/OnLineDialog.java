/*
 * Shows a bottom-anchored dialog with a tab strip over a swipeable pager, and the pages depend on
 * the room type and whether gifts are enabled. initView reads the arguments, picks the tab titles,
 * then builds the page fragments and binds the indicator. The titles array and the fragment list
 * are built from the same two flags, so they must keep the same length and the same order.
 * onActivityCreated sizes the window once the dialog exists, and onRefresh lets a caller push a
 * refresh signal into every page.
 */
package com.zallenex.zallenex.module.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;

import java.util.ArrayList;
import java.util.List;

import app.video.RealNameAuth;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * 在线用户
 */
public class OnLineDialog extends WrapperDialogFragment<RealNameAuth> {
    /**
     * Values for the "type" argument; initView compares only against TYPE_LIVE, so any other value
     * takes the viewer branch.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_LOOK_LIVE = 1;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    private CommonNavigator titleNavigator;
    private TabAdapter tabadapter;
    /**
     * Pages handed to the pager, kept so onRefresh can reach each one; it stays null until
     * initView has run.
     */
    private List<WrapperMvpFragment> list;
    private int open_gift; //0 无礼物  1有礼物

    /**
     * Builds the tab views from titles, so titles must be filled before initTitleIndicator
     * attaches this adapter; each tab switches the pager to its own index, which matches the
     * fragment order built in initFragment.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width underline (MODE_EXACTLY uses setLineWidth instead of the title
                // width), scaled for the screen and drawn in the current theme color.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.scaleWidth(30));
                linePagerIndicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[i]);
                titleView.setPadding(20, 0, 20, 0);
                // The size is given in raw pixels because ScreenUtils.scaleSize already returns a
                // screen-scaled value.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleSize(30));
                titleView.setNormalColor(getResources().getColor(R.color.textMinor));
                titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[i]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        };
    }

    /**
     * Packs every value into the arguments Bundle so initView can read them back; type is expected
     * to be TYPE_LIVE or TYPE_LOOK_LIVE, and open_gift is 0 for no gifts.
     */
    public static OnLineDialog newInstance(String live_id, String groupId, int open_gift, int type) {
        OnLineDialog onLineDialog = new OnLineDialog();
        Bundle bundle = new Bundle();
        bundle.putString("live_id", live_id);
        bundle.putString("groupId", groupId);
        bundle.putInt("open_gift", open_gift);
        bundle.putInt("type", type);
        onLineDialog.setArguments(bundle);
        return onLineDialog;
    }

    private String live_id;
    private String groupId;
    private int type;

    @Override
    public int getViewLayout() {
        return R.layout.dialog_on_line;
    }

    @Override
    public void initView(Bundle bundle) {
        live_id = getArguments().getString("live_id");
        groupId = getArguments().getString("groupId");
        open_gift = getArguments().getInt("open_gift");
        type = getArguments().getInt("type");
        // Worked example: TYPE_LIVE with open_gift 1 gives three tabs (contribution, received
        // gifts, online), and initFragment adds Contribution, ReceiveGifts and Online in that
        // order; a viewer with gifts gets two tabs; open_gift 0 gives only the online tab in both
        // branches.
        if (type == TYPE_LIVE) {
            if (open_gift == 0) {
                titles = new String[]{getString(R.string.s_online_users)};
            } else {
                titles = new String[]{getString(R.string.s_contribution_list), getString(R.string.s_receive_gifts), getString(R.string.s_online_users)};
            }
        } else {
            if (open_gift == 0) {
                titles = new String[]{getString(R.string.s_online_users)};
            } else {
                titles = new String[]{getString(R.string.s_contribution_list), getString(R.string.s_online_users)};
            }
        }
        // titles must exist before these calls, because init uses its length as the offscreen
        // limit and the navigator adapter reads it for the count and the labels.
        init();
        initTitleIndicator();
    }

    @Override
    public void loadData(Bundle bundle) {

    }

    @Override
    public void showContentView(String type, BaseVo dataVo) {

    }
    private String[] titles;

    private void init() {
        tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // With the limit equal to the page count, no page's view is destroyed while swiping
        // between tabs.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        if (open_gift != 0) {
            list.add(ContributionFragment.newInstance(live_id, getDialog(), type));
        }
        if (type == TYPE_LIVE) {
            if (open_gift != 0) {
                list.add(ReceiveGiftsFragment.newInstance(live_id));
            }

        }
        list.add(OnlineFragment.newInstance(groupId));
        return list;
    }

    /**
     * 标题
     */
    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs evenly across the full width.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Links the indicator and the pager so swiping moves the underline and the highlighted
        // title.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in initView because the dialog window exists by now; the height is
        // a scaled 800 and the sheet sits at the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleSize(800));
        window.setGravity(Gravity.BOTTOM);
    }

    public void onRefresh() {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Forwards requestCode 0, resultCode 1 and no Intent to each page, leaving each page's
            // own onActivityResult to decide how to reload; nothing happens before initView has
            // built the list.
            list.get(i).onActivityResult(0, 1, null);
        }
    }
}
