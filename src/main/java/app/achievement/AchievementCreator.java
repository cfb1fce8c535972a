/*
 * Rebuilds an AchievementEntity from a Parcel in SafeParcel format. After checking the object
 * header, it reads tagged fields in whatever order they arrive until the end offset and stores
 * each in a local slot. It then hands all eighteen slots to the entity constructor. Fields absent
 * from the parcel keep their initial values.
 */
package app.achievement;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AchievementCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned end offset bounds the loop below, and nothing past it belongs to this object.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String stringField1 = null;
      String stringField3 = null;
      String stringField4 = null;
      Uri uriField5 = null;
      String stringField6 = null;
      Uri uriField7 = null;
      String stringField8 = null;
      String stringField10 = null;
      PlayerEntity player = null;
      String stringField14 = null;
      String stringField18 = null;
      int intField2 = 0;
      int intField9 = 0;
      int intField12 = 0;
      int intField13 = 0;
      long longField15 = 0L;
      long longField16 = 0L;
      // Unlike the other numeric slots, this one starts at -1.0F, so a parcel without field 17
      // yields -1.0F here rather than 0.
      float floatField17 = -1.0F;

      // Reads each field by its id, skipping unknown ones.
      while(parcel.dataPosition() < end) {
         // The header carries both the field id and its data length, and each read call uses it to
         // consume exactly that field. If an id appears twice, the later value overwrites the
         // earlier one.
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            stringField1 = SafeParcelReader.createString(parcel, header);
            break;
         case 2:
            intField2 = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            stringField3 = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            stringField4 = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            uriField5 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            break;
         case 6:
            stringField6 = SafeParcelReader.createString(parcel, header);
            break;
         case 7:
            uriField7 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            break;
         case 8:
            stringField8 = SafeParcelReader.createString(parcel, header);
            break;
         case 9:
            intField9 = SafeParcelReader.readInt(parcel, header);
            break;
         case 10:
            stringField10 = SafeParcelReader.createString(parcel, header);
            break;
         case 11:
            player = SafeParcelReader.createParcelable(parcel, header, PlayerEntity.CREATOR);
            break;
         case 12:
            intField12 = SafeParcelReader.readInt(parcel, header);
            break;
         case 13:
            intField13 = SafeParcelReader.readInt(parcel, header);
            break;
         case 14:
            stringField14 = SafeParcelReader.createString(parcel, header);
            break;
         case 15:
            longField15 = SafeParcelReader.readLong(parcel, header);
            break;
         case 16:
            longField16 = SafeParcelReader.readLong(parcel, header);
            break;
         case 17:
            floatField17 = SafeParcelReader.readFloat(parcel, header);
            break;
         case 18:
            stringField18 = SafeParcelReader.createString(parcel, header);
            break;
         default:
            // Skipping by the length in the header keeps the read position aligned, so extra
            // fields do not stop parsing.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails if the reads did not end exactly at the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow field ids 1 to 18 in order. For example, a parcel holding only fields 1
      // and 2 gives an entity with that string and that int, and nulls, zeros and -1.0F everywhere
      // else.
      return new AchievementEntity(stringField1, intField2, stringField3, stringField4, uriField5, stringField6, uriField7, stringField8, intField9, stringField10, player, intField12, intField13, stringField14, longField15, longField16, floatField17, stringField18);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AchievementEntity[size];
   }
}
