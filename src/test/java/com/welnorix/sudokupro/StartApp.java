/*
 * Runs the app the way its launcher would and captures the result. Robolectric only records
 * service starts, so each recorded start is run by hand, and the loop also picks up any starts
 * those services make in turn. Rendering happens after idling, at the decor view's laid-out size.
 */
package com.welnorix.sudokupro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: the manifest's application, then the launcher
 * activity, the services it starts run as Android runs them, the splash let pass; then the window
 * is written to target/start.png and the texts on screen printed. Not one of the tests: the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        NativeActivity activity = Robolectric.buildActivity(NativeActivity.class).setup().get();
        Intent service;
        // getNextStartedService removes each intent it returns. The loop ends once no recorded
        // start is left.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            // Each service gets create() followed by a single onStartCommand with flags 0 and
            // start id 1.
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        AppDriver.idle(4000);
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which depends on setup() having
        // completed layout.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.print(AppDriver.texts(window));
    }
}
