package app.games;

import com.google.android.gms.common.data.DataHolder;

public final class GameBuffer
extends x5.a_2<Game> {
    public GameBuffer(@h.o0_2 DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    @h.o0_2
    public Game get(int position) {
        // Each call makes a new GameRefImpl on the same holder; nothing is cached per position.
        return new GameRefImpl(this.A, position);
    }
}
