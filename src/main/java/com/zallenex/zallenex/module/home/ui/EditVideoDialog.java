/*
 * Reads the saved small-video categories from MMKV as JSON into a four-column grid that shows each
 * cate_name. The user swaps categories by dragging, and pressing the close button writes a changed
 * order back. The dialog reuses the channel dialog's layout and listener interface, with an inline
 * BaseQuickAdapter over item_edit_channel. The changed flag links the drag callback to close,
 * which uses it to decide whether to save and what to tell the listener.
 */
package com.zallenex.zallenex.module.home.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.videoplayer.vo.VideoVo;

import java.util.Collections;
import java.util.List;

/**
 * The small-video twin of EditChannelDialog: reorders the video categories saved under
 * "small_video" by dragging, and on close saves a changed order, marks it as the user's
 * ("modified_small_video_classification") and tells the listener.
 */
public class EditVideoDialog extends WrapperDialogFragment<CommonPresenter> {

    /**
     * Uses EditChannelDialog's listener type; editChannel receives whether any swap happened.
     */
    private EditChannelDialog.EditChannelListener listener;
    private BaseQuickAdapter<VideoVo.DataBean, BaseRecyclerHolder> adapter;
    /**
     * Set by the first successful swap and never cleared while the dialog lives.
     */
    private boolean changed;

    public static EditVideoDialog newInstance(EditChannelDialog.EditChannelListener listener) {
        EditVideoDialog dialog = new EditVideoDialog();
        dialog.listener = listener;
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public int getViewLayout() {
        // Uses the same layout as the channel dialog, so the mRecyclerView and iv_close ids must
        // exist in it.
        return R.layout.dialog_edit_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getView();
        RecyclerView mRecyclerView = root.findViewById(R.id.mRecyclerView);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> close());
        // Each cell binds only cate_name, into tv_channel_name.
        adapter = new BaseQuickAdapter<VideoVo.DataBean, BaseRecyclerHolder>(R.layout.item_edit_channel) {
            @Override
            protected void convert(@NonNull BaseRecyclerHolder holder, VideoVo.DataBean item) {
                holder.setText(R.id.tv_channel_name, item.cate_name);
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(adapter);
        // A missing or empty entry leaves the grid empty. Otherwise the JSON must parse as
        // VideoVo.DataBean.
        String saved = WrapperApplication.getMmkv().decodeString("small_video", "");
        if (!TextUtils.isEmpty(saved)) {
            adapter.setNewInstance(JSON.parseArray(saved, VideoVo.DataBean.class));
        }
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                List<VideoVo.DataBean> data = adapter.getData();
                int f = from.getAdapterPosition();
                int t = to.getAdapterPosition();
                // Only out-of-range positions are rejected here, so the first category can move as
                // well. For example, a drag from 0 to 2 swaps those two entries.
                if (f < 0 || t < 0 || f >= data.size() || t >= data.size()) {
                    return false;
                }
                // The backing list is swapped before the move is notified, so the grid's data and
                // its animation agree.
                Collections.swap(data, f, t);
                adapter.notifyItemMoved(f, t);
                changed = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(mRecyclerView);
    }

    private void close() {
        if (changed) {
            MMKV mmkv = WrapperApplication.getMmkv();
            // Gson writes what fastjson reads on the next open, so VideoVo.DataBean's field names
            // must map the same way in both libraries.
            mmkv.encode("small_video", new Gson().toJson(adapter.getData()));
            mmkv.encode("modified_small_video_classification", true);
        }
        // The listener receives false when nothing moved.
        if (listener != null) {
            listener.editChannel(changed);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only once the dialog is created, so the bottom-sheet sizing is
        // applied here: full width, content height, bottom gravity.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
