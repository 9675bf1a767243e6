/*
 * Shows the locally cached messages of one platform as a list that grows upward, one page of up to
 * ten messages per pull-to-refresh, read from GroupCacheUtils. initView reads the MessageDataBean
 * passed by getIntent, counts the cached pages and loads the page at the highest offset first.
 * Each later refresh lowers offset by one and prepends that page, until the page at offset 0 has
 * been loaded. The title-bar icon opens PlatformActivity, while the "into platform" text posts a
 * base-info request whose reply in showContentView opens WebViewActivity. Taps on message items
 * also open WebViewActivity.
 */
package com.zallenex.zallenex.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.greendaos.entity.MsgListBean;
import com.zallenex.zallenex.module.news.adapter.PlatformMessageAdapter;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.util.List;

import app.image.PhoneUtils;
import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.common.base.group.cache.GroupCacheUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

/**
 * packageName com.zallenex.zallenex.module.news.ui
 * description 消息平台内容
 */
public class PlatformMessageActivity extends WrapperStatusActivity<CommonPresenter> implements PlatformMessageAdapter.PlatformClickListener, NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_into_platform)
    public TextView tvIntoPlatform;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private PlatformMessageAdapter adapter;

    /**
     * Read from the "messageData" extra in initView and required from then on; its platform_num
     * keys every cache query and the base-info request.
     */
    private MessageDataBean messageData;

    /**
     * Reply of the base-info request, kept so setData can build the web page parameters from it.
     */
    private PlatformBaseVo platformBaseVo;

    //用作判断是否滑动到最底部

    private int page;

    /**
     * Set to the page count in initView and lowered before every query. For example, if ceilDivide
     * returns 3, the queries use offsets 2, then 1, then 0.
     */
    private int offset = -1;
    /**
     * Page size for queryMsgPage; initView counts pages with a literal 10, so both values must
     * change together.
     */
    private int limit = 10;
    /**
     * Cleared once the query at offset 0 has run; after that a refresh only stops the refresh
     * indicator.
     */
    private boolean isMoreData = true;

    @Override
    public int getViewLayout() {
        return R.layout.activity_platform_msg;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * The bean goes in under the "messageData" key and initView reads it back with
     * getSerializableExtra, so both sides must use the same key and type.
     */
    public static Intent getIntent(Context mContext, MessageDataBean messageData) {
        return new Intent(mContext, PlatformMessageActivity.class)
                .putExtra("messageData", messageData);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        messageData = (MessageDataBean) getIntent().getSerializableExtra("messageData");
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.searchbar_icon_me));
        ivTitleRight.setContentDescription(getString(R.string.label_iv_platform_home));
        // The "into platform" text appears only for platforms whose is_system_platform is not 1.
        if (messageData.is_system_platform != 1) {
            tvIntoPlatform.setVisibility(View.VISIBLE);
        }
        titleView.setTitle(messageData.platform_name);
        adapter = new PlatformMessageAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        // Only the size of the full cached list is used, to count pages.
        List<MsgListBean> msgLists = GroupCacheUtils.queryMsgList(messageData.platform_num);
        int X = PhoneUtils.ceilDivide(msgLists.size(), 10);
        // Both start at the page count; page then stays fixed, so setMsgList can recognise the
        // first load by offset == page - 1.
        offset = X;
        page = X;
        // Loads the first page at once, without waiting for a pull gesture.
        getMsgList();
    }

    @Override
    public void onRefresh() {
        getMsgList();
    }

    private void getMsgList() {
        // When no pages remain the query is skipped, but refreshFinish still runs so the indicator
        // stops.
        if (isMoreData) {
            // Lowered before the query, so the first call after initView reads offset page - 1.
            offset--;
            String t = "offset=" + offset + "  limit=" + limit;
            List<MsgListBean> msgLists = GroupCacheUtils.queryMsgPage(messageData.platform_num, offset, limit);
            setMsgList(msgLists);
            // The page at offset 0 has now been read and no lower page exists.
            if (offset <= 0) {
                isMoreData = false;
            }
        }
        mNestedRefreshLayout.refreshFinish();
    }


    @OnClick({R.id.iv_title_right, R.id.tv_into_platform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right://转入平台
                startActivity(PlatformActivity.getIntent(mActivity, messageData.platform_name, messageData.platform_num, messageData.is_system_platform));
                break;
            case R.id.tv_into_platform://直达平台
                getData();
                break;
            default:
                break;
        }
    }


    /**
     * Posts the user id and platform_num without a loading dialog; the reply is handled in
     * showContentView.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/message/get_platform_base_info.html",//
                new RequestParamsBuilder().getParams(),//
                new RequestParams()
                        .putUserId()
                        .putParam("platform_num", messageData.platform_num)//platform_num
                        .buildParams(),
                PlatformBaseVo.class);
    }

    private void setMsgList(List<MsgListBean> msgListBean) {
        // A null or empty page leaves the list unchanged.
        if (msgListBean == null || msgListBean.size() == 0) return;
        // Inserted at index 0 so each older page appears above the rows already shown.
        adapter.getData().addAll(0, msgListBean);
        // Only the first load scrolls to the last row; later pages are prepended above without
        // moving the view.
        if (offset == page - 1) {
            mRecyclerView.scrollToPosition(adapter.getData().size() - 1);
        }
    }

    @Override
    public void click(String platform_num, String id, String title, String url, String imgUrl, int type) {
        WebParameterVo vo = new WebParameterVo();
        vo.platform_num = platform_num;
        vo.id = id;
        vo.title = title;
        vo.loadUrl = url;
        vo.imgUrl = imgUrl;
        vo.is_system_platform = messageData.is_system_platform;
        startActivity(WebViewActivity.getIntent(mActivity, vo, type));
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the base-info reply is handled; replies for other urls are ignored.
        if (url.contains("api/message/get_platform_base_info.html")) {
            platformBaseVo = (PlatformBaseVo) dataVo;
            setData();
        }
    }

    private void setData() {
        WebParameterVo vo = new WebParameterVo();
        // The platform number fills both id and platform_num.
        vo.id = vo.platform_num = platformBaseVo.platform_num;
        vo.title = platformBaseVo.platform_name;
        vo.loadUrl = platformBaseVo.web_url;
        vo.imgUrl = platformBaseVo.platform_picture;
        startActivity(WebViewActivity.getIntent(mActivity, vo, 2));
    }

}
