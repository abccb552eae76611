/*
 * Gives ShowWifiPasswordFragment Hilt field injection by filling its preferences field from the
 * activity component. A lazily built FragmentComponentManager supplies the component. Both
 * onAttach overloads build the component context wrapper first and then run the same inline
 * injection, which the injected flag limits to one pass. getContext and onGetLayoutInflater return
 * contexts wrapped for the component rather than the raw host context.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment;

import app.di.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltShowWifiPasswordBase extends PermissionFragment implements GeneratedComponentManager<Object> {
   /**
    * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
    * has fully built.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked: the lock is taken only while no manager exists, and the inner check keeps
      // a second thread from replacing one just built.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Yields null only before any host context exists and while contextInjected is false;
      // otherwise it returns the lazily built wrapper.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      }
      this.getContextWrapper();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return z5.x.z(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.getContextWrapper();
      // The flag is set before the lookup, so whichever onAttach overload runs second skips
      // injection.
      if (!this.injected) {
         this.injected = true;
         ShowWifiPasswordFragmentInjector injector = (ShowWifiPasswordFragmentInjector) this.generatedComponent();
         ((ShowWifiPasswordFragment) this).preferences = ((FragmentComponentImpl) injector).activityComponent.preferences();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get the component wrapper as their context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // Fails the check only when an existing wrapper belongs to a different activity than the one
      // now attaching.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      z5.x.h(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.getContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ShowWifiPasswordFragmentInjector injector = (ShowWifiPasswordFragmentInjector) this.generatedComponent();
         ((ShowWifiPasswordFragment) this).preferences = ((FragmentComponentImpl) injector).activityComponent.preferences();
      }

   }

   public ContextWrapper componentContext;
   public boolean contextInjected;

   public final void getContextWrapper() {
      // Only the first call creates the wrapper; later calls leave both fields unchanged.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInjected = z5.x.F(super.getContext());
      }

   }
}
