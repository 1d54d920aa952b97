package com.zentaria.util.classes;

import java.text.MessageFormat;

/** Base of a product plug-in: the host starts and stops it and it logs through here. */
public abstract class CsAbstractPlugin {
    public enum LogLevel { ERROR, WARNING }

    protected static final Object[] emptyArray = new Object[0];

    public void start() throws Exception {
        doStart();
    }

    public void stop() throws Exception {
        doStop();
    }

    /**
     * Prints "LEVEL: message" to System.err, the message formatted with the arguments by
     * MessageFormat, and the stack trace of each Throwable argument.
     */
    protected void internalLog(LogLevel level, String message, Object... args) {
        String text = message;
        if (message != null && args != null && args.length > 0) {
            try {
                text = MessageFormat.format(message, args);
            } catch (IllegalArgumentException e) {
                // not a valid pattern: print the message as it is
            }
        }
        System.err.println(level + ": " + text);
        if (args != null)
            for (Object arg : args)
                if (arg instanceof Throwable)
                    ((Throwable) arg).printStackTrace();
    }

    protected abstract void internalLoadLib(String libPath) throws Exception;

    protected abstract void doStart() throws Exception;

    protected abstract void doStop() throws Exception;
}
