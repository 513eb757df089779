/*
 * Provides the shared setup for the app's screens. onCreate first has the subclass set its layout.
 * It then turns on the action bar's Up arrow only when the toolbar is enabled and a parent is
 * reachable. Pressing home looks the parent up again through ParentChecker.findParent, starts it
 * with clear-top and finishes this screen. ParentChecker goes through the subclass's candidate
 * class names in order. It picks the first name that is not this activity's own class and that the
 * package manager resolves.
 */
package taylor.swift;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the subclass's content view and shows the Up arrow when a parent
 * screen from getParentClassNamesArray() can be reached.
 */
public abstract class AndromoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's layout is set here, before the action bar is read and configured.
        this.setContentView();

        ActionBar actionBar = this.getActionBar();
        if ((actionBar != null) && this.isToolbarEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(this.isParentReachable());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() == android.R.id.home) && this.isParentReachable()) {
            // The parent lookup is run again rather than cached. It yields a class name whenever
            // isParentReachable is backed by ParentChecker.check, as in Gallery132986_Content.
            Intent upIntent = new Intent().setClassName(this, ParentChecker.findParent(this));
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(upIntent);
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleResId) {
        this.setTitle(titleResId);
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /**
     * A parent is reachable when it is another activity of this app, declared in the manifest.
     */
    public static class ParentChecker {
        /**
         * The style argument is never read, so the result depends only on findParent.
         */
        public static boolean check(AndromoActivity activity, String style) {
            return findParent(activity) != null;
        }

        static String findParent(AndromoActivity activity) {
            // The first name that passes wins. For example, with names {this class,
            // Gallery132986}, the first is skipped and the second is returned if the manifest
            // declares it.
            for (String className : activity.getParentClassNamesArray()) {
                if (!className.equals(activity.getClass().getName())) {
                    try {
                        // NameNotFoundException means the name is not a declared activity of this
                        // app, and the loop moves on to the next name.
                        activity.getPackageManager().getActivityInfo(new ComponentName(activity, className), 0);
                        return className;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
            // This is reached when every name is this activity itself or undeclared, and also when
            // the array is empty.
            return null;
        }
    }
}
