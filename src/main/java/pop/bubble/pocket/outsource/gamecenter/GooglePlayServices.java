/*
 * Starts the Play Games leaderboard, achievements and quests screens for result on the activity.
 * Each intent is built from the activity's mGoogleApiClient, which must exist by then. The
 * constructor copies the activity's GameProgress into a static field.
 */
package pop.bubble.pocket.outsource.gamecenter;

import com.google.android.gms.games.Games;

import pop.bubble.pocket.R;
import pop.bubble.pocket.main.BubbleShooterOriginal;

/**
 * Opens the Play Games screens through the activity's client.
 */
public class GooglePlayServices {

    /**
     * One request code serves all three screens. A non-OK result under it leaves the client
     * disconnected, as PlayGamesTest checks.
     */
    private static final int REQUEST_GAMES_SCREEN = 5001;

    /**
     * The activity's progress, which it creates before this object.
     */
    public static GameProgress progress;

    public GooglePlayServices() {
        // This runs after the activity sets its progress; otherwise the field stays null.
        progress = BubbleShooterOriginal.progress;
    }

    public static void _showLeaderBoard() {
        BubbleShooterOriginal activity = BubbleShooterOriginal._activity;
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.mGoogleApiClient,
                activity.getString(R.string.leaderboard_id)), REQUEST_GAMES_SCREEN);
    }

    public void _showAchievements() {
        BubbleShooterOriginal activity = BubbleShooterOriginal._activity;
        activity.startActivityForResult(Games.Achievements.getAchievementsIntent(activity.mGoogleApiClient),
                REQUEST_GAMES_SCREEN);
    }

    public void _showQuests() {
        BubbleShooterOriginal activity = BubbleShooterOriginal._activity;
        activity.startActivityForResult(Games.Quests.getQuestsIntent(activity.mGoogleApiClient),
                REQUEST_GAMES_SCREEN);
    }
}
