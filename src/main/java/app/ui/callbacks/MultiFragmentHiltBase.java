/*
 * Shared Hilt base for eight fragments, picked by the constructor's variant: 0
 * DeviceDetailFragment, 1 InternetSpeedResultFragment, 2 LanguagesFragment, 3 SettingFragment, 4
 * SingleVideoTestFragment, 5 UploadTestFragment, 6 VideoSpeedResultFragment, any other value
 * WhoIsUsingMyWifiFragment. Every method switches on variant, but only injectFragmentMembers does
 * different work per case; the rest run one shared body. On attach, ensureComponentContext builds
 * the context wrapper and then injectFragmentMembers takes the lazily created component from
 * generatedComponent and assigns the fragment's fields once. The variant must match the actual
 * subclass, since injection casts this to the fragment type the variant names.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.onboarding.InternetResultAdapter;
import app.onboarding.VideoResultAdapter;
import app.speedtest.AppViewModel;
import app.speedtest.DeviceViewModel;
import app.speedtest.SpeedTestViewModel;
import app.wifi.ComponentEntryPointProvider;
import app.wifi.ComponentModule;
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment;
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment;
import com.gardevex.speedtestnew.ui.fragments.LanguagesFragment;
import com.gardevex.speedtestnew.ui.fragments.SettingFragment;
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment;
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment;
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment;
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MultiFragmentHiltBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {

    /**
     * Fixed at construction and read by every method; values 0 to 6 each name a fragment type, and
     * any other value, such as 7 or -1, takes the default branch for WhoIsUsingMyWifiFragment.
     */
    public final int variant;

    /**
     * Set in ensureComponentContext from z5.x.F on the host context; getContext returns null only
     * when this is false and super.getContext() is null.
     */
    public boolean hasParentContext;

    /**
     * Created once in the constructor and final, so every helper below synchronizes on the same
     * monitor.
     */
    public final Object componentLock;

    /**
     * Lets injectFragmentMembers run its body at most once per instance, although both onAttach
     * overloads call it.
     */
    public boolean injectionDone;

    /**
     * Built lazily once by ensureComponentContext and then returned by getContext for every
     * variant.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile because selectComponentManager and the helpers first read it without holding
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    public MultiFragmentHiltBase(int variant) {
        super();
        this.variant = variant;
        componentLock = new Object();
        injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        // Every case falls through to default; the variant only decides which helper
        // selectComponentManager calls, and all helpers fill the same field, so an instance gets
        // one component.
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                FragmentComponentManager manager = selectComponentManager();
                return manager.generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        // All eight branches are the same: before attach with no host context and hasParentContext
        // false the result is null; otherwise the wrapper is built if needed and returned.
        switch (variant) {
            case 0:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            case 1:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            case 2:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            case 3:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            case 4:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            case 5:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            case 6:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
            default:
                if (super.getContext() == null && !hasParentContext) {
                    return null;
                } else {
                    this.ensureComponentContext();
                    return componentContext;
                }
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                // The returned factory replaces Fragment's default one, so ViewModelProvider
                // lookups that rely on this fragment's default factory get the z5.x.z result
                // instead.
                androidx.lifecycle.ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return z5.x.z(this, factory);
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                // super.onAttach runs first so super.getContext() is set when the wrapper is
                // built, and the wrapper exists before injection runs.
                super.onAttach(context);
                this.ensureComponentContext();
                this.injectFragmentMembers();
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                // Inflated views receive a FragmentContextWrapper built from the inflater and this fragment,
                // instead of the host's context.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        }
    }

    public final void ensureComponentContext() {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                // Only the first call with a null wrapper builds it; hasParentContext is then
                // computed from super.getContext(), not from the new wrapper.
                if (componentContext == null) {
                    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    hasParentContext = z5.x.F(super.getContext());
                }
                break;
        }
    }

    public final void injectFragmentMembers() {
        // Each case casts this to its fragment type and the component to a marker type and then to
        // ComponentEntryPointProvider; because injectionDone is set first, a failed cast leaves
        // the flag true and a later attach does not retry.
        switch (variant) {
            case 0:
                // The flag is set before any provider runs, so a nested call during injection
                // returns without assigning.
                if (!injectionDone) {
                    injectionDone = true;
                    // Variant 0 assigns only the DeviceViewModel, into whoIsUsingWifiViewModel.
                    DeviceDetailFragmentInjector component = (DeviceDetailFragmentInjector) generatedComponent();


                    ((DeviceDetailFragment) MultiFragmentHiltBase.this)
                            . whoIsUsingWifiViewModel = (DeviceViewModel) ((ComponentEntryPointProvider) component).componentModule.deviceViewModelProvider.get();

                }
                break;
            case 1:
                if (!injectionDone) {
                    injectionDone = true;

                    InternetSpeedResultFragmentInjector component = (InternetSpeedResultFragmentInjector) generatedComponent();

                    InternetSpeedResultFragment fragment = (InternetSpeedResultFragment) MultiFragmentHiltBase.this;

                    ComponentEntryPointProvider entryPointProvider = (ComponentEntryPointProvider) component;
                    ComponentModule componentModule = entryPointProvider.componentModule;
                    // Fields are filled in the order adapter, appViewModel1, prefs, with the
                    // SpeedTestViewModel lookup still made between the second and third.
                    fragment.adapter = (InternetResultAdapter) componentModule.internetResultAdapterProvider.get();

                    fragment.appViewModel1  =(AppViewModel)componentModule.appViewModelProvider.get();

                    // resolved from the provider but not stored
                    SpeedTestViewModel viewModel =     (SpeedTestViewModel)componentModule.speedTestViewModelProvider.get();

                    fragment.prefs = entryPointProvider.dependencyProvider.preferences();

                }
                break;
            case 2:
                if (!injectionDone) {
                    injectionDone = true;
                    // Variant 2 sets only preferences, which come from dependencyProvider and not
                    // from componentModule.
                    ComponentMarker component = (ComponentMarker) generatedComponent();

                    ((LanguagesFragment) MultiFragmentHiltBase.this).
                            preferences = ((ComponentEntryPointProvider) component).dependencyProvider.preferences();
                }
                break;
            case 3:
                if (!injectionDone) {
                    injectionDone = true;
                    ExtraMarker component = (ExtraMarker) generatedComponent();
                    SettingFragment fragment = (SettingFragment) (Object) MultiFragmentHiltBase.this;
                    ComponentEntryPointProvider entryPointProvider = (ComponentEntryPointProvider) component;

                    fragment.  preferences =   entryPointProvider.dependencyProvider.preferences()  ;

                    // The AppViewModel from appViewModelProvider is stored in the field named
                    // adHelper.
                    fragment.adHelper = (AppViewModel) entryPointProvider.componentModule.appViewModelProvider.get() ;
                }
                break;
            case 4:
                if (!injectionDone) {
                    injectionDone = true;
                    // Variant 4 assigns only appViewModel.
                    SingleVideoTestFragmentInjector component = (SingleVideoTestFragmentInjector) generatedComponent();


                    ((SingleVideoTestFragment) MultiFragmentHiltBase.this).
                            appViewModel =  (AppViewModel) ((ComponentEntryPointProvider) component).componentModule.appViewModelProvider.get() ;

                }
                break;
            case 5:
                if (!injectionDone) {
                    injectionDone = true;

                    UnusedMarkerOne component = (UnusedMarkerOne) generatedComponent();

                    UploadTestFragment fragment = (UploadTestFragment) MultiFragmentHiltBase.this;

                    ComponentEntryPointProvider entryPointProvider = (ComponentEntryPointProvider) component;

                    ComponentModule componentModule = entryPointProvider.componentModule;
                    // Variant 5 keeps both view models: the SpeedTestViewModel in performTestModel
                    // and the AppViewModel in appViewModel.
                    fragment.  performTestModel =  (SpeedTestViewModel)componentModule.speedTestViewModelProvider.get() ;


                    fragment. appViewModel =   (AppViewModel)componentModule.appViewModelProvider.get();
                }
                break;
            case 6:
                if (!injectionDone) {
                    injectionDone = true;
                    UnusedMarker component = (UnusedMarker) generatedComponent();


                    VideoSpeedResultFragment fragment = (VideoSpeedResultFragment) MultiFragmentHiltBase.this;


                    ComponentEntryPointProvider entryPointProvider = (ComponentEntryPointProvider) component;
                    ComponentModule componentModule = entryPointProvider.componentModule;

                    // Of the four lookups in variant 6, only the adapter and the AppViewModel are
                    // assigned to fields.
                    fragment.adapter= (VideoResultAdapter)componentModule.videoResultAdapterProvider.get();

                    fragment.appViewModel =(AppViewModel)componentModule.appViewModelProvider.get();

                    // resolved from the providers but not stored
                    SpeedTestViewModel viewModel =   (SpeedTestViewModel) componentModule.speedTestViewModelProvider.get();

                    entryPointProvider.dependencyProvider.preferences();
                }
                break;
            default:
                if (!injectionDone) {
                    injectionDone = true;
                    // The default branch uses the same DeviceViewModel provider as variant 0, but
                    // assigns it on WhoIsUsingMyWifiFragment.
                    ViewModelMarker component = (ViewModelMarker) generatedComponent();

                    ((WhoIsUsingMyWifiFragment) (Object) MultiFragmentHiltBase.this).
                            whoIsUsingWifiViewModel = (DeviceViewModel) ((ComponentEntryPointProvider) component).componentModule.deviceViewModelProvider.get();
                }
                break;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                super.onAttach(activity);
                // Read before ensureComponentContext: on a first attach it is null and the
                // condition is true; on a later attach the wrapper must lead back to the same
                // activity.
                ContextWrapper wrapper = componentContext;
                z5.x.h(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                this.ensureComponentContext();
                this.injectFragmentMembers();
                break;
        }
    }






    /**
     * The seven helpers share one double-checked body and all write componentManager under
     * componentLock, so whichever one a variant reaches, the instance gets a single manager.
     */
    private final FragmentComponentManager componentManagerForVariant1() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final FragmentComponentManager componentManagerForVariant2() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final FragmentComponentManager componentManagerForVariant3() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final FragmentComponentManager componentManagerForVariant4() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final FragmentComponentManager componentManagerForVariant5() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final FragmentComponentManager componentManagerForVariant6() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final FragmentComponentManager componentManagerForVariant7() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Variant 0 runs the double-checked creation inline; variant n from 1 to 6 calls
     * componentManagerForVariant n and the default calls componentManagerForVariant7, all
     * returning the same field.
     */
    public final FragmentComponentManager selectComponentManager() {
        switch (variant) {
            case 0:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            case 1:
                return componentManagerForVariant1();
            case 2:
                return componentManagerForVariant2();
            case 3:
                return componentManagerForVariant3();
            case 4:
                return componentManagerForVariant4();
            case 5:
                return componentManagerForVariant5();
            case 6:
                return componentManagerForVariant6();
            default:
                return componentManagerForVariant7();
        }
    }

    /**
     * Every case returns a new FragmentComponentManager bound to this; both callers hold
     * componentLock and recheck the field, so only one is kept.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return new FragmentComponentManager(this);
        }
    }
}
