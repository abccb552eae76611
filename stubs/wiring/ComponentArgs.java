// Stand-in for a shrunken library name: the arguments a generated component factory holds.
package wiring;

public class ComponentArgs {
    public Object dependency;
    public Object secondDependency;
    public Object thirdDependency;
    public Object fourthDependency;
    public Object config;
    public Object store;
    public Object handle;
}
