/*
 * Application class keeping process-wide state in static fields: preferences, the API repository,
 * the activity on screen and the profile hub tab. onCreate fills these fields and registers
 * lifecycle callbacks that track the current activity, so the static accessors rely on onCreate
 * having run. Settings and resources are read through the stored instance on every call.
 */
package com.pelbedex.flexyandroid.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.api.ApiRepository;

public class MyApp extends Application {

    private static MyApp instance;
    private static PrefKit prefKit;
    private static ApiRepository apiRepository;
    private static Activity currentActivity;
    private static int currentProfileHubTab;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefKit = new PrefKit(this);
        // Reset here and built lazily by getApiRepository on first use.
        apiRepository = null;
        currentProfileHubTab = 0;
        // The current activity is updated on create and on resume, so returning to an earlier
        // activity makes it current again.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            // Cleared only when the destroyed activity is still the current one, so destroying a
            // background activity keeps the foreground one.
            @Override public void onActivityDestroyed(Activity activity) { if (currentActivity == activity) currentActivity = null; }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // ACCESSORS
    // ---------------------------------------------------------------------------------------------

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * The activity on screen, used by dialogs shown without a context (Controls).
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static PrefKit getPrefKit() {
        return prefKit;
    }

    public static ApiRepository getApiRepository() {
        if (apiRepository == null) apiRepository = new ApiRepository();
        return apiRepository;
    }

    public static int getCurrentProfileHubTab() {
        return currentProfileHubTab;
    }

    public static void setCurrentProfileHubTab(int currentProfileHubTab) {
        // CustomFragment.selectTabAccount writes 2 here before switching to the account tab.
        MyApp.currentProfileHubTab = currentProfileHubTab;
    }

    // ---------------------------------------------------------------------------------------------
    // SETTINGS
    // ---------------------------------------------------------------------------------------------

    public static String getApiUrl() {
        return getResourceString(R.string.api_url);
    }

    public static boolean isDebug() {
        // Boolean resources are re-read on each call, so they follow the resource values of the
        // current configuration.
        return instance.getResources().getBoolean(R.bool.debug_mode);
    }

    public static boolean shouldAcceptNullMinVersion() {
        return instance.getResources().getBoolean(R.bool.accept_null_min_version);
    }

    public static boolean shouldKeepDateChangeFunctionnality() {
        return instance.getResources().getBoolean(R.bool.keep_date_change_functionnality);
    }

    public static boolean shouldOverrideForm() {
        return instance.getResources().getBoolean(R.bool.override_form);
    }

    // ---------------------------------------------------------------------------------------------
    // RESOURCES
    // ---------------------------------------------------------------------------------------------

    public static int getResourceColor(int colorRes) {
        // ContextCompat resolves the color across API levels using the application context.
        return ContextCompat.getColor(instance, colorRes);
    }

    public static String getResourceString(int stringRes) {
        return instance.getString(stringRes);
    }

    public static Drawable getResourceDrawable(int drawableRes) {
        return ContextCompat.getDrawable(instance, drawableRes);
    }
}
