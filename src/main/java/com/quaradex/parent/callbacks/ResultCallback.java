/*
 * Reports an outcome through one of two no-argument methods, success or failure, carrying no data.
 */
package com.quaradex.parent.callbacks;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
