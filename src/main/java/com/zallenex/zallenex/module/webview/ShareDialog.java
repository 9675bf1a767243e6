/*
 * Shows a bottom-anchored dialog with a five-column grid of share and page actions. initView
 * builds one ShareVo per label in the s_share array, pairing each label by index with stringId and
 * integers. It then narrows and reorders these to the ids in shareList, drops the last item for
 * cps pages, and hands the result to ShareAdapter. A tapped item goes to the ShareSelectListener
 * and the dialog closes. For logged-in users, loadData asks the server whether url is a favourite,
 * and showContentView sets the adapter's collection state and posts a GeneralEvent.
 */
package com.zallenex.zallenex.module.webview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.webview.adapter.ShareAdapter;
import com.zallenex.zallenex.module.webview.vo.FavoritesVo;
import com.zallenex.zallenex.module.webview.vo.ShareVo;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class ShareDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private ShareAdapter adapter;

    /**
     * Kept as a plain field, not in the arguments bundle; when it is null, a tap only dismisses
     * the dialog.
     */
    private ShareSelectListener selectedAreaInterface;
    private List<String> shareList;

    private boolean isCollection;


    private String url;
    private String platform_num;
    private int is_cps;

    /**
     * Without url, platform_num and is_cps, initView reads null, null and 0, so the cps trimming
     * never applies.
     */
    public static ShareDialog newInstance(ShareSelectListener selectedAreaInterface, List<String> shareList, boolean isCollection) {
        ShareDialog addressDialog = new ShareDialog();
        addressDialog.selectedAreaInterface = selectedAreaInterface;
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list such as ArrayList; a null list is stored as null and
        // later means every action is shown.
        bundle.putSerializable("shareList", (Serializable) shareList);
        bundle.putBoolean("isCollection", isCollection);
        addressDialog.setArguments(bundle);
        return addressDialog;
    }

    public static ShareDialog newInstance(ShareSelectListener selectedAreaInterface, List<String> shareList, boolean isCollection, String url, String platform_num, int is_cps) {
        ShareDialog addressDialog = new ShareDialog();
        addressDialog.selectedAreaInterface = selectedAreaInterface;
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareList", (Serializable) shareList);
        bundle.putBoolean("isCollection", isCollection);
        bundle.putString("url", url);
        bundle.putString("platform_num", platform_num);
        bundle.putInt("is_cps", is_cps);
        addressDialog.setArguments(bundle);
        return addressDialog;
    }


    /**
     * Parallel to stringId and the s_share labels: entry i of all three forms one ShareVo, so
     * reordering one array means reordering the others.
     */
    public Integer[] integers = {R.mipmap.friend, R.mipmap.share_icon_wechat, R.mipmap.share_icon_circle_of_friends,
            R.mipmap.share_icon_qq, R.mipmap.share_icon_qqkongjian, R.drawable.vp_selector_img_give_collection,
            R.mipmap.share_icon_link, R.mipmap.share_icon_exchange_rate, R.mipmap.share_icon_warning, R.mipmap.share_icon_prompt};

    /**
     * Ids compared with the entries of shareList; each has its icon at the same index in integers.
     */
    public String[] stringId = {
            "sendFriend", "weixin", "weixin_pyq",
            "qq", "qzone",
            "favorite", "copy_link", "refresh", "complaint" ,"about_platform"};

    @Override
    public int getViewLayout() {
        return R.layout.dialog_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shareList = (List<String>) getArguments().getSerializable("shareList");
        isCollection = getArguments().getBoolean("isCollection");
        url = getArguments().getString("url");
        platform_num = getArguments().getString("platform_num");
        is_cps = getArguments().getInt("is_cps");

        adapter = new ShareAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        List<ShareVo> dataList = new ArrayList<>();
        List<ShareVo> data = new ArrayList<>();

        // The label array sets how many actions exist. The loop indexes stringId and integers with
        // the same i, so the array may hold at most ten labels.
        String[] s_share = ResourceUtils.getStringArray(R.array.s_share);

        for (int i = 0; i < s_share.length; i++) {
            ShareVo shareVo = new ShareVo(stringId[i], i, integers[i], s_share[i]);
            data.add(shareVo);
        }

        // With no filter list, every action is shown in array order.
        if (shareList == null || shareList.size() == 0) {
            dataList.addAll(data);
        } else {
            // Output follows shareList's order and skips ids that match no action. For example,
            // ["copy_link", "weixin", "x"] yields the copy_link item and then the weixin item. A
            // repeated id yields a repeated item.
            for (int i = 0; i < shareList.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (shareList.get(i).equals(data.get(j).webId)) {
                        dataList.add(data.get(j));
                        break;
                    }
                }
            }
        }
        // Removes whatever item ended up last after filtering, not a fixed id; for example, with
        // all ten shown, "about_platform" goes. The size check keeps an empty list from failing.
        if (is_cps == 1 && dataList.size() >= 1) {
            //cps 时去掉最后一项
            dataList.remove(dataList.size() - 1);
        }


        adapter.setNewInstance(dataList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (selectedAreaInterface != null) {
                    selectedAreaInterface.selectedItem(adapter.getItem(i));
                }
                // The dialog closes after every tap, whether or not a listener is set.
                dismiss();
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Skipped for guests, so the adapter then never receives a favourite state from the
        // server; with the shorter factory, url and platform_num are sent as null.
        if (WrapperApplication.isLoggedIn()) {
            //选择框加载出来就判断当前url是否收藏过
            presenter.postData("api/outer_favorite/check_favorite_url.html",//
                    new RequestParamsBuilder().getParams(),//
                    new RequestParams()
                            .putParam("platform_num", platform_num)
                            .putParam("url", url)
                            .buildParams(),
                    FavoritesVo.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated so the dialog window exists; it stretches to full
        // width, wraps its height and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/outer_favorite/check_favorite_url.html")) {
            FavoritesVo vo = (FavoritesVo) dataVo;
            // Any value other than 1 counts as not a favourite.
            if (vo.is_favorite == 1) {
                adapter.setCollection(true);
            } else {
                adapter.setCollection(false);
            }
            //收藏的广播
            EventBus.getDefault().post(new GeneralEvent(1));
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * Implemented by the host and passed to newInstance; it receives the ShareVo of the tapped
     * item.
     */
    public interface ShareSelectListener {
        void selectedItem(ShareVo shareVo);
    }

}
