package lazy;

import java.util.HashMap;

import kg.m_2;

public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> m_2<T> create(int id) {
        return new m_2<T>() {
            private T value;

            @SuppressWarnings("unchecked")
            @Override
            public T getValue() {
                if (value == null) {
                    value = (T) new HashMap<Object, Object>();
                }
                return value;
            }

            @Override
            public boolean isInitialized() {
                return value != null;
            }
        };
    }
}
