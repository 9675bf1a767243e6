/*
 * Binds a contact-picking list in which each row shows an avatar, a name and a tick, plus a badge
 * on rows flagged isNoCanSelected. In the default type it also shows a letter header above the
 * first row of each head-letter group. Selection state lives on the FriendVo items themselves, so
 * getSelectedAll, selectedAll and setSelected read and write the same flags that convert draws.
 * getFirstPositionByChar lets a side index jump to a letter. Both that scan and the header logic
 * give one hit or header per letter only when rows sharing a letter sit next to each other.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class HintSideBarAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {


    /**
     * Values for type. TYPE_DEF draws letter headers; TYPE_SEARCH hides them on every row.
     */
    public static final int TYPE_DEF = 0;                   //正常选择
    public static final int TYPE_SEARCH = 1;                //搜索选择


    /**
     * Set through setType and read in convert. It starts at 0, which is TYPE_DEF, so headers show
     * until the type is changed.
     */
    private int type;


    public HintSideBarAdapter() {
        super(R.layout.item_hint_sinde_bar);
    }

    //根据首字符查询首位置
    public int getFirstPositionByChar(char sign) {
        // The arrow sign maps to the top of the list. Any other char is matched against
        // getHeadLetter in a linear scan that returns the first hit, or -1 when no row has that
        // letter (for example 'Z' with no Z contacts gives -1).
        if (sign == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getHeadLetter() == sign) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Rows flagged isNoCanSelected are left out even when their isSelected flag is true, so only
     * selectable, ticked rows are returned, in list order.
     */
    public List<FriendVo> getSelectedAll() {
        List<FriendVo> selectedAll = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isNoCanSelected && getData().get(i).isSelected) {
                selectedAll.add(getItem(i));
            }
        }

        return selectedAll;
    }

    public int getType() {
        return type;
    }

    /**
     * Sets every selectable row to option. Locked rows keep whatever flag they had, then the whole
     * list is redrawn.
     */
    public void selectedAll(boolean option) {
        for (int i = 0; i < getData().size(); i++) {
            if (!getItem(i).isNoCanSelected)
                getItem(i).isSelected = option;
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one row's flag and returns its new value. The flip also happens on rows marked
     * isNoCanSelected, though getSelectedAll ignores those.
     */
    public boolean setSelected(int position) {
        getItem(position).isSelected = !getItem(position).isSelected;
        notifyDataSetChanged();
        return getItem(position).isSelected;
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_book_img), item.faceUrl);
        ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView) holder.getView(R.id.iv_book_img), 4);
        ImageView ivSelected = holder.getView(R.id.iv_selected_book);
        TextView tvSelected = holder.getView(R.id.tv_selected_book);
        ivSelected.setVisibility(View.VISIBLE);
        ivSelected.setSelected(item.isSelected);
        if (item.isNoCanSelected) {
            tvSelected.setVisibility(View.VISIBLE);
            // Alpha 60 out of 255 dims the badge background on locked rows.
            tvSelected.getBackground().setAlpha(60);
        } else {
            tvSelected.setVisibility(View.GONE);
        }
        TextView tvEg = holder.getView(R.id.tv_eg);

        // The first row always shows its letter. A later row shows its letter only when it is
        // non-empty and differs from the previous row's letter. For example, letters A, A, B put
        // headers on rows 0 and 2.
        if (type == TYPE_DEF) {
            // The adapter position is needed to read the neighbouring item just above this row.
            int position = holder.getAdapterPosition();
            String headLetterStr = item.headLetterStr;
            if (position != 0) {
                if (!TextUtils.isEmpty(headLetterStr)) {
                    if (!headLetterStr.equals(getItem(position - 1).headLetterStr)) {
                        tvEg.setVisibility(View.VISIBLE);
                        tvEg.setText(headLetterStr);
                    } else {
                        tvEg.setVisibility(View.GONE);
                    }
                } else {
                    tvEg.setVisibility(View.GONE);
                }
            } else {
                tvEg.setVisibility(View.VISIBLE);
                tvEg.setText(headLetterStr);
            }
        } else {
            tvEg.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_book_name, item.getNickName());
    }
}
