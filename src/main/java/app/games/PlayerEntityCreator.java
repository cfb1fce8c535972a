/*
 * Rebuilds a PlayerEntity from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header to learn where the object ends, then loops over tagged fields. Each field id selects the
 * matching reader, and the value is kept in a local; unrecognised ids are skipped rather than
 * failing. After the loop it checks that the read position landed exactly on the end, then passes
 * every collected value to the PlayerEntity constructor in field-id order. newArray supplies
 * correctly typed arrays for Parcel's array reading.
 */
package app.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.PlayerEntity;

import games.player.PlayerExtraInfo;

public class PlayerEntityCreator implements Parcelable.Creator {
    @Override
    public PlayerEntity createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute end position of this object's payload, which
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Locals start at defaults, so any field missing from the parcel reaches the constructor
        // as null, zero or false.
        String field1 = null;
        String field2 = null;
        Uri field3 = null;
        Uri field4 = null;
        String field8 = null;
        String field9 = null;
        String field14 = null;
        PlayerExtraInfo extraInfo = null;
        PlayerLevelInfo playerLevelInfo = null;
        String field20 = null;
        String field21 = null;
        Uri field22 = null;
        String field23 = null;
        Uri field24 = null;
        String field25 = null;
        PlayerSettings playerSettings = null;
        AchievementEntity achievementEntity = null;
        String field37 = null;
        long field5 = 0;
        long field7 = 0;
        int field6 = 0;
        boolean field18 = false;
        boolean field19 = false;
        boolean field36 = false;
        // Field 29 alone defaults to -1 rather than 0, so a missing field 29 is distinguishable
        // from a written zero.
        long field29 = -1;
        while (parcel.dataPosition() < end) {
            // Each header carries a field id and the payload size; the reader calls use it to
            // consume exactly one field.
            int header = SafeParcelReader.readHeader(parcel);
            // Dispatch is by field id, not by position, so fields may arrive in any order and a
            // repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Nested parcelables are decoded with their own type's CREATOR; Uri fields go
                    // through Uri.CREATOR.
                    field3 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    // Composite sub-objects use their own creators, which decode their own nested
                    // headers inside this field's payload.
                    extraInfo = SafeParcelReader.createParcelable(parcel, header, PlayerExtraInfo.CREATOR);
                    break;
                case 16:
                    playerLevelInfo = SafeParcelReader.createParcelable(parcel, header, PlayerLevelInfo.CREATOR);
                    break;
                case 18:
                    field18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    field19 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 20:
                    field20 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    field21 = SafeParcelReader.createString(parcel, header);
                    break;
                case 22:
                    field22 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 23:
                    field23 = SafeParcelReader.createString(parcel, header);
                    break;
                case 24:
                    field24 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 25:
                    field25 = SafeParcelReader.createString(parcel, header);
                    break;
                case 29:
                    field29 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 33:
                    playerSettings = SafeParcelReader.createParcelable(parcel, header, PlayerSettings.CREATOR);
                    break;
                case 35:
                    achievementEntity = SafeParcelReader.createParcelable(parcel, header, AchievementEntity.CREATOR);
                    break;
                case 36:
                    field36 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 37:
                    field37 = SafeParcelReader.createString(parcel, header);
                    break;
                // Ids with no case, such as 10 to 13, 17, 26 to 28, 30 to 32 and 34, are skipped
                // by their declared size so the next header is read from the right place.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading overran or stopped short of the end, so a malformed payload is
        // rejected instead of half-read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the constructor's parameters; the many String and Uri values
        // share types, so reordering them would silently swap data rather than fail to compile.
        return new PlayerEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field14, extraInfo, playerLevelInfo, field18, field19, field20, field21, field22, field23, field24, field25, field29, playerSettings, achievementEntity, field36, field37);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the concrete PlayerEntity type with every element null, for Parcel's
        // typed-array reading.
        return new PlayerEntity[size];
    }
}
