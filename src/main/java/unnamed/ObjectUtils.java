/*
 * Helpers for value classes: hashOf combines the given values into one hash, element by element
 * and in order, and toStringHelper starts a builder that puts name=value pairs after the object's
 * simple class name.
 */
package unnamed;

import java.util.Arrays;

/**
 * hashCode and toString helpers for value classes.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object);
    }

    /**
     * Builds "ClassName{name=value, name=value}" in the order the values are added.
     */
    public static final class ToStringHelper {
        private final StringBuilder text;
        private boolean empty = true;

        private ToStringHelper(Object object) {
            text = new StringBuilder(object.getClass().getSimpleName()).append('{');
        }

        public ToStringHelper add(String name, Object value) {
            // The empty flag puts a separator only between pairs: add("a", 1).add("b", 2) gives
            // Name{a=1, b=2}.
            if (!empty) {
                text.append(", ");
            }
            text.append(name).append('=').append(value);
            empty = false;
            return this;
        }

        @Override
        public String toString() {
            // The brace is added to the returned text only, so more pairs can still be added
            // afterwards.
            return text.toString() + '}';
        }
    }
}
