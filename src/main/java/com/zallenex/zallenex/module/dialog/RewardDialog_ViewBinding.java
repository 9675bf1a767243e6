/*
 * Binds the four reward views of a RewardDialog by id when it is constructed, and nulls them again
 * on unbind. unbind may be called once; a second call throws IllegalStateException.
 */
package com.zallenex.zallenex.module.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class RewardDialog_ViewBinding implements Unbinder {
  private RewardDialog target;

  @UiThread
  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name appears in the message.
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvRewardType = Utils.findRequiredViewAsType(source, R.id.tv_reward_type, "field 'tvRewardType'", TextView.class);
    target.tvRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'tvRewardAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReward = null;
    target.ivReward = null;
    target.tvRewardType = null;
    target.tvRewardAmount = null;
  }
}
