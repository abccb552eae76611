// Stand-in for a shrunken library name: ViewModelProvider.Factory (androidx.lifecycle).
package androidx.lifecycle;

public interface n1_2 extends ViewModelProvider.Factory {
    @SuppressWarnings("unchecked")
    default k1_2 a(Class modelClass) {
        return (k1_2) create(modelClass);
    }
}
