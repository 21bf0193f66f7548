// Stand-in for androidx.lifecycle.ViewModelProvider: builds (Application) or no-argument view models.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) { this.owner = owner; }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModelStore store = owner.getViewModelStore();
        ViewModel vm = store.get(key);
        if (vm == null) {
            try {
                if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                    // The owner is cast to Activity, so a fragment owner throws here, while the
                    // real provider takes the Application from the owner's default factory.
                    vm = modelClass.getConstructor(Application.class).newInstance(((Activity) owner).getApplication());
                } else {
                    vm = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(key, vm);
        }
        return (T) vm;
    }
}
