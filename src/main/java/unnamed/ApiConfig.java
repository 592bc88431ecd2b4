package unnamed;

/**
 * The addresses and key of the remote data, filled in by SplashActivity from the remote settings.
 * Each starts empty until the settings arrive.
 */
public class ApiConfig {

    // Sheets of images and texts: sheetUrl + category id.
    public static String sheetUrl = "";
    // The category document that DataLoadTask caches.
    public static String dataUrl = "";
    // Playlist pages: playlistUrl + id + keyParam + apiKey [+ pageTokenParam + token].
    public static String playlistUrl = "";
    public static String apiKey = "";
    // The download service: downloadApiUrl + video id.
    public static String downloadApiUrl = "";

    public static final String keyParam = "&key=";
    public static final String pageTokenParam = "&pageToken=";
}
