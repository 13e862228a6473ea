package com.ht.ad;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Sets IsSuccessInitSDK as soon as any adapter is reported, whatever its state, and only then
 * loads ads.
 */
class HTAd$4 implements OnInitializationCompleteListener {
    HTAd$4() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            HTAd.IsSuccessInitSDK = true;
        }
        if(HTAd.IsSuccessInitSDK)
            HTAd.loadHTAd();
    }
}
