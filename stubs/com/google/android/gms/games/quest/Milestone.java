// Stand-in for Google Play Games: a quest's milestone and its reward data.
package com.google.android.gms.games.quest;

public interface Milestone {
    String getMilestoneId();

    byte[] getCompletionRewardData();
}
