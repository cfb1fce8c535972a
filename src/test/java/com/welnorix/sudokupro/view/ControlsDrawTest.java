/*
 * Renders the app's custom controls into bitmaps without an app screen and compares them. attrs
 * builds XML-like attributes by name, laid measures and places a view at a fixed size, and draw
 * renders it at that size. One test themes every control with the first theme, re-themes it with
 * the second and requires a visible change, writing both versions side by side to
 * target/controls.png. The others compare states, late theming and switch label placement on the
 * default Theme.
 */
package com.welnorix.sudokupro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welnorix.sudokupro.view.adview.TextAdView;
import com.welnorix.sudokupro.view.bubble.BubbleView;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.dimplay.DimPleView;
import com.welnorix.sudokupro.view.logo.LogoView2;
import com.welnorix.sudokupro.view.slider.Slider;
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;
import com.welnorix.sudokupro.view.switchview.SwitchView;
import com.welnorix.sudokupro.view.text.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import theme.Theme;
import theme.ThemeChoice;
import theme.Themeable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsDrawTest {
    /**
     * Controls are drawn at W x H, and round ones at H x H.
     */
    static final int W = 320, H = 64;

    final Context context = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes attribute name and value pairs and resolves each name as an attr of the app's package.
     * An odd number of arguments ends in ArrayIndexOutOfBoundsException.
     */
    AttributeSet attrs(String... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2)
            builder.addAttribute(context.getResources().getIdentifier(pairs[i], "attr", context.getPackageName()), pairs[i + 1]);
        return builder.build();
    }

    /** Lays the view out at w x h; it must already hold the first theme, as the app's screens do. */
    <V extends View> V laid(V view, int w, int h) {
        view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        // Both specs are EXACTLY, so each control receives precisely the given size whatever it
        // would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        return view;
    }

    static Bitmap draw(View view) {
        // Uses the laid-out size, so the view must have gone through laid first. A zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Covers each control in its notable states: active, disabled, toggled, ticked, with and
     * without a border. Every control is themed before it is laid out.
     */
    List<View> controls(Theme theme) {
        List<View> views = new ArrayList<>();
        views.add(new ButtonView(context, attrs("text", "Start game")));
        ButtonView pencil = new ButtonView(context, attrs("text", "Pencil", "icon", "@drawable/ic_done_white_36dp", "toggleable", "true"));
        pencil.setActive(true);
        views.add(pencil);
        ButtonView disabled = new ButtonView(context, attrs("text", "Resume"));
        disabled.setEnabled(false);
        views.add(disabled);
        views.add(new ButtonView(context, attrs("icon", "@drawable/ic_done_white_36dp", "showBorder", "false")));
        TextView text = new TextView(context, null);
        text.setText("Plain text");
        views.add(text);
        TextView highlighted = new TextView(context, null);
        highlighted.setText("Highlighted text");
        // This one is themed before setHighlighted and again in the loop below.
        highlighted.setTheme(theme);
        highlighted.setHighlighted(true);
        views.add(highlighted);
        SwitchView on = new SwitchView(context, null);
        on.setState(true);
        views.add(on);
        views.add(new SwitchView(context, null));
        SwitchView off = new SwitchView(context, null);
        off.setEnabled(false);
        views.add(off);
        BubbleView ticked = new BubbleView(context, attrs("hasTick", "true"));
        ticked.setActive(true);
        views.add(ticked);
        views.add(new BubbleView(context, null));
        Slider slider = new Slider(context, null);
        slider.setValue(0.4f);
        views.add(slider);
        SwipeSelectorView selector = new SwipeSelectorView(context, null);
        selector.setLabels(new String[] {"Easy", "Medium", "Hard"});
        views.add(selector);
        views.add(new LogoView2(context, null));
        views.add(new TextAdView(context, attrs("text", "Try our other puzzles")));
        views.add(new DimPleView(context, null));
        for (View view : views) {
            ((Themeable) view).setTheme(theme);
            // Bubbles, logos and switches are laid out square at H x H; everything else at W x H.
            boolean round = view instanceof BubbleView || view instanceof LogoView2 || view instanceof SwitchView;
            laid(view, round ? H : W, H);
        }
        return views;
    }

    @Test
    public void eachControlDrawsInItsThemeAndFollowsSetTheme() throws Exception {
        List<Theme> themes = ThemeChoice.getChoice(context);
        Theme light = themes.get(0), dark = themes.get(1);
        List<View> views = controls(light);
        // Two columns, each W + 16 wide, with one H + 8 row per control. Each column is backed by
        // its theme's colour 17, so each version is seen on its own backdrop.
        Bitmap sheet = Bitmap.createBitmap(2 * W + 32, views.size() * (H + 8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        Paint background = new Paint();
        background.setColor(light.getColor(17));
        canvas.drawRect(0, 0, W + 16, sheet.getHeight(), background);
        background.setColor(dark.getColor(17));
        canvas.drawRect(W + 16, 0, sheet.getWidth(), sheet.getHeight(), background);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            Bitmap before = draw(view);
            ((Themeable) view).setTheme(dark);
            Bitmap after = draw(view);
            // The message gives the index and class so that a control which ignores setTheme can
            // be identified.
            assertFalse(i + " " + view.getClass().getSimpleName(), before.sameAs(after));
            // Each bitmap sits 8 px into its column and 4 px below its row's top. Row 2 therefore
            // starts at y = 2 * 72 + 4 = 148.
            canvas.drawBitmap(before, 8, i * (H + 8) + 4, null);
            canvas.drawBitmap(after, W + 24, i * (H + 8) + 4, null);
        }
        try (FileOutputStream out = new FileOutputStream("target/controls.png")) {
            sheet.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void buttonAndSwitchStatesLookApart() {
        Theme theme = new Theme(context);
        ButtonView button = new ButtonView(context, attrs("text", "OK"));
        button.setTheme(theme);
        laid(button, W, H);
        Bitmap normal = draw(button);
        button.setActive(true);
        Bitmap active = draw(button);
        // Active is switched off before disabling, so the third image shows the disabled state on
        // its own.
        button.setActive(false);
        button.setEnabled(false);
        assertDistinct(normal, active, draw(button));

        SwitchView toggle = new SwitchView(context, null);
        toggle.setTheme(theme);
        laid(toggle, H, H);
        Bitmap off = draw(toggle);
        toggle.setState(true);
        Bitmap on = draw(toggle);
        toggle.setEnabled(false);
        assertDistinct(off, on, draw(toggle));
    }

    @Test
    public void lateThemedViewsDrawAndAWideSwitchCentresItsLabel() {
        Theme theme = new Theme(context);
        ButtonView early = new ButtonView(context, attrs("text", "OK"));
        early.setTheme(theme);
        laid(early, W, H);
        // Themed only after its layout, as a view whose theme comes later.
        ButtonView late = laid(new ButtonView(context, attrs("text", "OK")), W, H);
        late.setTheme(theme);
        assertTrue(draw(late).sameAs(draw(early)));
        SwipeSelectorView selector = new SwipeSelectorView(context, null);
        selector.setLabels(new String[] {"Easy", "Medium", "Hard"});
        laid(selector, W, H);
        // Without a theme the selector draws differently from its themed self.
        Bitmap blank = draw(selector);
        selector.setTheme(theme);
        assertFalse(blank.sameAs(draw(selector)));

        // A switch wider than tall centres its label on its circle, as a square one does.
        SwitchView square = new SwitchView(context, null);
        square.setTheme(theme);
        laid(square, H, H);
        SwitchView wide = new SwitchView(context, null);
        wide.setTheme(theme);
        laid(wide, 2 * H, H);
        // The label height of a 2H x H switch must match the square one's to within 0.01 px.
        assertEquals(square.textY, wide.textY, 0.01f);
    }

    /**
     * All three pairs must differ, not only neighbouring ones.
     */
    static void assertDistinct(Bitmap a, Bitmap b, Bitmap c) {
        assertFalse(a.sameAs(b));
        assertFalse(b.sameAs(c));
        assertFalse(a.sameAs(c));
    }
}
