// A small replacement for the Fast Android Networking library (com.androidnetworking), which no registry here serves.
package com.androidnetworking.error;

/**
 * A failed request: an I/O error, an HTTP error status or a body that is no JSON object.
 */
public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
