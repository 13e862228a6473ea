package com.ht.ad;

import android.content.Context;

public class ViewUtil {

	private ViewUtil(){}

	/**
	 * Converts dp to whole pixels by the display's density, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, int dp) {
		// At density 1.5, 3 dp gives 4.5; adding 0.5 truncates to 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
