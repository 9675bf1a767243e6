/*
 * A static facade over OrderDbManager: every method fetches the manager and forwards one call.
 * Several names therefore do the same work: save and saveGroup, the three group-exists checks, the
 * three avatar savers, and the two ImVo inserts. Most storage rules live in OrderDbManager. Only
 * updateImVo, deleteImVo, count and deleteAll reach into the greenDAO session here.
 */
package app.common.base.group.cache;

import com.zallenex.zallenex.dao.ImVoDao;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.greendaos.entity.MsgListBean;
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.zallenex.zallenex.module.greendaos.entity.NewsListBean;
import com.zallenex.zallenex.module.greendaos.entity.SearchHistoryVo;

import java.util.List;

import app.order.db.OrderDbManager;

/**
 * The app's local cache of groups, group avatars, IM conversation settings, new friends, platform
 * messages, news lists and search history, kept in the greenDAO database of OrderDbManager.
 */
public class GroupCacheUtils {

    /**
     * Fetched on every call instead of kept, so each call uses the manager's current instance.
     */
    private static OrderDbManager db() {
        return OrderDbManager.getInstance();
    }

    // ---- groups and their member avatars

    public static void saveGroup(GroupInfoVo vo) {
        db().saveGroupInfo(vo);
    }

    /**
     * Same as saveGroup.
     */
    public static void save(GroupInfoVo vo) {
        db().saveGroupInfo(vo);
    }

    /**
     * containsGroup, hasGroup and isGroupSaved all run the same hasGroupInfo check.
     */
    public static boolean containsGroup(String groupId) {
        return db().hasGroupInfo(groupId);
    }

    public static boolean hasGroup(String groupId) {
        return db().hasGroupInfo(groupId);
    }

    public static boolean isGroupSaved(String groupId) {
        return db().hasGroupInfo(groupId);
    }

    public static boolean removeGroupCache(String groupId) {
        return db().deleteGroupInfo(groupId);
    }

    /**
     * saveGroupIcons, saveMemberFaces and saveGroupFaceUrls all store through updateGroupUrls.
     */
    public static void saveGroupIcons(String groupId, List<String> urls) {
        db().updateGroupUrls(groupId, urls);
    }

    public static void saveMemberFaces(String groupId, List<String> urls) {
        db().updateGroupUrls(groupId, urls);
    }

    public static void saveGroupFaceUrls(String groupId, List<String> urls) {
        db().updateGroupUrls(groupId, urls);
    }

    /**
     * The group's member avatar urls, or null when the group or its urls are not stored.
     */
    public static String[] getGroupAvatars(String groupId) {
        return db().getGroupUrls(groupId);
    }

    public static String[] queryGroupImgUrls(String groupId) {
        return db().getGroupUrls(groupId);
    }

    // ---- IM conversation settings (pin, do-not-disturb, blacklist, saved to contacts)

    public static void insertImVo(ImVo vo) {
        // insertImVo and saveImVo make the same insertIm call.
        db().insertIm(vo);
    }

    public static void saveImVo(ImVo vo) {
        db().insertIm(vo);
    }

    /**
     * Settings of a group conversation (by group id) or else of a single chat (by user id).
     */
    public static ImVo getImVo(String id) {
        // The group id is tried first, so an id that matches both a group row and a user row
        // returns the group's settings; the result is null when neither matches.
        ImVo vo = db().findImByGroupId(id);
        return vo != null ? vo : db().findImByUserId(id);
    }

    public static ImVo queryGroupImVo(String groupId) {
        return db().findImByGroupId(groupId);
    }

    public static ImVo queryUserImVo(String userId) {
        return db().findImByUserId(userId);
    }

    public static ImVo queryPlatformImVo(String platformNum) {
        return db().findImByPlatformNum(platformNum);
    }

    public static List<ImVo> getImVoList() {
        return db().loadImList();
    }

