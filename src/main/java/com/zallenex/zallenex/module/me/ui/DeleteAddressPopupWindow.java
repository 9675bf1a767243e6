/*
 * Shows a small drop-down popup for one address with two actions, set as default and delete, and
 * passes each tap to the SelectCallback registered through setSelectCallback. The constructor
 * sizes the window, inflates its layout and has ButterKnife bind onViewClicked to the views.
 * toggleDropDown places the popup under an anchor view. The overridden dismiss does nothing, so
 * the window is closed by dismissPopup, which runs when the outer layout is tapped.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallenex.zallenex.R;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * 地址操作弹窗：设为默认、删除
 */
public class DeleteAddressPopupWindow extends PopupWindow {

    private Context context;
    private SelectCallback callback;

    public DeleteAddressPopupWindow(Context context) {
        super(context);
        this.context = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is a design value of 180 scaled by ScreenUtils, while the height follows the
        // inflated content.
        setWidth(ScreenUtils.scaleWidth(180));
        setFocusable(true);
        // A background drawable is set along with outside touchability so the focusable window
        // also receives touches outside its content.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.poup_del_address, null, false);
        setContentView(view);
        // After binding, a tap on either action calls callback directly, so setSelectCallback has
        // to run before the popup is shown.
        ButterKnife.bind(this, view);
    }

    private void onHide() {

    }

    /**
     * 默认关闭不生效，通过 dismissPopup 关闭
     */
    @Override
    public void dismiss() {

    }

    public void dismissPopup() {
        super.dismiss();
    }

    /**
     * Returns this so that construction, callback registration and toggleDropDown can be chained.
     */
    public DeleteAddressPopupWindow setSelectCallback(SelectCallback callback) {
        this.callback = callback;
        return this;
    }

    public void hide() {
        onHide();
    }

    /**
     * When hidden, the popup opens under v: on KitKat and later it is aligned by Gravity.START,
     * and on older versions it is shifted left by the anchor width plus 15 before scaling. For
     * example, a 100 px anchor gives an x offset of scaleSize(-115). When it is already showing,
     * the overridden dismiss is called.
     */
    public void toggleDropDown(View v) {
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                showAsDropDown(v, 0, 0, Gravity.START);
            } else {
                showAsDropDown(v, ScreenUtils.scaleSize(-v.getWidth() - 15), 0);
            }
        } else {
            dismiss();
        }
    }


    @OnClick({R.id.tv_set_default, R.id.tv_set_delete, R.id.ll_popup_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_default:
                callback.onSetDefault();
                break;
            case R.id.tv_set_delete:
                callback.onSetDelete();
                break;
            // In this class, this branch is the only one that reaches super.dismiss.
            case R.id.ll_popup_address:
                dismissPopup();
                break;
        }
    }

    public interface SelectCallback {
        void onSetDefault();

        void onSetDelete();
    }

}
