/*
 * Shows a centered confirmation dialog listing who a link will be sent to, then reports the user's
 * choice through SendListener. Each of the three factories stores a recipient list under its own
 * argument key, together with the title and a type constant. initView reads the arguments back
 * and, depending on the type, fills a five-column grid using the matching adapter. Clear calls
 * onCancel and commit calls onSend, and each button dismisses the dialog whether or not a listener
 * is set. The data methods are empty, so the dialog loads nothing itself.
 */
package com.zallenex.zallenex.module.im.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.im.adapter.SendFriendDialogAdapter;
import com.zallenex.zallenex.module.im.adapter.SendFriendDialogAdapterV2;
import com.zallenex.zallenex.module.im.adapter.SendFriendDialogAdapterV3;
import com.zallenex.zallenex.module.im.vo.FriendVo;

import java.io.Serializable;
import java.util.List;

import ui.screen.adapt.common.utils.ScreenUtils;

public class SendFriendDialog extends WrapperDialogFragment<CommonPresenter> {
    /**
     * The type picks the argument key and adapter used in initView. 0 reads "list" into the first
     * adapter, 1 reads "listFriend" into V2, and 2 reads "groupList" into V3.
     */
    public static final int TYPE_FRIEND=0;
    public static final int TYPE_BOOK=1;
    public static final int TYPE_GROUP=2;

    private SendFriendDialogAdapter adapter;
    private SendFriendDialogAdapterV2 adapterV2;
    private SendFriendDialogAdapterV3 adapterV3;
    @BindView(R.id.tv_send_object)
    public TextView tvSendOgject;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mmRecyclerView;
    @BindView(R.id.tv_link)
    public TextView tvLink;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    /**
     * After initView, only the list matching the type is non-null, because the other two keys are
     * absent from the arguments.
     */
    private List<MessageDataBean> list;
    private List<FriendVo> listFriend;
    private List<GroupInfoVo> groupList;
    private String title;
    private SendListener sendFriend;
    private int type;

    /**
     * The listener goes into a field rather than the arguments Bundle, so only this instance
     * carries it. The Serializable cast throws ClassCastException if the runtime class of the
     * given list is not Serializable.
     */
    public static SendFriendDialog newInstance(SendListener send, List<MessageDataBean> list, String title,int type) {
        SendFriendDialog dialog = new SendFriendDialog();
        dialog.sendFriend = send;
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putString("title", title);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Use with TYPE_GROUP. The list is stored under "groupList", the only key initView reads for
     * that type.
     */
    public static SendFriendDialog newInstanceV3(SendListener send, List<GroupInfoVo> list, String title,int type) {
        SendFriendDialog dialog = new SendFriendDialog();
        dialog.sendFriend = send;
        Bundle args = new Bundle();
        args.putSerializable("groupList", (Serializable) list);
        args.putString("title", title);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Use with TYPE_BOOK, which reads the "listFriend" key this factory fills.
     */
    public static SendFriendDialog newInstances(SendListener send, List<FriendVo> list, String title,int type) {
        SendFriendDialog dialog = new SendFriendDialog();
        dialog.sendFriend = send;
        Bundle args = new Bundle();
        args.putSerializable("listFriend", (Serializable) list);
        args.putString("title", title);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void showContentView(String url, BaseVo data) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_send_friend;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getSerializable returns null for the two keys the factory did not set.
        list = (List<MessageDataBean>) getArguments().getSerializable("list");
        listFriend = (List<FriendVo>) getArguments().getSerializable("listFriend");
        groupList = (List<GroupInfoVo>) getArguments().getSerializable("groupList");
        title = getArguments().getString("title");
        type = getArguments().getInt("type");
        // The list for the chosen type must be non-null, since size() is called on it. A type
        // outside 0 to 2 matches no branch and leaves the grid without an adapter.
        if (type==TYPE_FRIEND){
            // Exactly one recipient gets the "send to" label. Zero, two or more recipients get the
            // "send separately to" label.
            if (list.size() == 1) {
                tvSendOgject.setText("发送给：");
            } else {
                tvSendOgject.setText("分别发送给：");
            }
            // The link line is the s_links_ string followed directly by the title, with no
            // separator added.
            tvLink.setText(String.format("%1$s%2$s", getString(R.string.s_links_), title));
            adapter = new SendFriendDialogAdapter();
            // Five columns per row, so seven recipients show as a row of five and a row of two.
            mmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mmRecyclerView.setAdapter(adapter);
            adapter.setNewInstance(list);
        }else if (type==TYPE_BOOK){
            if (listFriend.size() == 1) {
                tvSendOgject.setText("发送给：");
            } else {
                tvSendOgject.setText("分别发送给：");
            }
            tvLink.setText(String.format("%1$s%2$s", getString(R.string.s_links_), title));
            adapterV2 = new SendFriendDialogAdapterV2();
            mmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mmRecyclerView.setAdapter(adapterV2);
            adapterV2.setNewInstance(listFriend);
        }else if (type==TYPE_GROUP){
            if (groupList.size() == 1) {
                tvSendOgject.setText("发送给：");
            } else {
                tvSendOgject.setText("分别发送给：");
            }
            tvLink.setText(String.format("%1$s%2$s", getString(R.string.s_links_), title));
            adapterV3 = new SendFriendDialogAdapterV3();
            mmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mmRecyclerView.setAdapter(adapterV3);
            adapterV3.setNewInstance(groupList);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog and its window exist. Touching outside does not cancel the dialog,
        // so only the two buttons close it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        // The width comes from ScreenUtils.scale(640) and the height wraps the content.
        window.setLayout(ScreenUtils.scale(640), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_clear, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Both branches dismiss even when sendFriend is null, so either button always closes the
        // dialog.
        switch (view.getId()) {
            case R.id.tv_clear:
                if (sendFriend != null) {
                    sendFriend.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_commit:
                if (sendFriend != null) {
                    sendFriend.onSend();
                }
                dismiss();
                break;
        }
    }

    public interface SendListener {
        void onSend();

        void onCancel();
    }
}
