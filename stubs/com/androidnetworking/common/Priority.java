// A small replacement for the Fast Android Networking library (com.androidnetworking), which no registry here serves.
package com.androidnetworking.common;

/**
 * Request priority. The replacement runs every request at once, so the priority is only kept.
 */
public enum Priority {
    MEDIUM
}
