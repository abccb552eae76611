// Stand-in for a shrunken library name: MutableLiveData (androidx.lifecycle).
package androidx.lifecycle;

public class j0_2<T> extends MutableLiveData<T> {
    public j0_2() {
        super();
    }

    public j0_2(T value) {
        super(value);
    }

    public void h(T value) {
        postValue(value);
    }

    public void i(T value) {
        setValue(value);
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public T d() {
        return getValue();
    }

    @Override
    public int getVersion() {
        return super.getVersion();
    }
}
