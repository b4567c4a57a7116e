/*
 * Declares an empty ViewModel and the factory that ViewModelProvider calls to build it; the
 * factory builds no other type.
 */
package net.priletro.assistant;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AssistantViewModel extends ViewModel {

    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The check passes for AssistantViewModel or any supertype it extends, such as
            // ViewModel itself; any other class throws.
            if (modelClass.isAssignableFrom(AssistantViewModel.class)) {
                return (T) new AssistantViewModel();
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
