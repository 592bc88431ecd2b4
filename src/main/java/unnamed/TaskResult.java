package unnamed;

/**
 * The outcome of a task: its code, its flags and a description.
 */
public final class TaskResult {
    private final int code;
    private final int flags;
    private final String description;

    TaskResult(int code, int flags, String description) {
        this.code = code;
        this.flags = flags;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public int getFlags() {
        return flags;
    }

    public String getDescription() {
        return description;
    }
}
