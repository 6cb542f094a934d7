// Stand-in for the in-app billing purchase helper: unpaid, it is never set up and handles no
// purchase result.
package in.app.billing;

import android.content.Intent;

public class IabHelper {

    public boolean isSetupDone() {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
