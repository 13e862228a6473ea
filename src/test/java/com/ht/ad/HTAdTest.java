/*
 * Exercises HTAd's static entry points under Robolectric with a plain Activity, checking shown
 * dialogs, views, started intents and log lines after the main looper has run. HTAd and
 * TopOnBanner keep their state in static fields, so setUp puts each one back before every test or
 * state from one test would leak into the next. Most ad tests first pass the consent dialogs: the
 * "Consent to personalised ads" form and the "GDPR consent" dialog, whose dismissal the asserts
 * show is what lets ads load. ShadowHTAd takes over rewardResult so rewards can be read back as
 * strings.
 */
package com.ht.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** HTAd as the game calls it, with a plain Activity as the game's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HTAdTest.ShadowHTAd.class)
public class HTAdTest {
	/**
	 * Rebuilt in setUp for each test, so no test sees views or started intents left by another.
	 */
	private Activity activity;

	/** Stands in for the game's native side, which implements rewardResult. */
	@Implements(HTAd.class)
	public static class ShadowHTAd {
		/**
		 * Static like the shadowed method, so setUp clears it; each entry is success and type
		 * joined by a space, so true and 5 give "true 5".
		 */
		static final List<String> rewards = new ArrayList<>();

		@Implementation
		protected static void rewardResult(boolean success, int type) {
			rewards.add(success + " " + type);
		}
	}

	@Before
	public void setUp() {
		// Ads on and debug off are the baseline; tests that need otherwise change them after
		// setUp.
		HTConfig.IsShowAdmob = true;
		HTConfig.IS_AD_DEBUG = false;
		HTAd.IsSuccessInitSDK = false;
		HTAd.showRateOnce = false;
		ShadowHTAd.rewards.clear();
		TopOnBanner.bannerDlglayout = null;
		HTAd.adBanner_TopOn = null;
		HTAd.adInterstitial_TopOn = null;
		HTAd.adVideo_TopOn = null;
		TopOnBanner.adbanner = null;
		// Set back to false through reflection, like the other static state reset above.
		ReflectionHelpers.<AtomicBoolean>getStaticField(HTAd.class, "isMobileAdsInitializeCalled").set(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Robolectric's paused main looper leaves posted work undone until this runs it, so asserts on
	 * dialogs or views come after a call.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the ads as the game does, the TopOn consent dialog answered. */
	private void startAds() {
		HTAd.initAd(activity);
		// The GDPR dialog reports any dismissal, so closing it this way counts as an answer; the
		// idle then runs the ad loading it starts.
		shownDialog("GDPR consent").dismiss();
		idle();
	}

	/** The last dialog shown in this test with that message, or null. */
	private static AlertDialog shownDialog(String message) {
		// Keeps the last match rather than the first, so with two "Ad" dialogs shown the later one
		// is returned; String.valueOf turns a null message into "null" instead of throwing.
		AlertDialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))
				found = (AlertDialog) dialog;
		return found;
	}

	@Test
	public void initAdLoadsAdsOnceTheConsentDialogIsDismissed() {
		HTAd.initAd(activity);
		AlertDialog consent = shownDialog("GDPR consent");
		assertTrue(consent.isShowing());
		idle();
		// Even after idling, no interstitial is ready while the GDPR dialog is still open.
		assertFalse(HTAd.hasFullAd(0));

		consent.dismiss();
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner container is expected as the last child added to the content view.
		LinearLayout container = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		assertSame(container, TopOnBanner.adbanner.layout);
		assertTrue(TopOnBanner.adbanner.rLayout.getChildAt(0) instanceof ATBannerView);
		assertTrue(HTAd.hasFullAd(0));
		assertTrue(HTAd.hasRewardAd());
	}

	@Test
	public void initAdWithAdsOffOnlyKeepsTheActivity() {
		HTConfig.IsShowAdmob = false;
		// Cleared first so the null check below proves initAd set nothing, not just that a value
		// was absent.
		HTAd.mContext = null;
		HTAd.initAd(activity);
		idle();
		assertSame(activity, HTAd.htactivity);
		assertNull(HTAd.mContext);
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals(activity.getPackageName(), HTAd.getPackageName());
	}

