// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: started while any AppCompatActivity is started.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner istanza = new ProcessLifecycleOwner();
    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private int avviate = 0;

    private ProcessLifecycleOwner() { registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE); }

    public static ProcessLifecycleOwner get() { return istanza; }

    @Override public Lifecycle getLifecycle() { return registry; }

    public void activityStarted() {
        if (avviate++ == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    /**
     * Here, pause and stop are sent at once when the last activity stops, while the real owner
     * sends them after a short delay.
     */
    public void activityStopped() {
        if (avviate > 0 && --avviate == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
