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
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/** The jobs as the game calls them, with a plain Activity as the game's. */
@RunWith(RobolectricTestRunner.class)
public class HTAdTest {
	private Activity activity;

	@Before
	public void setUp() {
		HTConfig.IsShowAdmob = true;
		HTAd.IsSuccessInitSDK = false;
		HTAd.adBanner_TopOn = null;
		HTAd.adInterstitial_TopOn = null;
		HTAd.adVideo_TopOn = null;
		TopOnBanner.adbanner = null;
		ReflectionHelpers.<AtomicBoolean>getStaticField(HTAd.class, "isMobileAdsInitializeCalled").set(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last dialog shown in this test with that message, or null. */
	private static AlertDialog shownDialog(String message) {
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
		assertFalse(HTAd.hasFullAd(0));

		consent.dismiss();
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		LinearLayout container = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		assertSame(container, TopOnBanner.adbanner.layout);
		assertTrue(TopOnBanner.adbanner.rLayout.getChildAt(0) instanceof ATBannerView);
		assertTrue(HTAd.hasFullAd(0));
		assertTrue(HTAd.hasRewardAd());
	}

	@Test
	public void initAdWithAdsOffOnlyKeepsTheActivity() {
		HTConfig.IsShowAdmob = false;
		HTAd.mContext = null;
		HTAd.initAd(activity);
		idle();
		assertSame(activity, HTAd.htactivity);
		assertNull(HTAd.mContext);
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void answeringTheConsentFormAloneStartsTheAds() {
		HTAd.initAd(activity);
		shownDialog("Consent to personalised ads").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shownDialog("GDPR consent").isShowing());
		assertTrue(HTAd.IsSuccessInitSDK);
		assertTrue(HTAd.hasFullAd(0));
	}

	@Test
	public void aConsentFormLeftUnansweredStartsNothing() {
		HTAd.initAd(activity);
		shownDialog("Consent to personalised ads").cancel();
		idle();
		assertFalse(HTAd.IsSuccessInitSDK);
		assertFalse(HTAd.hasFullAd(0));
	}

	@Test
	public void showGDPRShowsTheConsentFormOnlyWithAdsOn() {
		HTAd.initAd(activity);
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
}
