// Stand-in for TUIKit's chat input (com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout):
// a text field, a send button and a "more" panel with the actions the app adds. Messages go out
// through the IM SDK stand-in; each sent message is handed to the OnMessageSentListener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.PermissionApplyImi;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class InputLayout extends LinearLayout {
    private final EditText input;
    private final LinearLayout morePanel;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private final List<String> atUserList = new ArrayList<>();
    private List<String> keyWords = new ArrayList<>();
    private int chatType;
    private String chatId;
    private PermissionApplyImi permissionApplyImi;
    private OnMessageSentListener onMessageSentListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        input = new EditText(context);
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        row.addView(more);
        Button send = new Button(context);
        send.setText(android.R.string.ok);
        row.addView(send);
        addView(row);
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(morePanel);
        more.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                sendMsg(text);
                input.setText("");
            }
        });
    }

    public void setChatInfo(int type, String id) {
        chatType = type;
        chatId = id;
    }

    public void setOnMessageSentListener(OnMessageSentListener listener) {
        onMessageSentListener = listener;
    }

    /** Words masked with '*' in sent text. */
    public void setKeyWords(List<String> words) {
        keyWords = words == null ? new ArrayList<>() : words;
    }

    public void setPermissionApplyImi(PermissionApplyImi imi) {
        permissionApplyImi = imi;
    }

    /** Puts "@name" into the input and remembers the mentioned users. */
    public void setAtMsg(String atMsg, List<String> atUsers) {
        atUserList.clear();
        if (atUsers != null) atUserList.addAll(atUsers);
        input.append(atMsg == null ? "" : atMsg);
    }

    public List<String> getAtUserList() {
        return atUserList;
    }

    // The plain panel holds only the actions added with addAction, so there is no built-in action to disable.
    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void addAction(InputMoreActionUnit unit) {
        actions.add(unit);
        TextView view = new TextView(getContext());
        if (unit.getTitleId() != 0) view.setText(unit.getTitleId());
        if (unit.getIconResId() != 0) view.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
        view.setOnClickListener(unit.getOnClickListener());
        morePanel.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public int getInputMoreActionListNumber() {
        return actions.size();
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        morePanel.setVisibility(GONE);
    }

    public void sendMsg(String text) {
        for (String word : keyWords) {
            if (!TextUtils.isEmpty(word)) text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        send(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public void sendVideoMessage(String snapshotPath, String videoPath, int width, int height, int duration, String videoType) {
        send(V2TIMManager.getMessageManager().createVideoMessage(videoPath, videoType, duration, snapshotPath));
    }

    /** The gallery; the picked image goes into the chat as an image message, as TUIKit's input sends it. */
    public void startSendPhoto() {
        if (!(getContext() instanceof ComponentActivity)) return;
        AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) getContext()).getActivityResultRegistry().register("InputLayout.photo",
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher.get().unregister();
                    String path = uri == null ? null : copyToCache(uri);
                    if (path != null) send(V2TIMManager.getMessageManager().createImageMessage(path));
                    hideSoftInput();
                }));
        launcher.get().launch("image/*");
    }

    /** The picked file copied into the app's cache, as the IM sends an image by its path. */
    private String copyToCache(Uri uri) {
        File file = new File(getContext().getCacheDir(), "im_" + uri.getLastPathSegment());
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The camera, when the device has one. */
    public void startCapture() {
        startSystem(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public void startCaptureAndVideoRecord() {
        startSystem(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
    }

    private void startSystem(Intent intent) {
        Context context = getContext();
        if (context instanceof Activity && intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    private void send(V2TIMMessage message) {
        if (TextUtils.isEmpty(chatId)) return;
        boolean group = chatType == V2TIMConversation.V2TIM_GROUP;
        V2TIMManager.getMessageManager().sendMessage(message, group ? null : chatId, group ? chatId : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        MessageInfo info = MessageInfoUtil.createMessageInfo(sent);
                        if (onMessageSentListener != null && info != null) onMessageSentListener.onMessageSent(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage(desc);
                    }
                });
    }

    public interface OnMessageSentListener {
        void onMessageSent(MessageInfo info);
    }
}
