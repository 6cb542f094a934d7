/*
 * Wraps one banner AdView for the main activity. The constructor queues creation of the view on
 * the UI thread, Show and Remove queue their work there as well, and Destroy releases the view.
 * The first Show builds the PopupWindow, its layouts, the ad listener and the ad request; later
 * Show calls only re-enable and unhide the existing view. The load state and a showing flag live
 * in fields that the listener writes and the public getters read.
 */
package pop.bubble.pocket.ads;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pop.bubble.pocket.R;
import pop.bubble.pocket.main.BubbleShooterOriginal;
import pop.bubble.pocket.utilities.Logger;

public class Banner {
	private static final String TAG = "AdsDebug";
	private static final String TAG_2 = "Banner" ;
	private BubbleShooterOriginal _mainActivity;
	private AdView _banner;
	private PopupWindow popUp;
	private LinearLayout layout;
	private LinearLayout mainLayout;
	/**
	 * mIsNewBanner is true from a show until the next remove. The impression flag is reset on each
	 * show, so onAdLoaded can mark at most one impression per show.
	 */
	private boolean mIsNewBanner = false;
	private boolean mHasSentRegularBannerImpressionEvent = false;
	private boolean mIsBannerAdLoaded = false;
	private boolean mPopUpIsShowing;
	
	
	public Banner(BubbleShooterOriginal mainActivity ) {
		_mainActivity = mainActivity;
		create();
	}


	public AdView getAdView(){
		return _banner;
	}

	public PopupWindow getPopup(){
		return popUp;
	}
	
	public LinearLayout getMainLayout(){
		return mainLayout;
	}
	
	public void Show() {
		// _banner is assigned inside a UI-thread runnable queued by create. A Show issued before
		// that runnable has run sees null and does nothing.
		if(banner_NotNull())
		_mainActivity.runOnUiThread(new Runnable() {

			
			public void run() {
				banner_ShowBanner();	
			}
		});
		
	}


