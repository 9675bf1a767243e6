/*
 * Collects the complaint text, an optional evidence link and up to five screenshots for one chosen
 * reason, and posts them to api/common/complaint.html. initView reads the extras put by one of the
 * two getIntent overloads, fills the header for the report type, and wires the text counter, the
 * picture strip and a keyboard listener. The picker hands chosen images to obtainMediaResult, and
 * complaint() builds the request from type-specific ids and picture files. showContentView ends
 * the screen with result 3 once the post succeeds. The keyboard listener and the evidence field's
 * focus listener share isOpenKeyboard, so layout shifts apply only while that field has focus.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.ApplyRefundAdapter;
import com.zallenex.zallenex.module.me.vo.ComplaintsVo;
import com.zallenex.zallenex.module.me.vo.TempPicVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.io.File;
import java.util.List;

import app.cache.ImageLoader;
import app.image.KeyBoardHelper;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeImageUtils;

import me.winds.widget.usage.TitleView;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * 投诉提交
 */
public class ComplaintsSubmitActivity extends WrapperPickerActivity<CommonPresenter> {

    @BindView(R.id.iv_logo)
    public SelectableRoundedImageView ivLogo;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.ll_personalIn_formation)
    public LinearLayout llPersonalInFormation;
    @BindView(R.id.et_input_complaints)
    public EditText etInputComplaints;
    @BindView(R.id.tv_input_complaints_number)
    public TextView tvInputComplaintsNumber;
    @BindView(R.id.tv_screenshots)
    public TextView tvScreenshots;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input_evidence_linking)
    public EditText etInputEvidenceLinking;

    @BindView(R.id.ll_personalIn_formation_v2)
    public LinearLayout llPersonalInFormationV2;
    @BindView(R.id.tv_user_name_v2)
    public TextView tvUsernameV2;
    @BindView(R.id.iv_logo_v2)
    public SelectableRoundedImageView ivLogoV2;

    /**
     * Holds the screenshot items; its getUrlPathNewList feeds both the counter text and the files
     * sent.
     */
    public ApplyRefundAdapter adapter;
    //最大值设为5张图片
    public int maxPicImg = 5;
    /**
     * One of ComplaintsActivity's TYPE_ constants; it picks the header shown and the source of the
     * id sent.
     */
    public int type;
    public WebParameterVo webParameterVo;
    /**
     * The chosen reason, whose id is sent as category.
     */
    public ComplaintsVo complaintsVo;

    private View layoutContent, layoutBottom;
    /**
     * True only while the evidence link field has focus, so the keyboard listener changes the
     * layout only for that field.
     */
    private boolean isOpenKeyboard;
    /**
     * Measured after the first layout pass and 0 until then.
     */
    private int bottomHeight;
    private KeyBoardHelper boardHelper;
    /**
     * 键盘弹起时隐藏底部栏或上移内容，收起时恢复
     */
    private KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener = new KeyBoardHelper.KeyBoardStatusListener() {
        @Override
        public void onKeyBoardShow(int height) {
            if (isOpenKeyboard) {
                // When the bottom bar is taller than the keyboard, hiding the bar frees enough
                // room.
                if (bottomHeight > height) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // Otherwise the content is pulled up by a negative top margin: a 120 px bar
                    // and an 800 px keyboard give an offset of -680.
                    int offset = bottomHeight - height;
                    ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();//获取当前控件的布局对象
                    contentParams.topMargin = offset;
                    layoutContent.setLayoutParams(contentParams);
                }
            }
        }

        @Override
        public void onKeyBoardHide(int height) {
            // Both changes are undone here, because either branch of onKeyBoardShow may have been
            // applied.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams managerParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();//获取当前控件的布局对象
            // The margin is reset only when it was changed, so no needless layout request is made.
            if (managerParams.topMargin != 0) {
                managerParams.topMargin = 0;
                layoutContent.setLayoutParams(managerParams);
            }
        }
    };

    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints_submit;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView,Intent intent) {
        titleView.setTitle(getString(R.string.s_complaints_platform));

        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        boardHelper = new KeyBoardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // The height is read in a posted runnable because the bar is not yet laid out during
        // initView and would report 0.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

        // The screenshot counter starts at "0" before any picture is added.
        tvScreenshots.setText(String.format(getString(R.string.s_screenshot_evidence), "0"));
        complaintsVo = (ComplaintsVo) getIntent().getSerializableExtra("complaintsVo");
        webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        // A missing type falls back to 2, matching ComplaintsActivity's default.
        type=getIntent().getIntExtra("type",2);
        // These three extras exist only with the video/live overload; with the other overload they
        // stay null.
        vid = getIntent().getStringExtra("vid");
        description = getIntent().getStringExtra("description");
        cover_image = getIntent().getStringExtra("cover_image");

        // Must run after the extras are read, since it uses type, webParameterVo, description and
        // cover_image.
        complaintsTypeInitView();
        etInputComplaints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sString = s.toString();
                // Shows the length against 200, e.g. "37/200"; an empty field shows nothing rather
                // than "0/200".
                if (!TextUtils.isEmpty(sString)) {
                    tvInputComplaintsNumber.setText(String.format("%1$s/200", sString.length()));
                } else {
                    tvInputComplaintsNumber.setText("");
                }
            }
        });

        adapter = new ApplyRefundAdapter(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        // Registers the delete icon so taps on it reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_delete);
        adapter.addLast();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    TempPicVo item = ComplaintsSubmitActivity.this.adapter.getItem(position);
                    // Only items whose state is true can be removed; obtainMediaResult adds picked
                    // images with state true.
                    if (item.state) {
                        ComplaintsSubmitActivity.this.adapter.removeItem(position);
                        // The counter is recomputed from the adapter after removal rather than
                        // decremented.
                        tvScreenshots.setText(String.format(getString(R.string.s_screenshot_evidence), String.valueOf(ComplaintsSubmitActivity.this.adapter.getUrlPathNewList().size())));
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only a tap on the last position opens the picker, and only while fewer than
                // maxPicImg items exist: with 3 items, tapping position 2 asks for at most 2 more.
                if (adapter.getData().size() < maxPicImg) {
                    if (position == adapter.getData().size() - 1) {
                        showPictureSelector(maxPicImg - adapter.getData().size(), false, true, false, false);
                    }
                }
            }
        });

        etInputEvidenceLinking.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
    }

    /**
     * 词条平台举报
     */
    public static Intent getIntent(Context context, ComplaintsVo complaintsVo, WebParameterVo webParameterVo,int type) {
        // Used for graphic and platform reports, whose id and header data come from
        // webParameterVo.
        return new Intent(context, ComplaintsSubmitActivity.class).putExtra("complaintsVo", complaintsVo).putExtra("webParameterVo", webParameterVo).putExtra("type",type);
    }

    /**
     * Filled in initView from the video/live extras and used for both the header and the request
     * id.
     */
    private String vid;
    private String description;
    private String cover_image;

    /**
     * 视频，直播举报
     */
    public static Intent getIntent(Context context, ComplaintsVo complaintsVo, int type, String vid, String description, String cover_image) {
        // Used for video and live reports; no webParameterVo is put, so that field reads null on
        // this path.
        return new Intent(context, ComplaintsSubmitActivity.class).putExtra("complaintsVo", complaintsVo).putExtra("type", type).putExtra("vid", vid).putExtra("description", description).putExtra("cover_image", cover_image);
    }

    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        // Each picked file is appended by its real path, and the counter is refreshed once after
        // the loop.
        for (int i = 0; i < result.size(); i++) {
            // 图片、视频、音频路径
            String path = result.get(i).getRealPath();
            adapter.addItem(new TempPicVo(0, path, true));
        }
        tvScreenshots.setText(String.format(getString(R.string.s_screenshot_evidence), String.valueOf(adapter.getUrlPathNewList().size())));
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        complaint();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the complaint post's response is acted on; result 3 tells ComplaintsActivity to
        // close as well.
        if (url.contains("api/common/complaint.html")) {
            showToast(getString(R.string.s_submitted_successfully));
            setResult(3);
            finish();

        }
    }

    private void complaint() {
        // An empty description stops submission with a prompt, and nothing is posted.
        if (TextUtils.isEmpty(etInputComplaints.getText().toString())) {
            showToast(getString(R.string.s_description));
            return;
        }
        RequestParams bodyParams = new RequestParams();
        // type is sent as-is and also selects where the id comes from.
        bodyParams.putParam("type", type);
        // Types 1 and 2 read webParameterVo and types 3 and 4 read vid; any other type sends no
        // id.
        if (type == ComplaintsActivity.TYPE_GRAPHIC) {//图文
            bodyParams.putParam("id", webParameterVo.id);
        } else if (type == ComplaintsActivity.TYPE_PLATFORM) {//词语平台
            bodyParams.putParam("id", webParameterVo.id);
            // Only platform reports add platform_num.
            bodyParams.putParam("platform_num", webParameterVo.platform_num);
        } else if (type == ComplaintsActivity.TYPE_VIDEO_PLAYER) {//视频
            bodyParams.putParam("id", vid);
        } else if (type == ComplaintsActivity.TYPE_LIVE) {//直播
            bodyParams.putParam("id", vid);
        }
        bodyParams.putParam("category", complaintsVo.id);
        // The evidence link is optional; the description is known to be non-empty by this point.
        bodyParams.putNonEmpty("rel_url", etInputEvidenceLinking.getText().toString());
        bodyParams.putNonEmpty("content", etInputComplaints.getText().toString());

        List<String> strings = adapter.getUrlPathNewList();
        int size = strings.size();
        // Each screenshot becomes a file part keyed by its index, e.g. pictures[0] and pictures[1]
        // for two images.
        for (int i = 0; i < strings.size(); i++) {
            bodyParams.putParam(String.format("pictures[%1$s]", i), new File(strings.get(i)));
        }
        // The response arrives in showContentView, matched by this same URL.
        presenter.postData("api/common/complaint.html", new RequestParamsBuilder().getParams(), bodyParams.buildParams(), BaseVo.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState,Intent intent) {

    }

    private void complaintsTypeInitView() {
        // Types 1, 3 and 4 use the compact header, and type 2 uses the header that also shows the
        // item id; any other type leaves both headers as the layout defines them.
        switch (type) {
            case ComplaintsActivity.TYPE_GRAPHIC:
                llPersonalInFormation.setVisibility(View.GONE);
                llPersonalInFormationV2.setVisibility(View.VISIBLE);
                // Graphic reports take title and image from webParameterVo, while video and live
                // reports use the description and cover image extras.
                tvUsernameV2.setText(webParameterVo.title);
                ImageLoader.showImage(mActivity, ivLogoV2, webParameterVo.imgUrl);
                ThemeImageUtils.applyThemeShape(ivLogoV2);
                break;
            case ComplaintsActivity.TYPE_PLATFORM:
                llPersonalInFormation.setVisibility(View.VISIBLE);
                llPersonalInFormationV2.setVisibility(View.GONE);
                ImageLoader.showImage(mActivity, ivLogo, webParameterVo.imgUrl);
                ThemeImageUtils.applyThemeShape(ivLogo);
                tvUserName.setText(webParameterVo.title);
                tvUserId.setText(String.format(getString(R.string.s_app_number), webParameterVo.id));
                break;
            case ComplaintsActivity.TYPE_VIDEO_PLAYER:
                llPersonalInFormation.setVisibility(View.GONE);
                llPersonalInFormationV2.setVisibility(View.VISIBLE);
                tvUsernameV2.setText(description);
                ImageLoader.showImage(mActivity, ivLogoV2, cover_image);
                ThemeImageUtils.applyThemeShape(ivLogoV2);
                break;
            case ComplaintsActivity.TYPE_LIVE:
                llPersonalInFormation.setVisibility(View.GONE);
                llPersonalInFormationV2.setVisibility(View.VISIBLE);
                tvUsernameV2.setText(description);
                ImageLoader.showImage(mActivity, ivLogoV2, cover_image);
                ThemeImageUtils.applyThemeShape(ivLogoV2);
                break;
        }
    }
}
