package com.zentaria.nativejni.util;

import com.zentaria.util.methods.PluginUtil;

/**
 * Manages all handlers registered for the get-solution callback.
 * The result of the last handler is returned.
 */
public class GetSolutionManager {

    private static IGetSolution[] handlers;
    private static final String GETSOLUTION_HANDLER_PLUGIN = "com.zentaria.nativejni.getsolutionhandler";

    /**
     * Every handler is called in order with the same input. Only the last result is returned, so
     * with no handlers the result is null.
     */
    public static Prop eval(final Prop in) {
        if (handlers == null) {
            loadHandlers();
        }

        Prop p = null;
        for (IGetSolution handler : handlers) {
            p = handler.eval(in);
        }
        return p;
    }

    private static void loadHandlers() {
        handlers = PluginUtil.a(GETSOLUTION_HANDLER_PLUGIN, IGetSolution.class);
    }
}
