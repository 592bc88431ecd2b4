/*
 * Single shared reader for a signed-in account kept in the private shared preferences file
 * com.google.android.gms.signin. getDefaultAccount reads the id stored under
 * defaultGoogleSignInAccount, builds the key googleSignInAccount:id and parses the JSON stored
 * there. A null or empty id, a missing entry or unparsable JSON yields null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {
	/**
	 * Guards creation of the instance, so concurrent first calls build only one.
	 */
	private static final Lock instanceLock = new ReentrantLock();
	private static SignInAccountStore instance;
	private final Lock prefsLock = new ReentrantLock();
	private final SharedPreferences prefs;

	private SignInAccountStore( Context context ) {
		this.prefs = context.getSharedPreferences( "com.google.android.gms.signin", Context.MODE_PRIVATE );
	}

	public static SignInAccountStore getInstance( Context context ) {
		Preconditions.checkNotNull( context );
		instanceLock.lock();
		try {
			if ( instance == null ) {
				// Only the application context is kept, so a passed-in activity is not held by the
				// instance; later calls ignore their context argument.
				instance = new SignInAccountStore( context.getApplicationContext() );
			}
			return instance;
		} finally {
			instanceLock.unlock();
		}
	}

	/**
	 * makeKey("googleSignInAccount", "abc") gives "googleSignInAccount:abc".
	 */
	private static String makeKey( String prefix, String id ) {
		return prefix + ":" + id;
	}

	private final GoogleSignInAccount readAccount( String id ) {
		if ( TextUtils.isEmpty( id ) ) {
			return null;
		}
		String string = getString( makeKey( "googleSignInAccount", id ) );
		if ( string != null ) {
			try {
				return GoogleSignInAccount.fromJson( string );
			} catch ( JSONException e ) {
				return null;
			}
		}
		return null;
	}

	public GoogleSignInAccount getDefaultAccount() {
		return readAccount( getString( "defaultGoogleSignInAccount" ) );
	}

	/**
	 * Reads under prefsLock and returns null for an absent key.
	 */
	protected String getString( String str ) {
		this.prefsLock.lock();
		try {
			return this.prefs.getString( str, null );
		} finally {
			this.prefsLock.unlock();
		}
	}
}
