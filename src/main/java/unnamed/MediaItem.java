/*
 * Serializable holder of a media entry's path, name and url, so instances can be put into an
 * Intent or Bundle; all three stay null until set.
 */
package unnamed;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private String path, name, url;
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
