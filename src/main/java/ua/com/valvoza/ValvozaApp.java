package ua.com.valvoza;

import android.app.Application;

import io.realm.Realm;

/**
 * The application: keeps the instance for app-wide context and whether MainActivity is started,
 * which decides between the in-app dialog and a system notification for pushes.
 */
public class ValvozaApp extends Application {

    private static ValvozaApp instance;
    private static boolean mainActivityVisible;

    public static ValvozaApp getInstance() {
        return instance;
    }

    public static boolean isMainActivityVisible() {
        return mainActivityVisible;
    }

    /**
     * Called from MainActivity's onStart (true) and onStop (false).
     */
    public static void setMainActivityVisible(boolean visible) {
        mainActivityVisible = visible;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
    }
}
