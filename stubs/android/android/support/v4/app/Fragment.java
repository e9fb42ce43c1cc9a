// Stand-in for the Android support library's Fragment: a piece of a FragmentActivity's screen that its
// FragmentManager attaches, gives a view inside its container and takes through the activity's lifecycle.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // set by the FragmentManager that holds this fragment
    int state = FragmentManager.INITIALIZING;
    int containerId;
    String tag;
    boolean detached;
    FragmentActivity activity;
    Fragment parentFragment;
    FragmentManager childFragmentManager;
    View view;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    public View getView() {
        return view;
    }

    public final Resources getResources() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return activity.getResources();
    }

    public void startActivity(Intent intent) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivity(intent);
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity, this);
            childFragmentManager.state = state;
        }
        return childFragmentManager;
    }

    /**
     * The lifecycle callbacks here are empty and nothing checks that an override calls super,
     * unlike the support library's Fragment, which throws SuperNotCalledException when an override
     * skips the super call.
     */
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
