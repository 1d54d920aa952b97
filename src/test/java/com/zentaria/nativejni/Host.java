package com.zentaria.nativejni;

import com.zentaria.nativejni.internal.CsPlugin;

/** Starts the plug-in the way the host's plug-in framework does, once for all tests. */
public final class Host {

    private Host() {
    }

    public static synchronized CsPlugin start() throws Exception {
        if (CsPlugin.getInstance() == null)
            new CsPlugin().start();
        return CsPlugin.getInstance();
    }
}
