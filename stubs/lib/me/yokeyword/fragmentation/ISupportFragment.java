// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.ISupportFragment), written from this
// app's calls: the parameter type of loadMultipleRootFragment / findFragment / showHideFragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ISupportFragment {

    /** Called once, the first time the fragment becomes visible. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);
}
