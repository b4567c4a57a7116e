/*
 * Holds an empty ViewModel for the main screen and a factory that builds it.
 */
package net.priletro.assistant;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainViewModel extends ViewModel {

    public static final class Factory implements ViewModelProvider.Factory {
        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts a request for MainViewModel or any supertype of it. Any
            // other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(MainViewModel.class)) {
                return (T) new MainViewModel();
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
