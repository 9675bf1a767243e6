package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zallenex.zallenex.module.im.ui.ChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A text typed in a chat is sent to the friend and shows in the chat, its sensitive words masked. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        Backend backend = ImUsers.start();
        ImUsers.account(backend, "33002", "13930000002", "Bob", null);
        ImUsers.signIn(ImUsers.account(backend, "33001", "13930000001", "Alice", null));
    }

    @Test
    public void sentTextShowsInTheChatAndReachesTheFriend() {
        ChatFragment chat = ImUsers.openChat("33002", "Bob");
        ViewGroup row = (ViewGroup) chat.chatLayout.getInputLayout().getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("hello Bob");
        row.getChildAt(2).performClick();
        ImUsers.idle();

        assertEquals("hello Bob", ImUsers.messages(chat).get(ImUsers.messages(chat).size() - 1));
        ImUsers.imLogin("33002");
        List<String> received = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("33001", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage m : messages) {
                    received.add(m.getTextElem() != null ? m.getTextElem().getText() : "");
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ImUsers.idle();
        assertTrue(received.contains("hello Bob"));
    }

    @Test
    public void aSensitiveWordIsMaskedBeforeSending() {
        ChatFragment chat = ImUsers.openChat("33002", "Bob");
        ImUsers.await(() -> !((List<?>) ReflectionHelpers.getField(chat.chatLayout.getInputLayout(), "keyWords")).isEmpty());
        ViewGroup row = (ViewGroup) chat.chatLayout.getInputLayout().getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("有人赌博");
        row.getChildAt(2).performClick();
        ImUsers.idle();

        assertEquals("有人**", ImUsers.messages(chat).get(ImUsers.messages(chat).size() - 1));
    }
}
