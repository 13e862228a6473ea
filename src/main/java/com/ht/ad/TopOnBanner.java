/*
 * Places an ad-SDK banner on the activity held in HTAd.htactivity, keeping one instance in the
 * static adbanner. initBanner creates that instance and calls setupAds. setupAds builds the banner
 * view and nests it as layout → rLayout → mBannerView, adds layout as extra activity content,
 * starts loading and then shows the banner. Most of the other static methods return early unless
 * HTConfig.isShowBanner is true, and do nothing while adbanner is null. showBannerDlg and
 * CloseBannerDlg draw a plain text placeholder in their own container, bannerDlglayout.
 */
package com.ht.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class TopOnBanner {
	
	/**
	 * Singleton set by initBanner; every static helper reaches the banner views through it and
	 * skips work while it is null.
	 */
	public static TopOnBanner adbanner = null;
	/**
	 * bannerDlglayout is the placeholder container, created once and reused by every showBannerDlg
	 * call.
	 */
	public static RelativeLayout bannerlayout_v2 = null, bannerDlglayout = null;
	/**
	 * Replaced with a new view on each setupAds run and held inside rLayout.
	 */
	ATBannerView mBannerView = null;
	
	/**
	 * Centres mBannerView on a dark background; hiding or showing this wrapper hides or shows the
	 * banner.
	 */
	RelativeLayout rLayout;
	/**
	 * Full-screen vertical container added to the activity content; its gravity decides whether
	 * rLayout sits at the top or bottom edge.
	 */
	LinearLayout layout = null;
	
	
	/**
	 * Private, so instances come only from initBanner.
	 */
	private TopOnBanner() {
		
	}
	
	/* 顯示Banner廣告對話盒，測試用*/
	public static void showBannerDlg(int pos) {
		try {
			if (bannerDlglayout == null)
				bannerDlglayout = new RelativeLayout(HTAd.htactivity);			
			
			WindowManager.LayoutParams dlg_lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			
			bannerDlglayout.setClickable(false);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// A view can have only one parent, and adding an attached view throws, so the
			// container is added to the window only on first use.
			if (bannerDlglayout.getParent() == null) {
				HTAd.htactivity.getWindow().addContentView(bannerDlglayout, dlg_lp);
			}
		
			
			// Clears the previous placeholder so each call shows exactly one text view.
			bannerDlglayout.removeAllViews();
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL); // 将有此属性的组件水平居中
			// pos 0 adds bottom alignment; any other value keeps RelativeLayout's default top
			// placement.
			if (pos == 0) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 将有此属性的组件置于父类的底部
	            }
				
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp2.addRule(RelativeLayout.CENTER_VERTICAL);	
			
			TextView adview = new TextView(HTAd.htactivity);
			adview.setBackgroundColor(Color.parseColor("#2E1310"));
			adview.setLayoutParams(lp);
			adview.setTextSize(18);
			
			// For example, pos 0 shows "0" and "Banner AD" on two lines.
			adview.setText(pos + "\nBanner AD");
			adview.setTextColor(Color.WHITE);		
			
			
			bannerDlglayout.addView(adview);  //bannerDlglayout->adview
			adview.setGravity(Gravity.CENTER);			
			adview.setPadding(0, 8, 0, 8);		
			
			bannerDlglayout.bringToFront();
			bannerDlglayout.setVisibility(View.VISIBLE);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only hides the container; it stays attached and is made visible again by the next
	 * showBannerDlg.
	 */
	public static void CloseBannerDlg() {
		if (bannerDlglayout != null)
			bannerDlglayout.setVisibility(View.INVISIBLE);
	}
	
	public static void showBannerAD_v2(int pos) {
    }	
	
	/**
	 * setupAds runs on every call, even when the instance already exists, and the views are built
	 * on HTAd.htactivity rather than on the activity argument.
	 */
	public static TopOnBanner initBanner(Activity activity) {
		if (adbanner == null)
			adbanner = new TopOnBanner();
		
		setupAds(HTAd.htactivity);		
        
        return adbanner;
	}	
	
	/* 設置Ads開啟或關閉*/
	public static void openBanner(boolean enable) {
		// Once the flag is true, later calls return here, so only the first call has any effect.
		// That call sets the flag even when enable is false, and builds the banner only when
		// enable is true.
		if (HTConfig.isShowBanner)
			return;
		
		HTConfig.isShowBanner = true;
		if (enable == true)
			setupAds(HTAd.htactivity);
	}
	
	/**
	 * Only reattaches the existing container, taking it from its old parent first.
	 */
	public static void addAdsView(Activity activity) {
		if (!HTConfig.isShowBanner)
			return;
		
		if (adbanner != null && adbanner.layout != null) {
			// The container is detached from its current parent first, because addContentView
			// throws for a view that already has a parent.
			if (adbanner.layout.getParent() != null)
				((ViewGroup) adbanner.layout.getParent()).removeView(adbanner.layout);
			activity.addContentView(adbanner.layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}
	
	public static void destroyAds() {
		if (!HTConfig.isShowBanner)
			return;
		
		// Hides the view before destroying it; mBannerView stays set afterwards.
		if (adbanner != null && adbanner.mBannerView != null) {
			adbanner.mBannerView.setVisibility(View.INVISIBLE);
			adbanner.mBannerView.destroy();
		}
	}
	
	/* 設置AD位置在底部*/
	public static void setAdBottomPos() {		
		if (!HTConfig.isShowBanner)
			return;
		
		// layout fills the screen vertically, so BOTTOM or TOP gravity moves rLayout to that edge.
		if (adbanner != null && adbanner.layout != null)
			adbanner.layout.setGravity(Gravity.BOTTOM);
	}
	/* 設置AD位置在上方*/
	public static void setAdUpPos() {
		if (!HTConfig.isShowBanner)
			return;
		
		if (adbanner != null && adbanner.layout != null)
			adbanner.layout.setGravity(Gravity.TOP);
	}
	
	/**
	 * Converts dp to pixels using the density of HTAd.htactivity.
	 */
	private static int dip2px(int dp) {
		return ViewUtil.dip2px(HTAd.htactivity, dp);
	}
	
	/* 設置不顯示AD*/
	public static void setInvisibleAds() {
		if (!HTConfig.isShowBanner)
			return;
		
		// Hides the wrapper but leaves the banner loaded and attached.
		if (adbanner != null && adbanner.rLayout != null) {
			adbanner.rLayout.setVisibility(View.INVISIBLE);
		}
	}	
	
	/* 設置顯示廣告Ad顯示*/
	public static  void setVisibleAds() {
		if (!HTConfig.isShowBanner)
			return;
		
		if (adbanner != null) {
			// With rLayout present, the banner is only raised and shown; without it, a full
			// setupAds build runs.
			if (adbanner.rLayout != null) {
	            adbanner.rLayout.bringToFront();
	            adbanner.rLayout.setVisibility(View.VISIBLE);
			} else 
				setupAds(HTAd.htactivity);
		}
	}
	
	
	/**
	 * Dereferences adbanner throughout, so initBanner must have created the instance first.
	 */
	private static void setupAds(Activity a) {		
		
		adbanner.mBannerView = new ATBannerView(a);
		adbanner.mBannerView.setPlacementId(HTConfig.TOPON_BANNER_AD_ID); 	
		
		int screenW = HTAd.htactivity.getResources().getDisplayMetrics().widthPixels;
       
        // Height is width / 6.4, the ratio of 320×50. For example, 1080 px wide gives (int)168.75
        // = 168 px tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenW, (int)(screenW/6.4f));
        adbanner.mBannerView.setLayoutParams(lp);
       
        adbanner.mBannerView.setBannerAdListener(new ATBannerListener() {
        			@Override
        			public void onBannerLoaded() {                                           
        			}

        			@Override
        			public void onBannerFailed(AdError adError) {
        			}

        			@Override
        			public void onBannerClicked(ATAdInfo entity) {
        			}

        			@Override
        			public void onBannerShow(ATAdInfo entity) {
        			}

        			@Override
        			public void onBannerClose(ATAdInfo entity) {
                        // 關閉時從父容器移除Banner
                        if(null != adbanner.mBannerView && adbanner.mBannerView.getParent() != null) {
        					ViewGroup parent = (ViewGroup) adbanner.mBannerView.getParent();
                            parent.removeView(adbanner.mBannerView);
                        }
        			}

        			@Override
        			public void onBannerAutoRefreshed(ATAdInfo entity) {
        			}

        			@Override
        			public void onBannerAutoRefreshFail(AdError adError) {
        			}
        		});
       Map<String, Object> extra = new HashMap<>();
       // These local extras differ from the layout size. At density 3 they request 1080 − 15 =
       // 1065 px wide and 180 px tall.
       extra.put("key_width", HTAd.htactivity.getResources().getDisplayMetrics().widthPixels-dip2px(5));
       extra.put("key_height", dip2px(60));
       
       adbanner.mBannerView.setLocalExtra(extra);
       
   
		adbanner.layout = new LinearLayout(a);
		adbanner.layout.setOrientation(LinearLayout.VERTICAL);	
		adbanner.layout.setGravity(Gravity.BOTTOM);	
		
		// Added as an extra full-screen layer over the existing content, not in place of it.
		a.addContentView(adbanner.layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		
		adbanner.rLayout = new RelativeLayout(a);
		RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres the banner inside the wrap-content wrapper.
		rLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		rLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		adbanner.rLayout.addView(adbanner.mBannerView, rLayoutParams);
		
		adbanner.layout.addView(adbanner.rLayout);
		
		adbanner.rLayout.setBackgroundColor(Color.parseColor("#312e37"));		
		// Load failures are not reported, because onBannerFailed is empty.
		adbanner.mBannerView.loadAd();
		// This shows the banner only when isShowBanner is true. rLayout is set by now, so the call
		// takes the bringToFront branch and does not recurse into setupAds.
		setVisibleAds();
		
	}

}
