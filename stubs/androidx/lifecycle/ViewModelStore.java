// Stand-in for androidx.lifecycle.ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * put leaves replaced models uncleared, unlike androidx.
 */
public class ViewModelStore {
    private final Map<String, ViewModel> mappa = new HashMap<>();

    ViewModel get(String key) { return mappa.get(key); }
    void put(String key, ViewModel vm) { mappa.put(key, vm); }

    public final void clear() {
        for (ViewModel vm : mappa.values()) vm.clear();
        mappa.clear();
    }
}
