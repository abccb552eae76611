// Stand-in for a renamed library class: Permissions.Options (com.nabinbhandari.android.permissions; not served), its dialog texts.
package permissions;

public class PermissionOptions extends qd.a_2 {
    public String dialogTitle = b;
    public String settingsText = c;
}
