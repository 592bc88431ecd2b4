/*
 * Rebuilds a GoogleSignInAccount from a parcel written as a list of header-tagged fields. It reads
 * the object's end position, then loops reading one header at a time and dispatches on its field
 * id to fill local variables. Finally it checks the position against end and calls the
 * twelve-argument constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
	@Override
	public GoogleSignInAccount createFromParcel( Parcel parcel ) {
		// end is read first and bounds the loop, so data after this object in the parcel is not
		// consumed.
		int end = ParcelReader.readObjectEnd( parcel );
		// Fields absent from the parcel keep these defaults: 0 for numbers and null for objects.
		int versionCode = 0;
		String accountId = null;
		String idToken = null;
		String email = null;
		String displayName = null;
		Uri photoUri = null;
		String serverAuthCode = null;
		long expirationTime = 0;
		String tokenId = null;
		ArrayList<Scope> grantedScopes = null;
		String packageName = null;
		String callerPackageName = null;
		// Field order in the parcel does not matter, and a repeated id overwrites the value read
		// earlier.
		while ( parcel.dataPosition() < end ) {
			int header = ParcelReader.readHeader( parcel );
			switch ( ParcelReader.getFieldId( header ) ) {
				case 1:
					versionCode = ParcelReader.readInt( parcel, header );
					break;
				case 2:
					accountId = ParcelReader.readString( parcel, header );
					break;
				case 3:
					idToken = ParcelReader.readString( parcel, header );
					break;
				case 4:
					email = ParcelReader.readString( parcel, header );
					break;
				case 5:
					displayName = ParcelReader.readString( parcel, header );
					break;
				case 6:
					photoUri = ParcelReader.readParcelable( parcel, header, Uri.CREATOR );
					break;
				case 7:
					serverAuthCode = ParcelReader.readString( parcel, header );
					break;
				case 8:
					expirationTime = ParcelReader.readLong( parcel, header );
					break;
				case 9:
					tokenId = ParcelReader.readString( parcel, header );
					break;
				case 10:
					grantedScopes = ParcelReader.readTypedList( parcel, header, Scope.CREATOR );
					break;
				case 11:
					packageName = ParcelReader.readString( parcel, header );
					break;
				case 12:
					callerPackageName = ParcelReader.readString( parcel, header );
					break;
				default:
					// Unknown ids are skipped using their header, so parcels that carry extra
					// fields still read.
					ParcelReader.skipField( parcel, header );
					break;
			}
		}
		ParcelReader.ensureAtEnd( parcel, end );
		return new GoogleSignInAccount( versionCode, accountId, idToken, email, displayName, photoUri, serverAuthCode, expirationTime, tokenId, grantedScopes, packageName, callerPackageName );
	}

	@Override
	public GoogleSignInAccount[] newArray( int size ) {
		return new GoogleSignInAccount[ size ];
	}
}
