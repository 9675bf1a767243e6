/*
 * Wires the live-streaming screen in a single constructor call. Every view is looked up under the
 * given root, cast to the type of the matching LiveActivity field and stored there, and sixteen
 * views get a debouncing listener that forwards to LiveActivity.onClick. Nine of those clickable
 * views are also activity fields; seven exist only as click sources. unbind reverses all of this
 * and may run only once per binding.
 */
package com.zallenex.zallenex.module.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.widget.ChristmasView;

/**
 * Binds the live-streaming screen's views and sends every click to onClick(View), which tells
 * views apart by their id.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private LiveActivity target;

  /**
   * Each clickable view is kept in a field so unbind can remove its listener, even when the
   * activity has no field for it.
   */
  private View viewIvCover;

  private View viewIvSelAn;

  private View viewLlOnline;

  private View viewLlFlip;

  private View viewLlBarrage;

  private View viewTvLiveComments;

  private View viewIvCommonArrow;

  private View viewIvSelPay;

  private View viewTvLiveShare;

  private View viewRlIvCover;

  private View viewLlBeauty;

  private View viewIvClose;

  private View viewLlPromote;

  private View viewTvReset;

  private View viewTvBeginLive;

  private View viewLlFlash;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets any root be searched; every lookup below uses source, never the
   * activity directly.
   */
  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    // Reused for each view that also needs a listener: it is found first, then cast into its
    // activity field, then kept in its own field here.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // SeekBar. The quoted text names the field in that error.
    target.mSeekBarLevel = Utils.findRequiredViewAsType(source, R.id.beauty_seek_bar_third, "field 'mSeekBarLevel'", SeekBar.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    // castView checks that the view found under this id really is an ImageView before it is
    // stored.
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    viewIvCover = view;
    // DebouncingOnClickListener passes on one tap and ignores further taps until the main thread
    // runs the re-enable step posted by that tap. Its enable flag is shared by all such listeners,
    // so a tap here also briefly blocks the other bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so onClick has to tell the sixteen sources apart by id.
        target.onClick(p0);
      }
    });
    // Bound as an EditText, so the LiveActivity field must be declared with a type that accepts
    // one.
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tv_cover_name, "field 'tvCoverName'", EditText.class);
    target.tvUpCover = Utils.findRequiredViewAsType(source, R.id.tv_up_cover, "field 'tvUpCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sel_an, "field 'ivSelAn' and method 'onClick'");
    target.ivSelAn = Utils.castView(view, R.id.iv_sel_an, "field 'ivSelAn'", ImageView.class);
    viewIvSelAn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as ivCover: the view becomes an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'llOnline' and method 'onClick'");
    target.llOnline = Utils.castView(view, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    viewLlOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llLiveCover = Utils.findRequiredViewAsType(source, R.id.ll_live_cover, "field 'llLiveCover'", LinearLayout.class);
    target.rlLivePrepare = Utils.findRequiredViewAsType(source, R.id.rl_live_prepare, "field 'rlLivePrepare'", RelativeLayout.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.llSkinCare = Utils.findRequiredViewAsType(source, R.id.ll_skin_care, "field 'llSkinCare'", LinearLayout.class);
    // Three RecyclerViews of the beauty panel; this binding only finds them and sets no adapters.
    target.rvBeauty = Utils.findRequiredViewAsType(source, R.id.rv_beauty, "field 'rvBeauty'", RecyclerView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.rvSpecialEffects = Utils.findRequiredViewAsType(source, R.id.rv_special_effects, "field 'rvSpecialEffects'", RecyclerView.class);
    // The pusher's video surface, bound by type as TXCloudVideoView.
    target.pusherTxCloudView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'pusherTxCloudView'", TXCloudVideoView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_Pause, "field 'ivPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_flip, "field 'llFlip' and method 'onClick'");
    target.llFlip = Utils.castView(view, R.id.ll_flip, "field 'llFlip'", LinearLayout.class);
    viewLlFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.llAttribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute, "field 'llAttribute'", LinearLayout.class);
    target.llLiveBottom = Utils.findRequiredViewAsType(source, R.id.ll_live_bottom, "field 'llLiveBottom'", LinearLayout.class);
    // Field plus listener, like ll_flip above.
    view = Utils.findRequiredView(source, R.id.ll_barrage, "field 'llBarrage' and method 'onClick'");
    target.llBarrage = Utils.castView(view, R.id.ll_barrage, "field 'llBarrage'", LinearLayout.class);
    viewLlBarrage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveBarrageRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_barrage_RecyclerView, "field 'liveBarrageRecyclerView'", RecyclerView.class);
    target.ivBarrage = Utils.findRequiredViewAsType(source, R.id.iv_barrage, "field 'ivBarrage'", ImageView.class);
    // A TextView that is also a click source, forwarding to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_live_comments, "field 'tvLiveComments' and method 'onClick'");
    target.tvLiveComments = Utils.castView(view, R.id.tv_live_comments, "field 'tvLiveComments'", TextView.class);
    viewTvLiveComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLeftCorner = Utils.findRequiredViewAsType(source, R.id.ll_left_corner, "field 'llLeftCorner'", RelativeLayout.class);
    target.tvLiveInLive = Utils.findRequiredViewAsType(source, R.id.tv_live_in_live, "field 'tvLiveInLive'", TextView.class);
    target.llShowGift = Utils.findRequiredViewAsType(source, R.id.ll_show_gift, "field 'llShowGift'", LinearLayout.class);
    target.tvLiveLikNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_lik_number, "field 'tvLiveLikNumber'", TextView.class);
    target.tvEExceptional = Utils.findRequiredViewAsType(source, R.id.tv_exceptional, "field 'tvEExceptional'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_arrow, "field 'ivCommonArrow' and method 'onClick'");
    target.ivCommonArrow = Utils.castView(view, R.id.iv_common_arrow, "field 'ivCommonArrow'", ImageView.class);
    viewIvCommonArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern; its click is handled in onClick by the iv_sel_pay id.
    view = Utils.findRequiredView(source, R.id.iv_sel_pay, "field 'ivSelPay' and method 'onClick'");
    target.ivSelPay = Utils.castView(view, R.id.iv_sel_pay, "field 'ivSelPay'", ImageView.class);
    viewIvSelPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLiveInLive = Utils.findRequiredViewAsType(source, R.id.ll_live_in_live, "field 'llLiveInLive'", LinearLayout.class);
    // castView requires the view at tv_live_share to be an ImageView, whatever its id prefix
    // suggests.
    view = Utils.findRequiredView(source, R.id.tv_live_share, "field 'ivLiveShare' and method 'onClick'");
    target.ivLiveShare = Utils.castView(view, R.id.tv_live_share, "field 'ivLiveShare'", ImageView.class);
    viewTvLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLiveLike = Utils.findRequiredViewAsType(source, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.llllOnline = Utils.findRequiredViewAsType(source, R.id.ll_ll_online, "field 'llllOnline'", LinearLayout.class);
    target.tvLiveLinkName = Utils.findRequiredViewAsType(source, R.id.tv_live_link_name, "field 'tvLiveLinkName'", TextView.class);
    target.llLiveLink = Utils.findRequiredViewAsType(source, R.id.ll_live_link, "field 'llLiveLink'", LinearLayout.class);
    target.ivLiveSvLink = Utils.findRequiredViewAsType(source, R.id.iv_live_sv_link, "field 'ivLiveSvLink'", ImageView.class);
    // ChristmasView is bound by type like the other widgets.
    target.christ_mas_view_live = Utils.findRequiredViewAsType(source, R.id.christ_mas_view_live, "field 'christ_mas_view_live'", ChristmasView.class);
    // No field receives this view. The description "method 'onClick'" alone tells the error
    // message that only the listener needed it.
    view = Utils.findRequiredView(source, R.id.rl_iv_cover, "method 'onClick'");
    viewRlIvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onClick'");
    viewLlBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close is a click-only source; what closing does is decided in onClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promote, "method 'onClick'");
    viewLlPromote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only, sharing the same debounce flag as every other listener here.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_live, "method 'onClick'");
    viewTvBeginLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener. The order of the lookups affects only which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.ll_flash, "method 'onClick'");
    viewLlFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second call fails fast instead of acting on an already detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding stops referring to the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.mSeekBarLevel = null;
    target.ivCover = null;
    target.tvCoverName = null;
    target.tvUpCover = null;
    target.ivSelAn = null;
    target.llOnline = null;
    target.tvOnline = null;
    target.tvProgress = null;
    target.llLiveCover = null;
    target.rlLivePrepare = null;
    target.rlLive = null;
    target.llSkinCare = null;
    target.rvBeauty = null;
    target.rvFilter = null;
    target.rvSpecialEffects = null;
    target.pusherTxCloudView = null;
    target.ivPause = null;
    target.llFlip = null;
    target.tvRoomId = null;
    target.llAttribute = null;
    target.llLiveBottom = null;
    target.llBarrage = null;
    target.liveBarrageRecyclerView = null;
    target.ivBarrage = null;
    target.tvLiveComments = null;
    target.llLeftCorner = null;
    target.tvLiveInLive = null;
    target.llShowGift = null;
    target.tvLiveLikNumber = null;
    target.tvEExceptional = null;
    target.ivCommonArrow = null;
    target.ivSelPay = null;
    target.llLiveInLive = null;
    target.ivLiveShare = null;
    target.ivLiveLike = null;
    target.ivFlash = null;
    target.llllOnline = null;
    target.tvLiveLinkName = null;
    target.llLiveLink = null;
    target.ivLiveSvLink = null;
    target.christ_mas_view_live = null;

    // Each anonymous listener holds the activity, so detaching it stops the view from keeping the
    // activity reachable.
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewIvSelAn.setOnClickListener(null);
    viewIvSelAn = null;
    viewLlOnline.setOnClickListener(null);
    viewLlOnline = null;
    viewLlFlip.setOnClickListener(null);
    viewLlFlip = null;
    viewLlBarrage.setOnClickListener(null);
    viewLlBarrage = null;
    viewTvLiveComments.setOnClickListener(null);
    viewTvLiveComments = null;
    viewIvCommonArrow.setOnClickListener(null);
    viewIvCommonArrow = null;
    viewIvSelPay.setOnClickListener(null);
    viewIvSelPay = null;
    viewTvLiveShare.setOnClickListener(null);
    viewTvLiveShare = null;
    viewRlIvCover.setOnClickListener(null);
    viewRlIvCover = null;
    viewLlBeauty.setOnClickListener(null);
    viewLlBeauty = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlPromote.setOnClickListener(null);
    viewLlPromote = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvBeginLive.setOnClickListener(null);
    viewTvBeginLive = null;
    viewLlFlash.setOnClickListener(null);
    // After this every kept view is null and the binding holds nothing.
    viewLlFlash = null;
  }
}
