/*
 * Renders a news feed in which items with is_ad equal to 1 become native ad rows and the rest
 * become article rows. Ad items get their own view type. convert passes their container to
 * showZjNativeAd, which creates and loads a ZjNativeExpressAd and stores it and its listener on
 * the item. The listener's onZjAdShow sets the item's isShowAd flag, which decides whether a later
 * bind loads the ad again. Article rows use keyword highlighting through getTitle and pick a
 * layout by cover image count.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.NewsListBean;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;

import ui.theme.skin.color.ThemeColors;

public class NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseRecyclerHolder> implements LoadMoreModule {

    private String keyword;
    private String color;
    private String zj_adId;//广告位ID
    /**
     * Activity passed to each ad. Only the two-argument constructor sets it and zj_adId; the
     * no-argument constructor leaves both null.
     */
    private FragmentActivity fragmentActivity;


    public NewsAdapter() {
        super(R.layout.item_news);
    }

    private String getTitle(String title) {
        // Overwrites the color stored by setkeyword on every call, so highlights use the color
        // ThemeColors.getColor returns.
        color= ThemeColors.getColor();
        if (!TextUtils.isEmpty(this.keyword)) {
            title = title.replace(this.keyword, String.format("<font color='%1$s'>%2$s</font>", this.color, this.keyword));
        }
        return title;
    }

    public void setkeyword(String keyword, String color) {
        this.keyword = keyword;
        this.color = color;
    }


    /**
     * 组装状态信息，不做输出
     */
    private void showStatus(String str) {
        String status = "msg==" + str + "当前包名" + getContext().getPackageName();
    }


    /**
     * 加载信息流广告
     */
    private void showZjNativeAd(ViewGroup adContainer,NewsListBean item,
                                int position) {

        ZjNativeExpressAdListener zjNativeExpressAdListener;
        ZjNativeExpressAd zjNativeExpressAd;

            // && binds tighter than ||, so a new ad is created when the item has neither a cached
            // ad nor a listener, or whenever isShowAd is still false. In the second case, an ad
            // that loaded but never showed is requested again and replaces the cached pair. Once
            // onZjAdShow has fired, rebinding the row requests nothing.
            if (item.zjNativeExpressAd == null && item.zjNativeExpressAdListener == null || !item.isShowAd) {
                //创建
                //显示
                zjNativeExpressAdListener = zjNativeExpressAdListener(item,position);
                zjNativeExpressAd = new ZjNativeExpressAd(fragmentActivity, zj_adId, zjNativeExpressAdListener, adContainer);
                zjNativeExpressAd.loadAd();
                item.zjNativeExpressAd = zjNativeExpressAd;
                item.zjNativeExpressAdListener = zjNativeExpressAdListener;
            } else {
                showStatus("有了二货");
            }
    }


    /**
     * 广告回调
     */
    private ZjNativeExpressAdListener zjNativeExpressAdListener(NewsListBean item,int position){
        // Every callback only builds a status string. position is the adapter position captured
        // when the row was bound.
        return  new ZjNativeExpressAdListener() {
            @Override
            public void onZjAdClicked() {
                showStatus("position==" + position + "// onZjAdClicked:");
            }

            @Override
            public void onZjAdClosed() {
                showStatus("position==" + position + "// onZjAdClosed:");
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                showStatus("position==" + position + "// onZjAdShowError:"+zjAdError.getErrorCode()+"-"+zjAdError.getErrorMsg());
            }

            @Override
            public void onZjAdLoaded() {
                showStatus("position==" + position + "// onZjAdLoaded:");
            }

            @Override
            public void onZjAdShow() {
                showStatus("position==" + position + "// onZjAdShow:");
                // Setting this flag is what stops showZjNativeAd from loading a new ad for this
                // item.
                item.isShowAd = true;
            }
        };
    }






    @Override
    public int getDefItemViewType(int position) {
        NewsListBean item = getItem(position);
        // Ad items return a separate view type, so RecyclerView keeps their holders apart from
        // article holders when recycling; all other items use the default type.
        if (item.is_ad == 1) {
            return 10001;
        }
        return super.getDefItemViewType(position);
    }

    public NewsAdapter(FragmentActivity fragmentActivity, String zj_adIds) {
        super(R.layout.item_news);
        this.fragmentActivity = fragmentActivity;
        this.zj_adId = zj_adIds;

    }

    @Override
    public void convert(BaseRecyclerHolder helper, NewsListBean item) {
        // Ad rows hide the article block ll_consulting and show buttonContainer, and article rows
        // do the reverse. Both are set on every bind because holders are reused.
        if (item.is_ad == 1){
            helper.setGone(R.id.ll_consulting,true);
            helper.setGone(R.id.buttonContainer,false);
            //广告
            showZjNativeAd(helper.getView(R.id.list_adContainer), item, helper.getAdapterPosition());
        }else {
            helper.setGone(R.id.ll_consulting,false);
            helper.setGone(R.id.buttonContainer,true);

            // Writes an empty list back into the item, so a null cover list is handled like zero
            // covers.
            if (item.cover_image == null) {
                item.cover_image = new ArrayList<>();
            }
            // Zero covers: the multi-picture container is shown with ll_news_one_imge hidden. One
            // cover: the single-picture layout is used, with the title in tv_article_details.
            if (item.cover_image.size() == 0) {

                helper.setGone(R.id.ll_one_picture, true);
                helper.setGone(R.id.ll_multiple_picture, false);
                helper.setText(R.id.tv_news_name, Html.fromHtml(getTitle(item.title)));

                helper.setGone(R.id.ll_news_one_imge, true);


            } else if (item.cover_image.size() == 1) {

                helper.setGone(R.id.ll_one_picture, false);
                helper.setGone(R.id.ll_multiple_picture, true);
                helper.setText(R.id.tv_article_details, Html.fromHtml(getTitle(item.title)));

                ImageLoader.showImageWithPlaceholder(getContext(), helper.getView(R.id.iv_news_four), item.cover_image.get(0), R.mipmap.curency_home_page_default_image);


            } else {

                helper.setText(R.id.tv_news_name, Html.fromHtml(getTitle(item.title)));


                helper.setGone(R.id.ll_one_picture, true);
                helper.setGone(R.id.ll_multiple_picture, false);
                helper.setGone(R.id.ll_news_one_imge, false);

                List<ImageView> listImageView = new ArrayList<>();

                listImageView.add(helper.getView(R.id.iv_news_one));
                listImageView.add(helper.getView(R.id.iv_news_two));
                listImageView.add(helper.getView(R.id.iv_news_three));

                // Only three image views exist, so at most three cover images are shown; unused views show the placeholder.
                for (int i = 0; i < listImageView.size(); i++) {

                    if (i < item.cover_image.size()) {
                        ImageLoader.showImageWithPlaceholder(getContext(), listImageView.get(i), item.cover_image.get(i), R.mipmap.curency_home_page_default_image);
                    } else {
                        listImageView.get(i).setImageResource(R.mipmap.curency_home_page_default_image);
                    }

                }

            }

            // Same shape as the author line in CollectAdapter, but using name and the ready-made
            // reply_count_text. Absent parts add nothing, and a present count or time gets a
            // leading space.
            helper.setText(R.id.tv_author, String.format("%1$s%2$s%3$s",
                    !TextUtils.isEmpty(item.name) ? item.name : "",
                    !TextUtils.isEmpty(item.reply_count_text) ? String.format(" %1$s", item.reply_count_text) : "",
                    !TextUtils.isEmpty(item.create_time) ? String.format(" %1$s", item.create_time) : ""));


        }


    }
}
