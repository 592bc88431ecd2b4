/*
 * Reads a LibraryVersion from a parcel by walking header-tagged fields up to the object's end.
 * Field 1 is the name, 2 the legacy int and 3 the long version; other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class LibraryVersionCreator implements Parcelable.Creator<LibraryVersion> {
	@Override
	public LibraryVersion createFromParcel( Parcel parcel ) {
		String name = null;
		// Defaults to -1, so a parcel without field 3 makes getVersion return the legacy value.
		long version = -1;
		int end = ParcelReader.readObjectEnd( parcel );
		int legacyVersion = 0;
		while ( parcel.dataPosition() < end ) {
			int header = ParcelReader.readHeader( parcel );
			switch ( ParcelReader.getFieldId( header ) ) {
				case 1:
					name = ParcelReader.readString( parcel, header );
					break;
				case 2:
					legacyVersion = ParcelReader.readInt( parcel, header );
					break;
				case 3:
					version = ParcelReader.readLong( parcel, header );
					break;
				default:
					ParcelReader.skipField( parcel, header );
					break;
			}
		}
		ParcelReader.ensureAtEnd( parcel, end );
		return new LibraryVersion( name, legacyVersion, version );
	}

	@Override
	public LibraryVersion[] newArray( int size ) {
		return new LibraryVersion[ size ];
	}
}
