// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2.RxPermissionsFragment): the
// headless fragment that asks Android for permissions and hands the answer to RxPermissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * Only one request is pending at a time, and a new one drops the last, which never emits,
     * unlike the library's subject per permission.
     */
    private PublishSubject<Boolean> pending;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, PublishSubject<Boolean> result) {
        pending = result;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
