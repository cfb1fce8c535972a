/*
 * Captures one int; accept casts its argument to AchievementsClient.Callback and calls onResult
 * with that int, so any other type throws ClassCastException.
 */
package games.internal;

import app.games.AchievementsClient;

public final class ResultConsumerInt
    implements ResultConsumer
{

    public final int value;

    public ResultConsumerInt(int i)
    {
        value = i;
    }

    @Override
    public final void accept(Object obj)
    {
        int i = value;
        ((AchievementsClient.Callback)obj).onResult(i);
    }
}
