/*
 * Turns the bytes of one safe-parcel object into a GameEntity. validateObjectHeader fixes where
 * the object ends, and the loop reads one header per field and hands the parcel to the typed
 * reader for that id. Each reader consumes that field's bytes, so the next header lines up. After
 * ensureAtEnd the values go to the constructor, and newArray serves Parcel when it rebuilds
 * arrays.
 */
package app.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.GameEntity;

/**
 * Rebuilds a GameEntity from the safe-parcel format. Each value is matched by its numeric field
 * id, not by its position, so writers may emit fields in any order.
 */
public class SafeParcelGameEntityCreator implements Parcelable.Creator {
    /**
     * The parcel's position must be at this object's header when the method is called; on success
     * it is left at end, just past the object.
     */
    @Override
    public GameEntity createFromParcel(Parcel parcel) {
        // Returns the offset where this object's fields stop. The loop below must not read past
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any id absent from the parcel keeps its default: null for strings and Uris, false for
        // flags and 0 for ints.
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        // Uri fields are nested parcelables read through Uri.CREATOR; an absent one stays null.
        Uri field7 = null;
        Uri field8 = null;
        Uri field9 = null;
        String field12 = null;
        String field18 = null;
        String field19 = null;
        String field20 = null;
        String field24 = null;
        // Booleans and ints interleave with strings by id, for example 10 and 11 sit between Uri 9
        // and string 12, and the constructor call mirrors this order.
        boolean field10 = false;
        boolean field11 = false;
        // Ints 13 to 15 default to 0, which cannot be told apart from a 0 written to the parcel.
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        boolean field16 = false;
        boolean field17 = false;
        boolean field21 = false;
        boolean field22 = false;
        boolean field23 = false;
        boolean field25 = false;
        // Each pass consumes one header and one field, so the position always moves forward and
        // the loop stops at end.
        while (parcel.dataPosition() < end) {
            // Reads the header and leaves the position at the field's value; getFieldId takes the
            // id from the header, and the readers use it for the field's size.
            int header = SafeParcelReader.readHeader(parcel);
            // Ids outside 1 to 25 go to skipUnknownField, so a parcel that carries extra fields
            // still reads.
            switch (SafeParcelReader.getFieldId(header)) {
                // Each case only assigns, so an id that appears twice keeps its last value.
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // After Uri.CREATOR reads, the position is set past the field's declared size,
                    // so the next header lines up.
                    field7 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    field8 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 9:
                    field9 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 10:
                    // readBoolean reads the field's int slot and yields true for any nonzero
                    // value.
                    field10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    field15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    field16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 17:
                    field17 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    field18 = SafeParcelReader.createString(parcel, header);
                    break;
                case 19:
                    field19 = SafeParcelReader.createString(parcel, header);
                    break;
                case 20:
                    field20 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    field21 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 22:
                    field22 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 23:
                    field23 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 24:
                    field24 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    field25 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Example: a parcel with ids 1, 7 and 30 sets field1 and field7, skips 30 by its
                // size, and leaves the rest at their defaults.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end, which catches a header length that
        // disagrees with the bytes consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Values are passed in ascending id order. Keep this list in step with the GameEntity
        // constructor's parameter order.
        return new GameEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25);
    }

    /**
     * Returns a typed GameEntity array so Parcel can fill arrays of this type.
     */
    @Override
    public final Object[] newArray(int size) {
        // Every slot starts null until it is filled; a size of 0 gives an empty array.
        return new GameEntity[size];
    }
}
