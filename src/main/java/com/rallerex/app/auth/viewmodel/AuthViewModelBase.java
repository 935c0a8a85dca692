/*
 * Base view model that stores the arguments passed to init and exposes one LiveData of sign-in
 * results. Subclasses feed that LiveData through setResult, and observers such as ResourceObserver
 * act on each value.
 */
package com.rallerex.app.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.auth.model.Resource;

/**
 * Base of the sign-in view models: holds the arguments the flow was started with and publishes
 * its result.
 *
 * @param <T> the type of the arguments
 */
public abstract class AuthViewModelBase<T> extends AndroidViewModel {

    private final MutableLiveData<Resource<IdpResponse>> mOperation = new MutableLiveData<>();
    /**
     * Null until init is called, so a subclass that reads getArguments earlier gets null.
     */
    private T mArguments;

    protected AuthViewModelBase(Application application) {
        super(application);
    }

    public void init(T args) {
        mArguments = args;
    }

    protected T getArguments() {
        return mArguments;
    }

    protected RallerexAuth getAuth() {
        return RallerexAuth.getInstance();
    }

    public LiveData<Resource<IdpResponse>> getOperation() {
        return mOperation;
    }

    /**
     * Must be called on the main thread.
     */
    protected void setResult(Resource<IdpResponse> output) {
        // setValue replaces the previous result and delivers it synchronously to active observers;
        // LiveData throws when this is called off the main thread.
        mOperation.setValue(output);
    }
}
