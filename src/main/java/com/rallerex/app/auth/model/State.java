/*
 * Three outcomes an operation can report: succeeded, failed, or still running.
 */
package com.rallerex.app.auth.model;

public enum State {
    SUCCESS,
    FAILURE,
    LOADING
}
