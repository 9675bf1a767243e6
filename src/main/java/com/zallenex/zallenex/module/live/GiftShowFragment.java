/*
 * Shows incoming live-room gift messages in three on-screen slots, each fed by its own first-in,
 * first-out queue whose head is the entry on display. Messages arrive through onActivityResult.
 * showGiftIndex then either raises the count of a queued entry from the same user with the same
 * gift name, or places the message in a queue: empty queues are filled first, and after that queue
 * lengths are kept level. showGiftV1, showGiftV2 and showGiftV3 bind a slot's current entry to its
 * views and restart that slot's five-second timer. When a timer fires, its slot fades out, the
 * queue head is dropped and the next entry is shown; clare and onDestroy cancel the timers.
 */
package com.zallenex.zallenex.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.vo.LiveCustomMessageVo;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;

public class GiftShowFragment extends WrapperMvpFragment<CommonPresenter> {


    @BindView(R.id.ll_gift_show)
    public LinearLayout llGiftShow;

    /**
     * Slot 3 views, filled by showGiftV3 from liveCustomMessageVoV3; the visibility of rlGift3 is
     * what the routing code reads to tell whether the slot is on screen.
     */
    @BindView(R.id.rl_gift_3)
    public RelativeLayout rlGift3;
    @BindView(R.id.ll_host_des_3)
    public LinearLayout llHostDes3;
    @BindView(R.id.iv_user_gift_3)
    public ImageView ivUserGift3;
    @BindView(R.id.tv_send_gift_user_name_3)
    public TextView tvSendGiftUserName3;
    @BindView(R.id.tv_gift_name_3)
    public TextView tvGiftName3;
    @BindView(R.id.iv_gift_img_3)
    public ImageView ivGiftImg3;
    @BindView(R.id.tv_give_qty_3)
    public TextView tvGiveQty3;

    /**
     * Slot 2 views, filled by showGiftV2 from liveCustomMessageVoV2; rlGift2 visibility marks
     * whether the slot is on screen.
     */
    @BindView(R.id.rl_gift_2)
    public RelativeLayout rlGift2;
    @BindView(R.id.ll_host_des_2)
    public LinearLayout llHostDes2;
    @BindView(R.id.iv_user_gift_2)
    public ImageView ivUserGift2;
    @BindView(R.id.tv_send_gift_user_name_2)
    public TextView tvSendGiftUserName2;
    @BindView(R.id.tv_gift_name_2)
    public TextView tvGiftName2;
    @BindView(R.id.iv_gift_img_2)
    public ImageView ivGiftImg2;
    @BindView(R.id.tv_give_qty_2)
    public TextView tvGiveQty2;

