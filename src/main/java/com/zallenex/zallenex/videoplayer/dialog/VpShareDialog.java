/*
 * Bottom dialog that shows a five-column grid of share actions for one video and sends the
 * matching server request. The video bean arrives through the fragment arguments and is read back
 * in initView, so instances must come from newInstance. Taps on grid positions 0 to 3 share to a
 * platform and then report the share to the server, id 4 copies the video URL and id 5 opens a
 * complaint page. Server replies come back through showContentView, which tells the favorite and
 * share replies apart by request path, then closes the dialog and, after a share, posts a
 * VideoEvent.
 */
package com.zallenex.zallenex.videoplayer.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.adapter.VpShareAdapter;
import com.zallenex.zallenex.videoplayer.event.VideoEvent;
import com.zallenex.zallenex.videoplayer.event.VideoEventIm;
import com.zallenex.zallenex.videoplayer.vo.FavoriteVo;
import com.zallenex.zallenex.videoplayer.vo.ShareVideoVo;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;
import com.zallenex.zallenex.videoplayer.vo.VpShareVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base.core.ShareParams;
import app.base.core.util.ClipboardUtils;
import app.image.ResourceUtils;
import app.bridge.ActivityLauncher;
import app.video.RealNameAuth;
import org.greenrobot.eventbus.EventBus;

/**
 * 分享
 */
