// Stand-in for the sign-in library's account (see README.md, "Stand-ins"): the values of a signed-in
// account, rebuilt from a parcel by GoogleSignInAccountCreator or from the JSON that
// SignInAccountStore keeps.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GoogleSignInAccount {
    private final int versionCode;
    private final String accountId;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUri;
    private final String serverAuthCode;
    private final long expirationTime;
    private final String tokenId;
    private final ArrayList<Scope> grantedScopes;
    private final String packageName;
    private final String callerPackageName;

    public GoogleSignInAccount(int versionCode, String accountId, String idToken, String email, String displayName,
            Uri photoUri, String serverAuthCode, long expirationTime, String tokenId,
            ArrayList<Scope> grantedScopes, String packageName, String callerPackageName) {
        this.versionCode = versionCode;
        this.accountId = accountId;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.serverAuthCode = serverAuthCode;
        this.expirationTime = expirationTime;
        this.tokenId = tokenId;
        this.grantedScopes = grantedScopes;
        this.packageName = packageName;
        this.callerPackageName = callerPackageName;
    }

    /**
     * Reads an account from JSON with the constructor's names as keys ("grantedScopes" an array of
     * scope URIs); a missing value stays null, or 0.
     */
    public static GoogleSignInAccount fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        String photoUri = object.optString("photoUri", null);
        ArrayList<Scope> scopes = new ArrayList<>();
        JSONArray scopeArray = object.optJSONArray("grantedScopes");
        for (int i = 0; scopeArray != null && i < scopeArray.length(); i++) {
            scopes.add(new Scope(scopeArray.getString(i)));
        }
        return new GoogleSignInAccount(object.optInt("versionCode"), object.optString("accountId", null),
                object.optString("idToken", null), object.optString("email", null),
                object.optString("displayName", null), photoUri == null ? null : Uri.parse(photoUri),
                object.optString("serverAuthCode", null), object.optLong("expirationTime"),
                object.optString("tokenId", null), scopes, object.optString("packageName", null),
                object.optString("callerPackageName", null));
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * Hands back the list the account holds rather than a copy, so a caller's change reaches the
     * account; the library's getGrantedScopes returns a Set of the scopes.
     */
    public ArrayList<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
