/*
 * Keeps one greenDAO session over a local SQLite database and gives typed read, write and delete
 * helpers for ImVo, GroupInfoVo, NewFriendVo, BookUserVo, SearchHistoryVo, NewsListBean and
 * message rows. A message is stored as a tree: a MessageDataBean row, its MsgListBean entries
 * pointing to it by key, and text and news push bodies pointing to each entry's key.
 * saveMessageBeans, insertMessageBeans and upsertMessageData write that tree top-down, and
 * loadMsgListPage reads entries back a page at a time with their bodies. Callers must go through
 * getInstance, which opens the database on first use; every method then shares the single
 * daoSession field.
 */
package app.order.db;

import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.dao.DaoMaster;
import com.zallenex.zallenex.dao.DaoSession;
import com.zallenex.zallenex.dao.GroupInfoVoDao;
import com.zallenex.zallenex.dao.ImVoDao;
import com.zallenex.zallenex.dao.MessageDataBeanDao;
import com.zallenex.zallenex.dao.MsgListBeanDao;
import com.zallenex.zallenex.dao.NewFriendVoDao;
import com.zallenex.zallenex.dao.NewsListBeanDao;
import com.zallenex.zallenex.dao.NewsPushBodyBeanDao;
import com.zallenex.zallenex.dao.SearchHistoryVoDao;
import com.zallenex.zallenex.dao.TextPushBodyBeanDao;
import com.zallenex.zallenex.module.greendaos.entity.BookUserVo;
import com.zallenex.zallenex.module.greendaos.entity.EntityIml;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.greendaos.entity.MsgListBean;
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.zallenex.zallenex.module.greendaos.entity.NewsListBean;
import com.zallenex.zallenex.module.greendaos.entity.NewsPushBodyBean;
import com.zallenex.zallenex.module.greendaos.entity.SearchHistoryVo;
import com.zallenex.zallenex.module.greendaos.entity.TextPushBodyBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.bridge.OrderDbOpenHelper;
import app.util.DateUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class OrderDbManager {

    //数据库名称
    private final String dbName = "order_pend_db";
    /**
     * Lazily created by getInstance and then never replaced, so every caller shares one session
     * and one open database.
     */
    private static OrderDbManager instance;
    /**
     * Built once in the constructor; every DAO lookup in this class goes through it, and
     * getDaoSession hands the same object out.
     */
    private DaoSession daoSession;
    /**
     * Kept after construction so the helper that owns the open SQLite connection is not dropped
     * while the session still uses it.
     */
    private DaoMaster.DevOpenHelper dbOpenHelper;


    /**
     * Runs on whichever thread first calls getInstance; getWritableDatabase opens, and if needed
     * creates or upgrades, the database named by dbName before the session is built on it.
     */
    private OrderDbManager() {
        dbOpenHelper = new OrderDbOpenHelper(WrapperApplication.getAppContext(), dbName);
        DaoMaster daoMaster = new DaoMaster(dbOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns the news bodies whose NewsPushBodyID equals the given entry key, the link written
     * when entries are inserted; an empty list when there are none.
     */
    private List<NewsPushBodyBean> loadNewsPushBodies(Long msgId) {
        QueryBuilder<NewsPushBodyBean> qb = daoSession.getNewsPushBodyBeanDao().queryBuilder();
        qb.where(NewsPushBodyBeanDao.Properties.NewsPushBodyID.eq(msgId));
        return qb.list();
    }

    /**
     * Same lookup as loadNewsPushBodies but for text bodies, matched on TextPushBodyID.
     */
    private List<TextPushBodyBean> loadTextPushBodies(Long msgId) {
        QueryBuilder<TextPushBodyBean> qb = daoSession.getTextPushBodyBeanDao().queryBuilder();
        qb.where(TextPushBodyBeanDao.Properties.TextPushBodyID.eq(msgId));
        return qb.list();
    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the class
     * lock, stops two threads that both saw null from each building a manager.
     */
    public static OrderDbManager getInstance() {
        if (instance == null) {
            synchronized (OrderDbManager.class) {
                if (instance == null) {
                    instance = new OrderDbManager();

                }
            }
        }
        return instance;
    }

    /**
     * insertInTx writes the whole list in one transaction; rows are added as they are, with no
     * check for existing users.
     */
    public void insertBookUsers(List<BookUserVo> bookUserVo) {
        daoSession.getBookUserVoDao().insertInTx(bookUserVo);
    }

    /**
     * Replaces by groupId: any stored row with the same groupId is deleted before vo is inserted,
     * so the row gets a fresh key rather than being updated in place.
     */
    public void saveGroupInfo(GroupInfoVo vo) {
        AbstractDao<GroupInfoVo, Long> groupInfoVoDao = daoSession.getGroupInfoVoDao();
        QueryBuilder<GroupInfoVo> qb = groupInfoVoDao.queryBuilder();
        qb.where(GroupInfoVoDao.Properties.GroupId.eq(vo.groupId));
        // unique returns null when no row matches and throws a DaoException when more than one
        // matches.
        GroupInfoVo groupInfoVo = qb.unique();
        if (groupInfoVo != null) {
            groupInfoVoDao.delete(groupInfoVo);
        }
        groupInfoVoDao.insert(vo);
    }

    /**
     * A plain insert with no lookup, unlike saveGroupInfo, so calling it twice for the same
     * groupId stores two rows and later unique lookups on that groupId will throw.
     */
    public void insertIm(ImVo vo) {
        daoSession.getImVoDao().insert(vo);
    }

    /**
     * Only the first element is always inserted as a new MessageDataBean tree; every later element
     * goes through upsertMessageData, which merges it into the stored row with the same
     * platform_num when one exists.
     */
    public void saveMessageBeans(List<MessageDataBean> dataBeans) {
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == 0) {
                MessageDataBean data = dataBeans.get(i);
                // The unread counter is raised by one on the bean before it is written.
                data.setIsNewMeg(data.getIsNewMeg() + 1);
                data.time = DateUtils.parseDefaultTime(data.create_time) / 1000;
                // insert returns the new row key, which each entry below stores as its parent
                // link.
                long messageId = daoSession.getMessageDataBeanDao().insert(data);
                for (int j = 0; j < data.msg_list.size(); j++) {
                    MsgListBean bean = data.msg_list.get(j);
                    bean.setMsgListID(messageId);
                    // Clearing the id makes the insert create a new row instead of reusing a key
                    // the bean may carry.
                    bean.setId(null);
                    bean.time = DateUtils.parseDefaultTime(data.msg_list.get(j).create_time);
                    // Sets show_create_time before each entry is inserted. A lone entry shows its
                    // own time. Otherwise entry j decides the label of entry j+1 from the gap to
                    // it, and the last entry always shows its own time. Example with 10:00, 10:03,
                    // 10:20: j=0 sets entry 1 to empty (3 minutes), j=1 sets entry 2 to its time
                    // (17 minutes), j=2 sets entry 2 to its time again; entry 0 keeps the value it
                    // came with.
                    if (data.msg_list.size() == 1 && j == 0) {
                        data.msg_list.get(j).show_create_time = data.msg_list.get(j).create_time;
                    } else if (j + 1 < data.msg_list.size()) {
                        // Entry j+1 is inserted in the next pass, so the label set here is stored
                        // with it.
                        if (DateUtils.minutesBetween(bean.create_time, data.msg_list.get(j + 1).create_time) > 5) {
                            data.msg_list.get(j + 1).show_create_time = data.msg_list.get(j + 1).create_time;
                        } else {
                            data.msg_list.get(j + 1).show_create_time = "";
                        }
                    } else {
                        data.msg_list.get(j).show_create_time = data.msg_list.get(j).create_time;
                    }
                    // The entry must be inserted before its bodies, because the bodies read
                    // bean.id as their parent link.
                    daoSession.getMsgListBeanDao().insert(bean);

                    for (int k = 0; k < bean.text_push_body.size(); k++) {
                        TextPushBodyBean item = bean.text_push_body.get(k);
                        // bean.id is read after the insert above, so each text body points at the
                        // entry row just written.
                        item.TextPushBodyID = bean.id;
                        item.setId(null);
                        daoSession.getTextPushBodyBeanDao().insert(item);
                    }

                    for (int k = 0; k < bean.news_push_body.size(); k++) {
                        NewsPushBodyBean item = bean.news_push_body.get(k);
                        item.NewsPushBodyID = bean.id;
                        item.setId(null);
                        // Reaches the same session as daoSession through the singleton.
                        OrderDbManager.getInstance().getDaoSession().getNewsPushBodyBeanDao().insert(item);
                    }
                }
            } else {
                // Merges this element into the stored row with the same platform_num, or inserts
                // it when no such row exists.
                upsertMessageData(dataBeans.get(i));
            }
        }
    }

    /**
     * Inserts every element as a new tree with no lookup by platform_num; upsertMessageData relies
     * on this for its insert case. The labelling of show_create_time matches saveMessageBeans.
     */
    public void insertMessageBeans(List<MessageDataBean> dataBeans) {
        for (int i = 0; i < dataBeans.size(); i++) {
            MessageDataBean data = dataBeans.get(i);
            data.setIsNewMeg(data.getIsNewMeg() + 1);
            // The stored time is the parsed create_time divided by 1000.
            data.time = DateUtils.parseDefaultTime(data.create_time) / 1000;
            long messageId = daoSession.getMessageDataBeanDao().insert(data);
            for (int j = 0; j < data.msg_list.size(); j++) {
                MsgListBean bean = data.msg_list.get(j);
                bean.setMsgListID(messageId);
                bean.setId(null);
                bean.time = DateUtils.parseDefaultTime(data.msg_list.get(j).create_time);
                if (data.msg_list.size() == 1 && j == 0) {
                    data.msg_list.get(j).show_create_time = data.msg_list.get(j).create_time;
                } else if (j + 1 < data.msg_list.size()) {
                    // The label goes on the later entry of the pair only when
                    // DateUtils.minutesBetween reports more than 5; a gap of exactly 5 leaves it
                    // empty.
                    if (DateUtils.minutesBetween(bean.create_time, data.msg_list.get(j + 1).create_time) > 5) {
                        data.msg_list.get(j + 1).show_create_time = data.msg_list.get(j + 1).create_time;
                    } else {
                        data.msg_list.get(j + 1).show_create_time = "";
                    }
                } else {
                    data.msg_list.get(j).show_create_time = data.msg_list.get(j).create_time;
                }
                daoSession.getMsgListBeanDao().insert(bean);

                for (int k = 0; k < bean.text_push_body.size(); k++) {
                    TextPushBodyBean item = bean.text_push_body.get(k);
                    item.TextPushBodyID = bean.id;
                    item.setId(null);
                    daoSession.getTextPushBodyBeanDao().insert(item);
                }

                for (int k = 0; k < bean.news_push_body.size(); k++) {
                    NewsPushBodyBean item = bean.news_push_body.get(k);
                    item.NewsPushBodyID = bean.id;
                    item.setId(null);
                    OrderDbManager.getInstance().getDaoSession().getNewsPushBodyBeanDao().insert(item);
                }
            }
        }
    }

    /**
     * Deletes every stored row with the same user_id, duplicates included, and then inserts vo, so
     * after the call exactly one row holds that user_id.
     */
    public void saveNewFriend(NewFriendVo vo) {
        QueryBuilder<NewFriendVo> qb = daoSession.getNewFriendVoDao().queryBuilder();
        qb.where(NewFriendVoDao.Properties.User_id.eq(vo.user_id));
        if (qb.list().size() != 0) {
            // qb.list() runs the query again here; with no rows the delete is skipped.
            daoSession.getNewFriendVoDao().deleteInTx(qb.list());
        }
        daoSession.getNewFriendVoDao().insert(vo);
    }

    /**
     * Copies the three settings onto the stored row, leaving its other fields and its key
     * unchanged.
     */
    public void updateImSettings(ImVo vo) {
        AbstractDao<ImVo, Long> imDraoSession = daoSession.getImVoDao();
        QueryBuilder<ImVo> qb = imDraoSession.queryBuilder();
        qb.where(ImVoDao.Properties.GroupId.eq(vo.groupId));
        // unique() returns null when no row has this groupId, and then nothing is written;
        // updateImTop, updateImPlacedTop and updateImByUserId throw then.
        ImVo imVo = qb.unique();
        if (imVo != null) {
            imVo.messageNoDisturb = vo.messageNoDisturb;
            imVo.saveBook = vo.saveBook;
            imVo.placedTop = vo.placedTop;
            imDraoSession.update(imVo);
        }

    }

    /**
     * Like updateImSettings but also stamps placedTopTime with the current epoch milliseconds when
     * placedTop is set, and resets it to 0 otherwise.
     */
    public void updateImTop(ImVo vo) {
        AbstractDao<ImVo, Long> imDraoSession = daoSession.getImVoDao();
        QueryBuilder<ImVo> qb = imDraoSession.queryBuilder();
        qb.where(ImVoDao.Properties.GroupId.eq(vo.groupId));
        ImVo imVo = qb.unique();
        imVo.messageNoDisturb = vo.messageNoDisturb;
        imVo.saveBook = vo.saveBook;
        imVo.placedTop = vo.placedTop;
        if (imVo.placedTop) {
            imVo.placedTopTime = System.currentTimeMillis();
        } else {
            imVo.placedTopTime = 0L;
        }
        imDraoSession.update(imVo);
    }

    /**
     * Stores the image paths URL-encoded as UTF-8, and getGroupUrls decodes them. For example, "a
     * b/c" is stored as "a+b%2Fc".
     */
    public void updateGroupUrls(String groupId, List<String> url) {
        List<String> newUrl = new ArrayList<>();
        try {
            for (int i = 0; i < url.size(); i++) {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // reached in practice; if it were, newUrl would hold only the paths encoded before
                // the failure.
                newUrl.add(URLEncoder.encode(url.get(i), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AbstractDao<GroupInfoVo, Long> infoVoDao = daoSession.getGroupInfoVoDao();
        QueryBuilder<GroupInfoVo> qqb = infoVoDao.queryBuilder();
        qqb.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        // When no group row has this groupId, the encoded list is dropped and nothing is stored.
        GroupInfoVo vov = qqb.unique();
        if (vov != null) {
            vov.groupUrl = newUrl;
            infoVoDao.update(vov);
        }

    }

    /**
     * Sets, rather than increments, the unread counter of one message row found by platform_num;
     * with no match nothing changes.
     */
    public void updateMessageNewFlag(String platform_num, int isNews) {
        AbstractDao<MessageDataBean, Long> infoVoDao = daoSession.getMessageDataBeanDao();
        QueryBuilder<MessageDataBean> qqb = infoVoDao.queryBuilder();
        qqb.where(MessageDataBeanDao.Properties.Platform_num.eq(platform_num));
        List<MessageDataBean> list = qqb.list();
        if (list != null && list.size() != 0) {
            // Only the first row in query order is changed when several share the platform_num.
            list.get(0).isNewMeg = isNews;
            infoVoDao.updateInTx(list.get(0));
        }
    }

    /**
     * Matches on platform_num instead of groupId and copies only placedTop; placedTopTime is left
     * as stored.
     */
    public void updateImPlacedTop(ImVo vo) {
        AbstractDao<ImVo, Long> imDraoSession = daoSession.getImVoDao();
        QueryBuilder<ImVo> qb = imDraoSession.queryBuilder();
        qb.where(ImVoDao.Properties.Platform_num.eq(vo.platform_num));
        ImVo imVo = qb.unique();
        imVo.placedTop = vo.placedTop;
        imDraoSession.update(imVo);
    }

    /**
     * Matches on userId and copies saveBook and placedTop; messageNoDisturb is left as stored.
     */
    public void updateImByUserId(ImVo vo) {
        AbstractDao<ImVo, Long> imDraoSession = daoSession.getImVoDao();
        QueryBuilder<ImVo> qb = imDraoSession.queryBuilder();
        qb.where(ImVoDao.Properties.UserId.eq(vo.userId));
        ImVo imVo = qb.unique();
        imVo.saveBook = vo.saveBook;
        imVo.placedTop = vo.placedTop;
        imDraoSession.update(imVo);
    }

    /**
     * Sets both isAdd and isFriend to 1 on the request from this user; an unknown user_id changes
     * nothing.
     */
    public void markFriendAdded(String user_id) {
        AbstractDao<NewFriendVo, Long> infoVoDao = daoSession.getNewFriendVoDao();
        QueryBuilder<NewFriendVo> qb = infoVoDao.queryBuilder();
        qb.where(NewFriendVoDao.Properties.User_id.eq(user_id));
        NewFriendVo vo = qb.unique();
        if (vo != null) {
            vo.isAdd = 1;
            vo.isFriend = 1;
            infoVoDao.update(vo);
        }
    }

    /**
     * Returns true only when a row with this groupId existed and was deleted.
     */
    public boolean deleteGroupInfo(String groupId) {
        AbstractDao<GroupInfoVo, Long> infoVoDao = daoSession.getGroupInfoVoDao();
        QueryBuilder<GroupInfoVo> qb = infoVoDao.queryBuilder();
        qb.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        GroupInfoVo vo = qb.unique();
        if (vo != null) {
            infoVoDao.delete(vo);
            return true;
        }
        return false;
    }

    /**
     * Removes only the MessageDataBean row with this key; this method does not touch its
     * MsgListBean entries or their bodies.
     */
    public void deleteMessageData(Long ID) {
        daoSession.getMessageDataBeanDao().deleteByKey(ID);
    }

    /**
     * Deletes the single request with this user_id; unique throws when more than one is stored,
     * which saveNewFriend avoids by clearing duplicates.
     */
    public void deleteNewFriend(String user_id) {
        AbstractDao<NewFriendVo, Long> infoVoDao = daoSession.getNewFriendVoDao();
        QueryBuilder<NewFriendVo> qb = infoVoDao.queryBuilder();
        qb.where(NewFriendVoDao.Properties.User_id.eq(user_id));
        NewFriendVo vo = qb.unique();
        if (vo != null) {
            infoVoDao.delete(vo);
        }
    }

    /**
     * All rows, in the order the database returns them, since no sort is set.
     */
    public List<ImVo> loadImList() {
        return daoSession.getImVoDao().queryBuilder().list();
    }

    /**
     * Sorted by the stored time field, largest first.
     */
    public List<MessageDataBean> loadMessagesNewestFirst() {
        QueryBuilder<MessageDataBean> qb = daoSession.getMessageDataBeanDao().queryBuilder();
        qb.orderDesc(MessageDataBeanDao.Properties.Time);
        return qb.list();
    }

    public List<BookUserVo> loadBookUsers() {
        return daoSession.getBookUserVoDao().queryBuilder().list();
    }

    /**
     * Gives callers direct DAO access to the same session this manager writes through.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Null when no row has this groupId.
     */
    public ImVo findImByGroupId(String groupId) {
        QueryBuilder<ImVo> qb = daoSession.getImVoDao().queryBuilder();
        qb.where(ImVoDao.Properties.GroupId.eq(groupId));
        ImVo vo = qb.unique();
        return vo;
    }

    /**
     * unique still throws when two rows share the groupId.
     */
    public boolean hasGroupInfo(String groupId) {
        QueryBuilder<GroupInfoVo> qb = daoSession.getGroupInfoVoDao().queryBuilder();
        qb.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        GroupInfoVo vo = qb.unique();
        return vo != null;
    }

    //获取群组成员 头像路径
    public String[] getGroupUrls(String groupId) {
        // Stays null when no group row matches or its groupUrl is null, so callers must handle a
        // null array as well as an empty one.
        String[] arr = null;
        QueryBuilder<GroupInfoVo> qb = daoSession.getGroupInfoVoDao().queryBuilder()
                .where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        try {
            GroupInfoVo vo;
            if (qb != null) {
                vo = qb.unique();
                if (vo != null && vo.groupUrl != null) {
                    arr = new String[vo.groupUrl.size()];
                    for (int i = 0; i < arr.length; i++) {
                        // Reverses the encoding applied by updateGroupUrls.
                        arr[i] = URLDecoder.decode(vo.groupUrl.get(i), "utf-8");
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            // On this path arr is returned with only the paths decoded before the failure, the
            // rest left null.
            e.printStackTrace();
        }
        return arr;
    }

    public List<GroupInfoVo> loadGroupInfos() {
        return daoSession.getGroupInfoVoDao().queryBuilder().list();
    }

    public List<MsgListBean> loadMsgListByPlatform(String Platform_num) {
        QueryBuilder<MsgListBean> qb = daoSession.getMsgListBeanDao().queryBuilder()
                .where(MsgListBeanDao.Properties.Platform_num.eq(Platform_num));
        return qb.list();
    }

    /**
     * page is zero-based: page 2 with pageCount 20 skips 40 rows and returns up to the next 20,
     * ordered by time from oldest to newest.
     */
    public List<MsgListBean> loadMsgListPage(String Platform_num, int page, int pageCount) {
        QueryBuilder<MsgListBean> qb = daoSession.getMsgListBeanDao().queryBuilder();
        qb.where(MsgListBeanDao.Properties.Platform_num.eq(Platform_num));
        qb.orderAsc(MsgListBeanDao.Properties.Time);
        qb.offset(page * pageCount);
        qb.limit(pageCount);
        List<MsgListBean> list = qb.list();

        for (int i = 0; i < list.size(); i++) {
            MsgListBean temp = list.get(i);
            // Each entry's bodies are loaded by its key, because the query above fills only the
            // entry's own columns.
            if (temp.news_push_body == null) {
                temp.news_push_body = loadNewsPushBodies(list.get(i).id);
            } else {
                // An existing body list is cleared and refilled in place rather than replaced, so
                // any reference already held to it sees the loaded bodies.
                list.get(i).news_push_body.clear();
                list.get(i).news_push_body.addAll(loadNewsPushBodies(list.get(i).id));
            }

            if (temp.text_push_body == null) {
                temp.text_push_body = loadTextPushBodies(list.get(i).id);
            } else {
                list.get(i).text_push_body.clear();
                list.get(i).text_push_body.addAll(loadTextPushBodies(list.get(i).id));
            }
        }
        return list;
    }

    public ImVo findImByPlatformNum(String Platform_num) {
        QueryBuilder<ImVo> qb = daoSession.getImVoDao().queryBuilder();
        qb.where(ImVoDao.Properties.Platform_num.eq(Platform_num));
        return qb.unique();
    }

    /**
     * Looks up the DAO registered for the entity class. The cast to QueryBuilder of T is
     * unchecked: a T that does not match clazz fails only when results are used, with a
     * ClassCastException.
     */
    public <T extends EntityIml> QueryBuilder<T> queryBuilderFor(Class<? extends EntityIml> clazz) {
        AbstractDao<?, ?> dao = daoSession.getDao(clazz);
        if (dao == null) return null;
        return (QueryBuilder<T>) dao.queryBuilder();
    }

    public List<SearchHistoryVo> loadSearchHistory() {
        QueryBuilder<SearchHistoryVo> qb = daoSession.getSearchHistoryVoDao().queryBuilder();
        qb.orderDesc(SearchHistoryVoDao.Properties.HistoryId);
        return qb.list();
    }

    /**
     * position is the number of rows skipped and offset is the maximum returned; position 10 with
     * offset 5 gives the 11th to 15th rows, largest HistoryId first.
     */
    public List<SearchHistoryVo> loadSearchHistoryPage(int position, int offset) {
        QueryBuilder<SearchHistoryVo> qb = daoSession.getSearchHistoryVoDao().queryBuilder();
        qb.orderDesc(SearchHistoryVoDao.Properties.HistoryId);
        qb.offset(position);
        qb.limit(offset);
        return qb.list();
    }

    /**
     * Exact match on the name, so a list rather than one row is returned when the same name was
     * saved more than once.
     */
    public List<SearchHistoryVo> findSearchHistory(String history_name) {
        QueryBuilder<SearchHistoryVo> qb = daoSession.getSearchHistoryVoDao().queryBuilder();
        qb.where(SearchHistoryVoDao.Properties.HistoryName.eq(history_name));
        return qb.list();
    }

    /**
     * Exact match on the stored category_ids value, which replaceNewsList sets to the single id it
     * was given.
     */
    public List<NewsListBean> loadNewsListByCategory(String category_ids) {
        QueryBuilder<NewsListBean> qb = daoSession.getNewsListBeanDao().queryBuilder();
        qb.where(NewsListBeanDao.Properties.Category_ids.eq(category_ids));
        return qb.list();
    }

    public ImVo findImByUserId(String user_id) {
        QueryBuilder<ImVo> qb = daoSession.getImVoDao().queryBuilder();
        qb.where(ImVoDao.Properties.UserId.eq(user_id));
        ImVo vo = qb.unique();
        return vo;
    }

    public List<NewFriendVo> loadNewFriends() {
        return daoSession.getNewFriendVoDao().queryBuilder().list();
    }

    /**
     * Replaces the whole stored list for one category: the old rows go first, then each new bean
     * is stamped with the category and max_news_id and inserted.
     */
    public void replaceNewsList(String category_id, List<NewsListBean> newsList, String max_news_id) {
        AbstractDao<NewsListBean, Long> newsListBeanDao = daoSession.getNewsListBeanDao();
        QueryBuilder<NewsListBean> qb = newsListBeanDao.queryBuilder();
        qb.where(NewsListBeanDao.Properties.Category_ids.eq(category_id));
        // deleteInTx removes the old rows in one transaction; each insert below then runs on its
        // own.
        newsListBeanDao.deleteInTx(qb.list());
        for (int j = 0; j < newsList.size(); j++) {
            NewsListBean bean = newsList.get(j);
            bean.category_ids = category_id;
            bean.max_news_id = max_news_id;
            newsListBeanDao.insert(bean);
        }
    }

    /**
     * Upsert message data.
     *
     * @return {@code 0} for Insert and {@code 1} for Update of {@link MessageDataBean}
     */
    public int upsertMessageData(MessageDataBean dataBean) {

        // Stays 0 on the insert path and becomes 1 once a stored row is found.
        int res = 0;

        AbstractDao<MessageDataBean, Long> messageDataBeanLongAbstractDao = daoSession.getMessageDataBeanDao();
        QueryBuilder<MessageDataBean> qb = messageDataBeanLongAbstractDao.queryBuilder();
        qb.where(MessageDataBeanDao.Properties.Platform_num.eq(dataBean.platform_num));
        // unique throws when more than one message row shares this platform_num; saveMessageBeans
        // can create such duplicates because it inserts its first element without a lookup.
        MessageDataBean data = qb.unique();

        if (null == data) {
            // insert
            List<MessageDataBean> messageBeans = new ArrayList<>();
            messageBeans.add(dataBean);
            // The insert is delegated so the new tree gets the same counter increment and time
            // labels as a bulk insert.
            insertMessageBeans(messageBeans);

            return res;
        } else {
            res = 1;
            // The existing row keeps its key and gains one on its unread counter, while its
            // display fields are replaced by the incoming ones.
            data.setIsNewMeg(data.getIsNewMeg() + 1);
            data.platform_picture = dataBean.platform_picture;
            data.platform_name = dataBean.platform_name;
            data.title = dataBean.title;
            data.create_time = dataBean.create_time;
            // Unlike the insert path, the parsed create_time is stored here without dividing by
            // 1000.
            data.time = DateUtils.parseDefaultTime(dataBean.create_time);
            messageDataBeanLongAbstractDao.updateInTx(data);

            // Existing entries are found by their platform_num column, not by the parent key
            // written in setMsgListID.
            List<MsgListBean> msg_list = loadMsgListByPlatform(data.platform_num);
            data.msg_list = msg_list;
            MsgListBean lastMsg = null;
            if (null != msg_list && msg_list.size() != 0) {
                // lastMsg is the final entry in query order and is null when nothing is stored
                // yet.
                lastMsg = data.msg_list.get(data.msg_list.size() - 1);
            }


            for (int j = 0; j < dataBean.msg_list.size(); j++) {
                MsgListBean bean = dataBean.msg_list.get(j);

                // New entries are attached to the existing row's key, not to dataBean's own id.
                bean.setMsgListID(data.getId());
                bean.setId(null);
                bean.time = DateUtils.parseDefaultTime(bean.create_time);
                // With a previous entry stored, the first new entry is labelled against it.
                // Example: last stored 10:00, new entries 10:02, 10:03, 10:04. j=0 sets entry 0 to
                // empty (2 minutes); j=1 sets entry 2 to empty; j=2 sets entry 2 to its own time;
                // entry 1 keeps its incoming value.
                if (null != lastMsg && j == 0) {

                    if (DateUtils.minutesBetween(lastMsg.create_time, dataBean.msg_list.get(j).create_time) > 5) {
                        dataBean.msg_list.get(j).show_create_time = dataBean.msg_list.get(j).create_time;
                    } else {
                        dataBean.msg_list.get(j).show_create_time = "";
                    }
                } else if (j + 1 < dataBean.msg_list.size()) {
                    // Without a stored entry, the labelling follows the pairwise rule of
                    // insertMessageBeans. The difference is that a lone new entry falls through to
                    // the last branch, which also gives it its own time.
                    if (DateUtils.minutesBetween(bean.create_time, dataBean.msg_list.get(j + 1).create_time) > 5) {
                        dataBean.msg_list.get(j + 1).show_create_time = dataBean.msg_list.get(j + 1).create_time;
                    } else {
                        dataBean.msg_list.get(j + 1).show_create_time = "";
                    }
                } else {
                    dataBean.msg_list.get(j).show_create_time = dataBean.msg_list.get(j).create_time;
                }
                // Inserted before its bodies so bean.id holds the new row key they link to.
                daoSession.getMsgListBeanDao().insert(bean);

                for (int k = 0; k < bean.text_push_body.size(); k++) {
                    TextPushBodyBean item = bean.text_push_body.get(k);
                    // Body ids are cleared on this path too, so each body inserts as a new row.
                    item.TextPushBodyID = bean.id;
                    item.setId(null);
                    daoSession.getTextPushBodyBeanDao().insert(item);
                }

                for (int k = 0; k < bean.news_push_body.size(); k++) {
                    NewsPushBodyBean item = bean.news_push_body.get(k);
                    item.NewsPushBodyID = bean.id;
                    item.setId(null);
                    daoSession.getNewsPushBodyBeanDao().insert(item);
                }

            }

            return res;
        }
    }
}
