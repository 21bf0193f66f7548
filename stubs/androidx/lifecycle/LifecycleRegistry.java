// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): keeps the state and tells the observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private State stato = State.INITIALIZED;
    private final Map<LifecycleObserver, LifecycleEventObserver> osservatori = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) { this.owner = owner; }

    @Override public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver o = Lifecycling.lifecycleEventObserver(observer);
        // Adding the same observer again replaces it and replays the catch-up events, where
        // LifecycleRegistry ignores a repeat.
        osservatori.put(observer, o);
        State s = State.INITIALIZED;
        while (s.compareTo(stato) < 0) {
            Event e = Event.upFrom(s);
            o.onStateChanged(owner, e);
            s = e.getTargetState();
        }
    }

    @Override public void removeObserver(LifecycleObserver observer) { osservatori.remove(observer); }

    @Override public State getCurrentState() { return stato; }

    public void handleLifecycleEvent(Event event) {
        stato = event.getTargetState();
        for (LifecycleEventObserver o : new ArrayList<>(osservatori.values())) o.onStateChanged(owner, event);
    }
}
