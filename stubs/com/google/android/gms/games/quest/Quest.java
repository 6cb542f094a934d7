// Stand-in for Google Play Games: a quest with its current milestone.
package com.google.android.gms.games.quest;

public interface Quest {
    String getQuestId();

    Milestone getCurrentMilestone();
}
