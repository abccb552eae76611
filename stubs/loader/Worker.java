// Stand-in for a shrunken library name: Glide's ModelLoader.
package loader;

public interface Worker {
}
