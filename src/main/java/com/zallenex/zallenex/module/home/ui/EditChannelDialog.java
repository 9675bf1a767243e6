/*
 * Loads the saved channel list from MMKV as JSON into a four-column grid, lets the user swap
 * entries by dragging, and writes the new order back when the close button is pressed. The drag
 * callback sends every move through move, which also records that something changed. close reads
 * that flag to decide whether to save and what to report. The window is sized in
 * onActivityCreated, after the dialog window exists.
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
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.adapter.EditChannelAdapter;
import com.zallenex.zallenex.module.home.vo.CategoryVo;

import java.util.Collections;
import java.util.List;

/**
 * Bottom sheet that reorders the news channels saved under "channel" by dragging; the first
 * entry ("推荐") stays first. Closing saves a changed order, marks it as the user's
 * ("modified_Classification_consulting") and tells the listener whether the tabs must be rebuilt.
 */
public class EditChannelDialog extends WrapperDialogFragment<CommonPresenter> {

    /**
     * Called on close; isReset is true only when at least one swap happened while the dialog was
     * showing.
     */
    public interface EditChannelListener {
        void editChannel(boolean isReset);
    }

    private EditChannelListener listener;
    private EditChannelAdapter adapter;
    /**
     * Set by any successful swap and never cleared, so swapping an entry away and back again still
     * counts as a change.
     */
    private boolean changed;

    /**
     * The arguments stay empty. The dialog takes its data from MMKV and reports only through the
     * listener.
     */
    public static EditChannelDialog newInstance(EditChannelListener listener) {
        EditChannelDialog dialog = new EditChannelDialog();
        dialog.listener = listener;
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_edit_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getView();
        RecyclerView mRecyclerView = root.findViewById(R.id.mRecyclerView);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> close());
        adapter = new EditChannelAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(adapter);
        // If nothing was saved, the grid stays empty. The stored JSON must parse as
        // CategoryVo.DataBean, the type the adapter holds.
        String saved = WrapperApplication.getMmkv().decodeString("channel", "");
        if (!TextUtils.isEmpty(saved)) {
            adapter.setNewInstance(JSON.parseArray(saved, CategoryVo.DataBean.class));
        }
        // Drags are allowed in all four directions to suit the grid. A swipe direction of 0 turns
        // swiping off, which is why onSwiped is empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                return move(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(mRecyclerView);
    }

    /**
     * Moves one channel; the fixed first entry neither moves nor is passed.
     */
    boolean move(int from, int to) {
        List<CategoryVo.DataBean> data = adapter.getData();
        // Position 0 is rejected both as source and as target, and so is -1 (NO_POSITION) from a
        // holder being laid out. For example, dragging item 3 onto item 0 returns false and the
        // first entry stays where it is.
        if (from <= 0 || to <= 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Swapping the adapter's own list and then notifying the move keeps the data and the
        // animation in step. Returning true tells ItemTouchHelper the move was accepted.
        Collections.swap(data, from, to);
        adapter.notifyItemMoved(from, to);
        changed = true;
        return true;
    }

    private void close() {
        if (changed) {
            MMKV mmkv = WrapperApplication.getMmkv();
            // The list is saved with Gson but loaded with fastjson, so CategoryVo.DataBean's field
            // names must map the same way in both libraries.
            mmkv.encode("channel", new Gson().toJson(adapter.getData()));
            mmkv.encode("modified_Classification_consulting", true);
        }
        // The listener receives false when nothing moved, so it can skip rebuilding the tabs.
        if (listener != null) {
            listener.editChannel(changed);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the dialog and its window exist: full width, content height, pinned to
        // the bottom.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