	@Test
	public void answeringTheConsentFormAloneStartsTheAds() {
		HTAd.initAd(activity);
		// Pressing Consent stores the answer; the form's dismissal then leads on to the GDPR
		// dialog and to ads loading without that dialog being closed.
		shownDialog("Consent to personalised ads").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shownDialog("GDPR consent").isShowing());
		assertTrue(HTAd.IsSuccessInitSDK);
		assertTrue(HTAd.hasFullAd(0));
	}

	@Test
	public void aConsentFormLeftUnansweredStartsNothing() {
		HTAd.initAd(activity);
		// Cancel closes the form without the Consent button, so no answer is stored and nothing
		// starts.
		shownDialog("Consent to personalised ads").cancel();
		idle();
		assertFalse(HTAd.IsSuccessInitSDK);
		assertFalse(HTAd.hasFullAd(0));
	}

	@Test
	public void showGDPRShowsTheConsentFormOnlyWithAdsOn() {
		HTAd.initAd(activity);
		// Counted after initAd, so only the dialog ShowGDPR adds is measured; with ads off the
		// count must stay the same.
		int shown = ShadowDialog.getShownDialogs().size();
		HTAd.ShowGDPR();
		idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(shownDialog("Consent to personalised ads").isShowing());

		HTConfig.IsShowAdmob = false;
		HTAd.ShowGDPR();
		idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void bannerMovesHidesShowsAndIsDestroyed() {
		startAds();
		LinearLayout container = TopOnBanner.adbanner.layout;
		HTAd.showBannerAd(HTConfig.AD_BANNER_POS_TOP);
		idle();
		assertEquals(Gravity.TOP, container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		HTAd.showBannerAd(HTConfig.AD_BANNER_POS_BOTTOM);
		idle();
		assertEquals(Gravity.BOTTOM, container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

		HTAd.closeBannerAd();
		idle();
		assertEquals(View.INVISIBLE, TopOnBanner.adbanner.rLayout.getVisibility());
		// With 7 the banner becomes visible again and its gravity stays at bottom, the last
		// position set.
		HTAd.showBannerAd(7);
		idle();
		assertEquals(View.VISIBLE, TopOnBanner.adbanner.rLayout.getVisibility());
		assertEquals(Gravity.BOTTOM, container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		// The same container moves to the new activity's content view.
		TopOnBanner.addAdsView(next);
		assertSame(next.findViewById(android.R.id.content), container.getParent());

		HTAd.onDestroy(activity);
		idle();
		// Destroying the banner view removes all its children.
		assertEquals(0, TopOnBanner.adbanner.mBannerView.getChildCount());
	}

	@Test
	public void debugBannerPlaceholderShowsAndHides() {
		// In debug mode the banner shown and hidden is bannerDlglayout, and it must be attached to
		// a window.
		HTConfig.IS_AD_DEBUG = true;
		startAds();
		HTAd.showBannerAd(HTConfig.AD_BANNER_POS_BOTTOM);
		idle();
		assertEquals(View.VISIBLE, TopOnBanner.bannerDlglayout.getVisibility());
		assertTrue(TopOnBanner.bannerDlglayout.isAttachedToWindow());
		HTAd.closeBannerAd();
		idle();
		assertEquals(View.INVISIBLE, TopOnBanner.bannerDlglayout.getVisibility());
	}

	@Test
	public void interstitialShowsAndANewOneLoads() {
		assertFalse(HTAd.hasFullAd(0));
		startAds();
		HTAd.showFullAd(HTConfig.AD_INDEX_GAME_PASSLEVEL);
		idle();
		assertTrue(shownDialog("Ad").isShowing());
		// Showing uses the ready interstitial up, so true here means a new one was loaded
		// afterwards.
		assertTrue(HTAd.hasFullAd(0));
	}

	@Test
	public void rewardedVideoRewardsTheGame() {
		assertFalse(HTAd.hasRewardAd());
		startAds();
		HTAd.showRewardAd(5);
		idle();
		// No reward while the ad dialog is open; it arrives only when the dialog is dismissed, as
		// "true 5" with the type passed to showRewardAd.
		assertTrue(ShadowHTAd.rewards.isEmpty());
		shownDialog("Ad").dismiss();
		idle();
		assertEquals(Arrays.asList("true 5"), ShadowHTAd.rewards);
	}

	@Test
	public void exitDialogNoKeepsTheGame() {
		HTAd.initAd(activity);
		HTAd.showAdExitDialog();
		idle();
		AlertDialog exit = shownDialog("Are you sure to exit ?");
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rateDialogShowsOnceAndOkOpensTheStorePage() {
		HTAd.initAd(activity);
		// showRateOnce is cleared in setUp, so the first call shows the dialog and the second is
		// refused.
		assertTrue(HTAd.showRateDialog());
		assertFalse(HTAd.showRateDialog());
		idle();
		shownDialog("If you like and give us 5 stars! We will do better!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
	}

	@Test
	public void openMarketUsesThePlayStoreWhenInstalledElseTheBrowser() {
		HTAd.initAd(activity);
		String url = "https://play.google.com/store/apps/details?id=com.example.game";
		// With no Play Store installed the URL goes unchanged to any handler, with no package set.
		HTAd.openMarket(url);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(url, browser.getDataString());
		assertNull(browser.getPackage());

		PackageInfo playStore = new PackageInfo();
		playStore.packageName = "com.android.vending";
		shadowOf(activity.getPackageManager()).installPackage(playStore);
		HTAd.openMarket(url);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.game", market.getDataString());
		assertEquals("com.android.vending", market.getPackage());
	}

	@Test
	public void trackEventLogsThroughFirebaseOnlyWithAdsOn() {
		HTAd.initAd(activity);
		HTAd.trackEvent("level", "3");
		idle();
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
		assertEquals(1, events.size());
		assertEquals(Log.INFO, events.get(0).type);
		// Each event is logged as its name followed by " key=value" for each parameter, so "level"
		// with "3" gives "level value=3".
		assertEquals("level value=3", events.get(0).msg);

		HTConfig.IsShowAdmob = false;
		HTAd.trackEvent("level", "4");
		idle();
		// With ads off the second event is not logged, so the count stays at one.
		assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
	}
}
