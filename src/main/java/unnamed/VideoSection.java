/*
 * Plain data holder for one video section; its nested Item and SectionHeader classes have no
 * members.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class VideoSection {
    public String name;
    public SectionHeader header;
    public List<Item> items;
    public String title;
    public String url;
    public JSONObject json;
    public String thumbnail;
    public static class Item {
    }

    public static class SectionHeader {
    }
}
