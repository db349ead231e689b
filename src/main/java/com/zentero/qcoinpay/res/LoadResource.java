/*
 * Serves the payment screens' images from PNG bytes built into the code, not from app resources,
 * and attaches them to text views, image views, view backgrounds and check boxes. Callers get the
 * shared instance from getInstance, which also reads the screen density once and binds a shared
 * memory cache. Each load goes from a name through getResourceDrawable to getDrawable to
 * getBitmap. getBitmap maps the name to a byte array and decodes it, scaled from high density to
 * the device density. Cached drawables are handed out as new copies built from their constant
 * state, and destroy empties the cache and drops the shared instance.
 */
package com.zentero.qcoinpay.res;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentero.framework.LogUtil;
import com.zentero.qcoinpay.ImageCache;
import com.zentero.qcoinpay.ImageCacheParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared loader whose state lives mostly in static fields, so every caller sees the same density
 * and cache until destroy resets them.
 */
public class LoadResource {
    private static final String TAG = "LoadResource";
    /**
     * Must be an Activity, because initDrawable casts it to reach the window manager.
     */
    private Context mContext;
    private static LoadResource instance;
    /**
     * Computed once per process, since initDrawable skips the lookup when it is non-empty, and
     * destroy does not reset it.
     */
    private static String sDrawable;
    /**
     * Target density for every bitmap decode; set only together with sDrawable on the first
     * construction.
     */
    private static int deviceDensityDpi;
    /**
     * Points at the shared ImageCache.instance; when it is null, lookups bypass caching and decode
     * every time.
     */
    private static ImageCache mImageCache;
    private static Lock LOCK;

    /**
     * Builds the instance under a lock with a second null check, then makes sure a cache is bound.
     * A cache made earlier is reused, so its size comes from whoever created it first.
     */
    public static LoadResource getInstance(Activity context) {
        if (instance == null) {
            LOCK = new ReentrantLock();
            try {
                LOCK.lock();
                if (instance == null) {
                    instance = new LoadResource(context);
                }
            } finally {
                LOCK.unlock();
            }
        }
        if (mImageCache == null) {
            ImageCacheParams cacheParams = new ImageCacheParams();
            // Read current max available VM memory
            final long maxMemory = Runtime.getRuntime().maxMemory();
            // Use 1/4th of the available memory for this memory cache.
            cacheParams.maxSize = Math.round(0.25f * maxMemory);
            // ImageCache.instance is not cleared by destroy, so a later getInstance after destroy
            // binds the same cache object again.
            if (ImageCache.instance == null) {
                ImageCache.instance = new ImageCache(cacheParams);
            }
            mImageCache = ImageCache.instance;
        }
        return instance;

    }

    /**
     * Density detection runs here, so the context passed to getInstance must already have a window
     * manager.
     */
    private LoadResource(Context context) {
        mContext = context;
        initDrawable();
    }

