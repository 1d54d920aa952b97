package com.zentaria.util.exceptions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The product's unchecked error: a list of messages, each with its parameter pairs
 * ({name, value}), one of them the exception's own message.
 */
public class FlException extends RuntimeException {
    private final ArrayList<String> messages = new ArrayList<String>();
    private final ArrayList<String[][]> parameterPairs = new ArrayList<String[][]>();
    private int own;
    private String stackTraceStart;

    public FlException(String msg) {
        this(msg, (Throwable) null);
    }

    public FlException(String msg, Throwable cause) {
        super(msg, cause);
        messages.add(msg);
        parameterPairs.add(null);
    }

    public FlException(Throwable cause) {
        this(cause.getMessage(), cause);
    }

    /** Each messages[i] is {{{message}}, pairs}; the last message is the exception's own. */
    public FlException(String[][][][] messages, Throwable cause) {
        super(messages[messages.length - 1][0][0][0], cause);
        for (String[][][] m : messages) {
            this.messages.add(m[0][0][0]);
            parameterPairs.add(m.length > 1 ? m[1] : null);
        }
        own = messages.length - 1;
    }

    public String[] getMessages() {
        return messages.toArray(new String[0]);
    }

    /** The parameter pairs of every message, in message order; the live list. */
    public ArrayList<String[][]> getParameterPairs() {
        return parameterPairs;
    }

    public void setParameterPairs(String[][] pairs) {
        parameterPairs.set(own, pairs);
    }

    public FlException addParameterPair(String name, String value) {
        String[][] pairs = parameterPairs.get(own);
        pairs = pairs == null ? new String[1][] : Arrays.copyOf(pairs, pairs.length + 1);
        pairs[pairs.length - 1] = new String[] { name, value };
        parameterPairs.set(own, pairs);
        return this;
    }

    public FlException appendMessage(String message, String[][] pairs) {
        messages.add(message);
        parameterPairs.add(pairs);
        return this;
    }

    public FlException prependMessage(String message, String[][] pairs) {
        messages.add(0, message);
        parameterPairs.add(0, pairs);
        own++;
        return this;
    }

    public void substituteSymbolsMsgList(String oldText, String newText) {
        messages.replaceAll(m -> m == null ? null : m.replace(oldText, newText));
    }

    /** Stores the native stack trace text that comes before the Java frames. */
    public void setStackTraceStart(String stackTraceStart) {
        this.stackTraceStart = stackTraceStart;
    }
}
