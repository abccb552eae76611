// Stand-in for a renamed library class: Permissions.Options (com.nabinbhandari.android.permissions; not served), its dialog texts.
package app.permission.dialog;

public class PermissionDialogConfig {
    /** Rationale / settings dialog title. */
    public String title = "Permissions Required";
    /** Settings button text. */
    public String positiveButton = "Settings";
}
