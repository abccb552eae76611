/*
 * Gives ResultFragment Hilt field injection: a FragmentComponentManager, built lazily under a
 * lock, supplies the component, and injectFragment uses it to fill appViewModel and to call the
 * activity component's preferences(). Each onAttach overload first builds the component context
 * wrapper and then injects. The injected flag keeps injection to one pass. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.gardevex.speedtestnew.ui.fragments.ResultFragment;

import app.di.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltResultFragmentBase extends PermissionFragment implements GeneratedComponentManager<Object> {
   /**
    * Volatile so the unlocked null check in generatedComponent() sees a manager that another thread has fully
    * built.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // The outer check skips the lock once a manager exists; the inner one stops two threads that
      // both saw null from each building a manager.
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
      // Returns null only when there is no host context and contextInjected is false; otherwise
      // the wrapper is built on demand and returned in place of the host context.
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
      this.injectFragment();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning onto a component wrapper gives views inflated for this fragment that wrapper as
      // their context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   // Injects the fragment's dependencies only once.
   public final void injectFragment() {
      // The flag is set before the component lookup, so a later attach never repeats injection,
      // even if this one throws.
      if (!this.injected) {
         this.injected = true;
         ResultFragmentInjector injector = (ResultFragmentInjector) this.generatedComponent();
         ResultFragment fragment = (ResultFragment) this;
         FragmentComponentImpl component = (FragmentComponentImpl) injector;
         fragment.appViewModel = (app.speedtest.AppViewModel) component.componentModule.appViewModelProvider.get();
         component.activityComponent.preferences();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // False only when a wrapper already exists and its activity differs from the one attaching;
      // on a first attach there is no wrapper, so sameActivity is true.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      z5.x.h(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.getContextWrapper();
      this.injectFragment();
   }

   public ContextWrapper componentContext;
   public boolean contextInjected;

   public final void getContextWrapper() {
      // Built once; later calls keep the first wrapper and the contextInjected value taken with
      // it.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInjected = z5.x.F(super.getContext());
      }

   }
}
