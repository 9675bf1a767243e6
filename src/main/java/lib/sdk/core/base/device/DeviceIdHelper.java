/*
 * Singleton listener for the device identifier service. When OnSupport reports support with a
 * supplier, it copies the OAID, VAID and AAID into its public fields. If context has been set, it
 * also saves them in PreferenceStore with a flag that the ids were loaded.
 */
package lib.sdk.core.base.device;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import lib.sdk.core.base.PreferenceStore;

/**
 * Holds the device ids (oaId, vaId, aaId, mdId) and saves those the id service reports.
 */
public class DeviceIdHelper implements IIdentifierListener {
    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    public Context context;
    public String oaId = "";
    public String vaId = "";
    public String aaId = "";
    public String mdId = "";

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device or a null supplier leaves the fields as they were, empty by
        // default, and saves nothing.
        if (!isSupport || supplier == null) {
            return;
        }
        oaId = supplier.getOAID();
        vaId = supplier.getVAID();
        aaId = supplier.getAAID();
        // context has to be set before the callback arrives for the ids to be saved; otherwise
        // they live in memory only.
        if (context != null) {
            PreferenceStore prefer = PreferenceStore.getInstance(context);
            prefer.putString("oaId", oaId);
            prefer.putString("vaId", vaId);
            prefer.putString("aaId", aaId);
            prefer.putBoolean("hasMdIdLoad", true);
        }
    }
}
