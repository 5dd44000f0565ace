/*
 * Stand-in for the rewarded-video ad network, which the project does not name and no registry
 * serves. It has no ads to fetch: a load always succeeds, and a show always plays to the end and
 * closes. Every answer comes later on the main thread.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideo {

    public interface Listener {
        void onReady();

        void onLoaded(String adId);

        void onCompleted(String adId);

        void onClosed(String adId);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Listener listener;

    public static void init(Context context, Listener adListener) {
        listener = adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
    }

    public static void load(final String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(adId);
            }
        });
    }

    public static void show(Activity activity, final String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(adId);
                listener.onClosed(adId);
            }
        });
    }
}
