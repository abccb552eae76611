// Stand-in for the Play review library's internal service client (zzi): holds the context the manager binds with.
package inappreview;

import android.content.Context;

public class ReviewClient {
    public final Context context;

    public ReviewClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
