/*
 * Shows another user's profile and drives one of four actions from a single button, chosen by the
 * type extra: open a friend-request form, accept a pending request, start a one-to-one chat, or
 * open the form from the address-book path. initView reads the extras, labels the button, prefills
 * the request message from the name last sent, then calls getUsersProfile. That method reads the
 * friend remark first and the full profile second before filling the views. Button taps, the
 * remark editor's result and the back key move between the profile panel and the request panel,
 * and after an accept the type switches to the chat action.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache.ImageLoader;
import app.image.ResourceUtils;
import app.util.ThemeImageUtils;

import me.winds.widget.usage.TitleView;

/**
 * 添加好友（包含添加好友验证消息）
 */
public class AddFriendActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.tv_app_num_)
    public TextView tvAppNum;
    @BindView(R.id.tv_region_)
    public TextView tvRegion;
    @BindView(R.id.tv_signature_)
    public TextView tvSignature;
    @BindView(R.id.ll_add_friend)
    public LinearLayout llAddFriend;
    @BindView(R.id.et_input_validation_message)
    public EditText etInputValidationMessage;
    @BindView(R.id.iv_delete_input_validation_message)
    public ImageView ivDeleteInputValidationMessage;
    @BindView(R.id.ll_add_friend_validation)
    public LinearLayout llAddFriendValidation;
    @BindView(R.id.tv_title_center)
    public TextView tvtitleCenter;
    @BindView(R.id.tv_add_book)
    public TextView tvAddBook;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickName;
    @BindView(R.id.tv_nickname_)
    public TextView tvNickName;
    /**
     * Id of the profile being shown. It serves as the chat id, the friend-request target and the
     * id passed to the remark editor.
     */
    private String user_id;
    /**
     * Selects what the main button does. It is read from the extras with 0 as default and is
     * switched to TYPE_SEND_MESSAGE after a request is accepted.
     */
    public int type;
    /**
     * Button modes handled in initView and onViewClicked; any value outside these four falls to
     * the send-message branch of onViewClicked.
     */
    public final static int TYPE_ADD_FRIEND = 0;
    public final static int TYPE_ADD_FRIEND_V = 1;
    public final static int TYPE_SEND_MESSAGE = 2;
    public final static int TYPE_ADD_BOOK = 3;

    /**
     * Builds the launch intent for modes that need no pending request; initView reads type and
     * user_id back from it.
     */
    public static Intent getIntent(Context context, int type, String user_id) {
        return new Intent(context, AddFriendActivity.class).putExtra("type", type)
                .putExtra("user_id", user_id);
    }

    /**
     * Launch intent for TYPE_ADD_FRIEND_V, carrying as a Serializable extra the pending request
     * that ThroughVerification accepts.
     */
    public static Intent getIntent(Context context, int type, String user_id, V2TIMFriendApplication iTimFriendApplication) {
        return new Intent(context, AddFriendActivity.class).putExtra("type", type)
                .putExtra("user_id", user_id)
                .putExtra("v2TIMFriendApplication", iTimFriendApplication);
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_add_friend;
    }


    @Override
    public void loadData(Bundle savedInstanceState, @Nullable Intent intent) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, @Nullable Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        ivTitleRight.setContentDescription(getString(R.string.s_setting_remark));
        // A missing type extra reads as 0, TYPE_ADD_FRIEND, which has no branch below and so keeps
        // the layout's button label.
        type = getIntent().getIntExtra("type", 0);
        user_id = getIntent().getStringExtra("user_id");
        String myUid = WrapperApplication.getMemberInfo().user_id;
        ivTitleRight.setVisibility(user_id.equals(myUid) ? View.VISIBLE : View.VISIBLE);
        tvtitleCenter.setText(getString(R.string.s_add_friends));
        if (type == TYPE_ADD_FRIEND_V) {
            // The pending request is read only in this mode. The remark button stays hidden until
            // ThroughVerification succeeds and shows it again.
            v2TIMFriendApplication = (V2TIMFriendApplication) getIntent().getSerializableExtra("v2TIMFriendApplication");
            tvAddBook.setText(getString(R.string.s_through_verification));
            ivTitleRight.setVisibility(View.GONE);
        } else if (type == TYPE_SEND_MESSAGE) {
            tvAddBook.setText(getString(R.string.send_message));
            tvtitleCenter.setText(getString(R.string.s_user_information));
        } else if (type == TYPE_ADD_BOOK) {
            tvAddBook.setText(getString(R.string.s_add_book));
        }
        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);

        // Shows the clear button only while the message field has text, including after the
        // prefill below.
        etInputValidationMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                ivDeleteInputValidationMessage.setVisibility(s1.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        // Reuses the name stored by sendValidation after the last request, falling back to the
        // member's nickname when nothing is stored. For example, a stored abc prefills the fixed
        // prefix followed by abc.
        String add_friend_user_id = WrapperApplication.getMmkv().decodeString("this_add_friend_user_id");
        add_friend_user_id = TextUtils.isEmpty(add_friend_user_id) ? WrapperApplication.getMemberInfo().nick_name : add_friend_user_id;
        etInputValidationMessage.setText(String.format("我是 %1$s", add_friend_user_id));
        getUsersProfile();
    }

    /**
     * Pending request supplied for TYPE_ADD_FRIEND_V; it stays null in the other modes.
     */
    private V2TIMFriendApplication v2TIMFriendApplication;

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        super.showContentView(url, baseVo);
    }

    /**
     * Last profile fetched for user_id, set only inside the profile callback.
     */
    private TIMUserProfile timUserProfile;

    /**
     * Runs two lookups in sequence: the friend list gives the remark, then the profile gives face,
     * nickname, gender, custom fields and signature. The remark decides whether the nickname goes
     * in the main name view or in the secondary row.
     */
    private void getUsersProfile() {
        List<String> users = new ArrayList<>();
        users.add(user_id);
        WrapperApplication.getImManager().getFriendshipManager().getFriendsInfo(users, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                // With no friend-info result the method stops here, so the profile lookup never
                // runs and the views keep their layout defaults.
                if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.size() == 0) {
                    return;
                }
                V2TIMFriendInfoResult friendInfoResult = v2TIMFriendInfoResults.get(0);
                V2TIMFriendInfo mInfo = friendInfoResult.getFriendInfo();
                String remark = mInfo.getFriendRemark();
                // A remark takes the main name slot and reveals the nickname row, which the
                // profile callback then fills.
                if (!TextUtils.isEmpty(remark)) {
                    processShowContentView();
                    tvUserName.setText(remark);
                    llNickName.setVisibility(View.VISIBLE);
                }

                // users still holds only user_id, so result.get(0) below is that user's profile.
                TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    //获取用户信息回调
                    @Override
                    public void onSuccess(List<TIMUserProfile> result) {
                        String tag = "AddFriendActivity 搜索好友成功" + result.size();
                        if (result.size() != 0) {
                            AddFriendActivity.this.timUserProfile = result.get(0);
                            ImageLoader.showImage(AddFriendActivity.this.mActivity, ivHead, AddFriendActivity.this.timUserProfile.getFaceUrl());
                            if (TextUtils.isEmpty(remark)) {
                                tvUserName.setText(timUserProfile.getNickName());
                            } else {
                                tvNickName.setText(timUserProfile.getNickName());
                            }
                            // Gender 0 hides the icon. Otherwise the icon's selected state, and so
                            // its drawable state, is on only for gender 2.
                            if (timUserProfile.getGender() == 0) {
                                ivSex.setVisibility(View.GONE);
                            }
                            ivSex.setSelected(timUserProfile.getGender() == 2);
                            Map<String, byte[]> map = timUserProfile.getCustomInfo();
                            // Custom fields arrive as raw bytes and are decoded with the platform
                            // default charset; a missing key leaves the text empty.
                            tvAppNum.setText(map.get("appNo") != null ? new String(map.get("appNo")) : "");
                            tvRegion.setText(map.get("Location") != null ? new String(map.get("Location")) : "");
                            tvSignature.setText(timUserProfile.getSelfSignature());
                        }
                        // Runs whether or not a profile came back, so the content view appears
                        // even for an empty list.
                        processShowContentView();
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });

            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }


    @OnClick({R.id.iv_delete_input_validation_message, R.id.iv_title_right, R.id.tv_add_book, R.id.tv_add_book_validation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_book_validation: {//发送验证
                sendValidation();
                break;
            }
            case R.id.iv_delete_input_validation_message: {//删除验证信息
                etInputValidationMessage.setText("");
                break;
            }
            case R.id.iv_title_right: {//备注
                // Opens the remark editor with the name currently shown. onActivityResult matches
                // its reply on resultCode, not on this request code 3.
                startActivityForResult(UserInfoActivity.getIntent(mActivity, user_id, tvUserName.getText().toString()), 3);
                break;
            }
            case R.id.tv_add_book: {//加好友/通过验证/发消息
                // Both add modes swap the profile panel for the request panel; the request itself
                // goes out only from the send button there.
                if (type == TYPE_ADD_FRIEND) {
                    llAddFriend.setVisibility(View.GONE);
                    llAddFriendValidation.setVisibility(View.VISIBLE);
                    tvtitleCenter.setText(getString(R.string.s_verify_application));
                } else if (type == TYPE_ADD_FRIEND_V) {
                    ThroughVerification();
                } else if (type == TYPE_ADD_BOOK) {
                    llAddFriend.setVisibility(View.GONE);
                    llAddFriendValidation.setVisibility(View.VISIBLE);
                    tvtitleCenter.setText(getString(R.string.s_verify_application));
                } else {
                    // This is the send-message branch. The chat id comes from user_id, so the
                    // profile need not have loaded before this tap.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(user_id);
                    chatInfo.setChatName(tvUserName.getText().toString());
                    startActivity(ChatActivity.getIntent(mActivity, chatInfo, 1));
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Accepts the stored pending request, or only shows a retry toast when there is none. On
     * success the result becomes 7 and the activity stays open. The type switches so the next tap
     * on the same button starts a chat, and the remark button appears again.
     */
    private void ThroughVerification() {
        if (v2TIMFriendApplication == null) {
            showToast("网络不稳定 请稍后重试");
            return;
        }
        WrapperApplication.getImManager().getFriendshipManager().acceptFriendApplication(v2TIMFriendApplication, 1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                setResult(7);
                type = AddFriendActivity.TYPE_SEND_MESSAGE;
                tvAddBook.setText(getString(R.string.send_message));
                ivTitleRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int i, String s) {
                String err = "doResponse err code = " + i + ", desc = " + s;
            }
        });
    }

    private void sendValidation() {
        String sValidationMessage = etInputValidationMessage.getText().toString();
        // An empty message blocks the request with a toast.
        if (TextUtils.isEmpty(sValidationMessage)) {
            showToast(getString(R.string.s_validation_message));
            return;
        }
        String userId = user_id;
        V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(userId);
        v2TIMFriendAddApplication.setAddWording(sValidationMessage);
        WrapperApplication.getImManager().getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // The waiting toast appears only for result code 0. The name is still stored and
                // the activity still closes for any result that reaches onSuccess.
                if (v2TIMFriendOperationResult.getResultCode() == 0) {
                    showToast(getString(R.string.s_wait_verification));
                }
                // Strips the fixed prefix so only the name is kept for the next prefill. With the
                // space the prefix is 3 characters, without it 2, so the prefilled text with abc
                // stores abc. Any other message is stored whole.
                if (sValidationMessage.startsWith("我是 ")) {
                    WrapperApplication.getMmkv().encode("this_add_friend_user_id", sValidationMessage.substring(3, sValidationMessage.length()));
                } else if (sValidationMessage.startsWith("我是")) {
                    WrapperApplication.getMmkv().encode("this_add_friend_user_id", sValidationMessage.substring(2, sValidationMessage.length()));
                } else {
                    WrapperApplication.getMmkv().encode("this_add_friend_user_id", sValidationMessage);
                }
                AddFriendActivity.this.setResult(7);
                setResult(9);
                finish();
                String err = "addFriend onSuccess" + v2TIMFriendOperationResult.getResultCode();
            }

            @Override
            public void onError(int i, String s) {
                String err = "addFriend err code = " + i + ", desc = " + s;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 from the remark editor closes this screen too; result 24 carries a new remark.
        if (resultCode == 3) {
            finish();
        } else if (resultCode == 24) {
            // A missing or empty remark leaves the views unchanged.
            if (data == null || TextUtils.isEmpty(data.getStringExtra("remark"))) {
                return;
            }
            // The old name moves to the nickname row only if that row is still empty, so a
            // nickname already shown is kept. For example, shown name abc with an empty row ends
            // with the remark on top and abc below.
            String tvuser = tvUserName.getText().toString();
            tvUserName.setText(data.getStringExtra("remark"));
            llNickName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(tvNickName.getText().toString())) {
                tvNickName.setText(tvuser);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // From the profile panel, back closes the screen and returns 24 with the shown name as
        // remark, the same code this screen accepts from the remark editor. From the request panel
        // it only restores the profile panel.
        if (llAddFriend.getVisibility() == View.VISIBLE) {
            setResult(24, new Intent().putExtra("remark", tvUserName.getText().toString()));
            finish();
        } else {
            tvtitleCenter.setText(getString(R.string.s_add_friends));
            llAddFriend.setVisibility(View.VISIBLE);
            llAddFriendValidation.setVisibility(View.GONE);
        }
    }
}
