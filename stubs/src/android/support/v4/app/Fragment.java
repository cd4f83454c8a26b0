// Stand-in for the old support-library Fragment: arouter-compiler looks this type up while it reads @Route classes; nothing uses it.
package android.support.v4.app;

public class Fragment {
}
