/*
 * Drives an MBridge splash ad through the base splash ad. The constructor builds an
 * MBSplashHandler for the given unit id with the fetch timeout and registers this adapter as both
 * its load and show listener. onResult rebuilds the handler the same way for a unit id taken from
 * a JSON result. fetchAdOnly preloads, fetchAndShowIn loads and shows at once, and showAd shows a
 * preloaded ad or falls back to loading and showing. Handler callbacks become onZjAd* events, and
 * tickFinished decides whether a dismissal is still reported.
 */
package sdk.ad.fullscreen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSplashAdListener;

import java.util.ArrayList;
import java.util.List;

import ad.base.BaseSplashAd;
import ad.base.JsonCallback;

import org.json.JSONObject;

public final class SplashAdapter extends BaseSplashAd implements MBSplashLoadListener, MBSplashShowListener, JsonCallback {
    private MBSplashHandler splashHandler;
    /**
     * Set once the countdown reaches its last second and reset by each show call. While it is set,
     * onDismiss stays silent.
     */
    public boolean tickFinished = false;

    public String unitId = "";

    public SplashAdapter(Activity activity, ZjSplashAdListener zjSplashAdListener, String zjPosId, String posId, int fetchTimeOut) {
        super(activity, zjSplashAdListener, zjPosId, fetchTimeOut);
        unitId = posId;
        splashHandler = new MBSplashHandler(getActivity(), this.posId, unitId, true, 5);
        splashHandler.setLoadTimeOut(this.fetchTimeOut);
        splashHandler.setSplashLoadListener(this);
        splashHandler.setSplashShowListener(this);
    }

    @Override
    public void onAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onAdTick(long i) {
        // The tick value is turned into whole seconds, so 1500 gives 1 and is ignored, while 999
        // gives 0 and ends the countdown, only once.
        if (i / 1000 == 0 && !tickFinished) {
            tickFinished = true;
            super.onZjAdTickOver();
        }
    }

    @Override
    public void onDismiss(int i) {
        // Once tick over has been reported, a dismissal is not reported as well.
        if (!tickFinished) {
            super.onZjAdDismissed();
        }
    }

    @Override
    public void onLoadFailed(String str, int i) {
        super.onZjAdError(new ZjAdError(i, str));
    }

    @Override
    public void onLoadSuccessed(int result) {
        super.onZjAdLoaded();
    }

    @Override
    public void onResult(JSONObject result) {
        if (result != null) {
            try {
                unitId = result.getString("unitID");
                // The constructor made the handler with the ad id: make it again for this unit id.
                splashHandler = new MBSplashHandler(getActivity(), this.posId, unitId, true, 5);
                splashHandler.setLoadTimeOut(this.fetchTimeOut);
                splashHandler.setSplashLoadListener(this);
                splashHandler.setSplashShowListener(this);
            } catch (final Exception ignored) {
            }
        }
    }

    @Override
    public void onShowFailed(String str) {
        // Show failures use code 1000, while load failures keep the SDK's own code.
        super.onZjAdError(new ZjAdError(1000, str));
    }

    @Override
    public void onShowSuccessed() {
        super.onZjAdShow();
    }

    @Override
    @TargetApi(23)
    public boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Returns true without asking when all three permissions are held. Otherwise only the
        // missing ones are requested and false is returned.
        if (lackedPermission.size() == 0) {
            return true;
        }
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);

        // Request code 1024 must match the one hasAllPermissionsGranted checks.
        getActivity().requestPermissions(requestPermissions, 1024);
        return false;
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        splashHandler.preLoad();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        tickFinished = false;
        splashHandler.loadAndShow(container);
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        if (requestCode != 1024) {
            return false;
        }
        for (int i : grantResults) {
            // -1 is PackageManager.PERMISSION_DENIED. A single denial fails the whole request, and
            // an empty result counts as granted.
            if (i == -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        tickFinished = false;
        // A ready preloaded ad is shown directly. Otherwise the handler loads and shows in one
        // step, so calling showAd without fetchAdOnly still works.
        if (splashHandler.isReady()) {
            splashHandler.show(container);
        } else {
            splashHandler.loadAndShow(container);
        }
    }
}
