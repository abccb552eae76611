package lazy;

import java.util.HashMap;

import kg.m_2;
import kotlin.LazyKt;

/**
 * The lazily built values of the app, one case each.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static m_2 create(int id) {
        final kotlin.Lazy<Object> lazy = LazyKt.lazy(() -> {
            switch (id) {
                case 9:
                case 10:
                    // SpeedTestResult's upload and download server maps.
                    return new HashMap<String, Object>();
                default:
                    throw new IllegalArgumentException("LazyFactory " + id);
            }
        });
        return new m_2() {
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
