// A small replacement for the Fast Android Networking library (com.androidnetworking), which no registry here serves.
package com.androidnetworking;

import android.content.Context;

import com.jacksonandroidnetworking.JacksonParserFactory;

/**
 * Start-up of the networking library: keeps the application context and the parser factory.
 */
public class AndroidNetworking {
    public static Context context;
    public static JacksonParserFactory parserFactory;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setParserFactory(JacksonParserFactory factory) {
        parserFactory = factory;
    }
}
