package com.zentaria.example;

import com.zentaria.nativejni.internal.CsPlugin;
import com.zentaria.systemutils.SystemUtil;

/** Does the plug-in framework's part: starts the JNI plug-in, which loads the engine, and stops it. */
public class StartPlugin {

    public static void main(String[] args) throws Exception {
        CsPlugin plugin = new CsPlugin();
        plugin.start();
        System.out.println("Started " + CsPlugin.getInstance() + " with the engine from " + SystemUtil.getLibDir());
        plugin.stop();
        System.out.println("Stopped; instance is " + CsPlugin.getInstance());
    }
}
