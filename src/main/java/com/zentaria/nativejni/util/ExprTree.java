package com.zentaria.nativejni.util;

import com.zentaria.util.classes.exprparser.w;
import com.zentaria.util.classes.symbolic.e;
import com.zentaria.util.exceptions.FlException;

/**
 * Simple Java wrapper for symbolic expression processing tools.
 *
 */
public class ExprTree {

	/**
	 * Simplify an expression. Returns the input unchanged if simplification fails.
	 */
	public static String simp(final String expr) {
	    String out;
	    e s;
	    try {
	        s = new e();
	        out = s.a(expr, false, false);
	    } catch (FlException err) {
	        out = expr;
	    }
	    return out;
	}
	
	/**
	 * Calculate a prefix expression from the input.
	 */
	public static String parseExprToPrefix(final String expr,
	                                       boolean origSize,
	                                       boolean doAssigned) {
        return w.b(expr, origSize, doAssigned);
	}
	
}
