/*
 * Renders the links inside one platform row of PromoteAdapter, each showing its title beside a
 * themed icon.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.webview.vo.ThirdPartyFavoriteListVo;

import app.util.ThemeImageUtils;

public class PromoteLinkAdapter extends BaseQuickAdapter<ThirdPartyFavoriteListVo.ListBean.LinkBean, BaseRecyclerHolder>
    implements LoadMoreModule {
  public PromoteLinkAdapter() {
    super(R.layout.item_promote_link);
  }

  @Override
  public void convert(BaseRecyclerHolder holder, ThirdPartyFavoriteListVo.ListBean.LinkBean listBean) {
    // Uses the same theme shape at size 4 that PromoteAdapter gives its own link icon, so the two
    // icons match.
    ThemeImageUtils.applyThemeShapeWithSize(holder.getView(R.id.iv_link), 4);
    holder.setText(R.id.tv_plink, listBean.title);
  }
}
