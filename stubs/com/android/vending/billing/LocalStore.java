// Stand-in for the Play Store's billing service: it knows the products and prices that whoever
// creates it gives, answers price queries as the store does, and sells nothing.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class LocalStore extends IInAppBillingService.Stub {

    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;

    private final Map<String, String> mPrices;

    /**
     * @param prices each product id with its price text
     */
    public LocalStore(Map<String, String> prices) {
        mPrices = prices;
    }

    /**
     * Lists the asked products that the store holds, as JSON with productId and price.
     */
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        ArrayList<String> asked = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (asked == null) {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            return result;
        }
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String productId : asked) {
                if (mPrices.containsKey(productId)) {
                    details.add(new JSONObject().put("productId", productId).put("type", type)
                            .put("price", mPrices.get(productId)).toString());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }
}
