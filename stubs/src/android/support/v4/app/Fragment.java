// Stand-in for the old support-library Fragment: arouter-compiler looks this type up while it reads @Route classes, and arouter-api checks routes against it.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
