/*
 * Feeds a grid view: each cell inflates the category layout and has Picasso fill its image from
 * the thumbnail at the same position, while getItem returns the id there. The adapter keeps the
 * caller's two lists rather than copies, so they must stay the same length; the count comes from
 * ids alone, so a shorter thumbnails list throws when its missing cells are drawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvador.dpvideostatus2019.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One grid cell per category, showing the category's thumbnail. ids and thumbnails are paired by
 * position.
 */
public class CategoryGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> ids;
    private final ArrayList<String> thumbnails;

    public CategoryGridAdapter(Context context, ArrayList<String> ids, ArrayList<String> thumbnails) {
        this.context = context;
        this.ids = ids;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell the grid hands back for reuse is kept, and a new one is inflated only when there
        // is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.categoryImage);
        // The placeholder shows until the picture arrives, so a reused cell does not keep showing
        // its old category meanwhile.
        Picasso.with(context).load(thumbnails.get(position)).placeholder(R.drawable.ic_image_black_24dp).into(image);
        return convertView;
    }
}
