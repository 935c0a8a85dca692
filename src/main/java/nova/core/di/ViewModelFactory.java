/*
 * Resolves a ViewModel class to its provider in the injected map and returns what that provider
 * builds, cast to the requested type.
 */
package nova.core.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Builds every ViewModel the graph binds (ViewModelModule), from the map of ViewModel class to
 * provider. A class missing from the map throws IllegalArgumentException.
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        this.viewModels = viewModels;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup uses the exact class as key, so a subclass or superclass of a bound class
        // finds no provider.
        Provider<ViewModel> provider = viewModels.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("No ViewModel bound for " + modelClass.getName());
        }
        // The unchecked cast is correct only while each map key is bound to a provider of that
        // same class.
        return (T) provider.get();
    }
}
