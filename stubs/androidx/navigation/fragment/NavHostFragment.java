// Stand-in for androidx.navigation.fragment.NavHostFragment of Navigation (not served): hosts the graph's
// fragments in its child fragment manager, each navigation a replace on its back stack.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";

    private NavController navController;

    public static NavHostFragment create(int graphResId) {
        NavHostFragment host = new NavHostFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GRAPH_ID, graphResId);
        host.setArguments(args);
        return host;
    }

    /**
     * Walks up parent fragments only; Navigation also falls back to the NavController attached to
     * the fragment's view tree.
     */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    public NavController getNavController() {
        return navController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavController(getContext()) {
            @Override
            protected void show(NavDestination destination, Bundle args, boolean addToBackStack) {
                Fragment fragment = Fragment.instantiate(getContext(), destination.getClassName(), args);
                // Sets no primary navigation fragment, unlike Navigation's fragment navigator.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction().setReorderingAllowed(true).replace(getId(), fragment);
                if (addToBackStack) {
                    transaction.addToBackStack(null).commit();
                } else {
                    transaction.commitNow();
                }
            }

            @Override
            protected void pop(int count) {
                for (int i = 0; i < count; i++) {
                    getChildFragmentManager().popBackStack();
                }
            }
        };
        navController.setGraph(getArguments().getInt(KEY_GRAPH_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setId(getId());
        return frameLayout;
    }
}
