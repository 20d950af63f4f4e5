/*
 * Filled from each answer entry's name, thumbnail and video fields; fileName goes to the player as
 * its video extra.
 */
package unnamed;

/**
 * One video of the grid: its title, its thumbnail under thumbnailBaseUrl and its file under
 * baseUrl.
 */
public class VideoItem {
    public String name;
    public String thumbnail;
    public String fileName;

    public VideoItem(String name, String thumbnail, String fileName) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.fileName = fileName;
    }
}
