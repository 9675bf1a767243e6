/*
 * Builds the rows of a discovery list from one RecommendedVoV2: an optional banner-ad row, then
 * one row per category holding a nested four-column platform grid, or a single empty-state row.
 * setData turns the response into RecommendedHelp rows whose type picks the layout in
 * onCreateDefViewHolder. onBindViewHolder binds ad, banner and blank rows itself and leaves
 * category rows to convert. Whether the ad row appears depends on a config switch, a daily close
 * limit and a minimum interval, tracked in MMKV by setData and by the ad's close callback.
 * Platform taps become a WebParameterVo handed to the RecommendedClickListener.
 */
package com.zallenex.zallenex.module.found.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.found.vo.RecommendedHelp;
import com.zallenex.zallenex.module.found.vo.RecommendedVoV2;
import com.zallenex.zallenex.widget.MyGridLayoutManager;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAd;
import com.zj.eltaro.ad.ZjBannerAdListener;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

import org.jetbrains.annotations.NotNull;

public class RecommendedAdapterV2 extends BaseQuickAdapter<RecommendedHelp, BaseRecyclerHolder> {
    /**
     * Row kinds stored in RecommendedHelp.type and returned by getDefItemViewType; setData adds
     * only kinds 5, 2 and 4.
     */
    private static final int TYPE_BANNER = 1;//banner
    private static final int TYPE_SCRATCHABLE_LATEX = 2;
    private static final int TYPE_BANNER_BLANK = 3;
    private static final int TYPE_SCRATCHABLE_BLANK = 4; //空布
    private static final int TYPE_BANNER_ADVERTISING = 5; //横幅广告.

    /**
     * Rows rebuilt by setData and passed to setNewInstance; emptied at the start of each setData
     * call.
     */
    private List<RecommendedHelp> list = new ArrayList<>();
    /**
     * Set in onCreateDefViewHolder and read by convert for the nested empty view, so a holder has
     * to be created before any category row is bound.
     */
    public LayoutInflater mLayoutInflater;
    private RecommendedClickListener recommendedInterFace;
    private Activity activity;

    /**
     * Persistent store for the last ad close time in milliseconds and the count of closes today,
     * written by setData and onZjAdClosed.
     */
    private MMKV mmkv;
    /**
     * Config snapshot read once here; the ad switch, daily limit, interval and ad key all come
     * from it.
     */
    private ConfigsVo configsVo;

    public RecommendedAdapterV2(RecommendedClickListener recommendedInterFace, FragmentActivity activity) {
        super(R.layout.item_scratchable_latex);
        this.recommendedInterFace = recommendedInterFace;
        this.activity = activity;
        mmkv = WrapperApplication.getMmkv();
        configsVo = WrapperApplication.getConfigs();
    }

    /**
     * Wraps data in a row of the given kind and appends it, so rows appear in the order setData
     * calls this.
     */
    private void addAdapterListData(int viewType, Object data) {
        RecommendedHelp recommendedHelp = new RecommendedHelp();
        recommendedHelp.type = viewType;
        recommendedHelp.value = data;
        list.add(recommendedHelp);
    }

    /**
     * The kind saved on each row picks the layout: a row added with TYPE_BANNER_ADVERTISING makes
     * onCreateDefViewHolder inflate item_banner_advertising.
     */
    @Override
    public int getDefItemViewType(int position) {

        if (getItem(position) instanceof RecommendedHelp) {
            return getItem(position).type;
        }

        return super.getDefItemViewType(position);
    }

