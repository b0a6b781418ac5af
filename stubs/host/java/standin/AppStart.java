/*
 * Walks the launcher flow by building each activity the previous one started, idling Robolectric's
 * main looper in 100 ms steps until a new start appears, then reporting the screen.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the part of the Android host that Robolectric stands in for. It starts the stand-in school server,
 * runs the app from its launcher (the application, then SplashActivity), follows every activity the app itself
 * starts, and prints each screen's activity and visible texts, with a PNG of it under target/screens/. Where a
 * screen waits for its user it does what that user would: it chooses "Existing Student" and signs in as the seed's
 * first parent.
 *
 * Run it with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        SchoolServer server = SchoolServer.start();
        System.out.println("stand-in server at " + server.baseUrl());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.quaradex.parent.firebaseinitprovider");
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.quaradex.parent", "com.quaradex.parent.SplashActivity");
        new File("target/screens").mkdirs();
        // Stops after eight screens or ten seconds of looper time per screen, where a device would
        // run on without limit.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            for (int tick = 0; tick < 100 && next == null; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
                if (tick == 20 && type.getSimpleName().equals("SelectLoginActivity")) {
                    activity.findViewById(id(activity, "rel_existing_student")).performClick();
                }
                if (tick == 20 && type.getSimpleName().equals("LoginActivity")) {
                    signIn(activity, server);
                }
                next = shadowOf(activity).getNextStartedActivity();
            }
            report(screen, activity);
            // An intent without a component is for another app, which this host has none of, so
            // the walk ends there.
            if (next != null && next.getComponent() == null) {
                System.out.println("  -> leaves the app: " + next);
                next = null;
            }
        }
    }

    private static void signIn(Activity login, SchoolServer server) {
        com.google.gson.JsonObject parent = server.array("parents").get(0).getAsJsonObject();
        ((EditText) login.findViewById(id(login, "edt_email"))).setText(parent.get("login").getAsString());
        ((EditText) login.findViewById(id(login, "edt_pass"))).setText(parent.get("password").getAsString());
        login.findViewById(id(login, "btnSubmit")).performClick();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void report(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        print(root);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens", String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + file + ")");
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