public class VpShareDialog extends WrapperDialogFragment<RealNameAuth>{
    @BindView(R.id.vp_mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Grid adapter; a favorite reply also tells it the new favorite state as 1 or 0.
     */
    private VpShareAdapter adapter;
    /**
     * Video being shared; set from the arguments in initView and read by every click handler and
     * request below.
     */
    private VideoListVo.ListBean mainVideoBean;
    //设置图片参数
    public Integer[] integers = {R.mipmap.share_wx, R.mipmap.share_icon_circle_of_friends, R.mipmap.share_icon_qq, R.mipmap.share_icon_qqk_ongjian, R.mipmap.share_icon_link, R.mipmap.share_icon_link_s, R.mipmap.vp_del};

    /**
     * 新建实例
     */
    public static VpShareDialog newInstance(final VideoListVo.ListBean mainVideoBean) {
        VpShareDialog dialog = new VpShareDialog();
        final Bundle args = new Bundle();
        // This key must match the one read back in initView; Bundle arguments are kept when the
        // fragment is recreated.
        args.putSerializable("mainVideoBean", mainVideoBean);
        dialog.setArguments(args);
        return dialog;
    }

    //收藏视频
    public void favorite(){
        // Starts from the shared request extras and adds only the video id.
        final ArrayMap<String, Serializable> dataMap = ActivityLauncher.getRequestExtras();
        dataMap.put("vid", mainVideoBean.vid);
        // The reply is handled in showContentView under this same path.
        presenter.postData("api/video/favorite_video.html", ActivityLauncher.getRequestParams(), dataMap, FavoriteVo.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read here, before the list and click handler below use the bean; initView fails if the
        // dialog was not built through newInstance.
        mainVideoBean = (VideoListVo.ListBean) getArguments().getSerializable("mainVideoBean");
        adapter = new VpShareAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //分享图标列表
        List<VpShareVo> list = new ArrayList<>();
        String[] s_vp_share = ResourceUtils.getStringArray(R.array.s_vp_share);
        // Example: i = 2 gives an entry with id 2, the third icon and the third label, so each id
        // equals its list position.
        for (int i = 0;i<s_vp_share.length;i++){
            VpShareVo vpShareVo = new VpShareVo(i, integers[i], s_vp_share[i]);
            list.add(vpShareVo);
        }
        // 非本人视频时移除最后一项
        if (!mainVideoBean.user_id.equals(ActivityLauncher.getUserId()))
        list.remove(list.size() - 1);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Uses the dialog's own adapter field, since the callback parameter of the same
                // name shadows it.
                VpShareVo vpShareVo = VpShareDialog.this.adapter.getItem(i);
                int id = vpShareVo.id;
                // Positions 0 to 3 are platform shares; their ids equal their positions, so
                // sp.type gets the same value as i.
                if (i < 4){
                    final ShareParams sp = new ShareParams();
                    sp.activity = getActivity();
                    sp.shareUrl = mainVideoBean.share_url;
                    sp.title = mainVideoBean.description;
                    sp.imageUrl = mainVideoBean.cover_image;
                    sp.description = mainVideoBean.description;
                    // The entry id picks the target platform inside shareToPlatform.
                    sp.type = id;
                    ActivityLauncher.shareToPlatform(sp);
                    // Called right after shareToPlatform returns; shareVideo maps the position to
                    // a type string.
                    shareVideo(i);
                }else {
                    // Only ids 4 and 5 have an action here; any other id from 4 up does nothing.
                    switch (id){
                        case 4:
                            // Copies the raw video_url, not the share_url used for platform
                            // shares.
                            ClipboardUtils.copyToClipboard(mainVideoBean.video_url);
                            break;
                        case 5:
                            // The vid is sent as a string, together with the description and
                            // header image.
                            ActivityLauncher.openComplaint(String.valueOf(mainVideoBean.vid),mainVideoBean.description,mainVideoBean.header_image);
                            break;
                    }
                }
            }
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //宽度铺满，显示在底部
        Window window = getDialog().getWindow();
        // getDialog() is read after super.onActivityCreated, when the dialog and its window
        // already exist.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Bound to the tv_cancel button by the generated binding class.
        this.dismiss();
    }

    @Override
    public int getViewLayout() {
        // The layout must contain vp_mRecyclerView and tv_cancel, both of which the binding class
        // requires.
        return R.layout.vp_dialog_share;
    }

    @Override
    public void showContentView(String requestKey, BaseVo dataVo) {
        // Matched by substring, so any request key that contains the path counts as that request.
        if (requestKey.contains("api/video/favorite_video.html")){
            FavoriteVo favoriteVo = (FavoriteVo) dataVo;

            // An is_favorite value of 1 means the video is now favorited; any other value is
            // treated as removed.
            if (favoriteVo.is_favorite == 1){
                showToast(getContext(),"收藏成功");
                adapter.setCollection(1);
            }else {
                showToast(getContext(),"取消成功");
                adapter.setCollection(0);
            }
            // The dialog closes after either favorite outcome.
            this.dismiss();
        }else if(requestKey.contains("api/v160.video/share_video.html")){
            ShareVideoVo shareVideoVo = (ShareVideoVo) dataVo;
            // Allowing state loss keeps the dismiss from throwing if the host has already saved
            // its state.
            dismissAllowingStateLoss();
            //视频分享成功
            EventBus.getDefault().post(new VideoEvent(VideoEventIm.VIDEO_COMMENTS,shareVideoVo));
        }
    }

    //分享视频
    public void shareVideo(int position){
        final ArrayMap<String, Serializable> dataMap = ActivityLauncher.getRequestExtras();
        dataMap.put("vid", mainVideoBean.vid);
        // Example: position 0 sends type weixin, 1 friend, 2 qq and 3 qzone; any other position
        // sends only the vid.
        switch (position){
            case 0:
                dataMap.put("type", "weixin");
                break;
            case 1:
                dataMap.put("type", "friend");
                break;
            case 2:
                dataMap.put("type", "qq");
                break;
            case 3:
                dataMap.put("type", "qzone");
                break;
        }
        // The reply reaches showContentView, which closes the dialog and posts the share result as
        // a VideoEvent.
        presenter.postData("api/v160.video/share_video.html", ActivityLauncher.getRequestParams(), dataMap, ShareVideoVo.class);
    }

    public interface ShareListener {
        void onShare();
    }
}
