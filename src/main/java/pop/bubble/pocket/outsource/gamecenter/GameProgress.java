package pop.bubble.pocket.outsource.gamecenter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import pop.bubble.pocket.R;
import pop.bubble.pocket.main.BubbleShooterOriginal;

/**
 * Sends the player's stored coin total to the game's leaderboard.
 */
public class GameProgress {

    /**
     * Nothing is submitted while no coin total is stored.
     */
    public void Save(GoogleApiClient apiClient) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(BubbleShooterOriginal._activity);
        if (settings.contains("coins")) {
            Games.Leaderboards.submitScore(apiClient,
                    BubbleShooterOriginal._activity.getString(R.string.leaderboard_id),
                    settings.getInt("coins", 0));
        }
    }
}
