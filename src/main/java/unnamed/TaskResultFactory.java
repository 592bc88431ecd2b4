/*
 * Static shortcut that passes its three arguments straight to the TaskResult constructor.
 */
package unnamed;

public final class TaskResultFactory {
	public static TaskResult newTaskResult( int code, int flags, String description ) {
		return new TaskResult( code, flags, description );
	}
}
