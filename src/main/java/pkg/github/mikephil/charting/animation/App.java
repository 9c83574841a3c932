/*
 * Application subclass that, in onCreate, stores itself and its context in static fields and
 * records screen height, width, a whole-number density and a density label from the default
 * display. getInstance hands out the stored instance, so values read through it are filled only
 * once onCreate has run. The label and the showCharCircle flag are static, shared by every
 * instance.
 */
package pkg.github.mikephil.charting.animation;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * collects and provides Application wide information and functionality.
 *
 */
public class App extends Application {
    /**
     * Truncated to int, so a density of 1.5 becomes 1 and 2.625 becomes 2.
     */
    public static int density;

    private int height;

    private int width;
    DisplayMetrics metrics;

    /**
     * Set by onCreate to the framework-created Application; getInstance creates an unattached one
     * only if called before onCreate.
     */
    private static App mfApplication;
    private static Context context;
    public static String resolution = "";
    public static boolean showCharCircle=false;

    public static Context getContext() {
        return App.context;
    }

    /**
     * Called before onCreate, it creates an App with no framework context attached; onCreate later
     * replaces it with the real instance.
     */
    public static App getInstance() {
        if (null != App.mfApplication)
            return App.mfApplication;
        else
            App.mfApplication = new App();
        return App.mfApplication;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public static boolean isShowCharCircle() {
        return showCharCircle;
    }

    public static void setShowCharCircle(boolean showCharCircle) {
        App.showCharCircle = showCharCircle;
    }
@Override
public void onCreate() {
    super.onCreate();
    App.context = this;
    App.mfApplication = this;
    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
    metrics = new DisplayMetrics();
    App.density = (int) (context.getResources().getDisplayMetrics().density);

    wm.getDefaultDisplay().getMetrics(metrics);
    height = metrics.heightPixels;
    width = metrics.widthPixels;


    // 240 maps to hdpi, 320 to xhdpi, 420 and 480 to xxhdpi, 560 to xxxhdpi; any other value, such
    // as 160, leaves resolution at its previous value, initially empty.
    switch (metrics.densityDpi) {
        case DisplayMetrics.DENSITY_HIGH:
        resolution = "hdpi";
        this.setResolution("hdpi");
        break;
        case DisplayMetrics.DENSITY_XHIGH:
        resolution = "xhdpi";
        this.setResolution("xhdpi");
        break;
        case 420:
        resolution = "xxhdpi";
        this.setResolution("xxhdpi");
        break;
        case DisplayMetrics.DENSITY_XXHIGH:
        resolution = "xxhdpi";
        this.setResolution("xxhdpi");
        break;
        case 560:
        resolution = "xxxhdpi";
        this.setResolution("xxxhdpi");
        break;
}
}

public int getHeight() {
        return height;
        }

public void setHeight(int height) {
        this.height = height;
        }

public int getWidth() {
        return width;
        }

public void setWidth(int width) {
        this.width = width;
        }
        }