    private void initDrawable() {
        if (TextUtils.isEmpty(sDrawable)) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = ((Activity) mContext).getWindowManager();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            deviceDensityDpi = metrics.densityDpi;
            // Maps the detected dpi to a folder-like label: 240 gives "icon", 160 gives
            // "icon-mdpi", 120 gives "icon-ldpi", 320 gives "icon-xdpi", and any other density
            // falls back to "icon".
            switch (deviceDensityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    sDrawable = "icon";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    sDrawable = "icon-mdpi";
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    sDrawable = "icon-ldpi";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    sDrawable = "icon-xdpi";
                    break;
                default:
                    sDrawable = "icon";
            }
        }
    }

    /**
     * Clear cache when activity destroy.
     */
    public void destroy() {
        // Clears cached entries before the static references are dropped, so memory is released
        // even though the cache object itself survives in ImageCache.instance.
        if(mImageCache.cache != null){
            mImageCache.cache.clear(-1);
            LogUtil.d("ImageCache", "Memory cache cleared");
        }
        // With instance null, the next getInstance builds a fresh loader. The density values stay
        // as they are.
        LOCK = null;
        instance = null;
        mImageCache = null;
    }

    /**
     * Null or empty names leave that side without an image, because getDrawable returns null for
     * them. Any exception is logged and swallowed, and the view is then left as it was.
     */
    public void loadCompoundTextView(TextView textView, String leftDRName,
            String topDRName, String rightDRName, String bottomDRName) {
        try {
            Drawable leftDrawable = getTextCompoundDrawable(leftDRName);
            Drawable topDrawable = getTextCompoundDrawable(topDRName);
            Drawable rightDrawable = getTextCompoundDrawable(rightDRName);
            Drawable bottomDrawable = getTextCompoundDrawable(bottomDRName);
            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable,
                    rightDrawable, bottomDrawable);
        }
        catch (Exception e) {
            LogUtil.e(TAG, "", e);
        }
    }

    private Drawable getTextCompoundDrawable(String drawableName) {
        if (mImageCache != null) {
            Drawable dr = mImageCache.get(drawableName);
            // A cached drawable is never returned as is. newDrawable gives each view its own
            // drawable that shares the decoded bitmap, so bounds or state set on one view do not
            // leak into another.
            if (dr != null)
                return dr.getConstantState().newDrawable();
            dr = getDrawable(mContext, drawableName);
            mImageCache.put(drawableName, dr);
            return dr;
        }
        else {
            return getDrawable(mContext, drawableName);
        }
    }

    /**
     * Failures are logged only, so a bad name leaves the image view unchanged, or empty if the
     * name simply is not known.
     */
    public void loadImageView(ImageView imageView, String drawableName) {
        try {
            Drawable drawable = getResourceDrawable(drawableName);
            imageView.setImageDrawable(drawable);
        }
        catch (Exception e) {
            LogUtil.e(TAG, "", e);
        }
    }

    /**
     * Single-image background; same lookup and error handling as loadImageView.
     */
    public void loadViewBackgroundDrawable(View view, String normalDrawableName) {
        try {
            Drawable drawable = getResourceDrawable(normalDrawableName);
            view.setBackgroundDrawable(drawable);
        }
        catch (Exception e) {
            LogUtil.e(TAG, "--Exception--", e);
        }
    }

    /**
     * Same logic as getTextCompoundDrawable. On a miss, the drawable just stored is also the one
     * returned, so the first caller shares an object with the cache, while later callers get
     * copies.
     */
    public Drawable getResourceDrawable(String drawableName) {
        if (mImageCache != null) {
            Drawable dr = mImageCache.get(drawableName);
            if (dr != null)
                return dr.getConstantState().newDrawable();
            // A null name or an unknown name yields null here, and that value still goes to put.
            dr = getDrawable(mContext, drawableName);
            mImageCache.put(drawableName, dr);
            return dr;
        }
        else {
            return getDrawable(mContext, drawableName);
        }
    }

    /**
     * A StateListDrawable picks the first added state set that matches, so order decides the
     * result. Pressed or focused while enabled shows the focused image, and enabled otherwise
     * shows the normal one. Focused while disabled still shows the focused image, and the empty
     * set catches every remaining case, which is disabled and unfocused.
     */
    public void loadViewBackgroundDrawable(View view, String normalDrawableName,
            String focusedDrawableName, String unableDrawableName) {
        try {
            Drawable normalDrawable = getResourceDrawable(normalDrawableName);
            Drawable focusedDrawable = getResourceDrawable(focusedDrawableName);
            Drawable unableDrawable = getResourceDrawable(unableDrawableName);

            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{
                    android.R.attr.state_pressed, android.R.attr.state_enabled
            }, focusedDrawable);
            background.addState(new int[]{
                    android.R.attr.state_enabled, android.R.attr.state_focused
            }, focusedDrawable);
            background.addState(new int[]{
                android.R.attr.state_enabled
            }, normalDrawable);
            background.addState(new int[]{
                android.R.attr.state_focused
            }, focusedDrawable);
            // An empty state array matches any state, so this entry must stay last or it would
            // hide the entries after it.
            background.addState(new int[]{}, unableDrawable);
            view.setBackgroundDrawable(background);
        }
        catch (Exception e) {
            LogUtil.e(TAG, "", e);
        }
    }

    /**
     * Same state order as the background variant, but checked replaces pressed in the first entry.
     * A checked, enabled box therefore shows the focused image, and an unchecked enabled box shows
     * the normal one unless it has focus.
     */
    public void loadCheckBoxButtonDrawable(CheckBox button, String normalDrawableName,
            String focusedDrawableName, String unableDrawableName) {
        try {
            Drawable normalDrawable = getResourceDrawable(normalDrawableName);
            Drawable focusedDrawable = getResourceDrawable(focusedDrawableName);
            Drawable unableDrawable = getResourceDrawable(unableDrawableName);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{
                    android.R.attr.state_checked, android.R.attr.state_enabled
            }, focusedDrawable);
            background.addState(new int[]{
                    android.R.attr.state_enabled, android.R.attr.state_focused
            }, focusedDrawable);
            background.addState(new int[]{
                android.R.attr.state_enabled
            }, normalDrawable);
            background.addState(new int[]{
                android.R.attr.state_focused
            }, focusedDrawable);
            background.addState(new int[]{}, unableDrawable);
            button.setButtonDrawable(background);
        }
        catch (Exception e) {
            LogUtil.e(TAG, "", e);
        }
    }

    /**
     * The nine-patch path is chosen by the raw name containing ".9". For example, "btn_nor.9.png"
     * becomes a NinePatchDrawable, while "btn_nor_9_png" maps to the same bytes in getBitmap but
     * becomes a plain BitmapDrawable.
     */
    public Drawable getDrawable(Context context, String drawableName) {
        if (TextUtils.isEmpty(drawableName)) {
            return null;
        }
        Bitmap bitmap = getBitmap(drawableName);
        if (drawableName.contains(".9")) {
            // The chunk comes from the decoded bitmap, so it is only present when the PNG bytes
            // carry nine-patch data.
            byte[] chunk = bitmap.getNinePatchChunk();
            Rect padding = new Rect();
            readPaddingFromChunk(chunk, padding);
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, padding, null);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
    
    /**
     * Reads four little-endian ints at byte offsets 12, 16, 20 and 24 into left, right, top and
     * bottom, in that order.
     */
    public static void readPaddingFromChunk(byte[] chunk, Rect outPadding) {
        outPadding.left = getInt(chunk, 12);
        outPadding.right = getInt(chunk, 16);
        outPadding.top = getInt(chunk, 20);
        outPadding.bottom = getInt(chunk, 24);
    }
    /**
     * Assembles little-endian bytes, masking each with 0xff so sign extension cannot spill into
     * higher bits. For example, bytes 0x10, 0x00, 0x00, 0x00 give 16, and 0xFF, 0x00, 0x00, 0x00
     * give 255, not -1.
     */
    private static int getInt(byte[] data, int offset) {
        return (data[offset] & 0xff)
               | (data[offset + 1] & 0xff) << 8
               | (data[offset + 2] & 0xff) << 16
               | (data[offset + 3] & 0xff) << 24;
    }


    /**
     * Reads the embedded image file of that name, which lies beside this class.
     */
    static byte[] readImage(String fileName) {
        // The name resolves relative to this class's package on the classpath. try-with-resources
        // closes the stream whether or not the read succeeds.
        try (InputStream in = LoadResource.class.getResourceAsStream(fileName)) {
            return in.readAllBytes();
        } catch (IOException e) {
            // Read failures become unchecked, with the file name as the message.
            throw new IllegalStateException(fileName, e);
        }
    }

    /**
     * Returns null for an empty name, a name not in the table, or any failure while decoding. The
     * stack trace is printed and nothing is thrown to the caller.
     */
    public Bitmap getBitmap(String drawableName) {

        try {

            if (TextUtils.isEmpty(drawableName)) {
                return null;
            }
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            // The images are treated as high-density (240 dpi) sources and scaled to the device.
            // For example, on a 160 dpi screen a 240-pixel-wide image decodes 160 pixels wide.
            opts.inTargetDensity = deviceDensityDpi;
            opts.inDensity = DisplayMetrics.DENSITY_HIGH;
            byte[] bitmapData = null;
	
	        // Matching replaces every dot with an underscore and then compares exactly and
	        // case-sensitively, so "bg_cover.9.png" and "bg_cover_9.png" both select the same
	        // bytes. Each branch takes the PNG array from the class of that name.
	        if (drawableName.replace(".","_").equals("bg_cover_9_png")) {bitmapData = bg_cover_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_coverbtn_nor_png")) {bitmapData = bg_coverbtn_nor_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_coverbtn_press_png")) {bitmapData = bg_coverbtn_press_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_dealinfo_png")) {bitmapData = bg_dealinfo_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_edt_9_png")) {bitmapData = bg_edt_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_errornote_9_png")) {bitmapData = bg_errornote_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_paymode_nor_png")) {bitmapData = bg_paymode_nor_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_paymode_press_png")) {bitmapData = bg_paymode_press_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_spriner_nor_9_png")) {bitmapData = bg_spriner_nor_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_spriner_press_9_png")) {bitmapData = bg_spriner_press_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_titlebar_png")) {bitmapData = bg_titlebar_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_titlebtn_nor_9_png")) {bitmapData = bg_titlebtn_nor_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("bg_titlebtn_press_9_png")) {bitmapData = bg_titlebtn_press_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("btn_nor_9_png")) {bitmapData = btn_nor_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("btn_press_9_png")) {bitmapData = btn_press_9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_360coin_png")) {bitmapData = img_360coin_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_amount_nor_png")) {bitmapData = img_amount_nor_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_amount_press_png")) {bitmapData = img_amount_press_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_arrow_png")) {bitmapData = img_arrow_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_close_png")) {bitmapData = img_close_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_dealshade_png")) {bitmapData = img_dealshade_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_error_png")) {bitmapData = img_error_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_line_png")) {bitmapData = img_line_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_split_png")) {bitmapData = img_split_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_success_png")) {bitmapData = img_success_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("img_titleshade_png")) {bitmapData = img_titleshade_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading1_png")) {bitmapData = loading1_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading2_png")) {bitmapData = loading2_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading3_png")) {bitmapData = loading3_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading4_png")) {bitmapData = loading4_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading5_png")) {bitmapData = loading5_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading6_png")) {bitmapData = loading6_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading7_png")) {bitmapData = loading7_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading8_png")) {bitmapData = loading8_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading9_png")) {bitmapData = loading9_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading10_png")) {bitmapData = loading10_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading11_png")) {bitmapData = loading11_png.PNG;}
	
	        else if (drawableName.replace(".","_").equals("loading12_png")) {bitmapData = loading12_png.PNG;}
	
            // Reached when no branch matched, so unknown names give null rather than an exception.
            if (bitmapData == null) {
                return null;
            }
            // The options scale the image while decoding, so no second resize pass is needed.
            return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, opts);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
