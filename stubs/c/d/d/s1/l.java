// Stand-in for ironSource's interstitial listener, under the shrunk name the app imports (not
// served here).
package c.d.d.s1;

import c.d.d.p1.c_2;

public interface l {
    /** Load failed. */
    void a(c_2 error);

    /** Opened. */
    void c();

    /** Show failed. */
    void g(c_2 error);

    /** Closed. */
    void i();

    /** Ready. */
    void j();

    /** Clicked. */
    void k();

    /** Shown. */
    void o();
}
