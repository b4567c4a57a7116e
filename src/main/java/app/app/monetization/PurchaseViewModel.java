package app.monetization;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.s0_2;

public class PurchaseViewModel extends q0_2 {

    static {
        ob.v_2.a(PurchaseViewModel.class).a();
    }

    public final StoreRepository repository;

    public PurchaseViewModel(StoreRepository storeRepository) {

        ob.j_2.e(storeRepository, "tdr");
        repository = storeRepository;
    }

    /**
     * Factory that builds PurchaseViewModel with the repository it was given.
     */
    public static final class PurchaseViewModelFactory implements s0_2.a {

        public final StoreRepository repository;

        public PurchaseViewModelFactory(StoreRepository storeRepository) {
            ob.j_2.e(storeRepository, "storeRepo");
            this.repository = storeRepository;
        }

        @Override
        public <T extends q0_2> T a(Class<T> cls) {
            // Accepts PurchaseViewModel or any supertype of it; any other requested class throws
            // IllegalArgumentException.
            if (!cls.isAssignableFrom(PurchaseViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new PurchaseViewModel(this.repository);
        }
    }
}
