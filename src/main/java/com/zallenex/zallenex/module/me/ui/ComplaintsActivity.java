/*
 * Shows the list of complaint reasons for a reported item and forwards the chosen reason to
 * ComplaintsSubmitActivity. Callers start it through getIntent, with the item described by a
 * WebParameterVo, or through startIntent, with a video or live item described by vid, description
 * and cover image. initView reads whichever extras were supplied and builds the reason list from
 * string arrays according to type. A tapped reason is then routed to the matching submit intent.
 * When the submit screen returns result code 3 after a successful post, this screen closes as
 * well.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.ComplaintsAdapter;
import com.zallenex.zallenex.module.me.vo.ComplaintsVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.util.List;

import common.collection.DataList;
import app.image.ResourceUtils;

import me.winds.widget.usage.TitleView;

/**
 * 投诉平台
 */
public class ComplaintsActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Holds the reason rows built in initView; its getItem supplies the tapped reason to the
     * submit intent.
     */
    private ComplaintsAdapter adapter;
    /**
     * Report kind, one of the TYPE_ constants; it falls back to TYPE_PLATFORM when the launching
     * intent has no type extra.
     */
    private int type;
    /**
     * 1图文 2词条平台 3视频 4直播
     */
    public final static int TYPE_GRAPHIC = 1;
    public final static int TYPE_PLATFORM = 2;
    public final static int TYPE_VIDEO_PLAYER = 3;
    public final static int TYPE_LIVE = 4;
    /**
     * Filled only when launched through getIntent and null for startIntent launches, which is why
     * video and live taps use the vid-based submit intent instead.
     */
    private WebParameterVo webParameterVo;

    /**
     * These three are set only from startIntent extras and are passed unchanged to the submit
     * screen for video and live reports.
     */
    private String vid;
    private String description;
    private String cover_image;

    /**
     * 词条平台举报参数
     */
    public static Intent getIntent(Context context, WebParameterVo webParameterVo, int type) {
        // Carries the item and type but no vid, so it suits the types whose submit path reads
        // webParameterVo.
        return new Intent(context, ComplaintsActivity.class).putExtra("webParameterVo", webParameterVo).putExtra("type", type);
    }

    /**
     * Starts the screen directly for video or live reports; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context, such as an application context, launch it.
     */
    public static void startIntent(Context context, int type, String vid, String description, String cover_image) {
        Intent intent = new Intent();
        intent.setClass(context, ComplaintsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("vid", vid);
        intent.putExtra("description", description);
        intent.putExtra("cover_image", cover_image);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_complaints));
        webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        // A missing type extra falls back to 2, so such a launch is treated as a platform report.
        type = getIntent().getIntExtra("type",2);
        vid = getIntent().getStringExtra("vid");
        description = getIntent().getStringExtra("description");
        cover_image = getIntent().getStringExtra("cover_image");

        ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));
        adapter = new ComplaintsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        List<ComplaintsVo> datas = new DataList<>();
        // Platform reasons take their id from the array position plus one, so the third string
        // gets id 3.
        if (type == TYPE_PLATFORM) {//词条平台
            String[] contents = ResourceUtils.getStringArray(R.array.s_complaints);
            for (int i = 0; i < contents.length; i++)
                datas.add(new ComplaintsVo(i + 1, contents[i]));
        } else {
            // Other types use fixed ids that do not follow display order: the first row sends id 4
            // and the second id 1. The array needs at least seven entries for this indexing.
            String[] contentsv2 = ResourceUtils.getStringArray(R.array.s_complaintsv2);
            //举报 词条、视频和直播的投诉选项和参数id都不同
            datas.add(new ComplaintsVo(4, contentsv2[0]));
            datas.add(new ComplaintsVo(1, contentsv2[1]));
            datas.add(new ComplaintsVo(2, contentsv2[2]));
            datas.add(new ComplaintsVo(8, contentsv2[3]));
            datas.add(new ComplaintsVo(6, contentsv2[4]));
            datas.add(new ComplaintsVo(3, contentsv2[5]));
            datas.add(new ComplaintsVo(10, contentsv2[6]));
            // The last row is built from two separate string resources rather than the array, with
            // id 7.
            datas.add(new ComplaintsVo(7, getString(R.string.s_Infringement), getString(R.string.s_civil)));
        }

        adapter.setNewInstance(datas);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Video and live reports carry vid, description and cover image, and every
                    // other type carries webParameterVo; request code 1 is not checked when the
                    // result returns.
                    if(type==TYPE_VIDEO_PLAYER||type==TYPE_LIVE){
                        startActivityForResult(ComplaintsSubmitActivity.getIntent(mActivity, ComplaintsActivity.this.adapter.getItem(position), type, vid, description, cover_image), 1);
                    }else {
                        startActivityForResult(ComplaintsSubmitActivity.getIntent(mActivity, ComplaintsActivity.this.adapter.getItem(position), webParameterVo, type), 1);
                    }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 is what ComplaintsSubmitActivity sets once the server accepts the complaint, so
        // both screens close together.
        if (resultCode == 3) {
            finish();
        }
    }

    /**
     * Nothing is fetched from the server for this screen; the list is built locally in initView.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }
}
