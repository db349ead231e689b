/*
 * Builds the payment screen entirely in code. A FrameLayout root holds a RelativeLayout stack
 * (back button, shade, deal info bar, shadow, payment content) with a loading view above it.
 * PayResponseCallback later fills in the product name and the payment panel and hides the loading
 * view. showOverlay and hideOverlay put a translucent layer over everything for dialogs.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class MainPayView {
	
	public Activity activity;
	PayInfo payInfo;
	
	/**
	 * FrameLayout draws children in the order they are added, so the loading view and the overlay
	 * added later cover the title bar stack.
	 */
	public FrameLayout rootLayout;
	
	/**
	 * Created on the first showOverlay call and reused after that; hideOverlay returns early while
	 * it is still null.
	 */
	public RelativeLayout overlayLayout;
	
	/**
	 * Despite its name, this layout holds the back button, both shades, the deal info bar and the
	 * whole payment content.
	 */
	public RelativeLayout titleBar;
	public View contentView;
	public LoadingView loadingView;
	
	public DealInfoView dealInfoView;
	public PaymentView paymentView;
	public PaySuccessView successView;
	
	private PayFlowListener payFlowListener;
	private LoadResource resourceLoader;

	@SuppressWarnings("deprecation")
	public MainPayView(Activity activity, PayFlowListener payFlowListener, PayInfo payInfo){
		this.activity = activity;
		this.payFlowListener = payFlowListener;
		this.payInfo = payInfo;
		this.resourceLoader = LoadResource.getInstance(activity);
		
		rootLayout = new FrameLayout(this.activity);
		
		titleBar = new RelativeLayout(this.activity);
		rootLayout.addView(titleBar);
		
		TextView tvGoback = new TextView(this.activity);
		resourceLoader.loadViewBackgroundDrawable(
				tvGoback, "bg_titlebtn_nor.9.png", "bg_titlebtn_press.9.png", "bg_titlebtn_nor.9.png");
		tvGoback.setTextColor(Color.WHITE);
		tvGoback.setTextSize(13);
		tvGoback.setGravity(Gravity.CENTER);
		// Generated ids let the RelativeLayout.BELOW rules below anchor each view to the one above
		// it.
		tvGoback.setId(ViewUtil.generateViewId());
		tvGoback.setText(StringLookup.getString(StringIds.goback));
		tvGoback.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewUtil.dip2px(this.activity, 55.5f), ViewUtil.dip2px(this.activity, 32.5f)));
		
		TitleBackButton titleBackButton = new TitleBackButton(this.activity, tvGoback);
		titleBackButton.setId(ViewUtil.generateViewId());
		titleBackButton.setBackListener(new BackButtonListener(this));
		
		// The back button row is a fixed 48.5dp high and pinned to the top, and the chain of BELOW
		// rules starts from it.
		RelativeLayout.LayoutParams lpTitleBar =
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ViewUtil.dip2px(this.activity,48.5f));
		lpTitleBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		titleBar.addView(titleBackButton, lpTitleBar);
		
		ImageView imgTitleShade = new ImageView(this.activity);
		imgTitleShade.setId(ViewUtil.generateViewId());
		imgTitleShade.setScaleType(ScaleType.FIT_XY);
		imgTitleShade.setImageDrawable(resourceLoader.getResourceDrawable("img_titleshade.png"));
		RelativeLayout.LayoutParams lpTitleShade =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpTitleShade.addRule(RelativeLayout.BELOW, titleBackButton.getId());
		titleBar.addView(imgTitleShade, lpTitleShade);
		
		RelativeLayout.LayoutParams lpDealInfo = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ViewUtil.dip2px(this.activity, 35.5f));
		lpDealInfo.addRule(RelativeLayout.BELOW, imgTitleShade.getId());
		// The deal info layouts and productNameText are assigned here from outside DealInfoView;
		// productNameText starts empty until PayResponseCallback sets the product name.
		dealInfoView = new DealInfoView(this.activity);
		// Build the deal info bar: "product" tip followed by the product name
		dealInfoView.rootLayout = new LinearLayout(dealInfoView.activity);
		LoadResource dealResourceLoader = LoadResource.getInstance(dealInfoView.activity);
		dealInfoView.rootLayout.setBackgroundDrawable(dealResourceLoader.getResourceDrawable("bg_dealinfo.png"));
		dealInfoView.contentLayout = new LinearLayout(dealInfoView.activity);
		TextView tvProductTip = new TextView(dealInfoView.activity);
		tvProductTip.setTextSize(16.0f);
		tvProductTip.setText(StringLookup.getString(StringIds.tip_product));
		tvProductTip.setTextColor(0xFF888888);
		dealInfoView.productNameText = new TextView(dealInfoView.activity);
		dealInfoView.productNameText.setTextSize(16.0f);
		dealInfoView.productNameText.setTextColor(0xFF333333);
		dealInfoView.productNameText.setSingleLine();
		dealInfoView.contentLayout.addView(tvProductTip);
		dealInfoView.contentLayout.addView(dealInfoView.productNameText);
		LinearLayout.LayoutParams lpDealContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpDealContent.gravity = Gravity.CENTER_VERTICAL;
		dealInfoView.rootLayout.addView(dealInfoView.contentLayout, lpDealContent);
		LinearLayout dealInfoLayout = dealInfoView.rootLayout;
		// This id anchors the deal shadow's BELOW rule.
		dealInfoLayout.setId(ViewUtil.generateViewId());
		titleBar.addView(dealInfoLayout, lpDealInfo);
		
		ImageView imgDealShadow = new ImageView(this.activity);
		imgDealShadow.setId(ViewUtil.generateViewId());
		imgDealShadow.setScaleType(ScaleType.FIT_XY);
		imgDealShadow.setImageDrawable(resourceLoader.getResourceDrawable("img_dealshade.png"));
		RelativeLayout.LayoutParams lpDealShadow = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpDealShadow.addRule(RelativeLayout.BELOW, dealInfoLayout.getId());
		titleBar.addView(imgDealShadow, lpDealShadow);
		
		// The panel gets the flow listener here, and paymentView.rootLayout stays empty until
		// PayResponseCallback adds the Qcoin panel to it.
		paymentView = new PaymentView(this.activity, payInfo);
		paymentView.qcoinPanel.payFlowListener = payFlowListener;
		paymentView.rootLayout.setId(ViewUtil.generateViewId());
		// The nesting is mainLayout, then contentLayout, then innerLayout, then
		// paymentView.rootLayout, with every level filling its parent.
		LinearLayout mainLayout = new LinearLayout(this.activity);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout contentLayout = new RelativeLayout(this.activity);
        LinearLayout.LayoutParams layoutContentLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        mainLayout.addView(contentLayout, layoutContentLayout);
        RelativeLayout innerLayout = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams layoutInnerLayout = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        innerLayout.addView(paymentView.rootLayout, layout);
        contentLayout.addView(innerLayout, layoutInnerLayout);
        RelativeLayout.LayoutParams lpMainLayout = 
        		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // Placing this below the deal shadow puts the payment content last in the top-to-bottom
        // chain.
        lpMainLayout.addRule(RelativeLayout.BELOW, imgDealShadow.getId());
        
        titleBar.addView(mainLayout, lpMainLayout);
        
        // Added last to rootLayout, so it covers the screen until PayResponseCallback sets it GONE
        // or showOverlay removes it.
        loadingView = new LoadingView(this.activity);
        loadingView.setLoadingText(StringLookup.getString(StringIds.loading_state_loading));
				
		rootLayout.addView(loadingView);
	}
	
	/**
	 * Both branches use the same translucent background. They differ only in the touch listener:
	 * OverlayTouchListener for alert views and OverlayDismissListener otherwise.
	 */
	public final void showOverlay(View content, boolean isAlertView){
		if (overlayLayout == null) {
			overlayLayout = new RelativeLayout(activity);
		}
		if (isAlertView) {
			overlayLayout.setBackgroundColor(0x88000000);
			overlayLayout.setOnTouchListener(new OverlayTouchListener(this));
		} else {
			overlayLayout.setBackgroundColor(0x88000000);
			overlayLayout.setOnTouchListener(new OverlayDismissListener(this));
		}
		
		// Any layout params already on content must be RelativeLayout.LayoutParams, or this cast
		// throws ClassCastException; null means default sizing is computed below.
		RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) content.getLayoutParams();
		if (lpContent == null) {
			// The width is 3/4 of the root's shorter side: a 1080x1920 root gives 810, and a
			// 1920x1080 root gives 1080*3/4 = 810. Before the root has been laid out both sizes
			// are 0, so w is 0.
			int w = rootLayout.getWidth(); 
			int h = rootLayout.getHeight();
			if(w > h) {
				w = h * 3 / 4;
			} else {
				w = w * 3 /4;
			}
			lpContent = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpContent.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		}
		// The loading view is removed for good here, and nothing in this class adds it back. The
		// overlay is detached and re-added so it lands on top, and so addView never sees a child
		// that already has a parent.
		rootLayout.removeView(loadingView);
		rootLayout.removeView(overlayLayout);
		// Only the latest content is shown, because earlier content is cleared first.
		overlayLayout.removeAllViews();
		overlayLayout.addView(content, lpContent);
		rootLayout.addView(overlayLayout);
	}

	/**
	 * Only detaches the overlay; overlayLayout and its content are kept for the next showOverlay,
	 * and the loading view is not restored.
	 */
	public final void hideOverlay(){
		if (this.overlayLayout == null) {
			return;
		}
		rootLayout.removeView(this.overlayLayout);
	} 
	
}
