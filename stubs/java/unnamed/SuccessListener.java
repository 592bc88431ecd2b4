// Stand-in for the remote settings client's success callback (see README.md, "Stand-ins").
package unnamed;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
