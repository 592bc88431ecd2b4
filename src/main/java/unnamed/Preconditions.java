/*
 * Null checks that throw NullPointerException, and otherwise return the argument so the check can
 * sit inside an assignment.
 */
package unnamed;

/**
 * Argument checks that hand the checked reference back.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
