/*
 * Deprecated holder whose only member returns a private token string.
 */
package unnamed;

@Deprecated
public final class TokenHolder {
	private String token;

	public final String getToken() {
		return this.token;
	}
}
