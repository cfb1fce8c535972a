/*
 * Presents each row of a DataHolder as an Achievement, looked up by its position.
 */
package app.achievement;

import com.google.android.gms.common.data.DataHolder;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.AbstractDataBuffer;

public class AchievementBuffer extends AbstractDataBuffer<Achievement> {
    public AchievementBuffer(@NonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    @NonNull
    public Achievement get(int position) {
        // Every call builds a new AchievementRef over the shared holder.
        return new AchievementRef(mDataHolder, position);
    }
}
