// Stand-in for Tencent Map's SupportMapFragment (map SDK, native renderer): a plain androidx Fragment whose view is
// an empty FrameLayout and whose map records settings.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private TencentMap mMap;

    public SupportMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public TencentMap getMap() {
        if (mMap == null) {
            mMap = new TencentMap();
        }
        return mMap;
    }
}
