/*
 * Declares a single no-argument completion callback that reports no result or error.
 */
package com.quaradex.parent.callbacks;

public interface ActionCallback {
    void onComplete();
}
