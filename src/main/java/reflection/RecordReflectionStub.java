package reflection;

import config.AdConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Used where the runtime has no record support: nothing is a record and the record lookups must not be reached.
public final class RecordReflectionStub extends AdConfig {
    /**
     * The stub has no configuration of its own, so null is what the superclass receives.
     */
    public RecordReflectionStub() {
        super(null);
    }

    @Override
    public final boolean isRecord(Class cls) {
        // Returning false for every class keeps callers away from the record lookups below, all of
        // which throw.
        return false;
    }

    @Override
    public final Method getRecordAccessor(Class cls, Field field) {
        // Throws every time, so callers must check isRecord first.
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor getRecordConstructor(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getRecordComponentNames(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
