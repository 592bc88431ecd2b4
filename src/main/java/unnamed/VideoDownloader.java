/*
 * Queues a download with the system DownloadManager and saves the derived file name, the manager
 * and the returned download id in public static fields. Each call overwrites them, so only the
 * latest download is tracked there. The target folder comes from a stored "path" preference or,
 * failing that, a default folder name.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.melvador.dpvideostatus2019.R;

import java.io.File;

public class VideoDownloader {
    private static String downloadDirectory;
    public static String fileName;
    public static long downloadId;
    public static DownloadManager downloadManager;
    public static void startDownload(Context context, String url, String videoTitle, String fileType) {
        // Spaces and dots become hyphens before fileType is appended: "My Video 1.0" with ".mp4"
        // gives "My-Video-1-0.mp4".
        fileName = videoTitle.replace(" ", "-").replace(".", "-") + fileType;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(videoTitle);
        request.setDescription("Downloading");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        SharedPreferences prefs = context.getSharedPreferences("shortvideostatus", Context.MODE_PRIVATE);
        // "DEFAULT" marks that no custom path was stored in the "shortvideostatus" preferences.
        if (!prefs.getString("path", "DEFAULT").equals("DEFAULT")) {
            downloadDirectory = prefs.getString("path", "DEFAULT");
        } else {
            downloadDirectory =  Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.download_folder);
        }
        // Only the last path segment is used as the public directory name
        String[] downPath = downloadDirectory.split("/");
        // "/storage/emulated/0/MyFolder" yields "MyFolder", so the file goes into that folder
        // under the public external storage root. split drops trailing empty strings, so a
        // trailing slash still yields the last folder name.
        request.setDestinationInExternalPublicDir(downPath[downPath.length - 1], fileName);
        request.allowScanningByMediaScanner();
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        // enqueue returns at once with the id while the download runs in the background, so the
        // toast marks the start, not the completion.
        downloadId = downloadManager.enqueue(request);
        Toast.makeText(context, "Downloading Start!", Toast.LENGTH_SHORT).show();

    }

}