	public void Remove() {
		_mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				banner_RemoveBanner();	
			}
		});
		
	}
	
	/**
	 * Runs on the calling thread, unlike Show and Remove.
	 */
	public void Destroy() {
		banner_DestroyBanner();
	}



	private void create() {
		LocalLog("Create");	
		_mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The view is built inside the runnable so that its construction happens on the UI
				// thread.
				_banner = new AdView(_mainActivity);
				_banner.setBackgroundColor(_mainActivity.getResources().getColor(android.R.color.transparent));
				_banner.setAdSize(AdSize.SMART_BANNER);
				_banner.setAdUnitId(_mainActivity.getResources().getString(R.string.banner_ad_unit_id));
				Logger.logmsg("AdMobAds", "Creating Banner ad with unit id" + _banner.getAdUnitId());
			}

		});


	}


	private void banner_ShowBanner() {
		mIsNewBanner = true;
		mHasSentRegularBannerImpressionEvent = false;
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,0,0 );
		LocalLog("Show");
		try {
			// popUp is never set back to null, so this setup, including the single loadAd call,
			// runs only on the first show.
			if(popUp == null){
				LocalLog("Popup Null");
				popUp = new PopupWindow(_mainActivity);
				popUp.setWidth(320);
				popUp.setHeight(50);
				popUp.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				popUp.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );   
				popUp.setClippingEnabled(false);

				layout = new LinearLayout(_mainActivity);
				mainLayout = new LinearLayout(_mainActivity);

				Rect padding = new Rect();
				popUp.getBackground().getPadding( padding );
				// Negative padding cancels any padding the popup background reports, so the banner
				// sits flush with the popup edges.
				layout.setPadding( -padding.left,-padding.top, -padding.right,-padding.bottom );

				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(_banner);
				popUp.setContentView( layout );


				// Replaces the activity's whole content view with the empty mainLayout.
				_mainActivity.setContentView(mainLayout, lp);

				if (_banner.getAdListener() == null)
					_banner.setAdListener(new AdListener() {
						@Override
						public void onAdLeftApplication() {
							super.onAdLeftApplication();
							Logger.logmsg("AdMobAds", "Banner ad left application");
						}

						@Override
						public void onAdFailedToLoad(int i) {
							super.onAdFailedToLoad(i);
							mIsBannerAdLoaded = false;
							Logger.logmsg("AdMobAds", "Banner ad failed to load, details: " + AdMobMetaDataManager.ErrorCode.getErrorMessage(i));
						}

						@Override
						public void onAdOpened() {
							super.onAdOpened();
							Logger.logmsg("AdMobAds", "Banner ad opened");
						}

						@Override
						public void onAdClosed() {
							super.onAdClosed();
							Logger.logmsg("AdMobAds", "Banner ad closed");
						}

						@Override
						public void onAdClicked() {
							super.onAdClicked();
							Logger.logmsg("AdMobAds", "Banner ad clicked");
						}


						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							Logger.logmsg("AdMobAds", "Banner ad loaded , adapter class name is " +
									_banner.getMediationAdapterClassName()
									+ " ad unit id is " + _banner.getAdUnitId()
							);
							mIsBannerAdLoaded = true;
							// An impression is marked only when this load follows a show that has
							// not yet been removed and the showing flag is set.
							if(mIsNewBanner && !mHasSentRegularBannerImpressionEvent) {
								if(mPopUpIsShowing) {
									mHasSentRegularBannerImpressionEvent = true;
								}
							}
						}
					});


				Logger.logmsg("AdMobAds", "Loading banner, ad unit id is "+_banner.getAdUnitId());
				_banner.loadAd(buildAdRequestWithTestDevices());

			}



			LocalLog("Post Popup null");
			_banner.setEnabled(true);			
			_banner.setVisibility(View.VISIBLE);
			_mainActivity.showPopupProgress(false);
			mPopUpIsShowing = true;



			_banner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleStatistics();
				}
			});

		} catch (Exception e){
			// Any failure while showing falls back to hiding the banner and dismissing the popup,
			// which leaves mPopUpIsShowing false.
			banner_RemoveBanner();
		}



	}

	private void handleStatistics() {
	}

	private boolean bannerIsVisible() {
		return _banner.getVisibility() != View.GONE
				&& _banner.getVisibility() != View.INVISIBLE;
	}

	/**
	 * Registers each string in the devices array as a test device; an empty array yields a plain
	 * request.
	 */
	private AdRequest buildAdRequestWithTestDevices() {
		AdRequest.Builder adRequestBuilder =  new AdRequest.Builder();
		String[] devicesIds = _mainActivity.getResources().getStringArray(R.array.devices);
		for (String devicesId : devicesIds) {
			adRequestBuilder.addTestDevice(devicesId);
		}
		return adRequestBuilder.build();
	}


	/**
	 * Swallows exceptions, so hiding never passes a failure to the caller. popUp stays non-null,
	 * so the next show skips the setup.
	 */
	private void banner_RemoveBanner() {		
		try { 
			LocalLog("RemoveBanner");
			mIsNewBanner = false;
			if (banner_NotNull()) {
				_banner.setEnabled(false);
				_banner.setVisibility(View.INVISIBLE);
			}

			if(popupNotNull()){
				popUp.dismiss();
			}
			mPopUpIsShowing = false;
		} catch (Exception e) {
		}
	}

	private void banner_DestroyBanner() {
		if (banner_NotNull())
			_banner.destroy();
	}

	private boolean banner_NotNull() {
		return _banner != null;
	}


	private boolean popupNotNull() {
		return popUp != null;
	}


	private void LocalLog(String msg){
		Log.i(TAG, "Banner : "+ msg);		
	}

	public boolean isShowing() {
		return mPopUpIsShowing;
	}

	/**
	 * Set by the listener: true after onAdLoaded, false after onAdFailedToLoad, and false before
	 * any load result.
	 */
	public boolean isLoaded(){
		return mIsBannerAdLoaded;
	}

}
