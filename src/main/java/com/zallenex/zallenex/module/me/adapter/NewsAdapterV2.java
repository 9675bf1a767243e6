/*
 * Shows a news feed in a RecyclerView where each row is either an article or a native ad slot.
 * addData and addDataV2 wrap each incoming entry in a NewsHelp whose id is 0 for an article and
 * 10001 for an ad, append it to the shared list field and hand that list to the adapter, and
 * getDefItemViewType returns that id as the view type. onCreateDefViewHolder and onBindViewHolder
 * send type 10001 to the ad layout and to informationAdvertising, which loads an ad into the row
 * and keeps the ad and its listener on the NewsVo.Ad item. Other types fall through to convert,
 * which renders articles with keyword highlighting.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.NewsListBean;
import com.zallenex.zallenex.module.home.vo.NewsVo;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;

import org.jetbrains.annotations.NotNull;

import ui.theme.skin.color.ThemeColors;

public class NewsAdapterV2 extends BaseQuickAdapter<NewsVo.NewsHelp, BaseRecyclerHolder>
    implements LoadMoreModule {

  /**
   * Activity and ad id passed to every ad this adapter loads; only the two-argument constructor
   * sets them, so with the no-argument constructor both stay null.
   */
  private FragmentActivity fragmentActivity;
  private String zj_adId;
  private String color;
  /**
   * Text to highlight in titles, set through setkeyword; null or empty turns highlighting off.
   */
  private String keyword;
  /**
   * Backing rows, filled by addAdapterListData; addData and addDataV2 append without clearing, so
   * only setNewInstance(NewsVo) and setNewInstanceS start a fresh feed.
   */
  private List<NewsVo.NewsHelp> list = new ArrayList<>();

  public NewsAdapterV2() {
    super(R.layout.item_news_v2);
  }

  public NewsAdapterV2(FragmentActivity fragmentActivity, String zj_adId) {
    super(R.layout.item_news);
    this.fragmentActivity = fragmentActivity;
    this.zj_adId = zj_adId;
  }

  /**
   * Wraps one value with its view type, 0 for an article and 10001 for an ad, which
   * getDefItemViewType reads back.
   */
  private void addAdapterListData(int type, Object o) {
    NewsVo.NewsHelp newsVo = new NewsVo.NewsHelp();
    newsVo.id = type;
    newsVo.value = o;
    list.add(newsVo);
  }

  /**
   * Wraps each exact, case-sensitive match of keyword in a font tag for Html.fromHtml; the color
   * is re-read from ThemeColors on every call, replacing any color given to setkeyword. Example:
   * title "buy gold now", keyword "gold" and theme color "#FF0000" give "buy <font
   * color='#FF0000'>gold</font> now".
   */
  private String getTitle(String title) {
    String substr = title;
    color = ThemeColors.getThemeColor();
    if (!TextUtils.isEmpty(keyword)) {
      substr = title.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
    }
    return substr;
  }

  public void addData(NewsVo data) {
    for (int i = 0; i < data.list.size(); i++) {
      // Any nonzero is_ad becomes an ad slot: a new NewsVo.Ad that carries only the flag, so the
      // entry's other fields are not kept.
      if (data.list.get(i).is_ad == 0) {
        addAdapterListData(0,data.list.get(i));
      } else {
        NewsVo.Ad ad = new NewsVo.Ad();
        ad.is_ad = data.list.get(i).is_ad;
        addAdapterListData(10001,ad);
      }
    }
    setNewInstance(list);
  }

  /**
   * Same as addData but for a list of NewsListBean, the value type that convert renders.
   */
  public void addDataV2(List<NewsListBean> data) {
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).is_ad == 0) {
        addAdapterListData(0,data.get(i));
      } else {
        NewsVo.Ad ad = new NewsVo.Ad();
        ad.is_ad = data.get(i).is_ad;
        addAdapterListData(10001,ad);
      }
    }
    setNewInstance(list);
  }

  /**
   * Reports the id stored by addAdapterListData, so ad rows get 10001 and the ad layout from
   * onCreateDefViewHolder.
   */
  @Override
  public int getDefItemViewType(int position) {
    if (getItem(position) instanceof NewsVo.NewsHelp) {
      return getItem(position).id;
    }
    return super.getDefItemViewType(position);
  }

  /**
   * Clears the shared list first, so the adapter shows only this data rather than appending to
   * earlier pages.
   */
  public void setNewInstance(NewsVo data) {
    list.clear();
    addData(data);
  }

  public void setNewInstanceS(List<NewsListBean> data) {
    list.clear();
    addDataV2(data);
  }

  public void setkeyword(String keyword, String color) {
    this.keyword = keyword;
    this.color = color;
  }

  @Override
  public void convert(@NotNull BaseRecyclerHolder holder, NewsVo.NewsHelp newsHelp) {
    if (newsHelp.value instanceof NewsListBean) {
      NewsListBean baseRecyclerHolder = (NewsListBean) newsHelp.value;
      // Article holders stay out of the recycled pool, while ad holders are marked recyclable in
      // onBindViewHolder.
      holder.setIsRecyclable(false);
      // A missing cover list is replaced by an empty one on the bean itself, so the size checks
      // below take the text-only branch.
      if (baseRecyclerHolder.cover_image == null) {
        baseRecyclerHolder.cover_image = new ArrayList<>();
      }
      if (baseRecyclerHolder.cover_image == null && baseRecyclerHolder.cover_image.size() == 0) {
        baseRecyclerHolder.cover_image.add("");
      }
      // Zero covers: text-only row using the multiple-picture block with its image strip hidden.
      // One cover: single-picture block with its title and iv_news_four. Two or more:
      // multiple-picture block with up to three images.
      if (baseRecyclerHolder.cover_image.size() == 0) {
        holder.setGone(R.id.ll_one_picture, true);
        holder.setGone(R.id.ll_multiple_picture, false);
        holder.setText(R.id.tv_news_name, Html.fromHtml(getTitle(baseRecyclerHolder.title)));
        holder.setGone(R.id.ll_news_one_imge, true);
      } else if (baseRecyclerHolder.cover_image.size() == 1) {
        holder.setGone(R.id.ll_one_picture, false);
        holder.setGone(R.id.ll_multiple_picture, true);
        holder.setText(R.id.tv_article_details, Html.fromHtml(getTitle(baseRecyclerHolder.title)));
        ImageLoader.showImageWithPlaceholder(getContext(), holder.getView(R.id.iv_news_four),
            baseRecyclerHolder.cover_image.get(0), R.mipmap.curency_home_page_default_image);
      } else {
        holder.setText(R.id.tv_news_name, Html.fromHtml(getTitle(baseRecyclerHolder.title)));
        holder.setGone(R.id.ll_one_picture, true);
        holder.setGone(R.id.ll_multiple_picture, false);
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(holder.getView(R.id.iv_news_one));
        imageViewList.add(holder.getView(R.id.iv_news_two));
        imageViewList.add(holder.getView(R.id.iv_news_three));
        // Only three image views exist, so covers beyond the third are not shown.
        for (int i = 0; i < Math.min(baseRecyclerHolder.cover_image.size(), imageViewList.size()); i++) {
          ImageLoader.showImageWithPlaceholder(getContext(), imageViewList.get(i),
              baseRecyclerHolder.cover_image.get(i), R.mipmap.curency_home_page_default_image);
        }
      }
      // Author line joins name, reply count and time, each later part preceded by a space and
      // dropped when empty; name "Ann", replies "3" and an empty time give "Ann 3".
      String name = TextUtils.isEmpty(baseRecyclerHolder.name) ? "" : baseRecyclerHolder.name;
      String reply_count_text = TextUtils.isEmpty(baseRecyclerHolder.reply_count_text) ? "" : String.format(" %1$s", baseRecyclerHolder.reply_count_text);
      String create_time = TextUtils.isEmpty(baseRecyclerHolder.create_time) ? "" : String.format(" %1$s", baseRecyclerHolder.create_time);
      holder.setText(R.id.tv_author, String.format("%1$s%2$s%3$s", name, reply_count_text, create_time));
    }
  }

  /**
   * Only type 10001 gets the ad layout; every other type uses the layout passed to the
   * constructor.
   */
  @Override
  public @NotNull BaseRecyclerHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case 10001:
        return createBaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_information_advertising, parent, false));
      default:
        return super.onCreateDefViewHolder(parent, viewType);
    }
  }

  @Override
  public void onBindViewHolder(@NotNull BaseRecyclerHolder holder, int position, @NotNull List<Object> payloads) {
    int type = holder.getItemViewType();
    // Ad rows skip convert; their item is found by layout position minus the header count, because
    // data indices do not count headers.
    if (type == 10001) {
      holder.setIsRecyclable(true);
      NewsVo.NewsHelp item = getData().get(holder.getLayoutPosition() - getHeaderLayoutCount());
      informationAdvertising(holder,item);
    } else {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  private void informationAdvertising(BaseRecyclerHolder holder, NewsVo.NewsHelp item) {
    // Rows whose value is not a NewsVo.Ad are left unbound.
    if (item.value instanceof NewsVo.Ad) {
      NewsVo.Ad ad = (NewsVo.Ad) item.value;
      ViewGroup adContainer = holder.getView(R.id.list_adContainer);
      showZjNativeAd(adContainer,ad, holder.getAdapterPosition());
    }
  }

  private void showStatus(String msg) {
    String s = "msg==" + msg + "当前包名" + getContext().getPackageName();
  }

  /**
   * Skips loading when the item already holds an ad or listener and onZjAdShow has fired, so a
   * shown ad is not reloaded on rebind; before it shows, each bind starts a new load. The new ad
   * and listener are stored on the item for this check.
   */
  private void showZjNativeAd(ViewGroup container,NewsVo.Ad ad, int position) {
    if ((ad.zjNativeExpressAd != null || ad.zjNativeExpressAdListener != null) && ad.isShowAd) {
      showStatus("有了二货");
      return;
    }
    ZjNativeExpressAdListener zjNativeExpressAdListener = zjNativeExpressAdListener(ad, position);
    ZjNativeExpressAd zjNativeExpressAd = new ZjNativeExpressAd(fragmentActivity, zj_adId, zjNativeExpressAdListener, container);
    zjNativeExpressAd.loadAd();
    ad.zjNativeExpressAd = zjNativeExpressAd;
    ad.zjNativeExpressAdListener = zjNativeExpressAdListener;
  }

  /**
   * Position is the adapter position at bind time and only labels status text; onZjAdShow is the
   * only callback that changes state, by setting isShowAd.
   */
  private ZjNativeExpressAdListener zjNativeExpressAdListener(NewsVo.Ad ad, int position) {
    return new ZjNativeExpressAdListener() {
      @Override
      public void onZjAdLoaded() {
        showStatus("position==" + position + "// onZjAdLoaded:");
      }

      @Override
      public void onZjAdError(ZjAdError zjAdError) {
        showStatus("position==" + position + "// onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
      }

      @Override
      public void onZjAdShow() {
        showStatus("position==" + position + "// onZjAdShow:");
        ad.isShowAd = true;
      }

      @Override
      public void onZjAdClicked() {
        showStatus("position==" + position + "// onZjAdClicked:");
      }

      @Override
      public void onZjAdClosed() {
        showStatus("position==" + position + "// onZjAdClosed:");
      }
    };
  }
}
