package lazy;

import java.util.HashMap;

import kotlin.LazyKt;

/**
 * The lazily built values of the app, one case each.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static kotlin.Lazy create(int id) {
        final kotlin.Lazy<Object> lazy = LazyKt.lazy(() -> {
            switch (id) {
                case 9:
                case 10:
                    // SpeedTestResult's upload and download server maps.
                    return new HashMap<String, Object>();
                case 24:
                    // DeviceViewModel's connection info.
                    return new androidx.lifecycle.MutableLiveData<Object>();
                case 25:
                    // DeviceViewModel's Wi-Fi connected flag.
                    return new kh.k1_2(Boolean.FALSE);
                case 28:
                    // DeviceViewModel's list of found devices.
                    return new kh.k1_2(new java.util.ArrayList<Object>());
                case 29:
                    return new kh.k1_2(null);
                default:
                    throw new IllegalArgumentException("LazyFactory " + id);
            }
        });
        return new kotlin.Lazy() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
