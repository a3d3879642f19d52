// Stand-in for androidx.navigation.NavController of Navigation (not served): reads the graph from res/xml,
// resolves action or destination ids and keeps the back stack; its host shows the destinations.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract in this stub, unlike Navigation's NavController, which is concrete and passes
 * destinations to its navigators; here the host's subclass supplies show and pop.
 */
public abstract class NavController {
    private final Context context;
    private final SparseArray<NavDestination> destinations = new SparseArray<>();
    private final SparseArray<int[]> globalActions = new SparseArray<>();
    private final List<NavDestination> backStack = new ArrayList<>();

    public NavController(Context context) {
        this.context = context;
    }

    // Shows the destination; pushes an entry on the host's back stack unless it is the root.
    protected abstract void show(NavDestination destination, Bundle args, boolean addToBackStack);

    protected abstract void pop(int count);

    // action = {destination, popUpTo, popUpToInclusive}
    public void setGraph(int graphResId) {
        int startDestination = 0;
        NavDestination current = null;
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG && "fragment".equals(parser.getName())) {
                    current = null;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = 0;
                String name = null;
                int[] action = new int[3];
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    switch (parser.getAttributeName(i)) {
                        case "id": id = parser.getAttributeResourceValue(i, 0); break;
                        case "name": name = parser.getAttributeValue(i); break;
                        case "startDestination": startDestination = parser.getAttributeResourceValue(i, 0); break;
                        case "destination": action[0] = parser.getAttributeResourceValue(i, 0); break;
                        case "popUpTo": action[1] = parser.getAttributeResourceValue(i, 0); break;
                        case "popUpToInclusive": action[2] = parser.getAttributeBooleanValue(i, false) ? 1 : 0; break;
                    }
                }
                // Only fragment and action tags are read here; unlike Navigation, a nested
                // navigation or activity tag does not become a destination.
                if ("fragment".equals(parser.getName())) {
                    current = new NavDestination(id, name);
                    destinations.put(id, current);
                } else if ("action".equals(parser.getName())) {
                    (current == null ? globalActions : current.actions).put(id, action);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
        backStack.clear();
        navigate(startDestination);
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public void navigate(int resId, Bundle args) {
        NavDestination current = getCurrentDestination();
        int[] action = current == null ? null : current.actions.get(resId);
        if (action == null) {
            action = globalActions.get(resId, new int[]{resId, 0, 0});
        }
        NavDestination destination = destinations.get(action[0]);
        if (destination == null) {
            throw new IllegalArgumentException("navigation destination " + resId + " is unknown to this NavController");
        }
        int pops = 0;
        for (int i = backStack.size() - 1; action[1] != 0 && i >= 0; i--) {
            if (backStack.get(i).getId() == action[1]) {
                pops = backStack.size() - 1 - i + action[2];
                break;
            }
        }
        if (pops > 0) {
            backStack.subList(backStack.size() - pops, backStack.size()).clear();
            pop(pops);
        }
        backStack.add(destination);
        show(destination, args, backStack.size() > 1);
    }

    public boolean popBackStack() {
        if (backStack.size() < 2) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        pop(1);
        return true;
    }

    public boolean navigateUp() {
        return popBackStack();
    }
}
