package app.achievement;

import com.google.android.gms.common.data.DataHolder;

import androidx.annotation.NonNull;

public class AchievementBuffer extends x5.a_2<Achievement> {
    public AchievementBuffer(@NonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    @NonNull
    public Achievement get(int position) {
        // Each call builds a new view over the given row; nothing is cached.
        return new AchievementRef(A, position);
    }
}
