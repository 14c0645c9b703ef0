// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2.RxPermissions), written from this
// app's calls (CustomLoanTypeAct): new RxPermissions(FragmentActivity).request(String...) emits one
// Boolean: true when every permission is (or already was) granted, else false. The request goes to
// Android through a headless support fragment, which receives onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions when subscribed; emits a single true if all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                boolean allGranted = true;
                for (String permission : permissions) {
                    allGranted &= isGranted(permission);
                }
                if (allGranted) {
                    return Observable.just(true);
                }
                PublishSubject<Boolean> result = PublishSubject.create();
                getFragment().request(permissions, result);
                return result.take(1);
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
