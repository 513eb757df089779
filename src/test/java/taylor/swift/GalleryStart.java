package taylor.swift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Does the host's part: launches the activity that the manifest names as the launcher, lets the
 * thumbnail loads finish and prints what the screen holds. Run with: mvn -B -q test -Dtest=GalleryStart
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryStart {

    @Test
    public void start() throws Exception {
        Gallery132986 gallery = launch();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        int shown = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            shown += thumbnail.getDrawable() != null ? 1 : 0;
        }
        System.out.println("Title: " + gallery.getTitle());
        System.out.println("Thumbnails shown: " + shown + " of " + recycler.getAdapter().getItemCount());
        System.out.println("Columns: " + ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    static Gallery132986 launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("taylor.swift");
        Class<?> activityClass = Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), launcher).setup().get();
        finishLoads();
        return (Gallery132986) activity;
    }

    /** Waits for the image loads, then runs their results on the main thread. */
    static void finishLoads() throws InterruptedException {
        ThreadPoolExecutor loads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && loads.getCompletedTaskCount() < loads.getTaskCount(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