    /**
     * Slot 1 views, filled by showGiftV1 from liveCustomMessageVoV1 and timed by handlerV2 with
     * runnable.
     */
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.ll_host_des)
    public LinearLayout llHostDes;
    @BindView(R.id.iv_user_gift)
    public ImageView ivUserGift;
    @BindView(R.id.tv_send_gift_user_name)
    public TextView tvSendGiftUserName;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.iv_gift_img)
    public ImageView ivGiftImg;
    @BindView(R.id.tv_give_qty)
    public TextView tvGiveQty;

    /**
     * Timer for slot 1, created with no looper argument, so it posts to the looper of the thread
     * that constructs the fragment, and the runnables touch views there.
     */
    private Handler handlerV2 = new Handler();
    /**
     * Fires 5 seconds after the last refresh of slot 1. It hides the slot and drops the finished
     * head entry, then shows the next entry in line, which is now at the head.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fadeOut(rlGift);
            handlerV2.removeCallbacks(runnable);
            // The size check keeps remove(0) from throwing on an empty queue.
            if (liveCustomMessageVoList.size() > 0) {
                liveCustomMessageVoList.remove(0);
                if (liveCustomMessageVoList.size() != 0) {
                    liveCustomMessageVoV1 = liveCustomMessageVoList.get(0);
                    showGiftV1();
                }
            }
        }
    };

    /**
     * Timer for slot 2; giftRunnable2 does for rlGift2 and its queue what runnable does for slot
     * 1: fade out, drop the head, show the new head if there is one.
     */
    private Handler giftHandler2 = new Handler();
    private Runnable giftRunnable2 = new Runnable() {
        @Override
        public void run() {
            fadeOut(rlGift2);
            giftHandler2.removeCallbacks(giftRunnable2);
            if (liveCustomMessageVoListV2.size() > 0) {
                liveCustomMessageVoListV2.remove(0);
                if (liveCustomMessageVoListV2.size() != 0) {
                    liveCustomMessageVoV2 = liveCustomMessageVoListV2.get(0);
                    showGiftV2();
                }
            }
        }
    };

    /**
     * Timer for slot 3, with giftRunnable3 following the same steps on rlGift3 and
     * liveCustomMessageVoListV3.
     */
    private Handler giftHandler3 = new Handler();
    private Runnable giftRunnable3 = new Runnable() {
        @Override
        public void run() {
            fadeOut(rlGift3);
            giftHandler3.removeCallbacks(giftRunnable3);
            if (liveCustomMessageVoListV3.size() > 0) {
                liveCustomMessageVoListV3.remove(0);
                if (liveCustomMessageVoListV3.size() != 0) {
                    liveCustomMessageVoV3 = liveCustomMessageVoListV3.get(0);
                    showGiftV3();
                }
            }
        }
    };

    /**
     * One queue per slot, for slots 1, 2 and 3; index 0 is the entry the slot shows or shows next,
     * and later entries wait their turn.
     */
    private List<LiveCustomMessageVo> liveCustomMessageVoList = new ArrayList<>();
    private List<LiveCustomMessageVo> liveCustomMessageVoListV2 = new ArrayList<>();
    private List<LiveCustomMessageVo> liveCustomMessageVoListV3 = new ArrayList<>();
    /**
     * Entry currently bound to each slot's views. It is the same object as its queue head, so an
     * increment of gift_qty on the head appears on the next redraw of that slot.
     */
    private LiveCustomMessageVo liveCustomMessageVoV1;
    private LiveCustomMessageVo liveCustomMessageVoV2;
    private LiveCustomMessageVo liveCustomMessageVoV3;

    /**
     * Hides a visible view at once while a 500 ms fade from opaque to transparent plays on it; a
     * view that is not visible is left as it is, so repeated calls do nothing more.
     */
    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        view.setEnabled(false);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);//α值由1到0
        alphaAnimation.setDuration(500);//毫秒
        view.startAnimation(alphaAnimation);//启动View的动画
        view.setVisibility(View.INVISIBLE);//设置不可见
    }

    public GiftShowFragment() {

    }

    public static GiftShowFragment newInstance() {
        return new GiftShowFragment();
    }

    /**
     * Routes one incoming message to a queue in three steps: merge it into a matching queued
     * entry, else start an empty queue, else append it to the queue picked by length. It then
     * shows or refreshes the affected slot, touching views, so it has to run on the UI thread.
     */
    private void showGiftIndex(LiveCustomMessageVo liveCustomMessageVo) {
        //判断用户是否有正在显示的礼品
        boolean isShow = false;
        int listIndex = 0;
        // A match needs a non-empty user_id and gift_name on the incoming message, equal to those
        // of a queued entry; the incoming quantity is not read, and the queued count rises by one,
        // e.g. from 3 to 4.
        for (int i = 0, s = liveCustomMessageVoList.size();
             i < s; i++) {
            if (!TextUtils.isEmpty(liveCustomMessageVo.user_id) &&
                    !TextUtils.isEmpty(liveCustomMessageVo.gift_name) && liveCustomMessageVo.user_id.equals(liveCustomMessageVoList.get(i).user_id) &&
                    liveCustomMessageVo.gift_name.equals(liveCustomMessageVoList.get(i).gift_name)) {
                liveCustomMessageVoList.get(i).gift_qty = ++liveCustomMessageVoList.get(i).gift_qty;
                isShow = true;
                listIndex = 1;
                break;
            }
        }
        // Each search breaks only its own loop, so when several queues hold a match, every one of
        // them is incremented and listIndex names the last queue that matched.
        for (int i = 0; i < liveCustomMessageVoListV2.size(); i++) {
            if (!TextUtils.isEmpty(liveCustomMessageVo.user_id) &&
                    !TextUtils.isEmpty(liveCustomMessageVo.gift_name) && liveCustomMessageVo.user_id.equals(liveCustomMessageVoListV2.get(i).user_id) &&
                    liveCustomMessageVo.gift_name.equals(liveCustomMessageVoListV2.get(i).gift_name)) {
                liveCustomMessageVoListV2.get(i).gift_qty = ++liveCustomMessageVoListV2.get(i).gift_qty;
                isShow = true;
                listIndex = 2;
                break;
            }
        }
        for (int i = 0; i < liveCustomMessageVoListV3.size(); i++) {
            if (!TextUtils.isEmpty(liveCustomMessageVo.user_id) &&
                    !TextUtils.isEmpty(liveCustomMessageVo.gift_name) && liveCustomMessageVo.user_id.equals(liveCustomMessageVoListV3.get(i).user_id) &&
                    liveCustomMessageVo.gift_name.equals(liveCustomMessageVoListV3.get(i).gift_name)) {
                liveCustomMessageVoListV3.get(i).gift_qty = ++liveCustomMessageVoListV3.get(i).gift_qty;
                isShow = true;
                listIndex = 3;
                break;
            }
        }
        int listIndexAdd = 0;
        // A sender and gift pair with no match goes to the first empty queue in the order 1, 2, 3,
        // and listIndexAdd records which one.
        if (!isShow) {
            if (liveCustomMessageVoList.size() == 0) {
                liveCustomMessageVoList.add(liveCustomMessageVo);
                listIndexAdd = 1;
            } else if (liveCustomMessageVoListV2.size() == 0) {
                liveCustomMessageVoListV2.add(liveCustomMessageVo);
                listIndexAdd = 2;
            } else if (liveCustomMessageVoListV3.size() == 0) {
                liveCustomMessageVoListV3.add(liveCustomMessageVo);
                listIndexAdd = 3;
            }
        }
        //判断当前没有展示的显示到没有展示的区域
        int listIndexNow = 0;
        // With all three queues busy, the message is appended where it keeps lengths level,
        // filling 1, then 2, then 3: sizes 2,2,1 pick slot 3, sizes 2,1,1 pick slot 2, and sizes
        // 2,2,2 pick slot 1.
        if (listIndexAdd == 0 && !isShow) {
            //判断第几个区域未显示并显示
            if (liveCustomMessageVoListV3.size() < liveCustomMessageVoListV2.size()) {
                listIndexNow = 3;
                liveCustomMessageVoListV3.add(liveCustomMessageVo);
            } else if (liveCustomMessageVoListV2.size() < liveCustomMessageVoList.size()) {
                listIndexNow = 2;
                liveCustomMessageVoListV2.add(liveCustomMessageVo);
            } else {
                listIndexNow = 1;
                liveCustomMessageVoList.add(liveCustomMessageVo);
            }
        }

        // Exactly one of listIndexAdd, listIndex and listIndexNow is non-zero here, so only the
        // block for that slot acts. A newly started queue holds only this message, so that message
        // is shown directly.
        if (listIndexAdd == 1 || listIndex == 1 || listIndexNow == 1) {
            if (listIndexAdd == 1) {
                liveCustomMessageVoV1 = liveCustomMessageVo;
                showGiftV1();
            } else {
                // After a merge, a hidden slot shows the head. A visible slot is redrawn when its
                // displayed entry has the head's user and gift name, which also restarts its
                // five-second timer. A count merged into an entry further back appears once that
                // entry reaches the head.
                if (listIndex == 1) {
                    LiveCustomMessageVo liveCustomMessageVoTmp = liveCustomMessageVoList.get(0);
                    if (rlGift.getVisibility() == View.INVISIBLE) {
                        liveCustomMessageVoV1 = liveCustomMessageVoTmp;
                        showGiftV1();
                    } else if (TextUtils.equals(liveCustomMessageVoV1.user_id, liveCustomMessageVoTmp.user_id) &&
                            TextUtils.equals(liveCustomMessageVoV1.gift_name, liveCustomMessageVoTmp.gift_name)) {
                        liveCustomMessageVoV1 = liveCustomMessageVoTmp;
                        showGiftV1();
                    }
                } else {
                    // An appended message waits behind the head; the slot is started here only if
                    // it is hidden, and otherwise the timer chain reaches the message later.
                    if (listIndexNow == 1 && rlGift.getVisibility() == View.INVISIBLE) {
                        liveCustomMessageVoV1 = liveCustomMessageVoList.get(0);
                        showGiftV1();
                    }
                }
            }
        }
        // Slot 2 follows the same rules as slot 1, using its own queue, views and timer.
        if (listIndexAdd == 2 || listIndex == 2 || listIndexNow == 2) {
            if (listIndexAdd == 2) {
                liveCustomMessageVoV2 = liveCustomMessageVo;
                showGiftV2();
            } else {
                if (listIndex == 2) {
                    LiveCustomMessageVo liveCustomMessageVoTmp = liveCustomMessageVoListV2.get(0);
                    if (rlGift2.getVisibility() == View.INVISIBLE) {
                        liveCustomMessageVoV2 = liveCustomMessageVoTmp;
                        showGiftV2();
                    } else if (TextUtils.equals(liveCustomMessageVoV2.user_id, liveCustomMessageVoTmp.user_id) &&
                            TextUtils.equals(liveCustomMessageVoV2.gift_name, liveCustomMessageVoTmp.gift_name)) {
                        liveCustomMessageVoV2 = liveCustomMessageVoTmp;
                        showGiftV2();
                    }
                } else {
                    if (listIndexNow == 2 && rlGift2.getVisibility() == View.INVISIBLE) {
                        liveCustomMessageVoV2 = liveCustomMessageVoListV2.get(0);
                        showGiftV2();
                    }
                }
            }
        }
        // Slot 3 follows the same rules as slot 1, using its own queue, views and timer.
        if (listIndexAdd == 3 || listIndex == 3 || listIndexNow == 3) {
            if (listIndexAdd == 3) {
                liveCustomMessageVoV3 = liveCustomMessageVo;
                showGiftV3();
            } else {
                if (listIndex == 3) {
                    LiveCustomMessageVo liveCustomMessageVoTmp = liveCustomMessageVoListV3.get(0);
                    if (rlGift3.getVisibility() == View.INVISIBLE) {
                        liveCustomMessageVoV3 = liveCustomMessageVoTmp;
                        showGiftV3();
                    } else if (TextUtils.equals(liveCustomMessageVoV3.user_id, liveCustomMessageVoTmp.user_id) &&
                            TextUtils.equals(liveCustomMessageVoV3.gift_name, liveCustomMessageVoTmp.gift_name)) {
                        liveCustomMessageVoV3 = liveCustomMessageVoTmp;
                        showGiftV3();
                    }
                } else {
                    if (listIndexNow == 3 && rlGift3.getVisibility() == View.INVISIBLE) {
                        liveCustomMessageVoV3 = liveCustomMessageVoListV3.get(0);
                        showGiftV3();
                    }
                }
            }
        }
    }

    /**
     * Binds liveCustomMessageVoV1 to slot 1, so that field must be set first. A hidden slot is
     * made visible with a slide-in from the left, while a visible one only has its content
     * updated; the count label reads "X 4" for a gift_qty of 4.
     */
    private void showGiftV1() {
        if (rlGift.getVisibility() == View.INVISIBLE) {
            rlGift.setVisibility(View.VISIBLE);
            rlGift.setAnimation(AnimationUtils.makeInAnimation(_mActivity, true));
        }
        ImageLoader.showImage(_mActivity, ivUserGift, liveCustomMessageVoV1.header_image);
        tvSendGiftUserName.setText(liveCustomMessageVoV1.nick_name);
        tvGiftName.setText(liveCustomMessageVoV1.gift_name);
        ImageLoader.showImage(_mActivity, ivGiftImg, liveCustomMessageVoV1.gift_picture);
        tvGiveQty.setText(String.format("X %1$s", liveCustomMessageVoV1.gift_qty));
        // Cancelling before posting leaves at most one pending timeout for the slot, so each
        // refresh moves the fade-out to five seconds after the latest gift.
        handlerV2.removeCallbacks(runnable);
        handlerV2.postDelayed(runnable, 5 * 1000);
    }

    /**
     * Slot 2 counterpart of showGiftV1, reading liveCustomMessageVoV2 and timed by giftHandler2.
     */
    private void showGiftV2() {
        if (rlGift2.getVisibility() == View.INVISIBLE) {
            rlGift2.setVisibility(View.VISIBLE);
            rlGift2.setAnimation(AnimationUtils.makeInAnimation(_mActivity, true));
        }
        ImageLoader.showImage(_mActivity, ivUserGift2, liveCustomMessageVoV2.header_image);
        tvSendGiftUserName2.setText(liveCustomMessageVoV2.nick_name);
        tvGiftName2.setText(liveCustomMessageVoV2.gift_name);
        ImageLoader.showImage(_mActivity, ivGiftImg2, liveCustomMessageVoV2.gift_picture);
        tvGiveQty2.setText(String.format("X %1$s", liveCustomMessageVoV2.gift_qty));
        giftHandler2.removeCallbacks(giftRunnable2);
        giftHandler2.postDelayed(giftRunnable2, 5 * 1000);
    }

    /**
     * Slot 3 counterpart of showGiftV1, reading liveCustomMessageVoV3 and timed by giftHandler3.
     */
    private void showGiftV3() {
        if (rlGift3.getVisibility() == View.INVISIBLE) {
            rlGift3.setVisibility(View.VISIBLE);
            rlGift3.setAnimation(AnimationUtils.makeInAnimation(_mActivity, true));
        }
        ImageLoader.showImage(_mActivity, ivUserGift3, liveCustomMessageVoV3.header_image);
        tvSendGiftUserName3.setText(liveCustomMessageVoV3.nick_name);
        tvGiftName3.setText(liveCustomMessageVoV3.gift_name);
        ImageLoader.showImage(_mActivity, ivGiftImg3, liveCustomMessageVoV3.gift_picture);
        tvGiveQty3.setText(String.format("X %1$s", liveCustomMessageVoV3.gift_qty));
        giftHandler3.removeCallbacks(giftRunnable3);
        giftHandler3.postDelayed(giftRunnable3, 5 * 1000);
    }

    /**
     * Resets all three slots: it empties the queues, cancels the pending timeouts so no runnable
     * later drops or shows an entry, and hides the slot layouts at once without a fade. The
     * current-entry fields keep their last values until the next message sets them.
     */
    public void clare() {
        liveCustomMessageVoList.clear();
        liveCustomMessageVoListV2.clear();
        liveCustomMessageVoListV3.clear();
        handlerV2.removeCallbacks(runnable);
        giftHandler2.removeCallbacks(giftRunnable2);
        giftHandler3.removeCallbacks(giftRunnable3);
        rlGift.setVisibility(View.INVISIBLE);
        rlGift2.setVisibility(View.INVISIBLE);
        rlGift3.setVisibility(View.INVISIBLE);
    }


    @Override
    public int getViewLayout() {
        return R.layout.frgment_gift_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the container's background fully transparent; getBackground must return a
        // drawable, so the layout has to declare a background on this view.
        llGiftShow.getBackground().setAlpha(0);
    }

    /**
     * Entry point for new gift messages: the "liveCustomMessageVo" extra of the intent has to hold
     * a LiveCustomMessageVo, which is queued and shown. A call with no data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            LiveCustomMessageVo liveMessageVo = (LiveCustomMessageVo) data.getSerializableExtra("liveCustomMessageVo");
            showGiftIndex(liveMessageVo);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void onDestroy() {
        // Pending timeouts are removed so that no runnable fires against this fragment's views
        // after destruction, and then the handlers are dropped.
        if (handlerV2 != null) {
            handlerV2.removeCallbacks(runnable);
            handlerV2 = null;
        }
        if (giftHandler2 != null) {
            giftHandler2.removeCallbacks(giftRunnable2);
            giftHandler2 = null;
        }
        if (giftHandler3 != null) {
            giftHandler3.removeCallbacks(giftRunnable3);
            giftHandler3 = null;
        }
        super.onDestroy();
    }
}
