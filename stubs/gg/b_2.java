// Stand-in for a shrunken library name: GeneratedComponentManager (dagger.hilt.internal), a() = generatedComponent().
package gg;

public interface b_2 {
    Object a();
}
