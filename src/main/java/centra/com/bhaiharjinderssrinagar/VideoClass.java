/*
 * Holds one video entry's name, id, duration and liked marker as plain strings, set and read
 * through plain accessors with no checks, so any text or null passes through unchanged.
 */
package centra.com.bhaiharjinderssrinagar;

/**
 * A YouTube video entry as AppDatabase stores it: name, video id, duration and liked text.
 */
public class VideoClass {
    String videoName;
    String videoLink;
    /**
     * Duration is kept as display text such as "10:00", not as a count of seconds.
     */
    String duration;
    String isLiked;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }
}
