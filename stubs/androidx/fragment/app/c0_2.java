// Stand-in for a shrunken library name: Fragment (androidx.fragment.app).
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.n1_2;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class c0_2 extends Fragment {
    public c0_2() {
        super();
    }

    public c0_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public n1_2 getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        if (factory instanceof n1_2) {
            return (n1_2) factory;
        }
        return new n1_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }
}
