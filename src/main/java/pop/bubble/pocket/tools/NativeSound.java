package pop.bubble.pocket.tools;

import android.content.Context;

/**
 * The game plays its sounds natively; the activity only creates this object.
 */
public class NativeSound {

    public NativeSound(Context context) {
    }
}
