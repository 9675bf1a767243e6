/*
 * Shows the picked pictures, each with a delete mark, followed by an add slot drawn with the
 * add-pictures image. addItem keeps new pictures in front of the slot and stops at maxCount.
 * getUrlPathNewList reads back only the pictures and skips the slot.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.TempPicVo;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;

/**
 * Picked pictures followed by one add slot (a TempPicVo with state false).
 */
public class ApplyRefundAdapter extends BaseQuickAdapter<TempPicVo, BaseRecyclerHolder> {

    /** Most pictures the list holds (the add slot not counted). */
    private final int maxCount;

    public ApplyRefundAdapter(int maxCount) {
        super(R.layout.item_apply_refund);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseRecyclerHolder holder, TempPicVo item) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // Only picture rows show the delete mark, and the add slot hides it.
        if (item.state) {
            ImageLoader.showImage(getContext(), ivPic, item.path);
            holder.setGone(R.id.iv_delete, false);
        } else {
            ivPic.setImageResource(R.mipmap.common_add_pictures);
            holder.setGone(R.id.iv_delete, true);
        }
    }

    /** Appends the add slot. */
    public void addLast() {
        addData(new TempPicVo());
    }

    /** Inserts a picture before the add slot; ignored once maxCount pictures are held. */
    public void addItem(TempPicVo item) {
        // The count is taken from the pictures only, so the add slot never uses up one of the
        // maxCount places.
        if (getUrlPathNewList().size() >= maxCount) {
            return;
        }
        int position = getData().size();
        // When the add slot is last, the new picture goes just before it. For example, pictures A
        // and B plus the slot give a size of 3, which becomes position 2, so the list reads A, B,
        // new, slot. With no slot at the end, or an empty list, the picture goes at the end.
        if (position > 0 && !getItem(position - 1).state) {
            position--;
        }
        addData(position, item);
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    /** Paths of the picked pictures, in list order. */
    public List<String> getUrlPathNewList() {
        List<String> paths = new ArrayList<>();
        for (TempPicVo vo : getData()) {
            if (vo.state) {
                paths.add(vo.path);
            }
        }
        return paths;
    }
}
