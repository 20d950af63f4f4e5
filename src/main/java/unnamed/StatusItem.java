/*
 * Filled by StatusListSuccessListener from each entry's image field.
 */
package unnamed;

/**
 * One status of the list: the name of its image under StatusListActivity.imageBaseUrl.
 */
public class StatusItem {
    public String imageName;

    public StatusItem(String imageName) {
        this.imageName = imageName;
    }
}
