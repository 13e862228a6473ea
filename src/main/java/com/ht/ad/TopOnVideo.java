/*
 * Wraps one rewarded video for placement HTConfig.TOPON_VIDEO_AD_ID and reports outcomes to
 * HTAd.rewardResult, tagged with the id from the latest showRewardedVideo call.
 * loadRewardedVideoAd creates the ad, attaches local extras and a listener, and starts loading.
 * The listener reloads at play start, reports true on onReward and reports false on play failure.
 * isHasLoad, hasRewardedVideo and showRewardedVideo dereference mRewardVideoAd, so loading must
 * run first.
 */
package com.ht.ad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class TopOnVideo {

    
   
    private boolean IsEarnedReward = false;   
   
    private  final String TAG = "Ad_Rewarde";
    
    //廣告載入存取 loadning process //////////////////////////////
 	private final int LOADING_NULL = 0;
 	private final int LOADING_START = 1;
 	private final int LOADING_COMPLETE = 100;
 	private  int LoadingPercent = LOADING_NULL;
 	private  int checkAdCount = 0;
 	
 	/**
 	 * Set by showRewardedVideo before showing; both reward callbacks report this id, and a close
 	 * without a reward reports nothing.
 	 */
 	public int showRewardID = 0;


 	
 	ATRewardVideoAd mRewardVideoAd = null;
	
	
	
 	public boolean isHasLoad() {
 	
		if (mRewardVideoAd.isAdReady()) {
			return true;
	    }
		else
			return false;
	}
    
	public boolean hasRewardedVideo() {
		if (mRewardVideoAd.isAdReady()) 	
			return true;
		 else
			 return false;
	}
	
	public  void initRewardedVideoAd(Activity a) {	
        loadRewardedVideoAd();     
	}
	
	
	public void loadRewardedVideoAd() {		
		
		// Each call replaces the ad object and its listener.
		mRewardVideoAd = new ATRewardVideoAd(HTAd.htactivity, HTConfig.TOPON_VIDEO_AD_ID);
       
		 Map<String, Object> extra = new HashMap<>();
		 // Sends a fixed user-data string to the SDK as a local extra.
		 extra.put("user_data_key", "test_userdata_001");
		 mRewardVideoAd.setLocalExtra(extra);
        
		
		 mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
		        	
		        	
		        	@Override
		        	public void onRewardedVideoAdLoaded() {
		        		
		        	}

		        	@Override
		        	public void onRewardedVideoAdFailed(AdError adError) {
		        		
		        	}

		        	@Override
		        	public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
		        		// 播放開始時預載下一則廣告
		        		mRewardVideoAd.load();
		        	}

		        	@Override
		        	public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
		        	}

		        	@Override
		        	public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
		        		HTAd.rewardResult(false, showRewardID);
		        	}

		        	@Override
		        	public void onRewardedVideoAdClosed(ATAdInfo entity) {

		        	}

		        	@Override
		        	public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
		        	}

		        	@Override
		             public void onReward(ATAdInfo entity) {
		        		HTAd.rewardResult(true, showRewardID);
		        	}       	
		        	
		        });
		        
		        mRewardVideoAd.load();		       
		
		
    }
	
	public void showRewardedVideo(int adID) { 
		// Stored even when no ad is ready. In that case only a new load starts and no result is
		// reported for this id.
		showRewardID = adID;
		
		if (mRewardVideoAd.isAdReady()) {
			 ATShowConfig showConfig = new ATShowConfig.Builder()
		             .scenarioId("Your Scenario Id")
		             .build();
			
			 mRewardVideoAd.show(HTAd.htactivity, showConfig);		
		}
		else {
			mRewardVideoAd.load();
		}
	}
	
}
