/*
 * Shows a friend list in a RecyclerView with a letter side bar, lets the user tick friends, and
 * reports the current selection to a SelectionListener. newInstance stores the mode in the
 * arguments, and initView reads it and wires the adapter. In modes 0 and 1, initView asks
 * FriendManager for friends, which arrive through setFriendList; any other mode shows a passed
 * list directly. userList holds the full list, while searchKeyWord gives the adapter a filtered
 * list of the same FriendVo objects, so ticks made during a search still show in userList.
 */
package com.zallenex.zallenex.module.im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.HintSideBarAdapter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.widget.HintSideBar;
import com.zallenex.zallenex.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bridge.FriendManager;

public class HintSideBarFragment extends WrapperMvpFragment<CommonPresenter> implements SideBar.SideBarListener, FriendManager.FriendListCallback {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    private LinearLayoutManager linearLayoutManager;
    private HintSideBarAdapter adapter;
    /**
     * Full list from FriendManager or from the arguments; outside a search the adapter is given
     * this same list.
     */
    private List<FriendVo> userList = new ArrayList<>();
    /**
     * Last selection sent to the listener; it is cleared and refilled on each change rather than
     * edited in place.
     */
    private List<FriendVo> selectedUserList = new ArrayList<>();
    /**
     * Friends passed in by the caller: the members already present in edit mode, or the whole list
     * to show in other modes.
     */
    private List<FriendVo> friendVoSelectedList;
    private int type;//0：选择    1：编辑
    private SelectionListener selectedFriend;//选择好友回调

