/*
 * Maps a seek-bar percent to a position in the video, multiplying in long so that a large duration
 * cannot overflow int.
 */
package unnamed;

/**
 * Converts the seek bar's progress (0 to 100) to a position in the video.
 */
public class SeekCalculator {

    public int calculateSeekPosition(int progress, int duration) {
        return (int) ((long) progress * duration / 100);
    }
}
