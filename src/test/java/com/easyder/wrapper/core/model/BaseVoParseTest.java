/*
 * Feeds JSON strings to BaseVo.parseDataVo and inspects the vo it returns. An object body fills
 * nested bean and list fields. A top-level array fills the vo's data list using the list's element
 * type. Malformed or mismatched bodies give null instead of throwing.
 */
package com.easyder.wrapper.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zallenex.zallenex.module.greendaos.entity.MessageVo;
import com.zallenex.zallenex.module.im.vo.GroupDetailsVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseVoParseTest {

    @Test
    public void parsesNestedBeanAndListFields() {
        String data = "{\"sid\":\"9\",\"is_ping\":1,\"self_open_info\":{\"amount\":\"0.50\"},"
                + "\"open_list\":[{\"nick_name\":\"amy\",\"amount\":\"0.50\",\"is_max\":1},"
                + "{\"nick_name\":\"bob\",\"amount\":\"0.20\",\"is_max\":0}]}";
        GroupDetailsVo vo = BaseVo.parseDataVo(data, GroupDetailsVo.class);
        assertEquals("9", vo.sid);
        assertEquals("0.50", vo.self_open_info.amount);
        assertEquals(2, vo.open_list.size());
        assertEquals("bob", vo.open_list.get(1).nick_name);
        // is_max is compared as a double with zero tolerance, so the JSON integer 1 must arrive as
        // 1.0.
        assertEquals(1.0, vo.open_list.get(0).is_max, 0);
    }

    @Test
    public void listBodyFillsTheVoWithItsElementType() {
        // Platform messages arrive as a list; each carries entries with their text bodies.
        String data = "[{\"platform_num\":\"p1\",\"title\":\"Notice\",\"msg_list\":[{\"title\":\"t\","
                + "\"text_push_body\":[{\"title\":\"Amount\",\"value\":\"5\"}]}]}]";
        MessageVo vo = BaseVo.parseDataVo(data, MessageVo.class);
        // The whole array lands in vo.data, so a JSON array with one element gives a data list of
        // size one, with nested lists parsed down to text_push_body.
        assertEquals(1, vo.data.size());
        assertEquals("p1", vo.data.get(0).platform_num);
        assertEquals("5", vo.data.get(0).msg_list.get(0).text_push_body.get(0).value);
    }

    @Test
    public void malformedDataGivesNull() {
        assertNull(BaseVo.parseDataVo("{\"sid\":", GroupDetailsVo.class));
        // A list body for a vo that takes no list.
        assertNull(BaseVo.parseDataVo("[{\"sid\":\"9\"}]", GroupDetailsVo.class));
    }
}
