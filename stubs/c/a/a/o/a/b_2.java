// Stand-in for libGDX's Android application configuration, under the shrunk name the app
// imports. The app sets none of its options.
package c.a.a.o.a;

public class b_2 {
}
