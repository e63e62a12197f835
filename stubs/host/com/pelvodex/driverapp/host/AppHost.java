// The host's part, played by Robolectric: it creates the Application from the manifest, starts the
// launcher activity, follows every activity the app starts, and prints the activity in front with
// the texts it shows. Run it with the README's start command; -Dbackend.url points the app's
// backend_url setting at a backend (the stand-in in stubs/backend by default).
package com.pelvodex.driverapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvodex.driverapp.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        String backend = System.getProperty("backend.url", "http://127.0.0.1:8080/");
        GlobalContext.get().getKoin().setProperty("backend_url", backend);
        System.out.println("backend: " + backend);
        // A device has an Android id; Robolectric's settings start without one.
        // (the app reads it through Settings.System, which a device forwards to Settings.Secure)
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long until = System.currentTimeMillis() + Long.getLong("run.seconds", 8) * 1000;
        while (System.currentTimeMillis() < until) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("started: " + type.getSimpleName());
            }
        }
        System.out.println("in front: " + front.getClass().getSimpleName());
        print(front.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                System.out.println("  " + ((TextView) v).getText());
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
    }
}