    /**
     * Rebuilds all rows from one response. When banner_list and list are both null or empty, the
     * adapter gets an empty list and returns early, so neither the ad row nor the blank row is
     * shown. Otherwise the ad row, if allowed, comes first, followed by the category rows or one
     * blank row.
     */
    public void setData(RecommendedVoV2 data) {
        if (list.size() != 0) {
            list.clear();
        }
        if (data.banner_list == null || data.banner_list.size() == 0) {
            if (data.list == null || data.list.size() == 0) {
                setNewInstance(list);
                notifyDataSetChanged();
                return;
            }
        }
        if (data.banner_list != null && data.banner_list.size() != 0) {
        }

        // The ad row needs the switch to equal 1. If the stored close time is today, the ad
        // returns only once more than ad_app_find_next_time seconds have passed since that close.
        // With a nonzero daily limit, the stored close count must also be below it. Example: limit
        // 3, count 2, interval 600 s, closed 700 s ago: 3 > 2 and 700000 > 600000 ms, so the row
        // is added.
        if (configsVo.ad_app_find_status == 1) {
            //发现页广告开关
            boolean close_banner = DateUtils.isSameDay(mmkv.decodeLong("this_banner_close_time"));
            if (close_banner) {
                //用户今天关闭过发现页的广告


                if (configsVo.ad_app_find_one_day_times != 0) {
                    //对发现页广告每天出现的次数有限制.
                    if (configsVo.ad_app_find_one_day_times > mmkv.decodeInt("ad_app_find_one_day_times")) {
                        //当前关闭次数,没有超过今天的最大关闭次数数值.
                        if ((System.currentTimeMillis() - WrapperApplication.getMmkv().decodeLong("this_banner_close_time")) > configsVo.ad_app_find_next_time * 1000L) {
                            //和上一次关闭相比已经隔超过了设置最小间隔时间,就可以开启显示!
                            addAdapterListData(TYPE_BANNER_ADVERTISING, 0);
                        }
                    }
                } else {
                    //不限制次数,只检查间隔时间.
                    mmkv.encode("ad_app_find_one_day_times", 0);
                    // The 1000L makes the seconds-to-milliseconds product a long, so a large
                    // interval does not overflow int.
                    if ((System.currentTimeMillis() - WrapperApplication.getMmkv().decodeLong("this_banner_close_time")) > configsVo.ad_app_find_next_time * 1000L) {

                        addAdapterListData(TYPE_BANNER_ADVERTISING, 0);
                    }

                }

            } else {
                //今天没有关闭过发现页的广告!
                //新的一天,清空关闭时间,清空关闭次数!

                mmkv.encode("this_banner_close_time", 0);
                // When the last close was not today, both stored values are reset, so today's
                // count starts at 0 and the ad row is added.
                mmkv.encode("ad_app_find_one_day_times", 0);

                addAdapterListData(TYPE_BANNER_ADVERTISING, 0);

            }

        }

        // Each category becomes its own row holding a PlatformBaseVo, which convert renders as a
        // grid. A null or empty list gives one empty-state row instead.
        if (data.list != null && data.list.size() != 0) {
            for (int i = 0; i < data.list.size(); i++) {
                addAdapterListData(TYPE_SCRATCHABLE_LATEX, data.list.get(i));
            }
        } else {
            addAdapterListData(TYPE_SCRATCHABLE_BLANK, null);
        }

        setNewInstance(list);
        notifyDataSetChanged();

    }

