/*
 * Holds a StoreRepository for the purchase screens and supplies a ViewModelProvider.Factory that
 * builds the model with a given repository. Factory(repo) wraps the repository in a
 * PurchaseViewModelFactory, and its create passes that same repository to each PurchaseViewModel
 * it makes.
 */
package app.monetization;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class PurchaseViewModel extends ViewModel {

    static {
        Reflection.getOrCreateKotlinClass(PurchaseViewModel.class).getSimpleName();
    }

    public final StoreRepository repository;

    public PurchaseViewModel(StoreRepository storeRepository) {

        // A null repository fails here with an exception instead of leaving the field null.
        Intrinsics.checkNotNullParameter(storeRepository, "tdr");
        repository = storeRepository;
    }

    // The factory under the name callers use.
    public static PurchaseViewModelFactory Factory(StoreRepository storeRepository) {
        // Each call builds a new factory; no factory is cached.
        return new PurchaseViewModelFactory(storeRepository);
    }

    /**
     * Factory that builds PurchaseViewModel with the repository it was given.
     */
    public static final class PurchaseViewModelFactory implements ViewModelProvider.Factory {

        public final StoreRepository repository;

        public PurchaseViewModelFactory(StoreRepository storeRepository) {
            Intrinsics.checkNotNullParameter(storeRepository, "storeRepo");
            this.repository = storeRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // Accepts PurchaseViewModel or any supertype of it; any other requested class throws
            // IllegalArgumentException.
            if (!cls.isAssignableFrom(PurchaseViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // The unchecked cast holds because the check above made T a supertype of
            // PurchaseViewModel.
            return (T) new PurchaseViewModel(this.repository);
        }
    }
}
