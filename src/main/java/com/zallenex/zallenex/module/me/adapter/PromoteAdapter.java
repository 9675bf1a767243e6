/*
 * Shows saved third-party platforms, one row per platform with its links listed inside it.
 * setNewInstanceV2 folds the flat entry list into one bean per platform_num, and convert draws
 * each bean's picture and highlighted name and fills a nested PromoteLinkAdapter from its
 * linkList. A tap on a link reaches the OnPromoteClickListener with both the platform bean and the
 * tapped link. Keyword and color for highlighting come from setkeyword and are read at bind time.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.webview.vo.ThirdPartyFavoriteListVo;
import com.zallenex.zallenex.videoplayer.widget.NoScrollRecycler;
import com.zallenex.zallenex.widget.MyLinearLayoutManager;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class PromoteAdapter extends BaseQuickAdapter<ThirdPartyFavoriteListVo.ListBean, BaseRecyclerHolder>
    implements LoadMoreModule {

  private String keyword;
  private OnPromoteClickListener promoteOnclick;
  private String color;

  public PromoteAdapter(OnPromoteClickListener promoteOnclick) {
    super(R.layout.item_promote);
    this.promoteOnclick = promoteOnclick;
  }

  /**
   * Wraps each exact match of keyword in a font tag using the color from setkeyword; an empty
   * keyword leaves the name unchanged. Example: name "Movie Hub", keyword "Hub", color "#3366FF"
   * give "Movie <font color='#3366FF'>Hub</font>".
   */
  private String getTitle(String title) {
    String substr = title;
    if (!TextUtils.isEmpty(keyword)) {
      substr = title.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
    }
    return substr;
  }

  // Groups the entries by platform_num, collecting each entry's link into its platform's group.
  public void setNewInstanceV2(List<ThirdPartyFavoriteListVo.ListBean> data) {
    // The first entry of each platform_num becomes that platform's row, in order of first
    // appearance, and every entry adds its own fid, title and url as a link to that row. Entries
    // A(p1), B(p2), C(p1) give row A with links A and C, then row B with link B. Links are
    // appended to the beans' existing linkList, so passing the same beans again adds their links a
    // second time.
    List<ThirdPartyFavoriteListVo.ListBean> list = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      if (list.size() == 0) {
        data.get(i).linkList.add(new ThirdPartyFavoriteListVo.ListBean.LinkBean(data.get(i).fid,data.get(i).title,data.get(i).url));
        list.add(data.get(i));
      } else {
        boolean isHave = false;
        for (int j = 0; j < list.size(); j++) {
          // The loop stops at the first matching platform, so each link lands in exactly one row.
          if (data.get(i).platform_num.equals(list.get(j).platform_num)) {
            isHave = true;
          }
          if (isHave) {
            list.get(j).linkList.add(new ThirdPartyFavoriteListVo.ListBean.LinkBean(data.get(i).fid,data.get(i).title,data.get(i).url));
            break;
          }
        }
        if (!isHave) {
          data.get(i).linkList.add(new ThirdPartyFavoriteListVo.ListBean.LinkBean(data.get(i).fid,data.get(i).title,data.get(i).url));
          list.add(data.get(i));
        }
      }
    }
    setNewInstance(list);
  }

  public void setkeyword(String keyword, String color) {
    this.keyword = keyword;
    this.color = color;
  }


  @SuppressLint("WrongConstant")
  @Override
  public void convert(BaseRecyclerHolder holder, ThirdPartyFavoriteListVo.ListBean listBean) {
    SelectableRoundedImageView selectableRoundedImageView = holder.getView(R.id.iv_promote_img);
    // The platform picture and the link icon both get the theme shape at size 4.
    ThemeImageUtils.applyThemeShapeWithSize(selectableRoundedImageView, 4);
    ImageLoader.showImage(getContext(), selectableRoundedImageView, listBean.platform_picture);
    holder.setText(R.id.tv_pro_name, Html.fromHtml(getTitle(listBean.platform_name)));
    ThemeImageUtils.applyThemeShapeWithSize(holder.getView(R.id.iv_link), 4);
    NoScrollRecycler noScrollRecycler = holder.getView(R.id.m_promote_RecyclerView);
    // A new inner adapter and layout manager are built on every bind, so the inner list always
    // shows this bean's linkList.
    PromoteLinkAdapter promoteLinkAdapter = new PromoteLinkAdapter();
    MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
    myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    myLinearLayoutManager.setScrollEnabled(false);
    noScrollRecycler.setLayoutManager(myLinearLayoutManager);
    noScrollRecycler.setAdapter(promoteLinkAdapter);
    promoteLinkAdapter.setNewInstance(listBean.linkList);
    // The listener captures this row's bean, so a tap reports the platform together with the link
    // at the tapped inner position; promoteOnclick is called directly, so it must be non-null.
    promoteLinkAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        promoteOnclick.onClick(listBean, promoteLinkAdapter.getItem(position));
      }
    });
  }


  /**
   * Receives a tap on a link: the platform row's bean and the LinkBean that was tapped.
   */
  public interface OnPromoteClickListener {
    void onClick(ThirdPartyFavoriteListVo.ListBean listBean, ThirdPartyFavoriteListVo.ListBean.LinkBean linkBean);
  }
}
