/*
 * Declares no members; it is a KFunction under another name.
 */
package reflect;

public interface KFunction1 extends KFunction {
}
