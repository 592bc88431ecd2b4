/*
 * Holds a single method that does nothing.
 */
package unnamed;

public class EmptyCallback {
	public void noOp() {
	}
}
