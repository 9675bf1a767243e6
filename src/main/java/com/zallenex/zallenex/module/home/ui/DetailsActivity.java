/*
 * Shows one news article: its header, HTML body and a paged comment list, plus favorite, like and
 * comment actions. Every request goes through presenter.postData with the article id from the
 * launching Intent. Each response comes back to showContentView, which picks the handler by the
 * API path in the url. The detail is requested on load, and only after setData renders it is the
 * first comment page requested. Paging is cursor based: maxNewsId holds the last cid shown and is
 * sent as next_cid, page only tells setComments whether to replace or append rows, and isNextPage
 * decides whether onLoadMore fetches more.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.adapter.CommentsListAdapter;
import com.zallenex.zallenex.module.home.vo.CommentsVo;
import com.zallenex.zallenex.module.home.vo.NewsDetailVo;

import java.math.BigDecimal;

import app.base.common.util.NumberUtils;
import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * 资讯详情
 */
public class DetailsActivity extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {

    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.et_input_comments)
    public EditText etInputComments;
    @BindView(R.id.tv_comments_number)
    public TextView tvCommentsNumber;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.iv_give_like)
    public ImageView ivGiveLike;
    @BindView(R.id.ll_details_buttom)
    public LinearLayout llDetailsButtom;
    @BindView(R.id.tv_details_title)
    public TextView tvDetailsTitle;
    @BindView(R.id.tv_read)
    public TextView tvRead;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_show_all)
    public TextView tvSHowAll;


    /**
     * Zero means the next comment response replaces the list, and any higher value makes it
     * append. It is never sent to the server, which pages by next_cid instead.
     */
    private int page = 0;
    private CommentsListAdapter adapter;

    /**
     * Set from the detail response and null until then, which is why the favorite and like
     * branches check it before writing.
     */
    private NewsDetailVo newsDetailVo;

    private String news_id;
    /**
     * Cursor for the next comment request: the cid of the last comment received. It is null on the
     * first request and is set to an empty string after a comment is posted, so paging restarts.
     */
    private String maxNewsId;
    /**
     * True while the last comment response suggests more rows exist. onLoadMore reads it, and it
     * also shows or hides the show-all label.
     */
    private boolean isNextPage;

    /**
     * initView reads the same "news_id" extra back, so both keys must match.
     */
    public static Intent getIntent(Context context, String news_id) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("news_id", news_id);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.share));
        news_id = getIntent().getStringExtra("news_id");
        adapter = new CommentsListAdapter();
        // Registers this activity as the load-more callback, so reaching the list end calls
        // onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        initWebView();
        initSearch();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_details;
    }

    @OnClick({R.id.iv_collection, R.id.iv_give_like, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_give_like:
                setIsGiveLike();
                break;
            case R.id.iv_collection:
                setIsCollection();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Routing is by substring match on the request path, so each path here must match the one
        // posted by the matching request method.
        if (url.contains("api/news/get_news_detail.html")) {
            newsDetailVo = (NewsDetailVo) dataVo;
            setData();
        } else if (url.contains("api/news/get_news_comment_list.html")) {
            setComments((CommentsVo) dataVo);
        } else if (url.contains("api/news/news_favorite.html")) {
            // The icon's selected state still shows the state before the request, so it picks the
            // toast. It is flipped only after the server answered, keeping the icon and
            // newsDetailVo in step. For example, selected (favorited) gives the removal toast,
            // sets is_favorite to 0 and unselects the icon.
            if (ivCollection.isSelected()) {
                showToast("取消收藏");
                if (newsDetailVo != null) newsDetailVo.is_favorite = 0;
            } else {
                showToast("收藏成功");
                if (newsDetailVo != null) newsDetailVo.is_favorite = 1;
            }
            ivCollection.setSelected(!ivCollection.isSelected());
        } else if (url.contains("api/news/news_agree.html")) {
            // Same toggle rule as the favorite branch, applied to the like icon and is_agree.
            if (ivGiveLike.isSelected()) {
                showToast("取消点赞");
                if (newsDetailVo != null) newsDetailVo.is_agree = 0;
            } else {
                showToast("点赞成功");
                if (newsDetailVo != null) newsDetailVo.is_agree = 1;
            }
            ivGiveLike.setSelected(!ivGiveLike.isSelected());
        } else if (url.contains("api/news/news_comment.html")) {
            showToast("评论成功");
            etInputComments.setText("");
            // After a successful post the list is reloaded from its start: page 0 makes
            // setComments replace the rows, and the empty cursor restarts paging.
            page = 0;
            maxNewsId = "";
            getComments(false);
        }
    }

    /**
     * 加载更多评论信息
     */
    @Override
    public void onLoadMore() {
        // When the last response ended paging, loadMoreEnd stops the adapter's load-more footer
        // instead of sending another request.
        if (isNextPage) {
            page += 1;
            getComments(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    //初始化WebView
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //按系统字体缩放设置文字缩放
        int fontSize = (int) (ScreenUtils.getFontScale() * 250);
        webSettings.setTextZoom(fontSize);
        WebSettings webSettings1 = mWebView.getSettings();
        //如果访问的页面中要与JavaScript交互，则webView必须设置支持JavaScript
        webSettings1.setJavaScriptEnabled(true);
        //滚动条覆盖在内容之上
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //使页面获取焦点
        mWebView.setFocusable(true);
        mWebView.requestFocus();
        //触摸时也可获取焦点
        mWebView.setFocusableInTouchMode(true);
        //webView 背景颜色填充为透明
        mWebView.setBackgroundColor(0);
    }

    //初始化评论相关
    private void initSearch() {
        etInputComments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        //监听软键盘的搜索键
        etInputComments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts a hardware Enter key or the IME search action labelled above. Submitting
                // only on key-up, or when there is no event, keeps one Enter press (down then up)
                // from posting twice. Returning true consumes both events.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    //软键盘动作可能不带按键事件
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        addComments();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //发表评论
    private void addComments() {
        // The text is sent as typed. The field is cleared only in the success branch of
        // showContentView, so a failed post keeps it.
        String content = etInputComments.getText().toString();
        // User-triggered posts show a loading dialog. The detail and comment fetches pass false
        // instead.
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_comment.html",
                new RequestParamsBuilder().getParams()
                , new RequestParams().putParam("news_id", news_id).putUserId().putParam("content", content).buildParams(),
                BaseVo.class);
    }

    /**
     * 收藏
     */
    private void setIsCollection() {
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_favorite.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("news_id", news_id).putUserId().buildParams(), BaseVo.class);
    }

    /**
     * 点赞
     */
    private void setIsGiveLike() {
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_agree.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("news_id", news_id).putUserId().buildParams(), BaseVo.class);
    }

    /**
     * 获取文章详情
     */
    private void getData() {
        // The response is cast to NewsDetailVo in showContentView, which then calls setData.
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_news_detail.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("news_id", news_id).putUserId().buildParams(), NewsDetailVo.class);
    }

    /**
     * 获取评论列表
     *
     * @param b 是否显示加载框
     */
    private void getComments(boolean b) {
        presenter.setNeedDialog(b);
        // Unlike the other requests, this one sends no user id. next_cid carries the cursor from
        // maxNewsId.
        presenter.postData("api/news/get_news_comment_list.html", new RequestParamsBuilder().getParams()
                , new RequestParams().putParam("news_id", news_id).putParam("next_cid", maxNewsId).buildParams(), CommentsVo.class);
    }

    //评论列表数据处理
    private void setComments(CommentsVo dataVo) {
        // First page: a null or empty list shows the empty view and ends paging. Otherwise the
        // last row's cid becomes the cursor.
        if (page == 0) {
            if (dataVo.data == null || dataVo.data.size() == 0) {
                isNextPage = false;
                adapter.setEmptyView(getEmptyView(mRecyclerView, -1, getString(R.string.s_temporarily_data)));
            } else {
                maxNewsId = dataVo.data.get(dataVo.data.size() - 1).cid;
                isNextPage = true;
            }
            adapter.setNewInstance(dataVo.data);
            // Fewer than 5 rows disables load-more; for example, 3 rows end paging with no footer.
            // A null list skips this check and enables load-more while isNextPage is false, so
            // onLoadMore only calls loadMoreEnd.
            if (dataVo.data != null && dataVo.data.size() < 5) {
                isNextPage = false;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } else {
            // Later pages append rows and advance the cursor, and an empty page ends paging. A
            // page under 10 rows also ends it: a 7-row page is appended with no further request,
            // while a first page of 7 would keep paging.
            if (dataVo.data != null && dataVo.data.size() != 0) {
                maxNewsId = dataVo.data.get(dataVo.data.size() - 1).cid;
                isNextPage = true;
                adapter.addData(dataVo.data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                isNextPage = false;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
            if (dataVo.data != null && dataVo.data.size() < 10) {
                isNextPage = false;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }

        }
        // The show-all label is visible only once paging has ended.
        tvSHowAll.setVisibility(isNextPage ? View.GONE : View.VISIBLE);
    }

    //设置数据
    private void setData() {
        // Fills the header views and syncs the favorite and like icons with the flags, which the
        // toggle branches later read.
        tvTitleCenter.setText(newsDetailVo.title);//标题
        tvDetailsTitle.setText(newsDetailVo.title);
        tvRead.setText(String.format(getString(R.string.s_reading), readingNumber(newsDetailVo.views_count)));//阅读数
        tvTime.setText(newsDetailVo.create_time);//时间
        tvAuthor.setText(String.format(getString(R.string.s_author), newsDetailVo.author_name));//作者
        tvCommentsNumber.setText(replyNumber(newsDetailVo.reply_count));//评论数

        ivCollection.setSelected(newsDetailVo.is_favorite == 1 ? true : false);
        ivGiveLike.setSelected(newsDetailVo.is_agree == 1 ? true : false);
        // Caps every image at the WebView width while keeping its aspect ratio.
        String contents = newsDetailVo.contents.replace("<img", "<img style=\"max-width:100%;height:auto\"");
        // Root-relative src paths get a fixed https host only when the body has no absolute https
        // src at all. A body mixing both keeps its relative paths unchanged.
        if (!contents.contains("src=\"https://")) {
            contents = contents.replace("src=\"/", String.format("src=\"%1$s", "https://api.example/"));
        }
        //加载数据
        mWebView.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);

        // Requested here so the first comment page follows the rendered detail, with page and
        // maxNewsId still at their initial values.
        getComments(false);
    }

    //阅读数
    private String readingNumber(int num) {
        String numText;
        // Counts above 10000 are shown in units of 万, rounded half-up to two decimals. For
        // example, 12345 gives 1.2345, then 1.23, then that value formatted with 万. Exactly 10000
        // is still printed as 10000.
        if (num > 10000) {
            double newNum = NumberUtils.round(num / 10000.0, 2, BigDecimal.ROUND_HALF_UP);
            numText = String.format("%1$s万", NumberUtils.format(newNum));
        } else {
            numText = String.valueOf(num);
        }
        return numText;
    }

    //评论数量
    private String replyNumber(int num) {
        String numText;
        // Caps the badge text: 150 gives "99+", and 99 gives "99".
        if (num > 99) {
            numText = "99+";
        } else {
            numText = String.valueOf(num);
        }
        return numText;
    }
}
