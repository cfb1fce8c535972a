/*
 * Application that owns the app-open ad flow: it registers itself for activity callbacks and for
 * the process lifecycle, remembers the last started activity, and delegates loading and showing to
 * an inner AppOpenAdManager. Each created activity asks for a load, and each return of the process
 * to the foreground shows the cached ad on currentActivity. The manager keeps the ad, its load
 * time and the isLoading and isShowingAd flags, which its load and full-screen callbacks update.
 * appOpenAdManager is created in onCreate, and the callbacks that use it rely on that having run.
 */
package com.welnorix.sudokupro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import solver.SolutionCounter;

public class SudokuApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Invoked by showAdIfAvailableWithCallback when no ad is ready, or when a shown ad is
     * dismissed or fails to show.
     */
    public interface AdCompletionListener {
        void onComplete();
    }

    public static final String TAG = "SudokuApp";
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        // Process-level onStart runs when the app comes back to the foreground, so the ad goes on
        // the most recently started activity rather than on the owner.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    public void loadAd(@NonNull Activity activity) {
        appOpenAdManager.loadAd(activity);
    }

    public void showAdIfAvailable(@NonNull final Activity activity,
                                  @NonNull final AdCompletionListener listener) {
        appOpenAdManager.showAdIfAvailableWithCallback(activity, listener);
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Requests an ad as each activity is created; the manager ignores the call while a load is
        // in flight or a fresh ad is cached.
        loadAd(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Activities started while an ad is on screen are not recorded, so they do not replace the
        // activity the ad was shown over.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);

        MobileAds.m(true);

        registerActivityLifecycleCallbacks(this);

        // Observing the process lifecycle is what makes onStart above fire on each return to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();
    }

    public class AppOpenAdManager {

        public static final String TAG = "AppOpenAdManager";

        @NonNull
        public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

        /**
         * Cached ad; null until a load succeeds and null again after each show, since an ad is
         * used once.
         */
        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;

        public boolean isShowingAd = false;

        public long loadTimeMillis = 0L;

        public AppOpenAdManager() {}

        public final void loadAd(@NonNull Context context) {
            // Skipping when a load is running or a usable ad exists prevents duplicate requests
            // from several activities.
            if (isLoading || isAdAvailable()) {
                return;
            }

            isLoading = true;

            AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            loadTimeMillis = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Only the flag is reset, so the next loadAd call retries; appOpenAd
                            // keeps whatever it held.
                            isLoading = false;
                        }
                    });
        }

        public final boolean isAdAvailable() {
            return appOpenAd != null && wasLoadedWithin(4);
        }

        public final boolean wasLoadedWithin(long numHours) {
            // Example: an ad loaded 3.5 hours ago gives 12,600,000 ms, under 4 × 3,600,000 =
            // 14,400,000, so it counts as loaded within the window; at exactly 14,400,000 ms it no
            // longer does.
            long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        public final void showAdIfAvailable(@NonNull final Activity activity) {
            showAdIfAvailableWithCallback(activity, new AdCompletionListener() {
                @Override
                public void onComplete() { }
            });
        }

        public final void showAdIfAvailableWithCallback(@NonNull final Activity activity,
                                                        @NonNull final AdCompletionListener listener) {

            // Returns without calling the listener, so a request made while an ad is up gets no
            // completion callback.
            if (isShowingAd) {
                return;
            }

            if (!isAdAvailable()) {
                listener.onComplete();

                // The listener runs first so the caller is not held up; a replacement load follows
                // only when SolutionCounter allows ads, and it targets currentActivity rather than
                // the passed activity.
                if (SolutionCounter.getInstance(activity).canLoadAds()) {
                    loadAd(getCurrentActivity());
                }

                return;
            }

            appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad before notifying makes isAdAvailable false, so the
                        // following loadAd fetches a new ad.
                        appOpenAd = null;
                        isShowingAd = false;

                        listener.onComplete();

                        if (SolutionCounter.getInstance(activity).canLoadAds()) {
                            // Load another ad.
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;

                        listener.onComplete();

                        if (SolutionCounter.getInstance(activity).canLoadAds()) {
                            // Load another ad.
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            // The flag is set before show, so any call that arrives during display returns at the
            // guard above.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
