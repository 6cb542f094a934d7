package pop.bubble.pocket.outsource.gamecenter;

/**
 * Held by the activity; the Play Games work itself is in GooglePlayServices and GameProgress.
 */
public class GameCenter {
}
