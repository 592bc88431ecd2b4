package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvador.dpvideostatus2019.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The rows of VideoListActivity, one kind per dataType: "video" shows the thumbnail in getName
 * and the title in getPath, "image" the picture in getName, "text" the message in getPath. A null
 * item is the loading row of the next page. It watches the list's scrolling and asks for the next
 * page once when the last rows come into view; setLoaded allows the next request.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_LOADING = 1;
    // How many rows before the end the next page is asked for.
    private static final int VISIBLE_THRESHOLD = 1;

    private final List<MediaItem> items;
    private final Activity activity;
    private final String dataType;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public VideoAdapter(RecyclerView recyclerView, List<MediaItem> items, Activity activity, String dataType) {
        this.items = items;
        this.activity = activity;
        this.dataType = dataType;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (!loading && getItemCount() <= lastVisible + 1 + VISIBLE_THRESHOLD) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        loading = false;
    }

    // Called after a page has been appended to the list.
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_LOADING : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        int layout = R.layout.item_loading;
        if (viewType == VIEW_ITEM) {
            layout = "video".equals(dataType) ? R.layout.item_video
                    : "image".equals(dataType) ? R.layout.item_image : R.layout.item_text;
        }
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        if (item == null) {
            return;
        }
        View row = holder.itemView;
        switch (dataType) {
            case "video":
                loadImage(item.getName(), row.findViewById(R.id.videoThumbnail));
                ((TextView) row.findViewById(R.id.videoTitle)).setText(item.getPath());
                break;
            case "image":
                loadImage(item.getName(), row.findViewById(R.id.imageItem));
                break;
            default:
                ((TextView) row.findViewById(R.id.textItem)).setText(item.getPath());
                break;
        }
    }

    private void loadImage(String url, ImageView view) {
        Picasso.with(activity).load(url).placeholder(R.drawable.ic_image_black_24dp).into(view);
    }
}
