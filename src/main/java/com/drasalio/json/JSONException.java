package com.drasalio.json;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class JSONException extends Exception {
    public JSONException(final String message) {
        super(message);
    }
}
