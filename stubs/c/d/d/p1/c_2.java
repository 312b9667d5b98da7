// Stand-in for ironSource's error, under the shrunk name the app imports (not served here).
package c.d.d.p1;

public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
