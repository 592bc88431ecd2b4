/*
 * Immutable parcelable pair of a name and a version number. getVersion prefers version and falls
 * back to legacyVersion when version is -1. Equality, hashing and toString use that resolved
 * value, while writeToParcel stores both the raw legacy int and the resolved version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class LibraryVersion extends SafeParcelableBase {
	public static final Parcelable.Creator<LibraryVersion> CREATOR = new LibraryVersionCreator();
	private final String name;
	@Deprecated
	private final int legacyVersion;
	private final long version;

	public LibraryVersion( String name, int legacyVersion, long version ) {
		this.name = name;
		this.legacyVersion = legacyVersion;
		this.version = version;
	}

	public String getName() {
		return this.name;
	}

	public long getVersion() {
		// For example, version -1 with legacyVersion 7 yields 7; LibraryVersionCreator leaves
		// version at -1 when field 3 is absent.
		return this.version == -1 ? this.legacyVersion : this.version;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( !( obj instanceof LibraryVersion ) ) {
			return false;
		}
		LibraryVersion libraryVersion = ( LibraryVersion ) obj;
		// Names match when they are equal or both null, and versions are compared after resolving,
		// so version -1 with legacy 5 equals version 5.
		return ( ( getName() != null && getName().equals( libraryVersion.getName() ) ) || ( getName() == null && libraryVersion.getName() == null ) ) && getVersion() == libraryVersion.getVersion();
	}

	@Override
	public int hashCode() {
		return ObjectUtils.hashOf( getName(), getVersion() );
	}

	@Override
	public String toString() {
		return ObjectUtils.toStringHelper( this ).add( "name", getName() ).add( "version", getVersion() ).toString();
	}

	@Override
	public void writeToParcel( Parcel parcel, int flags ) {
		int headerPosition = ParcelWriter.beginObjectHeader( parcel );
		ParcelWriter.writeString( parcel, 1, getName(), false );
		ParcelWriter.writeInt( parcel, 2, this.legacyVersion );
		ParcelWriter.writeLong( parcel, 3, getVersion() );
		ParcelWriter.finishObjectHeader( parcel, headerPosition );
	}
}
