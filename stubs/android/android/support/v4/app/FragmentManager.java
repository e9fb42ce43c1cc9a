// Stand-in for the Android support library's FragmentManager: keeps the fragments added to an activity (or to a
// parent fragment) and moves each one through its lifecycle as far as its host has gone.
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<Fragment>();
    int state = INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void add(Fragment fragment, int containerId, String tag) {
        if (added.contains(fragment)) {
            return;
        }
        if (fragment.state != INITIALIZING) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.detached = false;
        added.add(fragment);
        moveToState(fragment, state);
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            moveToState(fragment, INITIALIZING);
        }
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<Fragment>(added)) {
            if (old != fragment && old.containerId == containerId) {
                remove(old);
            }
        }
        add(fragment, containerId, null);
    }

    void detach(Fragment fragment) {
        if (added.contains(fragment) && !fragment.detached) {
            fragment.detached = true;
            moveToState(fragment, Math.min(state, CREATED));
        }
    }

    void attach(Fragment fragment) {
        if (added.contains(fragment) && fragment.detached) {
            fragment.detached = false;
            moveToState(fragment, state);
        }
    }

    /** The host reached a new lifecycle state: every added fragment follows. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<Fragment>(added)) {
            if (added.contains(fragment)) {
                moveToState(fragment, fragment.detached ? Math.min(newState, CREATED) : newState);
            }
        }
    }

    void dispatchSaveInstanceState() {
        for (Fragment fragment : new ArrayList<Fragment>(added)) {
            if (fragment.state >= CREATED) {
                // The state goes into a new Bundle that is then discarded, unlike the library,
                // which keeps it to restore the fragment later.
                fragment.onSaveInstanceState(new Bundle());
                if (fragment.childFragmentManager != null) {
                    fragment.childFragmentManager.dispatchSaveInstanceState();
                }
            }
        }
    }

    void dispatchLowMemory() {
        for (Fragment fragment : new ArrayList<Fragment>(added)) {
            if (fragment.state >= CREATED) {
                fragment.onLowMemory();
                if (fragment.childFragmentManager != null) {
                    fragment.childFragmentManager.dispatchLowMemory();
                }
            }
        }
    }

    private void moveToState(Fragment f, int newState) {
        while (f.state < newState) {
            switch (f.state) {
                case INITIALIZING:
                    f.activity = activity;
                    f.parentFragment = parent;
                    // There is no check that overridden lifecycle methods call super, which the
                    // library enforces with SuperNotCalledException.
                    f.onAttach(activity);
                    // onCreate always gets null here; the library passes the saved state when it
                    // recreates a fragment.
                    f.onCreate(null);
                    break;
                case CREATED:
                    createView(f);
                    f.onActivityCreated(null);
                    break;
                case ACTIVITY_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.state++;
            if (f.childFragmentManager != null) {
                f.childFragmentManager.dispatch(f.state);
            }
        }
        while (f.state > newState) {
            if (f.childFragmentManager != null) {
                f.childFragmentManager.dispatch(f.state - 1);
            }
            switch (f.state) {
                case RESUMED:
                    f.onPause();
                    break;
                case STARTED:
                    f.onStop();
                    break;
                case ACTIVITY_CREATED:
                    f.onDestroyView();
                    destroyView(f);
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.activity = null;
                    f.parentFragment = null;
                    f.childFragmentManager = null;
                    break;
            }
            f.state--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.containerId != 0) {
            View found = parent != null && parent.view != null
                    ? parent.view.findViewById(f.containerId) : activity.findViewById(f.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        // onCreateView gets a null savedInstanceState, and onViewCreated is never called, unlike
        // the library, which calls it right after a non-null view is created.
        View view = f.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            f.view = view;
            if (container != null) {
                container.addView(view);
            }
        }
    }

    private void destroyView(Fragment f) {
        if (f.view != null && f.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.view.getParent()).removeView(f.view);
        }
        f.view = null;
    }
}
