/*
 * Checks LoadResource under Robolectric: every image in the resources folder decodes, nine-patches
 * get scaled padding, backgrounds switch by press state, compound images get bounds, and drawables
 * share cached state until destroy.
 */
package com.zentero.qcoinpay.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.zentero.qcoinpay.ImageCache;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadResourceTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void givesEveryImageItNames() {
		LoadResource loader = LoadResource.getInstance(activity);
		String[] names = new File("src/main/resources/com/zentero/qcoinpay/res").list();
		// Fails when an image is added to or removed from the folder; File.list gives null when
		// the test does not run from the project root.
		assertEquals(38, names.length);
		for (String name : names) {
			Drawable drawable = loader.getResourceDrawable(name);
			if (name.contains(".9")) {
				// 12, 9, 6 and 3 px of padding at 240 dpi, on a 160 dpi screen
				Rect padding = new Rect();
				assertTrue(name, ((NinePatchDrawable) drawable).getPadding(padding));
				// Each padding is scaled by 160/240, so 12, 9, 6 and 3 become 8, 6, 4 and 2.
				assertEquals(name, new Rect(8, 6, 4, 2), padding);
			} else {
				assertNotNull(name, ((BitmapDrawable) drawable).getBitmap());
			}
		}
		// A missing file and an empty name both give null rather than an exception.
		assertNull(loader.getBitmap("img_missing.png"));
		assertNull(loader.getResourceDrawable(""));
	}

	@Test
	public void backgroundTellsPressedFromNormal() {
		LoadResource loader = LoadResource.getInstance(activity);
		View button = new View(activity);
		loader.loadViewBackgroundDrawable(button, "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
		StateListDrawable states = (StateListDrawable) button.getBackground();
		Drawable pressed = states.getStateDrawable(states.findStateDrawableIndex(
				new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }));
		Drawable normal = states.getStateDrawable(states.findStateDrawableIndex(
				new int[] { android.R.attr.state_enabled }));
		// Constant states are compared because each getResourceDrawable call returns a new
		// drawable over shared state, as cachesUntilDestroyed shows.
		assertSame(loader.getResourceDrawable("btn_press.9.png").getConstantState(), pressed.getConstantState());
		assertSame(loader.getResourceDrawable("btn_nor.9.png").getConstantState(), normal.getConstantState());
	}

	@Test
	public void compoundImageGetsItsSize() {
		TextView text = new TextView(activity);
		LoadResource.getInstance(activity).loadCompoundTextView(text, "img_error.png", null, null, null);
		Drawable left = text.getCompoundDrawables()[0];
		// setCompoundDrawables draws nothing with empty bounds, so the loader must set them to the
		// image's intrinsic size.
		assertEquals(new Rect(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight()), left.getBounds());
		assertTrue(left.getIntrinsicWidth() > 0);
	}

	@Test
	public void cachesUntilDestroyed() {
		LoadResource loader = LoadResource.getInstance(activity);
		Drawable first = loader.getResourceDrawable("img_error.png");
		Drawable second = loader.getResourceDrawable("img_error.png");
		assertNotSame(first, second);
		assertSame(first.getConstantState(), second.getConstantState());
		// destroy empties ImageCache and drops the shared loader, so getInstance then builds a new
		// one.
		loader.destroy();
		assertEquals(0, ImageCache.instance.cache.size());
		assertNotSame(loader, LoadResource.getInstance(activity));
	}
}
