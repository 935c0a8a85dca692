/*
 * Immutable snapshot of an auth operation: loading, success with a value, or failure with an
 * exception. Only the three factories create it, so value and exception always agree with the
 * state; mIsUsed is the one mutable flag.
 */
package com.rallerex.app.auth.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The state of an auth operation with its value or its failure, as published by the view models.
 */
public final class Resource<T> {

    private final State mState;
    private final T mValue;
    private final Exception mException;

    /**
     * Set once an observer has acted on this resource, so a re-subscribing observer does not run
     * the same result twice.
     */
    private boolean mIsUsed;

    private Resource(State state, T value, Exception exception) {
        mState = state;
        mValue = value;
        mException = exception;
    }

    @NonNull
    public static <T> Resource<T> forSuccess(@NonNull T value) {
        return new Resource<>(State.SUCCESS, value, null);
    }

    @NonNull
    public static <T> Resource<T> forFailure(@NonNull Exception e) {
        return new Resource<>(State.FAILURE, null, e);
    }

    @NonNull
    public static <T> Resource<T> forLoading() {
        // Loading carries neither value nor exception.
        return new Resource<>(State.LOADING, null, null);
    }

    @NonNull
    public State getState() {
        return mState;
    }

    @Nullable
    public T getValue() {
        return mValue;
    }

    @Nullable
    public Exception getException() {
        return mException;
    }

    public boolean isUsed() {
        return mIsUsed;
    }

    /**
     * One-way: no method clears the flag.
     */
    public void setUsed() {
        mIsUsed = true;
    }
}
