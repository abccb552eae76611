/*
 * ViewModel factory that routes by class. Classes present as keys in modelClasses go to an
 * AssistedCreator that wraps the assisted factory, and every other class goes to the delegate
 * factory. The KClass overload hands off to a shared helper, passing this factory, the class and
 * the extras.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import reflect.KClass;

import java.util.Map;

public final class SavedStateViewModelFactory implements ViewModelProvider.Factory {
  public static final sync.LockObject sentinel = new sync.LockObject();

  public SavedStateViewModelFactory(
          Map modelClasses,
          ViewModelProvider.Factory delegateFactory,
          assisted.CreationExtrasProvider assistedFactory) {
    this.modelClasses = modelClasses;
    this.delegate = delegateFactory;
    // Built with a reference to this factory, so the creator can reach back to it.
    this.assistedDelegate = new AssistedCreator(0, this, assistedFactory);
  }

  /**
   * Only the keys matter; both create overloads call containsKey and never read the values.
   */
  public final Map modelClasses;

  public final ViewModelProvider.Factory delegate;
  public final AssistedCreator assistedDelegate;

  @Override
  public final ViewModel create(Class modelClass) {
    if (this.modelClasses.containsKey(modelClass)) {
      assistedDelegate.a(modelClass);
      throw null;
    } else {
      // Classes not in the map, including every class when the map is empty, go to the delegate.
      return delegate.create(modelClass);
    }
  }

  @Override
  public final ViewModel create(KClass modelClass, r1.f_2 extras) {
    return android.support.v4.media.session.a_2.a(this, modelClass, extras);
  }

  @Override
  public final ViewModel create(Class modelClass, r1.c_2 extras) {
    // Same membership test as create(Class), with the creation extras passed through to whichever side
    // handles the class.
    if (this.modelClasses.containsKey(modelClass)) {
      return assistedDelegate.c(modelClass,extras);
    }
    else {
      // Classes outside the map use the delegate's overload that takes extras.
      return delegate.create(modelClass,extras);
    }
  }
}
