/*
 * Wraps one interstitial ad from the ad SDK for placement HTConfig.TOPON_FULL_AD_ID.
 * loadIntersitialAd creates the ad object, registers a listener that starts the next load whenever
 * an ad is shown, and begins the first load. showIntersitialAd plays the ad when it is ready;
 * otherwise it starts another load and returns false. hasIntersitialAd and showIntersitialAd
 * dereference mInterstitialAd, so initInterstitialAd or loadIntersitialAd must run before them.
 * showInterstitialDlg is a separate full-screen placeholder dialog that shows the given id.
 */
package com.ht.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

public class TopOnInterstitial {
	
	 private final  String TAG = "Ad_Interstitial";
	 
	 //廣告載入存取 loadning process //////////////////////////////
		private final int LOADING_NULL = 0;
		private final int LOADING_START = 1;
		private final int LOADING_COMPLETE = 100;
		private  int LoadingPercent = LOADING_NULL;		
		private int checkAdCount = 0;     
		
		 	
		/**
		 * Reports only whether the ad object exists, not whether an ad is ready; hasIntersitialAd
		 * checks readiness.
		 */
		public boolean isHasLoad() {
			if (mInterstitialAd != null)
				return true;
			else
				return false;
		}
		
		 /**
		  * Shows a full-screen, title-less dialog, then puts view in its window on a transparent
		  * background. The dialog is returned so the caller can close it.
		  */
		 public static AlertDialog showDialog(Activity activity, View view) {
		        AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
		        alertDialog.show();
		        Window window = alertDialog.getWindow();
		        window.setContentView(view);
		        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		       
		        return alertDialog;

		    }
		 
		 /* 顯示插頁廣告對話盒，測試用*/
			public static void showInterstitialDlg(String id) {
				try {
					RelativeLayout dlg_layout = new RelativeLayout(HTAd.htactivity);				
					
					dlg_layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		        	dlg_layout.setBackgroundColor(Color.parseColor("#2E1310"));
		        	// 攔截背景點擊
		        	dlg_layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
				
						}
					});
					
					
		        	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);							
					lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp1.rightMargin = 20;
					lp1.topMargin = 5;
								
					Button btn = new Button(HTAd.htactivity);
					btn.setLayoutParams(lp1);
					btn.setTextSize(20);
					btn.setText("X");			
					btn.setTextColor(Color.WHITE);			
					dlg_layout.addView(btn);
			
					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
					lp2.addRule(RelativeLayout.CENTER_VERTICAL);					
					TextView tView = new TextView(HTAd.htactivity);
					tView.setLayoutParams(lp2);
					tView.setGravity(Gravity.CENTER);			
					tView.setTextSize(18);		
					tView.setTextColor(Color.WHITE);
					dlg_layout.addView(tView);		
					
					// For example, id "abc" shows "abc" and "Interstitail AD" on two lines.
					tView.setText(id + "\nInterstitail AD");							
						
					// Held in a final local so the X button's listener can cancel this dialog.
					final AlertDialog dlg = showDialog(HTAd.htactivity, dlg_layout);
					
					btn.setOnClickListener(new View.OnClickListener() {
						   
		               public void onClick(View v) {
		                  dlg.cancel();
		               }
					});
					
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		 
		 private ATInterstitial mInterstitialAd = null;
		 
		 public TopOnInterstitial() {	      
		     
		 }
		 
		 /**
		  * The activity argument is not used; loading goes through HTAd.htactivity.
		  */
		 public void initInterstitialAd(Activity activity) {
			 loadIntersitialAd();

		 }	 
		 
		 public boolean hasIntersitialAd() {
			 if (mInterstitialAd.isAdReady()) 	
				 return true;
			 else
				 return false;
		 }
		
			public  void loadIntersitialAd() {
			
				// Each call replaces the ad object, so the previous object and its listener are no
				// longer referenced here.
				mInterstitialAd = new ATInterstitial(HTAd.htactivity, HTConfig.TOPON_FULL_AD_ID);
		
		       
				mInterstitialAd.setAdListener(new ATInterstitialListener() {		    	
		            @Override
		            public void onInterstitialAdShow(ATAdInfo entity) {
		            	// 顯示時預載下一則廣告
		            	mInterstitialAd.load();
		            }

		            @Override
		            public void onInterstitialAdClicked(ATAdInfo entity) {
		            }

		            @Override
		            public void onInterstitialAdLoadFail(AdError adError) {
		            }

		            @Override
		            public void onInterstitialAdLoaded() {
		            }

		            @Override
		            public void onInterstitialAdClose(ATAdInfo entity) {
		            }

		            @Override
		            public void onInterstitialAdVideoError(AdError adError) {
		            }

		            @Override
		            public void onInterstitialAdVideoStart(ATAdInfo entity) {
		            }

		            @Override
		            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
		            }
		        });
		       
				// Starts the first request. Readiness is read later through isAdReady, not from
				// these callbacks.
				mInterstitialAd.load();
		        }
			

			/** Return if success show ads*/
			public boolean showIntersitialAd() {
				// The scenario id string is passed to the SDK unchanged.
				if (mInterstitialAd.isAdReady()) {
					ATShowConfig showConfig = new ATShowConfig.Builder()
			                .scenarioId("Your Scenario Id")
			                .build();

					mInterstitialAd.show(HTAd.htactivity, showConfig);
					return true;
				} else {
					// Nothing is shown, so a new request is started so that a later call can
					// succeed, and false tells the caller no ad played.
					mInterstitialAd.load();
					return false;
				}
			}
			

}
