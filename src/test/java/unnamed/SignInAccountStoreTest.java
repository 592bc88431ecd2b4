/*
 * Checks that SignInAccountStore finds the default account in two steps in the signin preferences.
 * The defaultGoogleSignInAccount key gives an id, and the key googleSignInAccount: followed by
 * that id holds the account as JSON.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SignInAccountStoreTest {

    @Test
    public void theDefaultAccountIsReadThroughItsId() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
        SignInAccountStore store = SignInAccountStore.getInstance(context);
        // With no default id stored the store returns null rather than failing.
        assertNull(store.getDefaultAccount());

        prefs.edit().putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", "{\"accountId\":\"42\",\"email\":\"me@example.com\"}").commit();
        // The same store instance sees each later edit, so it reads the preferences on every call
        // instead of keeping what it read before.
        assertEquals("me@example.com", store.getDefaultAccount().getEmail());

        // JSON that cannot be parsed reads as no account rather than throwing.
        prefs.edit().putString("googleSignInAccount:42", "{broken").commit();
        assertNull(store.getDefaultAccount());
        // An id with no stored account, such as 7, also reads as null.
        prefs.edit().putString("defaultGoogleSignInAccount", "7").commit();
        assertNull(store.getDefaultAccount());
    }
}
