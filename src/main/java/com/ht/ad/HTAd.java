/*
 * Sets up and shows ads for an activity-based app through static state. initAd stores the
 * activity, asks the UMP SDK for consent information and shows the TopOn consent dialog. Whichever
 * of those callbacks first allows it runs initAdmobSdk, which initializes Google Mobile Ads and
 * creates the TopOn banner, interstitial and rewarded-video wrappers. The show, open, close and
 * has methods then act on those wrappers, each gated by HTConfig flags, with UI work posted to one
 * shared Handler. The exit and rate dialogs, store or browser launching and event tracking also
 * use the stored activity, so initAd must run first.
 */
package com.ht.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HTAd {
	/**
	 * Starts true and is returned as is by CheckIsInGDPR.
	 */
	public static boolean isInEAA_GDPR = true;//default
	public static TopOnBanner adBanner_TopOn;
	public static TopOnInterstitial adInterstitial_TopOn;
	public static TopOnVideo adVideo_TopOn;
	
	/**
	 * Built with the looper of the thread that initializes this class, so every posted Runnable
	 * below runs on that thread.
	 */
	public static Handler handler = new Handler();
	/**
	 * Set only when IsShowAdmob is true; the consent and Mobile Ads calls use it.
	 */
	public static Activity mContext = null;
	/**
	 * Set before the IsShowAdmob check in initAd, so the dialogs, store links and tracking work
	 * even with ads off.
	 */
	public static Activity htactivity = null;
	/**
	 * Guards initAdmobSdk, which is reached from the TopOn dismiss callback and from both
	 * consent-update callbacks, so its body runs at most once.
	 */
	private static AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
	/**
	 * Becomes true as soon as an initialization callback reports at least one adapter status.
	 */
	public static boolean IsSuccessInitSDK = false;
    /**
     * Implemented in native code and declared for the native side to link against.
     */
    public static native void rewardResult(boolean success, int type);
    public static native void paymentResult(int state, int index);

    /**
     * Set by the first showRateDialog call so the rate prompt appears once per process.
     */
    public static boolean showRateOnce = false;
	private HTAd(){}

	public static boolean CheckIsInGDPR(){
		return isInEAA_GDPR;
	}
	/**
	 * Loads a fresh UMP consent form on the handler thread and shows it on mContext; load failures
	 * and the dismiss result are ignored.
	 */
	public static void ShowGDPR(){
		if(!HTConfig.IsShowAdmob)
			return;
		handler.post(new Runnable() {

			@Override
			public void run() {
				UserMessagingPlatform.loadConsentForm(
						mContext,
						new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
							@Override
							public void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm) {
								mConsentForm = consentForm;
								mConsentForm.show(
										mContext,
										new ConsentForm.OnConsentFormDismissedListener() {
											@Override
											public void onConsentFormDismissed(@Nullable FormError formError) {
											}
										});
							}
						},
						new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
							@Override
							public void onConsentFormLoadFailure(@NonNull FormError formError) {
							}
						});


			}
		});

	}


	/**
	 * Holds the last form loaded by ShowGDPR.
	 */
	private static ConsentForm mConsentForm;
	/**
	 * Filled by initAd before the consent-update listeners run, which read it.
	 */
	static ConsentInformation mConsentInformation;
	public static void initAd(Activity activity) {
		htactivity = activity;
		if(!HTConfig.IsShowAdmob)
			return;

		mContext = activity;
		mConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
		mConsentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
				new ConsentUpdateSuccessListener(), new ConsentUpdateFailureListener());
		// The TopOn SDK is initialised only after its consent dialog is dismissed; ads load then,
		// or earlier once the consent form allows ad requests.
		ATSDK.showGDPRConsentDialog(htactivity, new ATGDPRConsentDismissListener() {
			@Override
			public void onDismiss(ATGDPRConsentDismissListener.ConsentDismissInfo dismissStatus) {
				ATSDK.init(htactivity, HTConfig.TOPON_APPID, HTConfig.TOPON_APPKEY);
				initAdmobSdk();
			}
		});

	}

	/**
	 * getAndSet returns the old value, so only the first caller proceeds. loadHTAd runs right
	 * after initialize without waiting for its completion callback.
	 */
	public static void initAdmobSdk(){
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return;
		}
		MobileAds.initialize(mContext, new MobileAdsInitListener());
		loadHTAd();
	}

	/**
	 * Sets the success flag if the adapter map has any entry, then loads ads; with an empty map
	 * nothing is loaded.
	 */
	static class MobileAdsInitLoadListener implements OnInitializationCompleteListener {
		MobileAdsInitLoadListener() {
		}

		@Override
		public void onInitializationComplete(InitializationStatus initializationStatus) {
			Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
			for (String adapterClass : statusMap.keySet()) {
				HTAd.IsSuccessInitSDK = true;
			}
			if(HTAd.IsSuccessInitSDK)
				HTAd.loadHTAd();
		}
	}

	/**
	 * Records SDK success only; ad loading is started by initAdmobSdk itself.
	 */
	static class MobileAdsInitListener implements OnInitializationCompleteListener {
		MobileAdsInitListener() {
		}

		@Override
		public void onInitializationComplete(InitializationStatus initializationStatus) {
			Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
			for (String adapterClass : statusMap.keySet()) {
				HTAd.IsSuccessInitSDK = true;

			}
		}
	}

	static class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
		ConsentUpdateSuccessListener() {
		}

		@Override
		public void onConsentInfoUpdateSuccess() {
			// With a form available, Mobile Ads starts only after the form is dismissed and
			// canRequestAds allows it; otherwise the current consent state decides at once.
			if (HTAd.mConsentInformation.isConsentFormAvailable()) {
				UserMessagingPlatform.loadAndShowConsentFormIfRequired(
						HTAd.mContext, new ConsentForm.OnConsentFormDismissedListener() {
							@Override
							public void onConsentFormDismissed(@Nullable FormError formError) {
								if (HTAd.mConsentInformation.canRequestAds()) {
									HTAd.initAdmobSdk();
								}
							}
						});
			}else{
				if (HTAd.mConsentInformation.canRequestAds()) {
					HTAd.initAdmobSdk();
				}
			}
		}
	}

	static class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
		ConsentUpdateFailureListener() {
		}

		@Override
		public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
			// Even when the update fails, earlier stored consent may still permit ads.
			if (HTAd.mConsentInformation.canRequestAds()) {
				HTAd.initAdmobSdk();
			}
		}
	}


	public static void onPause(Context context){
		if(HTConfig.IS_AD_DEBUG){

		}

	}
	public static void onResume(Context context){
		if(HTConfig.IS_AD_DEBUG){

		}
	}
	/**
	 * Only the banner is destroyed here; the interstitial and video wrappers stay referenced.
	 */
	public static void onDestroy(Context context){
		if(!HTConfig.IsShowAdmob)
			return;
		if(!HTConfig.isShowBanner)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				TopOnBanner.destroyAds();
			}
		});
	}
	/**
	 * Each wrapper is created once; the interstitial and video objects are assigned before
	 * posting, so a second call skips them, while the banner field is filled only inside the
	 * posted Runnable.
	 */
	public static void loadHTAd() {
		if (HTConfig.isShowBanner && HTConfig.IsShowAdmob) {
            if(adBanner_TopOn == null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adBanner_TopOn = TopOnBanner.initBanner(htactivity);
                    }
                });
			}
		if (HTConfig.IsShowInterstitial&& HTConfig.IsShowAdmob) {
            if(adInterstitial_TopOn == null){
                adInterstitial_TopOn = new TopOnInterstitial();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adInterstitial_TopOn.initInterstitialAd(htactivity);
                    }
                });
            }
		}
		if (HTConfig.isShowVideo&& HTConfig.IsShowAdmob) {
            if(adVideo_TopOn == null){
                adVideo_TopOn = new TopOnVideo();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adVideo_TopOn.initRewardedVideoAd(htactivity);
                    }
                });
            }
		}
	}
	public static void closeBannerAd() {
		if(!HTConfig.IsShowAdmob)
			return;
		if(!HTConfig.isShowBanner)
			return;
		
		handler.post(new Runnable() {
			@Override
			public void run() {		
				// The banner is hidden, not destroyed, so openBannerAd or showBannerAd can bring
				// it back.
				TopOnBanner.setInvisibleAds();
				if(HTConfig.IS_AD_DEBUG){
					TopOnBanner.CloseBannerDlg();
				}
			}
		});
	}
	
	public static void openBannerAd(final boolean isLoadingAd) {
		if(!HTConfig.IsShowAdmob)
			return;
		if(!HTConfig.isShowBanner)
			return;
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				TopOnBanner.openBanner(isLoadingAd);
			}
		});
	}
	
	/**
	 * adPosIndex follows HTConfig: 0 moves the banner to the bottom, 1 to the top, any other value
	 * makes it visible at its current position.
	 */
	public static void showBannerAd(final int adPosIndex) {
		if(!HTConfig.IsShowAdmob)
			return;
		if(!HTConfig.isShowBanner)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(HTConfig.IS_AD_DEBUG){		
					TopOnBanner.showBannerDlg(adPosIndex);
				}
				TopOnBanner.setVisibleAds();
			switch (adPosIndex) {
			case 0:
				TopOnBanner.setAdBottomPos();
				break;
			case 1:
				TopOnBanner.setAdUpPos();
				break;
			default:
				break;
			}
			}
		});
	}
	
	/**
	 * adIndex only labels the debug dialog, for example 2 gives "ID 2"; the same interstitial is
	 * shown for every index.
	 */
	public static void showFullAd(final int adIndex) {
		if(!HTConfig.IsShowAdmob)
			return;
		if(!HTConfig.IsShowInterstitial)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(HTConfig.IS_AD_DEBUG){
					TopOnInterstitial.showInterstitialDlg("ID " + adIndex);
				}
				if(adInterstitial_TopOn != null){
					adInterstitial_TopOn.showIntersitialAd();
				}
			}
		});
	}

	/**
	 * Returns false until loadHTAd has created the interstitial wrapper, then defers to its loaded
	 * state.
	 */
	public static boolean hasFullAd(int adIndex) {
		if(!HTConfig.IsShowAdmob)
			return false;
		if(!HTConfig.IsShowInterstitial)
			return false;
		if(adInterstitial_TopOn == null) return false;
		return adInterstitial_TopOn.hasIntersitialAd();
	}
	

	/**
	 * rewardid is passed through to the video wrapper.
	 */
	public static void showRewardAd(final int rewardid) {
		if(!HTConfig.IsShowAdmob)
			return;
		if(!HTConfig.isShowVideo)
			return;

		handler.post(new Runnable() {
			@Override
			public void run() {
				if(HTConfig.IS_AD_DEBUG){
					TopOnInterstitial.showInterstitialDlg("VideoID " + rewardid);
				}
				if(adVideo_TopOn != null){
					adVideo_TopOn.showRewardedVideo(rewardid);
				}
			}
		});
	}

	/**
	 * False while ads or video are off or before the video wrapper exists.
	 */
	public static boolean hasRewardAd() {
		if(!HTConfig.IsShowAdmob)
			return false;
		if(!HTConfig.isShowVideo)
			return false;
		if(adVideo_TopOn == null) return false;
		return adVideo_TopOn.hasRewardedVideo();
	}

	public static void showAdExitDialog() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(htactivity)
						.setMessage("Are you sure to exit ?")
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						})
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// finish alone would leave the process running; System.exit(0)
								// ends it right after.
								htactivity.finish();
								System.exit(0);
								
							}
						})
						.show();
				
			}
		});

	}
	

    public static void openMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (hasPlayStore()) {
            launchPlayStore(htactivity,url, intent);
        } else {
            launchBrowser(htactivity,url, intent);
        }
    }
    public static void rateUs() {
		String url = "https://play.google.com/store/apps/details?id="+htactivity.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (hasPlayStore()) {
			launchPlayStore(htactivity,url, intent);
		} else {
			launchBrowser(htactivity,url, intent);
		}
    }

	public static boolean showRateDialog() {
		// Returns false on repeat calls so the caller knows no dialog was posted.
		if(showRateOnce) return false;
		showRateOnce = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(htactivity)
						.setMessage("If you like and give us 5 stars! We will do better!")
						.setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								rateUs();
							}
						})
						.show();

			}
		});
		return true;
	}

    private static boolean hasPlayStore() {
        return hasApp("com.android.vending");
    }
    private static boolean hasApp(String packageName) {
        try {
            // Throws for a package that is not installed, which the catch turns into false; only
            // the default or enabled states count as present, so a disabled store makes the
            // browser path run.
            final int enabledSetting = htactivity.getPackageManager().getApplicationEnabledSetting(packageName);
            return enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (Exception e) {
            return false;
        }
    }

    @Nullable
    private static String getDefaultBrowserPackageName(Context context, Intent intent) {
        // Flags 0 lists every matching activity; the first entry is taken, and null on no match
        // leaves the intent implicit.
        final List < ResolveInfo > infoList = context
                .getPackageManager().queryIntentActivities(intent, 0);

        if (infoList.size() > 0)
            return infoList.get(0).activityInfo.packageName;
        else
            return null;
    }

    private static void launchBrowser(Context context, String url, Intent intent) {
        intent.setData(Uri.parse(url));
        String defaultPackageName = getDefaultBrowserPackageName(context, intent);
        if (defaultPackageName != null)
            intent.setPackage(defaultPackageName);

        launchApp(context, intent);
    }
	

    private static void launchPlayStore(Context context,String url, Intent intent) {
        final String storeUrl = url.replace("https://play.google.com/store/apps/details?id=", "market://details?id=");
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse(storeUrl));
        launchApp(context, intent);
    }

	private static void launchApp(Context context, Intent intent) {
		try {
			// setFlags replaces any flags already on the intent; NEW_TASK starts the target in its
			// own task.
			intent.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs on the handler thread only when ads are on; FireUtils.getInstance is called with the
	 * activity before every event.
	 */
	public static void trackEvent(final String key, final String kvalue) {
		if(!HTConfig.IsShowAdmob)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				FireUtils.getInstance(htactivity);
				FireUtils.trackEvent(key, kvalue);
			}
		});
	}
	public static String getPackageName(){
			// Throws NullPointerException if initAd has not stored an activity yet.
			return htactivity.getPackageName();
	}
}
