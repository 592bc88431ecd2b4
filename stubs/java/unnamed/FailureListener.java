// Stand-in for the remote settings client's failure callback (see README.md, "Stand-ins").
package unnamed;

public interface FailureListener {
    void onError(Exception e);
}
