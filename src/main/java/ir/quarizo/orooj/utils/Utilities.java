package ir.quarizo.orooj.utils;

/**
 * Time text of the players and of the subtitle assets.
 */
public class Utilities {

    public Utilities() {
    }

    /**
     * Whole seconds, truncated: "m:ss", and "h:mm:ss" from one hour on.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        String secondsText = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsText;
        }
        return minutes + ":" + secondsText;
    }
}
