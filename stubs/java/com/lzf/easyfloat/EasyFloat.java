// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat): floating-window library; the app only initialises it.
package com.lzf.easyfloat;

import android.app.Application;

public final class EasyFloat {
    private static Application application;
    private static boolean debug;

    private EasyFloat() {
    }

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }
}
