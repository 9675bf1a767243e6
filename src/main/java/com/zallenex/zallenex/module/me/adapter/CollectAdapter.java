/*
 * Binds favorited articles into item_collect rows and can highlight a keyword in their titles.
 * setkeyword stores a keyword and a color. getTitle wraps every occurrence of that keyword in a
 * font tag, and convert renders the result through Html.fromHtml. convert builds the author line,
 * then picks one of three layouts by the number of cover images: none, one, or two and more. Rows
 * are recycled, so each branch sets the visibility of both picture containers again.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.FavoriteVo;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;

public class CollectAdapter extends BaseQuickAdapter<FavoriteVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {

    private String keyword;
    private String color;

    public CollectAdapter() {
        super(R.layout.item_collect);
    }

    /**
     * Uses plain String.replace, so matching is case-sensitive and replaces every occurrence. With
     * keyword "red" and color "#f00", "red car red" becomes "<font color='#f00'>red</font> car
     * <font color='#f00'>red</font>". An empty or null keyword returns the title untouched.
     */
    private String getTitle(String title) {
        if (!TextUtils.isEmpty(this.keyword)) {
            title = title.replace(this.keyword, String.format("<font color='%1$s'>%2$s</font>", this.color, this.keyword));
        }
        return title;
    }

    public void setkeyword(String keyword, String color) {
        this.keyword = keyword;
        this.color = color;
    }

    @Override
    public void convert(BaseRecyclerHolder helper, FavoriteVo.DataBean item) {

        // Each part is added only when present, and a zero reply count adds nothing. The count and
        // time each get a leading space, so with no author the line starts with a space.
        helper.setText(R.id.tv_author, String.format("%1$s%2$s%3$s",
                !TextUtils.isEmpty(item.author_name) ? item.author_name : "",
                        item.reply_count != 0 ? String.format(" %1$s评", item.reply_count) : "",
                        !TextUtils.isEmpty(item.create_time) ? String.format(" %1$s", item.create_time) : ""));

        // Writes an empty list back into the item, so the size checks below can run on it.
        if (item.cover_image == null) {
            item.cover_image = new ArrayList<>();
        }

        // Zero covers: the multi-picture container is shown with ll_news_one_imge hidden, and the
        // title goes to tv_news_name.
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
    }
}
