/*
 * Holds fixed feature switches and a read-only table of ad mediation adapters keyed by network
 * name. The nested class fills a private map in its static initializer with an empty list for each
 * of the AdMob and IronSource keys, then exposes that map through an unmodifiable view that other
 * classes read.
 */
package pop.bubble.pocket.utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {

    public static final boolean PROMOTIONAL_DIALOG_ACTIVE = false;
    public static final boolean QA_ENABLED = false;
    public static final boolean OUT_OF_MOVES_VIDEO_FOCUSED_ACTIVE = false;


    public static final boolean ENABLE_NATIVE_ADS = false;


    @SuppressWarnings("SpellCheckingInspection")
    public static class AdNetworks {

        private static final String ADMOB = "Admob";
        private static final String IRONSOURCE = "IronSource";
        private static final String FACEBOOK = "Facebook";
        private static final String VUNGLE = "Vungle";
        private static final String UNITY = "Unity";
        private static final String APPLOVIN = "Applovin";
        private static final String INMOBI = "Inmobi";
        private static final String AOL = "AOL";


        /**
         * Only the static block below writes to this map, and the public field is a view over it,
         * so any later write here would show through MEDIATION_NETWORKS.
         */
        private static final Map<String, List<String>> sMediationNetworks = new HashMap<String, List<String>>();
        public static final Map<String, List<String>> MEDIATION_NETWORKS;

        static {

            //define AdMob mediation adapters here.
            ArrayList<String> admobMediators = new ArrayList<String>() {
            };

            //define IronSource mediation adapters here.
            ArrayList<String> ironSourceMediators = new ArrayList<String>() {
            };


            //put mediation rules into hashmap
            sMediationNetworks.put(ADMOB, admobMediators);
            // An empty list here means no adapters are configured for that network, but the key is
            // still present.
            sMediationNetworks.put(IRONSOURCE, ironSourceMediators);


            // Only the map is read-only; the lists inside it are plain ArrayLists and can still be
            // changed through get().
            MEDIATION_NETWORKS = Collections.unmodifiableMap(sMediationNetworks);
        }

    }
}
