/*
 * Member-less interface; HiltVideoTestFragmentBase casts its generated component to this type.
 */
package app.ui.callbacks;

public interface VideoTestComponent {
}
