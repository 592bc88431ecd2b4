/*
 * Shows a grid of categories for one content type, given by the "type" extra. loadItems reads the
 * JSON string kept by PreferenceStore and builds parallel lists of ids and thumbnail URLs, which
 * back the CategoryGridAdapter. Tapping a cell opens VideoListActivity with the content type and
 * the id at that position.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvador.dpvideostatus2019.R;
import com.melvador.dpvideostatus2019.utils.ExpandableHeightGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CategoryGridAdapter;
import unnamed.AdHelper;
import unnamed.PreferenceStore;

public class MainActivity extends AppCompatActivity {

    CategoryGridAdapter adapter;
    String contentType;

    private PreferenceStore dataStore;

    ExpandableHeightGridView gridView;
    private LinearLayout loadingLayout;

    RelativeLayout rootLayout;

    private String[] emptyArray = new String[]{};

    /**
     * Position i in the grid maps to ids.get(i) in the click handler.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> thumbnails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gridView = findViewById(R.id.gridView);

        rootLayout = findViewById(R.id.rootLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        dataStore = new PreferenceStore(this);
        if (getIntent() != null) {
            contentType = getIntent().getStringExtra("type");
        }
        loadItems();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                intent.putExtra("dataType", contentType);
                // The grid position indexes the same ids list that was given to the adapter.
                intent.putExtra("dataId", ids.get(i));
                startActivity(intent);
            }
        });

    }

    private void loadItems() {

        // When no JSON is stored, the grid stays empty and the loading layout stays visible.
        String json = dataStore.getData();
        if (json != null) {

            try {
                JSONObject obj = new JSONObject(json);
                JSONArray array = obj.getJSONArray("Sheet1");
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // Each content type reads its own pair of keys. A type other than video,
                        // image or text adds nothing.
                        switch (contentType) {
                            case "video":
                                // Rows whose id is empty are skipped. For example, with type
                                // "image", a row with image_id "" is left out, and a row with
                                // image_id "42" adds "42" and its image_cat_image.
                                if(!array.getJSONObject(i).getString("video_id").equals("")) {
                                    ids.add(array.getJSONObject(i).getString("video_id"));
                                    thumbnails.add(array.getJSONObject(i).getString("video_cat_image"));
                                }
                                break;
                            case "image":
                                if(!array.getJSONObject(i).getString("image_id").equals("")) {
                                    ids.add(array.getJSONObject(i).getString("image_id"));
                                    thumbnails.add(array.getJSONObject(i).getString("image_cat_image"));
                                }
                                break;
                            case "text":
                                if(!array.getJSONObject(i).getString("text_id").equals("")) {
                                    ids.add(array.getJSONObject(i).getString("text_id"));
                                    thumbnails.add(array.getJSONObject(i).getString("text_cat_image"));
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The loading view is hidden only after the whole array has been read.
                loadingLayout.setVisibility(View.GONE);
                adapter = new CategoryGridAdapter(MainActivity.this, ids, thumbnails);
                gridView.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The banner is placed relative to the grid and depends on the flag loaded on the splash
        // screen.
        AdHelper.showBannerAboveGrid(MainActivity.this, rootLayout, gridView, AdHelper.bannerEnabled);
    }

}
