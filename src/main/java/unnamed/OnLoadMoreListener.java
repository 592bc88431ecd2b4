package unnamed;

/**
 * Called by VideoAdapter when the last rows of its list come into view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
