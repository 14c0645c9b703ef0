/*
 * View contract for screens that can also open other activities, with or without a Bundle or a
 * request code.
 */
package com.ixtetix.sdk.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

public interface IBaseActivity extends IBaseView {

    void startNewActivity(@NonNull Class<?> clazz);

    void startNewActivity(@NonNull Class<?> clazz, Bundle bundle);

    void startNewActivityForResult(@NonNull Class<?> clazz, Bundle bundle, int requestCode);

}
