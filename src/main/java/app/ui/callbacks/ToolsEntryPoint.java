/*
 * Empty interface that ToolsFragmentBase casts its generated component to before injecting fields.
 */
package app.ui.callbacks;

public interface ToolsEntryPoint {
}
