// Stand-in for Google Play Games: the screens are plain intents carrying the local player's
// state, kept by its GoogleApiClient stand-in.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.quest.QuestUpdateListener;

import java.util.HashMap;

public final class Games {

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();
    public static final Quests Quests = new Quests();

    public static final class Leaderboards {
        public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            // This keeps the last score sent, even a lower one, while a Play Games leaderboard
            // keeps the player's best.
            apiClient.scores.put(leaderboardId, score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId)
                    .putExtra("scores", new HashMap<>(apiClient.scores));
        }
    }

    public static final class Achievements {
        public Intent getAchievementsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Quests {
        /**
         * The stand-in has no quests of its own to complete, so no listener is ever called.
         */
        public void registerQuestUpdateListener(GoogleApiClient apiClient, QuestUpdateListener listener) {
        }

        public void claim(GoogleApiClient apiClient, String questId, String milestoneId) {
            // This records every claim, repeats included, and returns nothing, where Play Games'
            // claim returns a PendingResult.
            apiClient.claimedMilestones.add(questId + "/" + milestoneId);
        }

        public Intent getQuestsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.VIEW_QUESTS")
                    .putStringArrayListExtra("claimedMilestones", apiClient.claimedMilestones);
        }
    }
}
