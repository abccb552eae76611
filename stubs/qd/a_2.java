// Stand-in for a shrunken library name: Permissions.Options (com.nabinbhandari.android.permissions; not served), its dialog texts.
package qd;

public class a_2 {
    /** Rationale / settings dialog title. */
    public String b = "Permissions Required";
    /** Settings button text. */
    public String c = "Settings";
}
