/*
 * Keeps video ads inert: Show and Hide do nothing, and canShow always returns false.
 * CallBackVideoFinished passes its arguments to a native method on the UI thread, including its
 * own isSkiped parameter rather than the static field.
 */
package pop.bubble.pocket.ads;

import pop.bubble.pocket.main.BubbleShooterOriginal;

public class VideoAds {

	private static boolean isSkiped = true;


	private static String Zone = "";
	private boolean monitizationEnable = true;


	public static void Show(String zone) {
	}
	
	public static void Hide() {
	}


	public static boolean canShow() {
		return false;
	}
	
	public void CallBackVideoFinished(final String zone, final boolean isSkiped ) {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {                
		    public void run() {
		        callBackVideoFinished(zone, isSkiped);     
		    }
		});
	}
	
	public static native void callBackVideoFinished(String zone, boolean isSkiped);
	public static native void callBackVideoAvailable( boolean available );
}
