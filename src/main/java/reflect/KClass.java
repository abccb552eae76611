/*
 * Declares no members; it joins the declaration container, annotated element and classifier roles
 * into one type.
 */
package reflect;

public interface KClass extends KDeclarationContainer, KAnnotatedElement, KClassifier {
}
