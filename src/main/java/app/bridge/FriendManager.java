/*
 * Loads the signed-in user's friends and joined groups from the IM SDK, asynchronously. Friend
 * results become FriendVo objects, are sorted, and go to the one static FriendListCallback set
 * through setListener. setListener must therefore run before a loadFriends call succeeds. Group
 * results go to a callback passed with each call instead.
 */
package app.bridge;

import android.text.TextUtils;

import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.order.db.PinyinUtils;

public class FriendManager {
    /**
     * Only one listener is kept, and a later setListener replaces the earlier one for every
     * pending load.
     */
    private static FriendListCallback listener;
    public static FriendListCallback getListener() {
        return listener;
    }

    public static void loadFriends() {

        final List<FriendVo> friendVoList = new ArrayList<>();
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                //遍历好友列表
                for (TIMFriend item : timFriends) {
                    //获取单个好友对象
                    TIMUserProfile timUserProfile = item.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = timUserProfile.getIdentifier();
                    // A non-empty friend remark wins over the profile nickname, e.g. remark "Bob"
                    // and nickname "Robert" give "Bob". The chosen name also drives the head
                    // letter below.
                    friendVo.nickName = !TextUtils.isEmpty(item.getRemark()) ? item.getRemark() : timUserProfile.getNickName();
                    friendVo.faceUrl = timUserProfile.getFaceUrl();
                    friendVo.gender = timUserProfile.getGender();
                    friendVo.selfSignature = timUserProfile.getSelfSignature();
                    Map<String, byte[]> map = timUserProfile.getCustomInfo();
                    // Custom profile values arrive as bytes and are decoded with the platform
                    // default charset. A missing key becomes an empty string rather than null.
                    friendVo.appNo = map.get("appNo") != null ? new String(map.get("appNo")) : "";
                    friendVo.Location = map.get("Location") != null ? new String(map.get("Location")) : "";
                    friendVo.headLetter = PinyinUtils.getHeadLetter(friendVo.nickName);
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                    friendVoList.add(friendVo);
                }
                // Sorts by FriendVo's natural ordering, so the listener receives the list already
                // in order.
                Collections.sort(friendVoList);
                getListener().setFriendList(friendVoList);
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }


    /**
     * Returns at once with a list that is filled later; it is complete only when the given
     * callback's onSuccess receives it. Errors are dropped, as in loadFriends.
     */
    public static List<V2TIMGroupInfo> loadGroups(final V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        final List<V2TIMGroupInfo> groupInfoList=new ArrayList<>();
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                String info = "获取群组成功" + v2TIMGroupInfos.size();
                // The returned list and the callback argument are the same object, so a caller
                // holding the returned reference sees it fill in at this point.
                groupInfoList.addAll(v2TIMGroupInfos);
                callback.onSuccess(groupInfoList);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        return groupInfoList;
    }


    public static void setListener(FriendListCallback imManagerInterfaces) {
        listener = imManagerInterfaces;
    }

    /**
     * Receives the sorted friend list after each successful loadFriends.
     */
    public interface FriendListCallback {
        void setFriendList(List<FriendVo> friendVoList);
    }
}
