/*
 * Callback contracts: evaluate a named procedure with its data.
 */
package com.zentaria.nativejni.util;

public interface ICallbackEvalutor {
    public boolean eval(String procedureName, Object[] data);
}
