/*
 * Shows a fixed list of complaint reasons from a string array and posts the tapped reason at once,
 * against the user id carried in the launch intent. The request goes through the presenter. The
 * presenter's success callback, showContentView, recognises the request by its url, shows a toast
 * and closes the screen. No confirm step sits between the tap and the request.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.ComplaintsAdapter;
import com.zallenex.zallenex.module.me.vo.ComplaintsVo;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * Complaint about a chat contact (the "user_id" extra): the user taps a reason and it is sent at
 * once.
 */
public class ComplaintsFriendActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Relative path given to postData; showContentView tests the url it receives with contains, so
     * any url that includes this path counts as the complaint's response.
     */
    private static final String URL_COMPLAINT = "api/im/complaint_friend.html";

    private ComplaintsAdapter adapter;

    /**
     * The extra key here must match the one read in the click handler, otherwise to_user_id is
     * sent as null.
     */
    public static Intent getIntent(Context context, String userId) {
        return new Intent(context, ComplaintsFriendActivity.class).putExtra("user_id", userId);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints_friend;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_complaints));
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        adapter = new ComplaintsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        // Reasons are numbered by position, the first one gets id 1.
        List<ComplaintsVo> datas = new ArrayList<>();
        String[] contents = ResourceUtils.getStringArray(R.array.s_complaintsv2);
        for (int i = 0; i < contents.length; i++) {
            datas.add(new ComplaintsVo(i + 1, contents[i]));
        }
        // The list is set before the listener is attached, so getItem(position) in the handler
        // indexes this same numbered list.
        adapter.setNewInstance(datas);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                ComplaintsVo vo = adapter.getItem(position);
                // Sends to_user_id, the reason's number as category and its text as content; for
                // example, tapping the second array entry sends category 2 with that entry's text.
                // The user id is read again from the activity's intent on each tap.
                presenter.postData(URL_COMPLAINT, new RequestParamsBuilder().getParams(),
                        new RequestParams().putParam("to_user_id", getIntent().getStringExtra("user_id"))
                                .putParam("category", vo.id).putParam("content", vo.name).buildParams(), BaseVo.class);
            }
        });
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains(URL_COMPLAINT)) {
            showToast(getString(R.string.s_submitted_successfully));
            finish();
        }
    }
}
