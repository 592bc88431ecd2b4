/*
 * Shows one item handed over in the "dataType" and "data" extras: for "image" the data is a URL
 * loaded into the ImageView with save and share, and for any other type it is text with copy and
 * share. Image save and image share both run on the single worker thread: they download and decode
 * the URL and write it once as a JPEG into a folder named after the app on external storage.
 * imageSaved and imageFileName are shared between the two, so a later share reuses the saved file
 * and a second save only reports that it exists. A click that lacks the storage permission is held
 * in pendingClick and replayed from onRequestPermissionsResult.
 */
package com.melvador.dpvideostatus2019.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvador.dpvideostatus2019.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdHelper;
import com.squareup.picasso.Picasso;
import unnamed.PermissionCompat;

public class DisplayActivity extends AppCompatActivity {
    TextView textView;
    ImageView imageView;
    /**
     * Holds the image URL or the status text, depending on dataType.
     */
    String data;
    String imageFileName;
    String dataType;
    Button copyButton;
    Button saveButton;
    Button shareButton;
    RelativeLayout rootLayout;
    /**
     * Set to true only after the JPEG is fully written. Both worker tasks read and set it, and the
     * single-thread executor runs them one after another.
     */
    Boolean imageSaved = false;
    // The click that waits for the storage permission, and the one thread that fetches and
    // writes the image, one click after another.
    View pendingClick;
    final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);
        shareButton = findViewById(R.id.shareButton);
        saveButton = findViewById(R.id.saveButton);
        copyButton = findViewById(R.id.copyButton);
        rootLayout = findViewById(R.id.rootLayout);

        if (getIntent() != null) {
            dataType = getIntent().getStringExtra("dataType");
            data = getIntent().getStringExtra("data");
        }

        // Any dataType other than "image" takes the text branch.
        if (dataType.equals("image")) {

            // The main thread's StrictMode checks are switched off for this screen.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            imageView.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);

            // Picasso loads the URL in the background and shows the placeholder until the bitmap
            // arrives.
            Picasso.with(this).load(data).placeholder(R.drawable.ic_image_black_24dp).into(imageView);

        } else {
            textView.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);
            // The regex matches the two-character sequences backslash-r and backslash-n, not real
            // line breaks. For example, the text a\nb (a backslash followed by n) is shown as ab.
            // The same cleanup is used for sharing and copying.
            textView.setText(data.replaceAll("\\\\r|\\\\n|\\\\r\\\\n", ""));
        }

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (dataType.equals("image")) {

                    // The permission is checked on every click, so a grant given elsewhere is seen
                    // on the next tap.
                    boolean isPermissionOn = PermissionCompat.PermissionChecker.checkPermission(DisplayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                    if (!isPermissionOn) {
                        // The click goes on once the permission is granted.
                        pendingClick = v;
                        // Request code 1 is the only code that onRequestPermissionsResult acts on.
                        PermissionCompat.PermissionRequester.requestPermissions(DisplayActivity.this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        return;
                    }

                    // The network read and file writes run on the worker thread, not in the click
                    // handler.
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The image is fetched and decoded on every click, including when
                                // the already saved file is shared.
                                InputStream imageStream = new URL(data).openStream();
                                Bitmap bitmap;
                                try {
                                    // decodeStream returns null for data it cannot decode.
                                    // compress then throws, and that ends in the catch below.
                                    bitmap = BitmapFactory.decodeStream(imageStream);
                                } finally {
                                    imageStream.close();
                                }

                                // For example, the path is the external storage root plus "/" plus
                                // the app_name string.
                                File folderPath = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));

                                if (!folderPath.exists()) {
                                    // mkdir creates only the last folder level, and its result is
                                    // not checked. If the folder is missing, the FileOutputStream
                                    // below throws into the catch.
                                    folderPath.mkdir();
                                }

                                if (!imageSaved) {
                                    // The name comes from the current millisecond count. For
                                    // example, 1234 gives share_image_1234.jpg, and that name is
                                    // kept for later shares.
                                    imageFileName = "share_image_" + System.currentTimeMillis() + ".jpg";
                                    File file = new File(folderPath, imageFileName);
                                    FileOutputStream outputStream = new FileOutputStream(file);
                                    try {
                                        // Quality 100 is the highest JPEG quality setting.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    } finally {
                                        outputStream.close();
                                    }
                                    // The flag is set only after the stream closes. If the write
                                    // throws, the flag stays false and the next click writes under
                                    // a new name.
                                    imageSaved = true;

                                    // The scan adds the new file to the media index so it appears
                                    // in gallery apps. No callback is used.
                                    MediaScannerConnection.scanFile(DisplayActivity.this,
                                            new String[]{file.getAbsolutePath()},
                                            null, null);


                                    // getUriForFile throws if no provider with this authority
                                    // covers the path, and that lands in the catch.
                                    Uri uri = FileProvider.getUriForFile(DisplayActivity.this, getPackageName() + ".fileprovider", file);

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    // The grant lets the chosen receiving app read the content
                                    // URI.
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Share from  https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                                } else {
                                    // The file name stored by the earlier save or share is reused,
                                    // so no second copy is written.
                                    File file = new File(folderPath, imageFileName);
                                    Uri uri = FileProvider.getUriForFile(DisplayActivity.this, getPackageName() + ".fileprovider", file);

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Share from  https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                                }


                            } catch (Exception e) {
                                // Any network, decode or file error ends the click with a message.
                                e.printStackTrace();
                                showToast("Something Went Wrong!");
                            }
                        }
                    });


                } else {
                    // A text share sends the cleaned text plus a store link built from the package
                    // name, with the app name as subject.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, DisplayActivity.this.getResources().getString(R.string.app_name));

                    shareIntent.putExtra(Intent.EXTRA_TEXT, data.replaceAll("\\\\r|\\\\n|\\\\r\\\\n", "") + "\nShare from  https://play.google.com/store/apps/details?id=" + DisplayActivity.this.getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "via"));
                }


            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The save button is only made visible for images, so this path always handles an
                // image URL.
                boolean isPermissionOn = PermissionCompat.PermissionChecker.checkPermission(DisplayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                if (!isPermissionOn) {
                    pendingClick = v;
                    PermissionCompat.PermissionRequester.requestPermissions(DisplayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }

                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            InputStream imageStream = new URL(data).openStream();
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(imageStream);
                            } finally {
                                imageStream.close();
                            }

                            File folderPath = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));

                            if (!folderPath.exists()) {
                                folderPath.mkdir();
                            }

                            // Only the first successful save writes a file; later saves just show
                            // a message.
                            if (!imageSaved) {
                                imageFileName = "share_image_" + System.currentTimeMillis() + ".jpg";
                                File file = new File(folderPath, imageFileName);
                                FileOutputStream outputStream = new FileOutputStream(file);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                } finally {
                                    outputStream.close();
                                }
                                imageSaved = true;

                                MediaScannerConnection.scanFile(DisplayActivity.this,
                                        new String[]{file.getAbsolutePath()},
                                        null, null);

                                showToast("Image Save to gallery");

                            } else {
                                showToast("File Already Exist!");

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            showToast("Something Went Wrong!");
                        }
                    }
                });
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the same cleaned text that is shown on screen.
                ClipData clip = ClipData.newPlainText("status", data.replaceAll("\\\\r|\\\\n|\\\\r\\\\n", ""));
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(DisplayActivity.this, "Status Copy to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner shows only if AdHelper.bannerEnabled is set, which the splash screen copies
        // from the remote settings.
        AdHelper.showBannerAd(DisplayActivity.this, rootLayout, AdHelper.bannerEnabled);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A save or share that asked for the storage permission goes on once it is granted.
        if (requestCode == 1 && pendingClick != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingClick.performClick();
        }
        // The stored click is cleared in every case, so a later result cannot replay an old tap.
        pendingClick = null;
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks but lets a queued or running download finish.
        worker.shutdown();
        super.onDestroy();
    }

    // Toasts from the worker thread are shown on the main thread.
    private void showToast(final String text) {
        // Toast needs the main thread, and the worker calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DisplayActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
