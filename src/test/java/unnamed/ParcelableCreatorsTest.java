/*
 * Tests the Parcel readers against hand-built parcels in a tagged-field format. Each parcel starts
 * with an object header word and a size word that finishObjectHeader fills in, followed by fields
 * written as an id, a byte length and the value. The field helper writes fields that ParcelWriter
 * has no method for, such as a Uri, a typed list or a PendingIntent. Every parcel is rewound to
 * position 0 before its creator reads it. The cases cover round trips, the legacy version
 * fallback, skipping unknown ids, and refusing overruns, mismatched sizes and a missing header.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCreatorsTest {

    // A field of the tagged format: its id, its size, then the value that writer wrote.
    private interface Value {
        /**
         * Writes the payload at the parcel's current position; field measures whatever bytes this
         * writes.
         */
        void write(Parcel parcel);
    }

    /**
     * Writes the id, reserves a size word, lets the value write, then goes back to store the
     * payload length. For a long written at the start of a parcel, the id sits at 0, sizeAt is 4,
     * the payload spans 8 to 16, and the stored size is 16 - 4 - 4 = 8.
     */
    private static void field(Parcel parcel, int id, Value value) {
        parcel.writeInt(id);
        int sizeAt = parcel.dataPosition();
        parcel.writeInt(0);
        value.write(parcel);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        // The 4 leaves out the size word itself, so the stored length counts only the payload.
        parcel.writeInt(end - sizeAt - 4);
        // Moving back to the end lets the next field follow the payload instead of overwriting it.
        parcel.setDataPosition(end);
    }

    /**
     * Writes with LibraryVersion's own writer and reads back with its CREATOR. The rewind in
     * between is needed because writing and reading share the parcel's single position.
     */
    private static LibraryVersion roundTrip(LibraryVersion version) {
        Parcel parcel = Parcel.obtain();
        version.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return LibraryVersion.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void aLibraryVersionComesBackFromItsParcel() {
        LibraryVersion read = roundTrip(new LibraryVersion("lib", 3, 12));
        assertEquals("lib", read.getName());
        assertEquals(12, read.getVersion());
        assertEquals("LibraryVersion{name=lib, version=12}", read.toString());
        // A null name must come back as null after the round trip, not as an empty string.
        assertNull(roundTrip(new LibraryVersion(null, 3, 12)).getName());
    }

    @Test
    public void theVersionFallsBackToTheLegacyOneAndDecidesEquality() {
        // legacy has no current version (-1), so getVersion falls back to 7. current gives 7
        // directly, so the two must be equal and hash alike.
        LibraryVersion legacy = new LibraryVersion("lib", 7, -1);
        LibraryVersion current = new LibraryVersion("lib", 0, 7);
        assertEquals(7, legacy.getVersion());
        assertEquals(legacy, current);
        assertEquals(legacy.hashCode(), current.hashCode());
        assertNotEquals(legacy, new LibraryVersion("other", 7, -1));
        // A current version of 8 wins over the legacy 7, so this object reports 8 and is not equal
        // to legacy.
        assertNotEquals(legacy, new LibraryVersion("lib", 7, 8));
        // Equality also holds with a null name, so equals and hashCode must cope with null.
        assertEquals(new LibraryVersion(null, 1, -1), new LibraryVersion(null, 0, 1));

        // A parcel without field 3 falls back to field 2; an unknown field is passed over.
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Id 99 means nothing to LibraryVersion; its size word is what lets the reader step over
        // it to field 2.
        field(parcel, 99, p -> p.writeString("unknown"));
        ParcelWriter.writeInt(parcel, 2, 5);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        assertEquals(5, LibraryVersion.CREATOR.createFromParcel(parcel).getVersion());
    }

    @Test
    public void fieldsThatRunPastTheObjectOrAWrongHeaderAreRefused() {
        Parcel overrun = Parcel.obtain();
        // The header claims 12 bytes of body, fewer than the long field written after it takes, so
        // reading field 3 would run past the object's end.
        overrun.writeInt(ParcelWriter.OBJECT_HEADER);
        overrun.writeInt(12);
        ParcelWriter.writeLong(overrun, 3, 9L);
        overrun.setDataPosition(0);
        try {
            LibraryVersion.CREATOR.createFromParcel(overrun);
            fail("read past the object's end");
        } catch (BadParcelableException expected) {
        }

        Parcel wrongSize = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(wrongSize);
        // Field 3 is read as a long, but here its size says 4 bytes, so the creator must refuse it
        // rather than read into whatever follows.
        ParcelWriter.writeInt(wrongSize, 3, 9);
        ParcelWriter.finishObjectHeader(wrongSize, header);
        wrongSize.setDataPosition(0);
        try {
            LibraryVersion.CREATOR.createFromParcel(wrongSize);
            fail("an int read as a long");
        } catch (BadParcelableException expected) {
        }

        Parcel noHeader = Parcel.obtain();
        // The first word is 1 instead of the object header, so the creator must refuse before
        // reading any field.
        noHeader.writeInt(1);
        noHeader.writeInt(0);
        noHeader.setDataPosition(0);
        try {
            LibraryVersion.CREATOR.createFromParcel(noHeader);
            fail("no object header");
        } catch (BadParcelableException expected) {
        }
    }

    @Test
    public void aSignInAccountIsReadFromItsFields() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, 3);
        ParcelWriter.writeString(parcel, 2, "id-1", false);
        ParcelWriter.writeString(parcel, 4, "me@example.com", false);
        // Fields 6, 10 and 42 go through field because ParcelWriter has no writer for them; 42 is
        // an id the account creator does not know and must skip.
        field(parcel, 6, p -> Uri.writeToParcel(p, Uri.parse("http://127.0.0.1:1/me.png")));
        ParcelWriter.writeLong(parcel, 8, 1234L);
        field(parcel, 10, p -> p.writeTypedList(Arrays.asList(new Scope("email"), new Scope("profile"))));
        field(parcel, 42, p -> p.writeLong(1L));
        ParcelWriter.writeString(parcel, 12, null, true);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);

        GoogleSignInAccount account = new GoogleSignInAccountCreator().createFromParcel(parcel);
        assertEquals("id-1", account.getAccountId());
        assertEquals("me@example.com", account.getEmail());
        assertEquals(Uri.parse("http://127.0.0.1:1/me.png"), account.getPhotoUri());
        assertEquals(1234L, account.getExpirationTime());
        assertEquals("[email, profile]", account.getGrantedScopes().toString());
        // The reader must stop exactly at the parcel's end, which shows every field, including the
        // skipped 42, was passed over by its size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void aResolutionStatusIsReadWithOrWithoutItsIntent() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, 1);
        ParcelWriter.writeInt(parcel, 2, 6);
        // The PendingIntent is written by its own writeToParcel inside field 3, so the creator
        // must read it back from that field the same way.
        field(parcel, 3, p -> intent.writeToParcel(p, 0));
        ParcelWriter.writeString(parcel, 4, "Resolution required", false);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);

        ResolutionStatus status = new ResolutionStatusCreator().createFromParcel(parcel);
        assertEquals(1, status.getVersionCode());
        assertEquals(6, status.getStatusCode());
        assertEquals(intent, status.getPendingIntent());
        assertEquals("Resolution required", status.getStatusMessage());

        Parcel bare = Parcel.obtain();
        // A header with no fields at all: the creator must still build a status, with a null
        // intent, instead of failing.
        ParcelWriter.finishObjectHeader(bare, ParcelWriter.beginObjectHeader(bare));
        bare.setDataPosition(0);
        assertNull(new ResolutionStatusCreator().createFromParcel(bare).getPendingIntent());
    }
}