    public static HintSideBarFragment newInstance(SelectionListener selectedFriend, int type) {
        HintSideBarFragment fragment = new HintSideBarFragment();
        // The listener lives only in this field, not in the arguments, so initView falls back to
        // the parent fragment or the activity when it is null.
        fragment.selectedFriend = selectedFriend;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unticks only the first item in the adapter's current data whose identifier matches, then
     * redraws; selectedUserList and the listener are not updated here.
     */
    public void delete(String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).identifier.equals(id)) {
                adapter.getData().get(i).isSelected = false;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static HintSideBarFragment newInstance(SelectionListener selectedFriend, int type, List<FriendVo> friendVoList) {
        HintSideBarFragment fragment = new HintSideBarFragment();
        fragment.selectedFriend = selectedFriend;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The list must be Serializable, as an ArrayList is, or this cast throws
        // ClassCastException.
        bundle.putSerializable("friendVoList", (Serializable) friendVoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    //获取所有选中的好友
    public List<FriendVo> getAllSelectedFriend() {
        // Reads flags from userList, not the adapter, so ticks made under a search filter count;
        // locked items are skipped. Example: 5 friends, 2 locked and 1 newly ticked gives a list
        // of 1.
        List<FriendVo> list = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            FriendVo friendVo = userList.get(i);
            if (friendVo.isNoCanSelected)
                continue;
            if (friendVo.isSelected) {
                list.add(friendVo);
            }
        }
        return list;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_hint_side_bar;
    }

    public void initData() {
        // Results come back through setFriendList, so the listener must be registered first, as
        // initView does.
        FriendManager.loadFriends();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle view) {
        FriendManager.setListener(this);
        if (selectedFriend == null) {
            if (getParentFragment() instanceof SelectionListener) {
                selectedFriend = (SelectionListener) getParentFragment();
            } else if (getActivity() instanceof SelectionListener) {
                selectedFriend = (SelectionListener) getActivity();
            }
        }
        // friendVoList is null when the two-argument newInstance was used; every mode except 0
        // reads it.
        type = getArguments().getInt("type");
        friendVoSelectedList = (List<FriendVo>) getArguments().getSerializable("friendVoList");
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new HintSideBarAdapter();
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.ll_item_book);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_item_book) {
                    // Locked items, the existing members in edit mode, only show a toast and keep
                    // their state.
                    if (HintSideBarFragment.this.adapter.getItem(position).isNoCanSelected) {
                        showToast("不可选");
                    } else {
                        boolean isSelected = HintSideBarFragment.this.adapter.setSelected(position);
                        // Rebuilt from userList so the listener sees every tick, including ones
                        // made while a search filter was shown.
                        selectedUserList.clear();
                        selectedUserList.addAll(getAllSelectedFriend());

                        // When setSelected returns true, any search ends: the adapter goes back to
                        // the full list in mode 0 and the side bar shows again.
                        if (isSelected) {//为选中单个用户，搜索后还原为初始状态（未搜索）
                            HintSideBarFragment.this.adapter.setType(0);
                            HintSideBarFragment.this.adapter.setNewInstance(userList);
                            isShowHintSideBar();
                        }

                        // isAll is true only when the selection count equals the full list size,
                        // e.g. 5 ticked of 5; the third argument is the adapter mode, which reads
                        // 0 after the reset above.
                        if (selectedFriend != null)
                            selectedFriend.selectedFriend(selectedUserList, selectedUserList.size() == userList.size(), HintSideBarFragment.this.adapter.getType());
                    }
                }
            }
        });
        // Modes 0 and 1 both load from FriendManager and differ only inside setFriendList; any
        // other value shows the passed list, sorted by FriendVo's natural ordering, without
        // loading.
        if (type == 0) {//选择
            initData();
        } else if (type == 1) {//编辑
            initData();
        } else {//查看
            userList.clear();
            userList.addAll(friendVoSelectedList);
            Collections.sort(userList);
            adapter.setNewInstance(userList);
        }
    }

    public void isShowHintSideBar() {
        // The bar shows only in adapter mode 0, the full list; a search sets mode 1 and hides it.
        hintSideBar.setVisibility(adapter.getType() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChooseLetter(String s) {
        // Only the first character of the chosen letter is used; -1 means no entry starts with it,
        // so the list stays put; otherwise the row is scrolled to the top with zero offset.
        int position = adapter.getFirstPositionByChar(s.charAt(0));
        if (position == -1) {
            return;
        }
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    public void searchKeyWord(String word) {
        adapter.setType(1);
        List<FriendVo> newData = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            // String.contains is case-sensitive, and an empty word matches every friend, so an
            // empty search shows the full list while staying in mode 1.
            if (userList.get(i).nickName.contains(word)) {
                newData.add(userList.get(i));
            }
        }
        adapter.setNewInstance(newData);
        isShowHintSideBar();
    }

    /**
     * Ticks or unticks everything in the adapter's current data. The reported selection comes from
     * the adapter rather than userList, and isAll simply equals the flag.
     */
    public void selectedAll(boolean isSelected) {
        adapter.selectedAll(isSelected);
        selectedUserList.clear();
        if (isSelected) {
            selectedUserList.addAll(adapter.getSelectedAll());
            if (selectedFriend != null)
                selectedFriend.selectedFriend(selectedUserList, true, adapter.getType());
        } else if (selectedFriend != null) {
            selectedFriend.selectedFriend(selectedUserList, false, adapter.getType());
        }
    }

    @Override
    public void showContentView(String cmdType, BaseVo vo) {

    }

    @Override
    public void setFriendList(List<FriendVo> friendVoList) {
        // The whole list is replaced on each callback.
        userList.clear();
        userList.addAll(friendVoList);
        // In edit mode each friend whose identifier is in friendVoSelectedList is ticked and
        // locked, so it shows as chosen, can't be changed and is left out of getAllSelectedFriend.
        if (type == 1) {//编辑
            for (int i = 0; i < userList.size(); i++) {
                for (int i1 = 0; i1 < friendVoSelectedList.size(); i1++) {
                    if (userList.get(i).identifier.equals(friendVoSelectedList.get(i1).identifier)) {
                        userList.get(i).isSelected = true;
                        userList.get(i).isNoCanSelected = true;
                    }
                }
            }
        }
        adapter.setNewInstance(userList);
    }

    /**
     * The host implements this; the third argument is the adapter mode, 0 for the full list and 1
     * for search results.
     */
    public interface SelectionListener {
        //boolean isAll 是否全选
        void selectedFriend(List<FriendVo> selectedList, boolean isAll, int type);
    }
}
