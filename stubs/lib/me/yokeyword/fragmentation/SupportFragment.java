// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.SupportFragment), written from this
// app's calls: loadMultipleRootFragment, findFragment, showHideFragment (MessageFragment) and the
// onLazyInitView hook (MessageCardFragment). Children live in the child fragment manager.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        dispatchLazyInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    private void dispatchLazyInit() {
        if (mLazyInitDone || !isAdded() || !getUserVisibleHint()) {
            return;
        }
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) {
                return;
            }
        }
        mLazyInitDone = true;
        onLazyInitView(mSavedInstanceState);
    }

    /** Adds all fragments to containerId in the child fragment manager; only showPosition stays visible. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Returns the first child fragment of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        if (f != null && f.getClass() == fragmentClass) {
            return (T) f;
        }
        for (Fragment child : fm.getFragments()) {
            if (child != null && child.getClass() == fragmentClass) {
                return (T) child;
            }
        }
        return null;
    }

    /** Shows showFragment and hides every other visible child of the same manager. */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentManager fm = getChildFragmentManager();
        Fragment show = (Fragment) showFragment;
        FragmentTransaction ft = fm.beginTransaction().show(show);
        for (Fragment f : fm.getFragments()) {
            if (f != null && f != show && !f.isHidden()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