    /**
     * Reached through super.onBindViewHolder for category rows, and does nothing unless the row
     * value is a PlatformBaseVo. Each bind builds a new ListAdapter showing the category's
     * platforms in four columns, with the grid's own scrolling turned off through
     * setScrollEnabled(false).
     */
    @Override
    public void convert(BaseRecyclerHolder helper, RecommendedHelp item) {
        if (item.value instanceof PlatformBaseVo) {
            PlatformBaseVo itemValue = (PlatformBaseVo) item.value;
            helper.setText(R.id.tv_sl_name, itemValue.category_name);
            ListAdapter listAdapter = new ListAdapter();
            final RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

            // The nested adapter shows this view when itemValue.list is empty; it depends on
            // mLayoutInflater having been set in onCreateDefViewHolder.
            listAdapter.setEmptyView(mLayoutInflater.inflate(R.layout.latex_empty, null, false));
            final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            gridLayoutManager.setScrollEnabled(false);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            mRecyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                    // Copies the tapped platform into a WebParameterVo: id and platform_num both
                    // take platform_num, and picture fills both imgUrl and platform_picture.
                    PlatformBaseVo.ListDTO listDTO = listAdapter.getItem(position);
                    WebParameterVo webVo = new WebParameterVo();

                    webVo.id = listDTO.platform_num;
                    webVo.platform_num = listDTO.platform_num;

                    webVo.title = listDTO.platform_name;
                    webVo.loadUrl = listDTO.web_url;
                    webVo.imgUrl = listDTO.picture;
                    webVo.is_cps = listDTO.is_cps;
                    webVo.platform_name = listDTO.platform_name;
                    webVo.platform_picture = listDTO.picture;

                    recommendedInterFace.onClick(webVo);
                }
            });
            listAdapter.setNewInstance(itemValue.list);

        }
    }

    /**
     * Picks the layout for each row kind and stores the inflater that convert needs. Unknown kinds
     * fall back to the base class, which uses the item_scratchable_latex layout given to the
     * constructor.
     */
    @NotNull
    @Override
    public BaseRecyclerHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        mLayoutInflater = LayoutInflater.from(getContext());
        if (viewType == TYPE_BANNER) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.item_banner, parent, false));
        } else if (viewType == TYPE_BANNER_BLANK) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.banner_empty, parent, false));
        } else if (viewType == TYPE_SCRATCHABLE_LATEX) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.item_scratchable_latex, parent, false));
        } else if (viewType == TYPE_SCRATCHABLE_BLANK) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.common_empty_v2, parent, false));
        } else if (viewType == TYPE_BANNER_ADVERTISING) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.item_banner_advertising, parent, false));
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    /**
     * Ad, banner and blank rows are bound here directly; every other kind goes to super, which
     * ends in convert. The data index is the layout position minus the header count, because
     * headers take the first layout positions: with one header, layout position 1 is data item 0.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseRecyclerHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case TYPE_BANNER:
                convertBrand(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            case TYPE_BANNER_BLANK:
                convertBannerBlank(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            case TYPE_SCRATCHABLE_BLANK:
                convertBlank(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            case TYPE_BANNER_ADVERTISING: //横幅广告.
                convertBannerAdvertising(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;

            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Creates and loads a new banner ad with the configured key on every bind. The container is
     * made visible first because onZjAdClosed hides it and holders can be reused.
     */
    private void convertBannerAdvertising(BaseRecyclerHolder holder, RecommendedHelp recommendedHelp) {
        String ad_app_find_key = configsVo.ad_app_find_key;

        ViewGroup bannerContainer = holder.getView(R.id.bannerContainer_recommended);
        bannerContainer.setVisibility(View.VISIBLE);
        ZjBannerAd zjBannerAd = new ZjBannerAd(activity, ad_app_find_key, zjBannerAdListener(bannerContainer));

        zjBannerAd.setBannerContainer(bannerContainer);
        zjBannerAd.loadAD();

    }

    /**
     * Only onZjAdClosed changes state: it saves the close time and updates the daily count that
     * setData checks on its next call.
     */
    private ZjBannerAdListener zjBannerAdListener(ViewGroup bannerContainer) {
        ZjBannerAdListener zjBannerAdListener = new ZjBannerAdListener() {
            @Override
            public void onZjAdLoaded() {


            }

            @Override
            public void onZjAdError(ZjAdError adError) {
                String TAG = "onZjAdError";
                String s = TAG + adError.toString();
            }

            @Override
            public void onZjAdClosed() {

                mmkv.encode("this_banner_close_time", System.currentTimeMillis());
                // With a daily limit, each close adds one: with limit 3, a count of 2 becomes 3,
                // and the next setData today skips the ad row because 3 > 3 is false. Without a
                // limit the count stays 0.
                if (configsVo.ad_app_find_one_day_times != 0) {
                    //对发现页广告出现的次数有限制.
                    int times = mmkv.decodeInt("ad_app_find_one_day_times") + 1;
                    mmkv.encode("ad_app_find_one_day_times", times);
                } else {
                    mmkv.encode("ad_app_find_one_day_times", 0);
                }

                // Hides the ad at once; the row itself stays in the list until setData runs again.
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdShow() {

            }
        };

        return zjBannerAdListener;
    }

    private void convertBannerBlank(BaseRecyclerHolder helper, RecommendedHelp item) {
    }

    /**
     * Fills the empty-state row used when the response has no categories.
     */
    private void convertBlank(BaseRecyclerHolder helper, RecommendedHelp item) {
        helper.setImageResource(R.id.iv_flag, R.mipmap.default_page);
        helper.setText(R.id.tv_tip, getContext().getString(R.string.s_low_profile));
    }

    /**
     * Expects the row value to be a List<String> of image URLs. An empty list turns off auto-loop
     * and makes the indicators transparent; otherwise it loops with colorFore indicators. Each
     * image loads through Glide with corners rounded by a radius of 30.
     */
    private void convertBrand(BaseRecyclerHolder helper, RecommendedHelp item) {
        final List<String> list = (List<String>) item.value;
        final Banner mBanner = helper.getView(R.id.bannerV2);

        if (list.size() == 0) {
            mBanner.isAutoLoop(false);
            mBanner.setIndicatorSelectedColorRes(R.color.colorTransparent);
            mBanner.setIndicatorNormalColorRes(R.color.colorTransparent);
        } else {
            mBanner.isAutoLoop(true);
            mBanner.setIndicatorSelectedColorRes(R.color.colorFore);
            mBanner.setIndicatorNormalColorRes(R.color.colorFore);
        }
        mBanner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        })
                .setIndicator(new CircleIndicator(getContext()));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });
    }

    /**
     * Receives the WebParameterVo built in convert when a platform in a category grid is tapped.
     */
    public interface RecommendedClickListener {
        void onClick(WebParameterVo data);
    }


}
