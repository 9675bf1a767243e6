/*
 * Activity screen that lets a user pick a local video, enter a description, category, location and
 * an optional promotion link, then uploads everything as one post request. initView seeds the
 * shared ReleasedVideoVo with the current location and builds the link icon grid. The picker
 * callback, the dialogs, the city wheel and an EventBus subscriber each write their fields into
 * that same object. save() validates it, reads the video dimensions and posts it. Server replies
 * arrive in showContentView, which either opens the category dialog or moves to the success screen
 * and closes this one; onDestroy removes the generated cover thumbnail from the media store.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.adapter.LinkAdapter;
import com.zallenex.zallenex.videoplayer.adapter.SelectedAdapter;
import com.zallenex.zallenex.videoplayer.bean.LinkVo;
import com.zallenex.zallenex.videoplayer.event.SelectedConnection;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.zallenex.zallenex.videoplayer.view.WheelViewCityDialog;
import com.zallenex.zallenex.videoplayer.vo.ReleasedVideoVo;
import com.zallenex.zallenex.videoplayer.vo.SubmitVideoVo;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;
import com.zallenex.zallenex.videoplayer.vo.VideoVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.bridge.ActivityLauncher;
import app.video.RealNameAuth;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.videoplayer.location.LocationInfo;
import app.net.response.ApiResult;
import app.image.ImageUtils;
import app.image.KeyBoardHelper;
import app.image.ResourceUtils;
import lib.wrapper.core.picture.PictureSelectorEngine;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.support.core.base.permission.PermissionUtils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

// 发布视频
public class ReleasedVideoActivity extends WrapperPickerActivity<RealNameAuth> implements WheelViewCityDialog.OnCitySelectedListener {
    /**
     * Views are injected by ButterKnife from activity_released_video. vpLlVideo and
     * vpLlSelectedImg show the empty picker state, while rlPlay and vpIvVideo show the chosen
     * video. obtainMediaResult and the remove button swap these four views as a group.
     */
    @BindView(R.id.vp_ll_video)
    public LinearLayout vpLlVideo;
    @BindView(R.id.vp_ll_video2)
    public RelativeLayout vpLlVideo2;
    @BindView(R.id.vp_ll_selected_img)
    public LinearLayout vpLlSelectedImg;
    @BindView(R.id.rl_play)
    public RelativeLayout rlPlay;
    @BindView(R.id.vp_iv_video)
    public SelectableRoundedImageView vpIvVideo;
    @BindView(R.id.vp_tv_video_classification)
    public TextView vpTvVideoClassification;
    @BindView(R.id.vp_tv_add_position)
    public TextView vpTvAddPosition;
    @BindView(R.id.vp_et_input_video_title)
    public EditText vpEtInputVideoTitle;
    @BindView(R.id.vp_tv_input_title)
    public TextView vpTvInputTitle;
    @BindView(R.id.vp_ll_s_link_collect)
    public LinearLayout vpLlSLinkCollect;
    @BindView(R.id.vp_tv_promote_links)
    public TextView vpTvPromoteLinks;
    @BindView(R.id.vp_tv_choose_link)
    public TextView vpTvChooseLink;
    @BindView(R.id.vp_tv_link_type)
    public TextView vpTvLinkType;
    @BindView(R.id.mRecyclerView_link)
    public RecyclerView mRecyclerViewLink;
    @BindView(R.id.tv_input_link)
    public TextView tvInputlink;
    @BindView(R.id.vp_ll_input_link)
    public LinearLayout vpLLinputLink;//输入链接的布局
    @BindView(R.id.vp_et_input_choose_link)
    public EditText vpEtInputChooseLink;//输入链接类型的加号
    @BindView(R.id.vp_im_video)
    public ImageView vpImVideo;

    private KeyBoardHelper boardHelper;
    private View layoutContent, layoutBottom;
    /**
     * Measured height of layoutBottom, read once after the first layout pass. It stays 0 until
     * then, so a keyboard event before that pass takes the else branch in onKeyBoardShow and
     * shifts the content by the full keyboard height.
     */
    private int bottomHeight;
    /**
     * Resolved local path of the chosen video. It is set by obtainMediaResult and read again when
     * the preview is opened from vp_ll_video2.
     */
    public String path;
    /**
     * True only while the link title field vpEtInputChooseLink has focus. The keyboard listener
     * moves the layout only when this is set.
     */
    private boolean isOpenKeyboard;
    private LinkAdapter adapter;
    private VideoVo videoVo;
    /**
     * Collects every value that save() validates and submits. It also holds the cover thumbnail
     * path that onDestroy deletes.
     */
    private ReleasedVideoVo releasedVideoVo = new ReleasedVideoVo();
    private VideoConfigVo videoConfigVo;
    /**
     * The category dialog and the fill-in link dialog below are created on first use and cached.
     * Later taps show the same instance again.
     */
    private BaseDialog wrapperDialog;
    private BaseDialog fillInLinkDialog;

    /**
     * Builds the launch intent under the "videoConfigVo" key, which initView reads back. The
     * picker size limit and the promote dialog both read fields of this config, so callers must
     * pass a non-null config.
     */
    public static Intent getIntent(Context context, VideoConfigVo videoConfigVo) {
        return new Intent(context, ReleasedVideoActivity.class).putExtra("videoConfigVo", videoConfigVo);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_released_video;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        videoConfigVo = (VideoConfigVo) getIntent().getSerializableExtra("videoConfigVo");
        // Starting location comes from the launcher. Its codes go straight into the submission, so
        // a post without a manual city choice still carries a province and city.
        LocationInfo locationInfo = ActivityLauncher.getLocation();
        vpTvAddPosition.setText(locationInfo.address);
        releasedVideoVo.province_code = locationInfo.provinceCode;
        releasedVideoVo.city_code = locationInfo.cityCode;

        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        boardHelper = new KeyBoardHelper(this);
        boardHelper.init();

        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // The height is read in a posted runnable because a view reports 0 until its first layout
        // pass has run.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

        // Focus on the link title field decides whether the keyboard listener shifts the layout.
        // Focus on other fields, such as the description, leaves the layout alone.
        vpEtInputChooseLink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
        // The counter label under the title field refreshes after each edit. An empty title clears
        // the label.
        vpEtInputVideoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (!TextUtils.isEmpty(s1)) {
                    // The current character count is passed as the format argument for the counter
                    // text.
                    vpTvInputTitle.setText(String.format("", s1.length()));
                } else {
                    vpTvInputTitle.setText("");
                }

            }
        });

        // Link icon options come from the s_vp_link string array, one LinkVo per entry. Only index
        // 0 starts selected.
        List<LinkVo> list = new ArrayList<>();
        String[] strings = ResourceUtils.getStringArray(R.array.s_vp_link);
        for (int i = 0; i < strings.length; i++) {
            LinkVo vo = new LinkVo();
            vo.name = strings[i];
            vo.isSelected = i == 0 ? true : false;
            list.add(vo);
        }
        adapter = new LinkAdapter();
        mRecyclerViewLink.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerViewLink.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The qualified this is needed because the listener parameter named adapter hides
                // the field of the same name.
                ReleasedVideoActivity.this.adapter.setSelected(position);
                // Icon codes are one-based, so tapping position 0 sends extend_icon 1 and position
                // 2 sends 3. showLinkTypeDialog writes the same field with codes 1 to 3, so
                // whichever picker was used last decides the value.
                releasedVideoVo.extend_icon = position + 1;
            }
        });
        adapter.setNewInstance(list);

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * Keeps the link title field reachable while the keyboard is up. If the bottom bar is taller
     * than the keyboard, the bar is hidden. Otherwise the content is pulled up with a negative top
     * margin.
     */
    private KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener = new KeyBoardHelper.KeyBoardStatusListener() {
        @Override
        public void onKeyBoardShow(int keyBoardheight) {

            if (isOpenKeyboard) {

                if (bottomHeight > keyBoardheight) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // Negative offset. For example, bottomHeight 120 and a keyboard of 800 give a
                    // top margin of -680, which shifts the content up by 680 pixels.
                    int i = bottomHeight - keyBoardheight;
                    ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    contentParams.topMargin = i;
                    layoutContent.setLayoutParams(contentParams);
                }
            }
        }

        @Override
        public void onKeyBoardHide(int oldKeyBoardheight) {
            // Both possible adjustments are undone on hide, because the listener does not record
            // which branch ran on show.
            if (layoutBottom.getVisibility() != View.VISIBLE)
                layoutBottom.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // Layout params are reassigned only when the margin actually changed, which avoids a
            // needless layout request.
            if (contentParams.topMargin != 0) {
                contentParams.topMargin = 0;
                layoutContent.setLayoutParams(contentParams);
            }

        }
    };

    /**
     * Most recent item returned by the picker. The remove button sets it to null.
     */
    private LocalMedia localMedia;

    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        vpLlVideo.setVisibility(View.GONE);
        rlPlay.setVisibility(View.VISIBLE);
        vpLlSelectedImg.setVisibility(View.GONE);
        vpIvVideo.setVisibility(View.VISIBLE);
        localMedia = result.get(0);
        // Path priority: a cropped, uncompressed item uses getCutPath(), any compressed item uses
        // getCompressPath(), and anything else uses getPath().
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getPath();
        }

        // A path without a dot has no file extension, so the real file-system path is used
        // instead.
        if (!path.contains(".")) {
            path = localMedia.getRealPath();
        }


        Object photoPath;
        // Glide receives a Uri for an untouched content-scheme path and the plain string in every
        // other case.
        if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
            photoPath = Uri.parse(path);
        } else {
            photoPath = path;
        }

        // The retriever grabs a frame, which is saved to a file and becomes cover_image. Any
        // exception, for example a path the retriever cannot open, shows a toast before either
        // submission field is assigned. After a failed first pick, save() therefore stops at its
        // cover check.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            //传入视频路径

            mmr.setDataSource(path);
            Bitmap bitmap = mmr.getFrameAtTime();
            String thumbnailPath = ImageUtils.saveBitmap(bitmap);

            // 获取缩略图
            releasedVideoVo.cover_image = thumbnailPath;
            // 获取视频地址
            releasedVideoVo.video_file = path;
            // The same source loads into both the small and the large preview image.
            Glide.with(mActivity).load(photoPath).centerCrop().placeholder(R.color.colorBack).diskCacheStrategy(DiskCacheStrategy.ALL).into(vpImVideo);
            Glide.with(mActivity).load(photoPath).centerCrop().placeholder(R.color.colorBack).diskCacheStrategy(DiskCacheStrategy.ALL).into(vpIvVideo);
        } catch (Exception e) {
            showToast("当前系统版本过低！请重新选择视频");
        }
    }

    /**
     * One ButterKnife handler serves all listed ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.vp_im_video_close, R.id.vp_ll_video2, R.id.tv_release, R.id.vp_tv_video_classification, R.id.vp_tv_add_position, R.id.vp_tv_promote_links, R.id.vp_tv_choose_link, R.id.vp_tv_link_type, R.id.vp_ll_video})
    @SuppressLint("InvalidR2Usage")
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.vp_ll_video) {
            // Storage read permission is checked through the package manager. When it is granted,
            // the picker opens with max_file_size divided by 1024 twice; for example, 52428800
            // becomes 50.0.
            PackageManager pkm = getPackageManager();
            boolean permission = (pkm.checkPermission(READ_EXTERNAL_STORAGE, "") == PackageManager.PERMISSION_GRANTED);
            if (permission) {
                showPictureSelector(videoConfigVo.max_file_size / 1024.0F / 1024.0F);
            } else {
                String[] writeExternal = {""};
                // Request code 100 is matched in onRequestPermissionsResult, which then opens the
                // picker.
                new PermissionUtils().requestPermissions(mActivity, writeExternal, 100);
            }
        } else if (id == R.id.vp_ll_video2) {
            //播放视频
            ArrayList<LocalMedia> videos = new ArrayList<>();
            // The preview rebuilds a LocalMedia from the stored path and opens it at index 0.
            videos.add(LocalMedia.generateLocalMedia(mActivity, path));
            PictureSelector.create(mActivity).openPreview().setImageEngine(PictureSelectorEngine.create()).startActivityPreview(0, false, videos);
        } else if (id == R.id.vp_im_video_close) {//删除上传视频
            // Restores the empty picker state that was shown before a video was chosen.
            vpLlVideo.setVisibility(View.VISIBLE);
            rlPlay.setVisibility(View.GONE);
            vpLlSelectedImg.setVisibility(View.VISIBLE);
            vpIvVideo.setVisibility(View.GONE);
            localMedia = null;
        } else if (id == R.id.vp_tv_video_classification) {//选择视频分类
            // Categories are fetched on the first tap. The dialog then opens from showContentView
            // once the data arrives, and later taps reuse the cached videoVo.
            if (videoVo == null) {
                getData();
            } else {
                showClassificationDialog();
            }
        } else if (id == R.id.vp_tv_add_position) {//选择位置
            // The city wheel reports back through selectedItem by means of the method reference.
            DialogFragment fragment = WheelViewCityDialog.newInstance(this::selectedItem);
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
            fragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
        } else if (id == R.id.vp_tv_promote_links) {//选择推广链接
            showPromoteDialog();
        } else if (id == R.id.vp_tv_choose_link) {//选择链接
            // Mode 1 opens the product chooser, whose choice returns through the
            // SelectedConnection event. Mode 2 asks for a URL. Any other mode value, including
            // before a promotion type is picked, does nothing.
            if (releasedVideoVo.extend_mode == 1) {//自选商品
                ActivityLauncher.openPromotion(mActivity);
            } else if (releasedVideoVo.extend_mode == 2) {//填写链接
                showFillInLinkDialog();
            }
        } else if (id == R.id.vp_tv_link_type) {//选择链接类型
            showLinkTypeDialog();
        } else if (id == R.id.tv_release) {//发布
            save();
        }
    }

    @Override
    public void selectedItem(String province_code, String city_code, String addName) {
        releasedVideoVo.province_code = province_code;
        releasedVideoVo.city_code = city_code;
        vpTvAddPosition.setText(addName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                showPictureSelector(videoConfigVo.max_file_size / 1024.0F / 1024.0F);
                break;
        }
    }

    /**
     * Posts the category list request without a progress dialog. The reply is handled in
     * showContentView, which stores it in videoVo.
     */
    private void getData() {
        ArrayMap<String, Serializable> params = ActivityLauncher.getRequestExtras();
        presenter.setNeedDialog(false);
        presenter.postData("api/video/get_category_list.html", ActivityLauncher.getRequestParams(), params, VideoVo.class);
    }

    @Subscribe
    public void onMemberEvent(SelectedConnection event) {
        releasedVideoVo.external_id = event.fid;
        vpTvChooseLink.setText(event.name);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/video/get_category_list.html")) {
            videoVo = (VideoVo) dataVo;
            showClassificationDialog();
        } else if (url.contains("api/v160.video/submit_video.html")) {
            SubmitVideoVo submitVideoVo = (SubmitVideoVo) dataVo;
            if (submitVideoVo != null) {
                startActivityForResult(ReleasedSuccessActivity.getIntent(mActivity, submitVideoVo.dataStr), 22);
            } else {
                startActivityForResult(ReleasedSuccessActivity.getIntent(mActivity, ""), 22);
            }

            setResult(11);
            EventBus.getDefault().post(new UserEvent());
            finish();
        }


    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (responseInfo.getUrl().contains("api/v160.video/submit_video.html")) {
        }
    }

    /**
     * 展示视频分类Dialog
     */
    private void showClassificationDialog() {
        // Built on the first call and reused afterwards.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    // Size is given in ScreenUtils units, 620 wide by 650 high, and the dialog is
                    // centred.
                    setDialogParams(dialog, ScreenUtils.getWidthSize(620), ScreenUtils.getHeightSize(650), Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.vp_dialog_selected_fl;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    RecyclerView mRecyclerView_cl = (RecyclerView) helper.getView(R.id.vp_mRecyclerView_cl);
                    SelectedAdapter adapter = new SelectedAdapter();
                    mRecyclerView_cl.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    mRecyclerView_cl.setAdapter(adapter);
                    // videoVo.data must already be loaded. onViewClicked ensures this by calling
                    // getData whenever videoVo is still null.
                    adapter.setNewInstance(videoVo.data);

                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                            // The tapped category is held only in the dialog adapter until Save is
                            // pressed.
                            adapter.selected(position);
                        }
                    });
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id1 = v.getId();
                            if (id1 == R.id.vp_iv_close) {//关闭弹窗
                                dismiss();

                            } else if (id1 == R.id.vp_tv_save) {//保存
                                // Save copies the adapter's selected id and name. save() later
                                // rejects a category_id of -1.
                                releasedVideoVo.category_id = adapter.getCategoryId();
                                vpTvVideoClassification.setText(adapter.getCateName());
                                dismiss();
                            }

                        }
                    }, R.id.vp_iv_close, R.id.vp_tv_save);


                }
            };
        }
        wrapperDialog.show();
    }

    /**
     * 展示推广链接Dialog
     */
    private void showPromoteDialog() {
        // A new bottom sheet is built on every call, so it reflects the current open_video_link
        // value.
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            }

            @Override
            public int getLayoutRes() {
                return R.layout.vp_dialog_promote;
            }

            @Override
            public void help(DialogViewHelper helper) {
                // The custom link option is hidden when the config's open_video_link is 0.
                if (videoConfigVo.open_video_link == 0) {
                    helper.setVisible(R.id.vp_tv_custom_link, false);
                }
                helper.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        int id = v.getId();
                        if (id == R.id.vp_tv_favorites) {//自选商品
                            // Switching mode clears the previously chosen link text and hint, so a
                            // product name or URL from the other mode is not left on screen.
                            releasedVideoVo.extend_mode = 1;
                            vpTvPromoteLinks.setText(getString(R.string.s_favorites));
                            tvInputlink.setText("");
                            vpTvChooseLink.setHint("");
                            // The link title row appears only for custom links. This matches
                            // save(), which reads that field only in mode 2.
                            vpLLinputLink.setVisibility(View.GONE);
                            vpTvChooseLink.setText("");
                            dismiss();
                        } else if (id == R.id.vp_tv_custom_link) {//自定义链接
                            releasedVideoVo.extend_mode = 2;
                            vpTvPromoteLinks.setText(getString(R.string.s_custom_link));
                            tvInputlink.setText("");
                            vpTvChooseLink.setHint("");
                            vpLLinputLink.setVisibility(View.VISIBLE);
                            vpTvChooseLink.setText("");
                            dismiss();
                        } else if (id == R.id.vp_tv_cancel) {//取消
                            dismiss();
                        }
                    }
                }, R.id.vp_tv_favorites, R.id.vp_tv_custom_link, R.id.vp_tv_cancel);

            }
        }.show();
    }

    /**
     * 展示填写链接的Dialog
     */
    private void showFillInLinkDialog() {
        // Created once, then shown again on later taps while mode 2 is active.
        if (fillInLinkDialog == null) {
            fillInLinkDialog = new BaseDialog(mActivity) {
                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, ScreenUtils.getWidthSize(620), ScreenUtils.getHeightSize(460), Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.vp_dialog_fill_in_link;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    EditText editText = (EditText) helper.getView(R.id.vp_et_fill_in_link);
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int id1 = v.getId();
                            if (id1 == R.id.vp_iv_close) {//关闭
                                dismiss();

                            } else if (id1 == R.id.vp_tv_save) {//确认
                                // Empty input keeps the dialog open and shows a toast. Otherwise
                                // the link is copied into vpTvChooseLink, where save() reads it as
                                // extend_url.
                                String link = editText.getText().toString();
                                if (TextUtils.isEmpty(link)) {
                                    showToast(getString(R.string.s_please_fill_in_link));
                                    return;
                                } else {
                                    vpTvChooseLink.setText(link);
                                    InputMethodManager imm =
                                            (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // The keyboard is hidden explicitly before dismiss, so it does
                                    // not stay open over the form.
                                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    dismiss();
                                }

                            }
                        }
                    }, R.id.vp_iv_close, R.id.vp_tv_save);
                }
            };
        }
        fillInLinkDialog.show();
    }

    /**
     * 展示类型Dialog
     */
    private void showLinkTypeDialog() {
        // Codes 1, 2 and 3 match the one-based positions that the icon grid in initView writes to
        // extend_icon.
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.vp_dialog_link_type;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        final int id = v.getId();
                        if (id == R.id.vp_tv_common_link) {//普通链接
                            vpTvLinkType.setText(getString(R.string.s_common_link));
                            releasedVideoVo.extend_icon = 1;
                            dismiss();
                        } else if (id == R.id.vp_tv_goods_link) {//商品链接
                            vpTvLinkType.setText(getString(R.string.s_goods_link));
                            releasedVideoVo.extend_icon = 2;
                            dismiss();
                        } else if (id == R.id.vp_tv_stores_link) {//商城链接
                            vpTvLinkType.setText(getString(R.string.s_stores_link));
                            releasedVideoVo.extend_icon = 3;
                            dismiss();
                        } else if (id == R.id.vp_tv_cancel) {//取消
                            dismiss();
                        }
                    }
                }, R.id.vp_tv_common_link, R.id.vp_tv_goods_link, R.id.vp_tv_stores_link, R.id.vp_tv_cancel);
            }
        }.show();

    }

    /**
     * Checks cover, video file, description and category in that order, plus the link title and
     * URL for custom links. It stops at the first failure with a toast. Only then are the params
     * built, the video dimensions added and the submit request posted with a progress dialog.
     */
    private void save() {
        if (TextUtils.isEmpty(releasedVideoVo.cover_image)) {
            showToast("");
            return;
        }
        if (TextUtils.isEmpty(releasedVideoVo.video_file)) {
            showToast("");
            return;
        }
        releasedVideoVo.description = vpEtInputVideoTitle.getText().toString();
        if (TextUtils.isEmpty(releasedVideoVo.description)) {
            showToast("");
            return;
        }
        if (releasedVideoVo.category_id == -1) {
            showToast("");
            return;
        }

        // Only custom-link mode needs a title and URL. Mode 1 relies on external_id from the
        // product chooser.
        if (releasedVideoVo.extend_mode == 2) {
            releasedVideoVo.extend_title = vpEtInputChooseLink.getText().toString();
            if (TextUtils.isEmpty(releasedVideoVo.extend_title)) {
                showToast("");
                return;
            }
            releasedVideoVo.extend_url = vpTvChooseLink.getText().toString();
            if (TextUtils.isEmpty(releasedVideoVo.extend_url)) {
                showToast("");
                return;
            }
        }
        // Starts from the launcher's shared request extras and adds the form fields to that map.
        ArrayMap<String, Serializable> params = ActivityLauncher.getRequestExtras();

        params.put("description", releasedVideoVo.description);
        params.put("category_id", releasedVideoVo.category_id);
        // Cover and video are added as File objects; all other values are plain serializable
        // fields.
        params.put("cover_image", new File(releasedVideoVo.cover_image));
        params.put("video_file", new File(releasedVideoVo.video_file));
        params.put("category_id", releasedVideoVo.category_id);
        params.put("province_code", releasedVideoVo.province_code);
        params.put("city_code", releasedVideoVo.city_code);
        params.put("extend_mode", releasedVideoVo.extend_mode);
        // Mode 1 adds external_id and mode 2 adds title and URL. extend_icon is added in every
        // mode.
        if (releasedVideoVo.extend_mode == 1) {
            params.put("external_id", releasedVideoVo.external_id);
        } else if (releasedVideoVo.extend_mode == 2) {
            params.put("extend_title", releasedVideoVo.extend_title);
            params.put("extend_url", releasedVideoVo.extend_url);
        }
        params.put("extend_icon", releasedVideoVo.extend_icon);

        // Width and height are read from the file's metadata as strings. extractMetadata returns
        // null when the key is absent.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(releasedVideoVo.video_file);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String s = "" + width + "" + height;

        // 旋转90度的视频宽高互换
        if ("90".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))) {
            params.put("video_width", height);
            params.put("video_height", width);
        } else {
            params.put("video_width", width);
            params.put("video_height", height);
        }
        presenter.setNeedDialog(true);
        presenter.postData("api/v160.video/submit_video.html", ActivityLauncher.getRequestParams(), params, SubmitVideoVo.class);

    }


    @Override
    public void onDestroy() {
        try {
            deleteImage(releasedVideoVo.cover_image);
        } catch (Exception e) {

        }


        super.onDestroy();
    }

    /**
     * Looks the path up in the images table first and then in the video table. It deletes the
     * matching row by id, then broadcasts a media scan for the path so the gallery refreshes.
     */
    private void deleteImage(String imgPath) {
        ContentResolver resolver = getContentResolver();
        //查询的列
        String[] fileColumns = new String[]{""};
        String selection = MediaStore.Images.Media.DATA + "=?";    //定义查询条件
        String[] selectionArgs = new String[]{imgPath};            //定义查询条件中占位符里面的值
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileColumns, selection, selectionArgs, null);
        boolean result;
        if (cursor.moveToFirst()) {
            // Column 0 of the first match is taken as the row id for the content URI.
            long id = cursor.getLong(0);
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            int count = getContentResolver().delete(deleteUri, null, null);
            result = count == 1;
        } else {
            // Fallback lookup when the path is not in the images table, using the video table with
            // the same path match.
            Cursor cursor2 = MediaStore.Images.Media.query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{""}, MediaStore.Video.Media.DATA + "=?", new String[]{imgPath}, null);
            if (cursor2.moveToFirst()) {
                long id = cursor2.getLong(0);
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                int count = getContentResolver().delete(deleteUri, null, null);
                result = count == 1;
            } else {
                result = false;
            }
        }
        String actionResult = "" + result;
        // The scan broadcast is sent whether or not a row was deleted.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(imgPath)));
        this.sendBroadcast(intent);
    }
}