    public static List<ImVo> queryAllImVo() {
        return db().loadImList();
    }

    /**
     * Writes every field of a stored row (the vo carries its row id).
     */
    public static void updateImVo(ImVo vo) {
        // Unlike the targeted updates below, this writes every column from the vo, so fields left
        // empty in the vo overwrite the stored values.
        db().getDaoSession().getImVoDao().update(vo);
    }

    /**
     * updateImVoPlacedTop and updateGroupImVo both go through updateImTop, while
     * updatePlatformImVo uses updateImPlacedTop.
     */
    public static void updateImVoPlacedTop(ImVo vo) {
        db().updateImTop(vo);
    }

    public static void updateGroupImVo(ImVo vo) {
        db().updateImTop(vo);
    }

    public static void updateUserImVo(ImVo vo) {
        db().updateImByUserId(vo);
    }

    public static void updatePlatformImVo(ImVo vo) {
        db().updateImPlacedTop(vo);
    }

    public static void deleteImVo(String userId) {
        ImVoDao dao = db().getDaoSession().getImVoDao();
        // Loads every ImVo row whose UserId equals userId and deletes them in one transaction; no
        // match deletes nothing.
        dao.deleteInTx(dao.queryBuilder().where(ImVoDao.Properties.UserId.eq(userId)).list());
    }

    // ---- new friends

    public static void saveNewFriend(NewFriendVo vo) {
        db().saveNewFriend(vo);
    }

    public static List<NewFriendVo> getNewFriendCache() {
        return db().loadNewFriends();
    }

    public static void markFriend(String userId) {
        db().markFriendAdded(userId);
    }

    public static void removeFriend(String userId) {
        db().deleteNewFriend(userId);
    }

    // ---- platform messages

    public static int saveMessage(MessageDataBean bean) {
        return db().upsertMessageData(bean);
    }

    public static void saveMessages(List<MessageDataBean> beans) {
        db().saveMessageBeans(beans);
    }

    public static List<MessageDataBean> queryAllMessages() {
        return db().loadMessagesNewestFirst();
    }

    public static void deleteMessage(Long id) {
        db().deleteMessageData(id);
    }

    public static void updatePlatformNewMessage(String platformNum, int isNew) {
        db().updateMessageNewFlag(platformNum, isNew);
    }

    public static List<MsgListBean> queryMsgList(String platformNum) {
        return db().loadMsgListByPlatform(platformNum);
    }

    /**
     * page and pageCount are passed unchanged; their numbering is set by loadMsgListPage.
     */
    public static List<MsgListBean> queryMsgPage(String platformNum, int page, int pageCount) {
        return db().loadMsgListPage(platformNum, page, pageCount);
    }

    // ---- news lists per category

    public static void saveNewsList(String categoryId, List<NewsListBean> list, String maxNewsId) {
        db().replaceNewsList(categoryId, list, maxNewsId);
    }

    public static List<NewsListBean> getNewsList(String categoryId) {
        return db().loadNewsListByCategory(categoryId);
    }

    // ---- search history

    public static List<SearchHistoryVo> queryByName(String name) {
        return db().findSearchHistory(name);
    }

    public static List<SearchHistoryVo> queryAll() {
        return db().loadSearchHistory();
    }

    /**
     * position and count are passed unchanged to loadSearchHistoryPage.
     */
    public static List<SearchHistoryVo> queryPage(int position, int count) {
        return db().loadSearchHistoryPage(position, count);
    }

    public static long count() {
        // Counts all search history rows straight from the DAO, without a filter.
        return db().getDaoSession().getSearchHistoryVoDao().count();
    }

    public static void deleteAll() {
        // Removes every stored search, not only those matching a name.
        db().getDaoSession().getSearchHistoryVoDao().deleteAll();
    }

    /**
     * The messages tab's weather label has no action of its own.
     */
    public static void onTemperatureClick() {
    }
}
