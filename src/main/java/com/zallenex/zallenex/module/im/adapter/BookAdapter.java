/*
 * Binds friends (FriendVo) into item_book rows with an avatar, a nickname and a letter header
 * wherever the head letter changes. Unlike the other list adapters here, getFirstPositionByChar
 * and convert both work with a one-row shift between the adapter position and the data index.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class BookAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public BookAdapter() {
        super(R.layout.item_book);
    }

    /**
     * '↑' gives 0. Any other char gives the first matching data index plus one, so a 'B' first
     * found at index 3 returns 4. Returns -1 when no item matches.
     */
    public int getFirstPositionByChar(char c) {
        if (c == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            FriendVo tp = getData().get(i);
            if (tp.getHeadLetter() == c) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        //头像设置
        SelectableRoundedImageView ivHead = holder.getView(R.id.iv_book_img);
        ImageLoader.showImage(getContext(), ivHead, item.faceUrl);
        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);

        // pos is the adapter position minus one. The header test compares the item with
        // getItem(pos - 1), and pos 0 (adapter position 1) always shows its header.
        int pos = holder.getAdapterPosition() - 1;
        TextView textView = (TextView) holder.getView(R.id.tv_eg);
        String headLettersStr = item.headLetterStr;
        if (pos != 0) {
            if (!TextUtils.isEmpty(headLettersStr)) {
                if (!headLettersStr.equals(getItem(pos - 1).headLetterStr)){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(headLettersStr);
                }else {
                    textView.setVisibility(View.GONE);
                }
            }else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(headLettersStr);
        }

        // The name is shown as plain text, without the keyword highlighting the other adapters
        // apply.
        holder.setText(R.id.tv_book_name, item.getNickName());


    }
}
