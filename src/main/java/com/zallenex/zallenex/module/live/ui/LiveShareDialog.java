/*
 * Shows a bottom sheet of share targets for one live room, laid out in a five-column grid.
 * newInstance stores the type and room item in the arguments, and initView reads them back to
 * build one entry per label in s_live_share, each paired with an icon. For TYPE_LIVE the last
 * entry is dropped. A tap is dispatched on the entry's id: the four social targets call
 * ShareHelper.share and then report the channel through shareLiveRoom, the copy target puts the
 * link on the clipboard, and the last target opens the complaints screen. A share_live_room
 * response with show_tip 1 opens a reward dialog.
 */
package com.zallenex.zallenex.module.live.ui;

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
import com.easyder.wrapper.vo.VpRewardVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.adapter.LiveShareAdapter;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;
import com.zallenex.zallenex.module.live.vo.ShareLiveRoomVo;
import com.zallenex.zallenex.module.me.ui.ComplaintsActivity;
import com.zallenex.zallenex.videoplayer.vo.VpShareVo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base.core.util.ClipboardUtils;
import app.image.ResourceUtils;
import app.bridge.ActivityLauncher;
import app.live.listener.LiveCallback;
import app.order.db.ShareHelper;

public class LiveShareDialog extends WrapperDialogFragment<CommonPresenter> {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Receives the share notification. It is kept in a field rather than in the arguments Bundle,
     * so shareLiveRoom checks it for null.
     */
    private LiveCallback liveInterface;
    private PlayInfoListVo.ListDTO item;
    private int type;
    private LiveShareAdapter adapter;
    /**
     * Entry i takes integers[i], so s_live_share may hold at most six labels; a seventh would
     * throw ArrayIndexOutOfBoundsException in initView.
     */
    public Integer[] integers = new Integer[]{R.mipmap.live_share_wx, R.mipmap.live_share_pyq, R.mipmap.live_share_qq, R.mipmap.live_share_qq_kj, R.mipmap.live_share_fz, R.mipmap.live_share_ts};
    public static final int TYPE_LIVE = 0;//直播页
    public static final int TYPE_LOOK_LIVE = 1;//观看直播页
    /**
     * Every tap handler reads fields of item, including copy and complaints, so item must not be
     * null.
     */
    public static LiveShareDialog newInstance(int type,PlayInfoListVo.ListDTO item, LiveCallback liveInterface) {
        LiveShareDialog dialog = new LiveShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("item", item);
        dialog.setArguments(bundle);
        dialog.liveInterface = liveInterface;
        return dialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_live_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        item = (PlayInfoListVo.ListDTO) getArguments().getSerializable("item");
        adapter=new LiveShareAdapter();
        // Five columns: six entries fill one row and put one entry on a second row, while the five
        // TYPE_LIVE entries fit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        List<VpShareVo> list=new ArrayList<>();
        String[] strings = ResourceUtils.getStringArray(R.array.s_live_share);
        for (int i = 0; i < strings.length; i++) {
            // The id equals the array index, and it is the value the click switch matches against.
            list.add(new VpShareVo(i, integers[i],strings[i]));
        }
        // With six labels this removes id 5, the complaints entry, and leaves ids 0 to 4.
        if (type==TYPE_LIVE) {
            list.remove(list.size() - 1);
        }
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's adapter parameter shadows the field, so the typed field is used
                // to get the entry and switch on its id rather than on its position.
                int id = LiveShareDialog.this.adapter.getItem(position).id;
                switch (id){
                    case 0:
                        ShareHelper.share(getActivity(), item.share_url,
                                item.share_title, item.share_image, item.share_desc,
                                SHARE_MEDIA.WEIXIN);
                        // The channel is reported only after the share has been started, and only
                        // for the four social targets.
                        shareLiveRoom("weixin");
                        break;
                    case 1:
                        ShareHelper.share(getActivity(), item.share_url,
                                item.share_title, item.share_image, item.share_desc,
                                SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareLiveRoom("friend");
                        break;
                    case 2:
                        ShareHelper.share(getActivity(), item.share_url,
                                item.share_title, item.share_image, item.share_desc,
                                SHARE_MEDIA.QQ);
                        shareLiveRoom("qq");
                        break;
                    case 3:
                        ShareHelper.share(getActivity(), item.share_url,
                                item.share_title, item.share_image, item.share_desc,
                                SHARE_MEDIA.QZONE);
                        shareLiveRoom("qzone");
                        break;
                    case 4:
                        ClipboardUtils.copy(item.share_url);
                        break;
                    case 5:
                        ComplaintsActivity.startIntent(WrapperApplication.getAppContext(),4,item.live_id,item.room_name,item.cover_image);
                        break;
                }
                // Runs after every tap, including an id with no matching case.
                dismiss();
            }
        });
    }

    //通知直播间已分享
    private void shareLiveRoom(String type) {
        // The parameter type is the channel string and shadows the int field. The extras carry
        // live_id, that channel and m set to share.
        ArrayMap<String, Serializable> extras = ActivityLauncher.getRequestExtras();
        extras.put("live_id", item.live_id);
        extras.put("type", type);
        extras.put("m", "share");
        if (liveInterface != null) {
            liveInterface.shareLiveRoom(extras);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists once super has run. The window spans the full width, wraps its height
        // and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Everything the dialog needs comes from its arguments, so no request is made here.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void showContentView(String apiName, BaseVo dataVo) {
        // Responses are matched by a substring of the API path, and the cast expects a
        // ShareLiveRoomVo for that path.
        if (apiName.contains("api/v160.live/share_live_room.html")) {
            ShareLiveRoomVo vo = (ShareLiveRoomVo) dataVo;
            // Only show_tip 1 opens the reward dialog. Four fields are copied into a VpRewardVo,
            // which is shown on the child fragment manager so it is tied to this dialog.
            if (vo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = vo.show_tip;
                vpRewardVo.icon=vo.icon;
                vpRewardVo.brief=vo.brief;
                vpRewardVo.small=vo.small;
                ActivityLauncher.showRewardDialog(getChildFragmentManager(), vpRewardVo);
            }
        }
    }
}
