/*
 * Rebuilds a ResolutionStatus from a header-tagged parcel. Fields 1 to 4 give the version code,
 * status code, pending intent and message, read in any order up to the object's end, with unknown
 * ids skipped.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class ResolutionStatusCreator implements Parcelable.Creator<ResolutionStatus> {
	@Override
	public ResolutionStatus createFromParcel( Parcel parcel ) {
		// Absent fields keep null or 0; the pending intent is rebuilt through
		// PendingIntent.CREATOR.
		PendingIntent pendingIntent = null;
		int end = ParcelReader.readObjectEnd( parcel );
		String statusMessage = null;
		int statusCode = 0;
		int versionCode = 0;
		while ( parcel.dataPosition() < end ) {
			int header = ParcelReader.readHeader( parcel );
			switch ( ParcelReader.getFieldId( header ) ) {
				case 1:
					versionCode = ParcelReader.readInt( parcel, header );
					break;
				case 2:
					statusCode = ParcelReader.readInt( parcel, header );
					break;
				case 3:
					pendingIntent = ParcelReader.readParcelable( parcel, header, PendingIntent.CREATOR );
					break;
				case 4:
					statusMessage = ParcelReader.readString( parcel, header );
					break;
				default:
					ParcelReader.skipField( parcel, header );
					break;
			}
		}
		ParcelReader.ensureAtEnd( parcel, end );
		return new ResolutionStatus( versionCode, statusCode, pendingIntent, statusMessage );
	}

	@Override
	public ResolutionStatus[] newArray( int size ) {
		return new ResolutionStatus[ size ];
	}
}
