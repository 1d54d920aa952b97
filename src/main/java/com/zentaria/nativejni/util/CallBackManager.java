package com.zentaria.nativejni.util;

import com.zentaria.util.methods.PluginUtil;

import java.util.HashMap;

public class CallBackManager {

    private static ICallbackEvalutor[] evaluators;
    private static final String CALLBACK_HANDLER_PLUGIN = "com.zentaria.nativejni.callbackhandler";
    private static final HashMap<String, ICallbackEvalutor> cache = new HashMap<String, ICallbackEvalutor>();

    
    /**
     * Evaluators are loaded on the first call only. A call is dropped silently if no evaluator
     * accepts it. If the cached evaluator declines, all evaluators are tried again, the cached one
     * included.
     */
    public static void eval(final String procedureName, final Object[] args) {
        if (evaluators == null) {
            loadEvaluators();
        }
        
        // Note: If this check fails, we will later run through the "official" code.
        ICallbackEvalutor ce = cache.get(procedureName);
        if (ce != null) {
            if (ce.eval(procedureName, args)) {
                return;
            }
        }
        
        // Right, then we have to run through them all and try.
        for (ICallbackEvalutor evaluator : evaluators) {
            if (evaluator.eval(procedureName, args)) {
                // The first evaluator that accepts the name replaces any earlier cache entry.
                cache.put(procedureName, evaluator);
                break;
            }
        }
    }
    
    
    private static void loadEvaluators() {
        evaluators = PluginUtil.a(CALLBACK_HANDLER_PLUGIN, ICallbackEvalutor.class);
    }    
}
