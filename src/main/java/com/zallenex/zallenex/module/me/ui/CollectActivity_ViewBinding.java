package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Connects CollectActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each id, assigns the typed view to the activity field, and routes clicks
 * through debouncing listeners to onViewClicked(View) or to the no-argument onViewClicked(). It
 * keeps its own references to the clickable views so that unbind can detach their listeners after
 * the activity fields are cleared. unbind may run only once.
 */
public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private CollectActivity target;

  private View llSearchGroupChat;

  private View etInputSearchGroupChat;

  private View ivDelInputSearchGroupChat;

  private View tvTitleRight;

  private View ivTitleRight;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    // findRequiredView fails if the id is absent; the description names the field and method so
    // the failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_search_group_chat, "field 'llSearchGroupChat' and method 'onViewClicked'");
    target.llSearchGroupChat = Utils.castView(view, R.id.ll_search_group_chat, "field 'llSearchGroupChat'", LinearLayout.class);
    llSearchGroupChat = view;
    // DebouncingOnClickListener drops quick repeat taps, so one burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat' and method 'onViewClicked'");
    target.etInputSearchGroupChat = Utils.castView(view, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat'", EditText.class);
    etInputSearchGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat' and method 'onViewClicked'");
    target.ivDelInputSearchGroupChat = Utils.castView(view, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat'", ImageView.class);
    ivDelInputSearchGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchGroupChatV2 = Utils.findRequiredViewAsType(source, R.id.ll_search_group_chat_v2, "field 'llSearchGroupChatV2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no activity field; only its listener is kept here, and it calls the
    // no-argument onViewClicked overload that opens the search screen.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    ivTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.llSearchGroupChat = null;
    target.etInputSearchGroupChat = null;
    target.ivDelInputSearchGroupChat = null;
    target.llSearchGroupChatV2 = null;
    target.tvTitleRight = null;

    // The listeners are removed through the references held here, since the activity's fields have
    // just been nulled.
    llSearchGroupChat.setOnClickListener(null);
    llSearchGroupChat = null;
    etInputSearchGroupChat.setOnClickListener(null);
    etInputSearchGroupChat = null;
    ivDelInputSearchGroupChat.setOnClickListener(null);
    ivDelInputSearchGroupChat = null;
    tvTitleRight.setOnClickListener(null);
    tvTitleRight = null;
    ivTitleRight.setOnClickListener(null);
    ivTitleRight = null;
  }
}
