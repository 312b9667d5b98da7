// Stand-in for an outside library's entry point, under the shrunk name the app imports (not
// served here). The app calls only j(Context) and ignores what it returns.
package c.f.b;

import android.content.Context;

public class s {
    private static s instance;

    private s() {
    }

    public static s j(Context context) {
        if (instance == null) instance = new s();
        return instance;
    }
}
