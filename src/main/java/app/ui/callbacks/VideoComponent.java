package app.ui.callbacks;

/**
 * Type that HiltVideoFragmentBase casts the result of a() to; it declares no members.
 */
public interface VideoComponent {
}
