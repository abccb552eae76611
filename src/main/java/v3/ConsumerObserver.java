/*
 * Adapts a Kotlin one-argument function into a LiveData Observer. Each emitted value goes straight
 * to the function, and its result is discarded; kind is stored but onChanged never reads it.
 */
package v3;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ConsumerObserver implements Observer<Object> {
    public final int kind;
    private final Function1 function;

    public ConsumerObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
