package centra.com.bhaiharjinderssrinagar;

/**
 * An audio entry as AppDatabase's list reads return it: name, link and liked text.
 */
public class DisplayHelper {
    String name;
    String link;
    String isLiked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }
}
