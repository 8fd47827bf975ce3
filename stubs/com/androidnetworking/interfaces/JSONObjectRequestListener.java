// A small replacement for the Fast Android Networking library (com.androidnetworking), which no registry here serves.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Answer of a request, called on the main thread: onResponse with the parsed JSON object, onError
 * with the error.
 */
public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError error);
}
