// Stand-in for the Youmi video ad's listener (ads are not rebuilt here): the four events the ad
// controller hands on.
package net.youmi.android.normal.video;

public interface a_2 {
    void a();

    void b();

    void a(int progress);

    void c();
}
