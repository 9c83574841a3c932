// Stand-in for Firebase Analytics (no registry here serves it): keeps the reported screens in memory and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per process. Each setCurrentScreen call is kept, in order, and can be read back
 * with getScreens().
 */
public final class FirebaseAnalytics {

    /**
     * A reported screen: its name and the class it was reported for.
     */
    public static final class Screen {
        public final String screenName;
        public final String screenClass;

        Screen(String screenName, String screenClass) {
            this.screenName = screenName;
            this.screenClass = screenClass;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Screen> screens = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * @param screenClassOverride the class to report, or null for the activity's own class
     */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        screens.add(new Screen(screenName, screenClassOverride != null ? screenClassOverride
                : activity != null ? activity.getClass().getSimpleName() : null));
    }

    /**
     * The Firebase SDK has no getScreens. This class keeps the screens so tests can read them
     * back.
     */
    public synchronized List<Screen> getScreens() {
        return new ArrayList<>(screens);
    }
}
