/*
 * Exercises the database behind OrderDbManager through GroupCacheUtils: new friends, platform
 * messages with their nested entries, groups with avatar lists, search history and conversation
 * settings. Each test starts from tables emptied in emptyStore, because the DaoSession belongs to
 * the process. The large test writes each kind of row and reads it back. It then deletes the rows
 * and checks that later queries see each delete.
 */
package app.order.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.dao.DaoSession;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.greendaos.entity.MessageVo;
import com.zallenex.zallenex.module.greendaos.entity.MsgListBean;
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.zallenex.zallenex.module.greendaos.entity.SearchHistoryVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = WrapperApplication.class)
public class OrderDbStoreTest {

    @Before
    public void emptyStore() {
        // the store is the process's; earlier tests' screens leave their rows in it
        DaoSession session = OrderDbManager.getInstance().getDaoSession();
        session.getNewFriendVoDao().deleteAll();
        session.getMessageDataBeanDao().deleteAll();
        session.getMsgListBeanDao().deleteAll();
        session.getGroupInfoVoDao().deleteAll();
        session.getSearchHistoryVoDao().deleteAll();
    }

    @Test
    public void storesFriendsMessagesGroupsAndSearchHistory() {
        // A new friend, saved as WrapperApplication does when a friend is added.
        NewFriendVo friend = new NewFriendVo();
        friend.user_id = "u7";
        friend.nickName = "Amy";
        friend.addWording = "hello";
        friend.type = 1;
        GroupCacheUtils.saveNewFriend(friend);
        // markFriend runs after the save and changes the stored row, so the row read back reports
        // isAdd 1 rather than the unset value.
        GroupCacheUtils.markFriend("u7");
        List<NewFriendVo> friends = GroupCacheUtils.getNewFriendCache();
        assertEquals(1, friends.size());
        assertEquals("Amy", friends.get(0).nickName);
        assertEquals(1, friends.get(0).isAdd);

        // A platform message as MessageFragmentV3 stores the parsed push list.
        MessageVo messageVo = BaseVo.parseDataVo("[{\"platform_num\":\"p1\",\"title\":\"Notice\","
                + "\"create_time\":\"2026-01-02 10:00:00\",\"msg_list\":[{\"platform_num\":\"p1\",\"type\":2,"
                + "\"title\":\"Paid\",\"create_time\":\"2026-01-02 10:00:00\","
                + "\"text_push_body\":[{\"title\":\"Amount\",\"value\":\"5\"}],\"news_push_body\":[]}]}]",
                MessageVo.class);
        // saveMessages takes the parsed data list. One top-level element gives one MessageDataBean
        // row, and its single msg_list entry is then read by platform number p1 from offset 0 with
        // page size 10.
        GroupCacheUtils.saveMessages(messageVo.data);
        List<MessageDataBean> messages = GroupCacheUtils.queryAllMessages();
        assertEquals(1, messages.size());
        assertEquals("Notice", messages.get(0).title);
        List<MsgListBean> entries = GroupCacheUtils.queryMsgPage("p1", 0, 10);
        assertEquals("Paid", entries.get(0).title);
        // The nested text_push_body list survives storage, so the entry's first body item still
        // holds the value 5.
        assertEquals("5", entries.get(0).text_push_body.get(0).value);

        // A group with its member avatars; the url with a comma comes back whole.
        GroupInfoVo group = new GroupInfoVo();
        group.groupId = "g1";
        group.groupName = "Team";
        GroupCacheUtils.saveGroup(group);
        // The second url contains a comma, so the avatars must come back as the same two strings
        // rather than being split into three.
        GroupCacheUtils.saveGroupIcons("g1", Arrays.asList("http://a/1.png", "http://a/2,3.png"));
        assertTrue(GroupCacheUtils.containsGroup("g1"));
        assertArrayEquals(new String[]{"http://a/1.png", "http://a/2,3.png"}, GroupCacheUtils.getGroupAvatars("g1"));

        // A search-history entry as SearchActivity saves it.
        SearchHistoryVo history = new SearchHistoryVo();
        history.historyId = 1700000000000L;
        history.historyName = "weather";
        // Inserted straight through the DAO with an explicit id, not through GroupCacheUtils, so
        // the queries below read a row written by another path.
        OrderDbManager.getInstance().getDaoSession().getSearchHistoryVoDao().insert(history);
        assertEquals("weather", GroupCacheUtils.queryByName("weather").get(0).historyName);
        // A page from offset 0 with size 10 holds exactly the one inserted row.
        assertEquals(1, GroupCacheUtils.queryPage(0, 10).size());

        // Deleting: the group, the friend, then the whole history.
        assertTrue(GroupCacheUtils.removeGroupCache("g1"));
        assertFalse(GroupCacheUtils.containsGroup("g1"));
        assertNull(GroupCacheUtils.getGroupAvatars("g1"));
        GroupCacheUtils.removeFriend("u7");
        assertTrue(GroupCacheUtils.getNewFriendCache().isEmpty());
        GroupCacheUtils.deleteAll();
        // count reads zero once deleteAll, the last of the three deletes, has run.
        assertEquals(0, GroupCacheUtils.count());
    }

    /** Settings saved for a group the store has no row of write nothing. */
    @Test
    public void settingsOfAConversationWithNoStoredRowWriteNothing() {
        ImVo settings = new ImVo();
        settings.groupId = "g-unstored";
        settings.messageNoDisturb = 1;
        settings.placedTop = true;

        // The test expects updateImSettings not to create a row when none exists for the group, so
        // the query for g-unstored returns null.
        OrderDbManager.getInstance().updateImSettings(settings);

        assertNull(GroupCacheUtils.queryGroupImVo("g-unstored"));
    }
}
