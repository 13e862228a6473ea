/*
 * Holds the mutable static switches and identifiers that HTAd reads on each call, so a change
 * takes effect on the next call: IsShowAdmob gates every ad path, the per-format flags gate
 * banner, interstitial and video, and IS_AD_DEBUG adds debug dialogs.
 */
package com.ht.ad;

public class HTConfig {
	public static final boolean isTopOnSdk = true;
	public static boolean IS_LANDSCAPE = false;

	public static final int REWARD_ID_GOLD = 0;
	public static String testDeviceId = "YOUR_TEST_DEVICE_ID";
	public static String testDeviceId2 = "YOUR_TEST_DEVICE_ID_2";
	public static String testDeviceIdTS23 = "YOUR_TEST_DEVICE_ID_3";

	/**
	 * When true, the banner, interstitial and video calls also show debug dialogs naming the slot.
	 */
	public static boolean IS_AD_DEBUG = false;
	public static boolean IsShowAdmob = true;
	public static boolean isShowBanner = true;
	public static boolean isShowVideo = true;
	public static boolean IsShowInterstitial = true;

	/**
	 * TOPON_APPID and TOPON_APPKEY are passed to ATSDK.init once the TopOn consent dialog is
	 * dismissed.
	 */
	public static String TOPON_APPID = "YOUR_TOPON_APP_ID";
	public static String TOPON_APPKEY = "YOUR_TOPON_APP_KEY";
	public static String TOPON_BANNER_AD_ID = "YOUR_TOPON_BANNER_PLACEMENT_ID";
	public static String TOPON_FULL_AD_ID = "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID";
	public static String TOPON_VIDEO_AD_ID = "YOUR_TOPON_VIDEO_PLACEMENT_ID";
	public static String TOPON_OPEN_AD_ID = "YOUR_TOPON_SPLASH_PLACEMENT_ID";

	public static String ADMOB_APPID = "ca-app-pub-3940256099942544~3347511713";
	public static String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
	public static String Interstitial_ID = "ca-app-pub-3940256099942544/1033173712";
	public static String Video_ID = "ca-app-pub-3940256099942544/5224354917";

	/**
	 * Match the switch in HTAd.showBannerAd: 0 selects setAdBottomPos, 1 selects setAdUpPos.
	 */
	public static final int AD_BANNER_POS_BOTTOM = 0;
	public static final int AD_BANNER_POS_TOP = 1;

	/**
	 * Passed as adIndex to showFullAd and hasFullAd; HTAd uses the value only in the debug label,
	 * so AD_INDEX_GAME_EXIT shows "ID 4".
	 */
	public static final int AD_INDEX_GAME_START = 0;
	public static final int AD_INDEX_GAME_PAUSE = 1;
	public static final int AD_INDEX_GAME_PASSLEVEL = 2;
	public static final int AD_INDEX_GAME_CUSTOM = 3;
	public static final int AD_INDEX_GAME_EXIT = 4;



}
