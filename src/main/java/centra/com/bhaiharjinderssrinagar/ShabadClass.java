/*
 * Holds one audio entry's file name, URL and liked and downloaded markers as plain strings, filled
 * through setters and read back through getters. No field is checked or converted, so any text, or
 * null, passes through unchanged.
 */
package centra.com.bhaiharjinderssrinagar;

/**
 * An audio entry as AppDatabase's search returns it, with its liked and downloaded text.
 */
public class ShabadClass {
    String fileName;
    String fileUrl;
    String isLiked;
    String isDownloaded;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
    }
}
