// Stand-in for androidx.lifecycle.LiveData: observers hear the latest value while their owner is started.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private T valore;
    private int versione;
    private final Map<Observer<? super T>, Osservatore> osservatori = new LinkedHashMap<>();

    public LiveData(T value) { valore = value; versione = 0; }
    public LiveData() { versione = -1; }

    protected void setValue(T value) {
        valore = value;
        versione++;
        for (Osservatore o : new ArrayList<>(osservatori.values())) o.consegna();
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        Osservatore o = new Osservatore(owner, observer);
        // Observing again with the same observer just replaces the entry, with no main-thread
        // check. LiveData throws for a different owner and ignores the same owner.
        osservatori.put(observer, o);
        owner.getLifecycle().addObserver(o);
    }

    private class Osservatore implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int visto = -1;

        Osservatore(LifecycleOwner owner, Observer<? super T> observer) { this.owner = owner; this.observer = observer; }

        @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                osservatori.remove(observer);
                owner.getLifecycle().removeObserver(this);
            } else consegna();
        }

        void consegna() {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && visto < versione) {
                visto = versione;
                observer.onChanged(valore);
            }
        }
    }
}
