// Stand-in for a shrunken library name: Permissions.check (com.nabinbhandari.android.permissions; not served).
package z5;

public final class c_2 {
    private c_2() {
    }

    /** Permissions.check: hands on to utils/PermissionUtils. */
    public static void k(android.content.Context context, String[] permissions, String rationale, qd.a_2 options,
            handlers.AdController handler) {
        utils.PermissionUtils.requestPermission(context, permissions, rationale, options, handler);
    }
}
