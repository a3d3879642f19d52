// Stand-in for androidx.navigation.NavDestination of Navigation (not served): a fragment destination of the graph and its actions.
package androidx.navigation;

import android.util.SparseArray;

public class NavDestination {
    private final int id;
    private final String className;
    final SparseArray<int[]> actions = new SparseArray<>();

    NavDestination(int id, String className) {
        this.id = id;
        this.className = className;
    }

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
