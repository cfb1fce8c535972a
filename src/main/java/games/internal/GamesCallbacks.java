/*
 * Base for the games callback stubs. Every override here has an empty body, so a subclass
 * overrides only the callback it expects and any other callback it receives is ignored.
 * ClaimStatusStub and ConnectionStatusStub override only a0, while AchievementsLoadStub,
 * EventsCallbackStub and PlayersLoadStub each override one DataHolder callback.
 */
package games.internal;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;

import content.ContentReference;
import payload.CallbackPayload;

/**
 * 所有回调方法的空实现
 */
public class GamesCallbacks extends GamesCallbacksStub {
    public GamesCallbacks() {
    }

    @Override
    public void M0(DataHolder dataHolder, ContentReference content) {}

    @Override
    public void N(DataHolder dataHolder) {}

    @Override
    public void O0(DataHolder dataHolder) {}

    @Override
    public void P0(int code, CallbackPayload payload) {}

    @Override
    public void V(DataHolder dataHolder) {}

    @Override
    public void V0(DataHolder dataHolder, DataHolder dataHolder2) {}

    @Override
    public void Y0(int code, boolean flag) {}

    @Override
    public void Z(DataHolder dataHolder) {}

    /**
     * Overridden by ClaimStatusStub and ConnectionStatusStub to route a status code to a
     * ConnectionCallback.
     */
    @Override
    public void a0(int code, String value) {}

    @Override
    public void d(int code, String value) {}

    @Override
    public void g(int code, Bundle bundle) {}

    @Override
    public void h(DataHolder dataHolder) {}

    @Override
    public void h1(DataHolder dataHolder) {}

    @Override
    public void i1(DataHolder dataHolder, String value, ContentReference first, ContentReference second, ContentReference third) {}

    @Override
    public void m1(DataHolder dataHolder) {}

    @Override
    public void n1(DataHolder dataHolder) {}

    @Override
    public void p0(DataHolder dataHolder) {}

    @Override
    public void r(DataHolder dataHolder) {}

    @Override
    public void x0(DataHolder dataHolder) {}

    @Override
    public void zzd(int code) {}

    @Override
    public void zzo() {}
}
