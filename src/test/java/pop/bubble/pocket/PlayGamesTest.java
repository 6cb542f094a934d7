/*
 * Drives the activity's Google API client callbacks: connecting, failure and resolution, and quest
 * completion. The reconnect helper forces a fresh connection and returns the screen it opened.
 * Each test therefore sets the pending-screen flags or stored coins first, then checks the intent,
 * its extras or the coins.
 */
package pop.bubble.pocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PlayGamesTest extends GameTestBase {

    /**
     * Disconnects, connects again and idles so the connected callback runs. It returns the next
     * intent started for result, or null when there is none.
     */
    private Intent reconnect() {
        activity.mGoogleApiClient.disconnect();
        activity.mGoogleApiClient.connect();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void connectSavesProgressThenOpensOnePendingScreenInOrder() {
        // Coins stored before launch are what GameProgress submits on connect.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("coins", 120).commit();
        launch();
        activity.mShowLeaderBoard = activity.mShowAchievements = activity.mShowQuests = true;

        // Each connect opens only the first pending screen, in the order leaderboard,
        // achievements, quests, and clears that flag alone.
        Intent leaderboard = reconnect();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", leaderboard.getAction());
        // The scores extra holds the stored 120, as a long, under the leaderboard id.
        assertEquals(Collections.singletonMap(app.getString(R.string.leaderboard_id), 120L),
                (Map<?, ?>) leaderboard.getSerializableExtra("scores"));
        assertFalse(activity.mShowLeaderBoard);
        assertTrue(activity.mShowAchievements && activity.mShowQuests);

        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", reconnect().getAction());
        assertEquals("com.google.android.gms.games.VIEW_QUESTS", reconnect().getAction());
        assertFalse(activity.mShowQuests);
        // With every flag cleared, a connect opens nothing.
        assertNull(reconnect());
    }

    @Test
    public void nothingSubmittedWithoutStoredCoins() {
        launch();
        activity.mShowLeaderBoard = true;
        // There is no coins key, so the scores extra is empty.
        assertTrue(((Map<?, ?>) reconnect().getSerializableExtra("scores")).isEmpty());
    }

    @Test
    public void failedConnectionStartsResolutionOnceAndReconnectsOnItsResult() {
        launch();
        activity.mGoogleApiClient.disconnect();
        PendingIntent signIn = PendingIntent.getActivity(app, 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
        activity.onConnectionFailed(new ConnectionResult(4, signIn));
        // With no screen pending, a failure with a resolution starts nothing.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        activity.mShowAchievements = true;
        activity.onConnectionFailed(new ConnectionResult(4, signIn));
        // Once a screen is pending, the resolution is started under request code 12321.
        assertEquals(12321, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onConnectionFailed(new ConnectionResult(4));
        // A later failure without a resolution then shows no error dialog.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(activity).callOnActivityResult(12321, Activity.RESULT_OK, null);
        // An OK result for 12321 starts connecting again. Idling completes the connection and the
        // pending achievements screen opens.
        assertTrue(activity.mGoogleApiClient.isConnecting());
        idle();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The result code 10001 on the games screens' request code 5001 leaves the client
        // disconnected.
        shadowOf(activity).callOnActivityResult(5001, 10001, null);
        assertFalse(activity.mGoogleApiClient.isConnected());
    }

    @Test
    public void failedConnectionWithoutResolutionShowsOneErrorDialog() {
        launch();
        activity.mShowQuests = true;
        activity.onConnectionFailed(new ConnectionResult(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the dialog record is reset, the second failure opens no further dialog.
        ShadowDialog.reset();
        activity.onConnectionFailed(new ConnectionResult(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Builds a quest whose only overridden parts are its id and a current milestone carrying the
     * reward as UTF-8 bytes.
     */
    private static Quest quest(final String reward) {
        final Milestone milestone = new Milestone() {
            public String getMilestoneId() {
                return "m1";
            }

            public byte[] getCompletionRewardData() {
                return reward.getBytes(StandardCharsets.UTF_8);
            }
        };
        return new Quest() {
            public String getQuestId() {
                return "q1";
            }

            public Milestone getCurrentMilestone() {
                return milestone;
            }
        };
    }

    @Test
    public void questRewardClaimedAndAddedToTheStoredCoins() {
        launch();
        activity.onQuestCompleted(quest("{\"coins\": 30}"));
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(app).getInt("coins", -1));
        activity.onQuestCompleted(quest("{\"coins\": 12}"));
        // Rewards are added to the stored total, with no key before: 30, then 30 + 12 = 42.
        assertEquals(42, PreferenceManager.getDefaultSharedPreferences(app).getInt("coins", -1));
        activity.mShowQuests = true;
        // Both completed milestones were claimed, so the quests intent lists two.
        assertEquals(2, reconnect().getStringArrayListExtra("claimedMilestones").size());
    }
}
