/*
 * Shows a full-screen transparent popup over the activity's content view before an interstitial.
 * Taps are held off for two seconds, and the first tap after that hands control back to the
 * activity. The popup is built lazily on show and discarded on dismiss, so each show after a
 * dismiss rebuilds it from the layout resource. Both paths reach the activity through the static
 * BubbleShooterOriginal._activity.
 */
package pop.bubble.pocket.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import pop.bubble.pocket.R;
import pop.bubble.pocket.main.BubbleShooterOriginal;

public class InterstitialPreLayer {

    private PopupWindow mPreInterstitialPopUp;

    public void showPreInterstitial() {
        if(mPreInterstitialPopUp == null)
            initPopUp();

        final View contentView = mPreInterstitialPopUp.getContentView();
        // A disabled view does not run its click listener, so taps during the delay cannot dismiss
        // the popup. The content also starts invisible, as set in initPopUp.
        contentView.setEnabled(false);
        mPreInterstitialPopUp.showAtLocation(BubbleShooterOriginal._activity.mActivityContentView, Gravity.NO_GRAVITY, 0, 0);
        mPreInterstitialPopUp.update();

        // After 2000 ms the content appears and becomes tappable.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.setVisibility(View.VISIBLE);
                contentView.setEnabled(true);
            }
        }, 2000);
    }

    private void initPopUp(){
        BubbleShooterOriginal mainActivity = BubbleShooterOriginal._activity;
        mPreInterstitialPopUp = new PopupWindow(mainActivity);

        LinearLayout popUpLayout = getPopUpLayout();
        mPreInterstitialPopUp.setContentView(popUpLayout);
        mPreInterstitialPopUp.setWidth(BubbleShooterOriginal._activity.getScreenWidth());
        mPreInterstitialPopUp.setHeight(BubbleShooterOriginal._activity.getScreenHeight());

        mPreInterstitialPopUp.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        popUpLayout.setVisibility(View.INVISIBLE);
    }

    private LinearLayout getPopUpLayout(){
        LinearLayout linearLayout = new LinearLayout(BubbleShooterOriginal._activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap anywhere on the full-size layout dismisses the popup and then notifies the
        // activity through callBackAdFinished.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPreInterstitial();
                BubbleShooterOriginal.callBackAdFinished();
            }
        });


        View preInterstitialLayout = LayoutInflater.from(BubbleShooterOriginal._activity)
                .inflate(R.layout.pre_interstitial_popup, linearLayout, false);
        linearLayout.addView(preInterstitialLayout);
        return linearLayout;
    }

    public void dismissPreInterstitial(){
        if(mPreInterstitialPopUp != null && mPreInterstitialPopUp.isShowing()) {
            mPreInterstitialPopUp.dismiss();
            // Nulling the field makes showPreInterstitial rebuild the popup next time. A popup
            // that is not showing is left as it is.
            mPreInterstitialPopUp = null;
        }

    }

}
