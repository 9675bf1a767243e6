package com.zallenex.zallenex;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.easyder.wrapper.base.view.WrapperFragment;
import androidx.core.app.ActivityCompat;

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
    ActivityCompat.requestPermissions(_mActivity,mPermissionList,100);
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
