// Stand-in for a renamed library class: Permissions.Options (com.nabinbhandari.android.permissions; not served), its dialog texts.
package permissions;

public class PermissionDialogConfig extends qd.a_2 {
    public PermissionDialogConfig setTitle(String title) {
        b = title;
        return this;
    }

    public PermissionDialogConfig setButtonText(String text) {
        c = text;
        return this;
    }
}
