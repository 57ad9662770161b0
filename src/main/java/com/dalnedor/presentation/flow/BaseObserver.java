/*
 * Splits each Resource emitted to an androidx Observer into callbacks: subclasses must implement
 * onData and onError, and may override onProgress and onEmptyResourceEmission, which do nothing by
 * default.
 */
package com.dalnedor.presentation.flow;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public abstract class BaseObserver<T> implements Observer<Resource<T>> {
    public abstract void onData(T t);

    public abstract void onError(ErrorModel errorModel);

    protected void onProgress(Boolean progress) {

    }

    protected void onEmptyResourceEmission() {

    }

    @Override
    public void onChanged(@Nullable Resource<T> resource) {
        if (resource != null) {
            if (resource.getStatus() == Resource.Status.SUCCESS) {
                // Progress is switched off before data or errors are delivered, so a subclass sees
                // the loading state cleared when its handler runs.
                onProgress(false);
                onData(resource.getData());
            } else if (resource.getStatus() == Resource.Status.LOADING) {
                onProgress(true);
            } else if (resource.getStatus() == Resource.Status.ERROR) {
                onProgress(false);
                onError(resource.getErrorModel());
            } else {
                // Reached only when the status is null, since all three enum values are handled
                // above; a null resource takes the same path.
                onEmptyResourceEmission();
            }
        } else {
            onEmptyResourceEmission();
        }
    }
}
