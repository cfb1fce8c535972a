package app.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.DataHolder;

public final class GameBuffer
extends x5.a_2<Game> {
    public GameBuffer(@NonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    @NonNull
    public Game get(int position) {
        // Each call makes a new GameRefImpl on the same holder; nothing is cached per position.
        return new GameRefImpl(this.A, position);
    }
}
