// Stand-in for the Android support library's FragmentTransaction: records adds and replaces and carries them out
// at once on commit.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<Runnable>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final Fragment fragment, final String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.replace(containerViewId, fragment);
            }
        });
        return this;
    }

    /**
     * Package-private here; this method is public in the library.
     */
    FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.add(fragment, containerViewId, tag);
            }
        });
        return this;
    }

    FragmentTransaction attach(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.attach(fragment);
            }
        });
        return this;
    }

    FragmentTransaction detach(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.detach(fragment);
            }
        });
        return this;
    }

    /**
     * Runs the operations at once. The library schedules them for the main thread and, unlike
     * commitAllowingStateLoss, rejects a commit made after state is saved.
     */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Runnable op : ops) {
            op.run();
        }
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
