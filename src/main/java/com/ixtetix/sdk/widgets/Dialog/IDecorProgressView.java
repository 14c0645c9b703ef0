/*
 * Lets a progress animation be started and stopped without knowing which view draws it.
 */
package com.ixtetix.sdk.widgets.Dialog;

public interface IDecorProgressView {
    void start();
    void stop();
}
