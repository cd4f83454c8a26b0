// Stand-in for the support library's Fragment type (support-v4 is left out of the build):
// arouter-compiler 1.5.2 looks this type up while it processes @Route; the app never uses it.
package android.support.v4.app;

public class Fragment {
}
