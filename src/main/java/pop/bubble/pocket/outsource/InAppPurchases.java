package pop.bubble.pocket.outsource;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import in.app.billing.IabHelper;
import pop.bubble.pocket.R;
import pop.bubble.pocket.main.BubbleShooterOriginal;

/**
 * Asks the bound billing service for the products' prices and hands them to the game.
 */
public class InAppPurchases {

    private static final int BILLING_API_VERSION = 3;

    public static IabHelper mHelper;

    /**
     * Does nothing while no billing service is bound. Each product the store knows is sent to
     * native code as its id and its price text.
     */
    public void GetAllPrices() {
        if (BubbleShooterOriginal.mService == null) {
            return;
        }
        String[] products = BubbleShooterOriginal._activity.getResources().getStringArray(R.array.products);
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList(products)));
        try {
            Bundle details = BubbleShooterOriginal.mService.getSkuDetails(BILLING_API_VERSION,
                    BubbleShooterOriginal._activity.getPackageName(), "inapp", query);
            if (details.getInt("RESPONSE_CODE") != 0) {
                return;
            }
            for (String detail : details.getStringArrayList("DETAILS_LIST")) {
                JSONObject product = new JSONObject(detail);
                callBackProductPrice(product.getString("productId"), product.getString("price"));
            }
        } catch (RemoteException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented in native code.
     */
    public static native void callBackProductPrice(String productId, String price);
}
