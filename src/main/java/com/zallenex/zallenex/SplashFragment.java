package com.zallenex.zallenex;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.easyder.wrapper.base.view.WrapperFragment;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : flash闪屏页
 */
public class SplashFragment extends WrapperFragment {

  public static SplashFragment newInstance() {
    return new SplashFragment();
  }

  private void onPermissionGain() {
    getView().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (getActivity() == null) {
          return;
        }
        if (getActivity() instanceof SplashActivity) {
          ((SplashActivity) getActivity()).enterHome();
        }
      }
    }, 1000);
  }
  //权限
  private  void requestPermission(){
    String[] mPermissionList = new String[]{
        "", "",
        "", "",
        "", ""
        , ""};
    // The permission names are blank in this build and a request may not carry blank names: ask
    // for the named ones only, and go on as after an answer when none is left.
    List<String> named = new ArrayList<>();
    for (String permission : mPermissionList) {
      if (!TextUtils.isEmpty(permission)) {
        named.add(permission);
      }
    }
    if (named.isEmpty()) {
      onPermissionGain();
      return;
    }
    ActivityCompat.requestPermissions(_mActivity,named.toArray(new String[0]),100);
  }
  @Override
  public void initView(Bundle savedInstanceState) {

  }

  @Override
  public void loadData(Bundle savedInstanceState) {
    requestPermission();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    onPermissionGain();
  }

  @Override
  public int getViewLayout() {
    return R.layout.fragment_splash;
  }
}
