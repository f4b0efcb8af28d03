/*
 * Writes formatted messages to Android logcat, and does nothing unless
 * Clase_Configuracion.Logger_Visble is true. Each public method picks a priority and whether to
 * split long output, then hands off to log (fixed tag LOGTAG) or log_SR1 (a caller-supplied tag).
 * Both of those strip a trailing Throwable from the arguments, build the text with formatMessage
 * and print it. Every layer catches Exception, so a failure while logging does not reach the
 * caller.
 */
package smart.norbetia.lib;

import android.util.Log;

import java.util.Arrays;

import smart.norbetia.config.Clase_Configuracion;

public class Logger {

    private static final String LOG_TAG = "LOGTAG";
    /**
     * Largest segment printed in split mode; longer text goes out as several logcat entries.
     */
    private static final int ENTRY_MAX_LEN = 4000;

    public static void d(final String message, final Object... args) {
        if (Clase_Configuracion.Logger_Visble) {
            try {
                log(Log.DEBUG, false, message, args);
            } catch (Exception e) { }
        }
    }

    /**
     * Same as d, but splits output longer than ENTRY_MAX_LEN into several entries instead of
     * printing one.
     */
    public static void debugEntire(final String message, final Object... args){
        if (Clase_Configuracion.Logger_Visble) {
            try {
                log(Log.DEBUG, true, message, args);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Skips formatting and Throwable handling and prints message as it is, at debug priority,
     * under key_tag.
     */
    public static void debugSR1_Basic(final String key_tag, final String message){
        if (Clase_Configuracion.Logger_Visble) {
            try {
               Log.d(key_tag, message);
            } catch (Exception e) { }
        }
    }

    public static void debugSR1_Full(final String key_tag, final String message,final Object... args){
        if (Clase_Configuracion.Logger_Visble) {
            try {
              log_SR1(key_tag, Log.INFO, true, message, args);
            } catch (Exception e) { }
        }
    }

    public static void i(final String message, final Object... args) {
        if (Clase_Configuracion.Logger_Visble) {
            try {
                log(Log.INFO, false, message, args);
            } catch (Exception e) { }
        }
    }

    public static void w(final String message, final Object... args) {
        if (Clase_Configuracion.Logger_Visble) {
            try {
                log(Log.WARN, false, message, args);
            } catch (Exception e) { }
        }
    }

    public static void e(final String message, final Object... args) {
        if (Clase_Configuracion.Logger_Visble) {
            try {
                log(Log.ERROR, false, message, args);
            } catch (Exception e) { }
        }
    }

    private static void log(int priority, boolean debug, String message, Object... args) {
        if (Clase_Configuracion.Logger_Visble) {
            try {
                String msg;
                // A Throwable passed as the last argument is not used as a format argument. It is
                // removed and its stack trace is appended on a new line, so d("fail {}", 7, ex)
                // prints fail 7 followed by the trace.
                if (message != null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
                    Object[] objects = Arrays.copyOf(args, args.length - 1);
                    Throwable ex = (Throwable) args[args.length - 1];
                    msg = formatMessage(message, objects) + "\n" + Log.getStackTraceString(ex);
                } else {
                    msg = formatMessage(message, args);
                }

                if (debug) {
                    while (!msg.isEmpty()) {
                        int cutIndex = Math.min(ENTRY_MAX_LEN, msg.length());
                        // Searches backward from the cut point so that a segment ends on a line
                        // break when one exists. With 5000 characters and no newline, the loop
                        // prints 4000 and then 1000. A newline at index 3500 gives a
                        // 3500-character segment, and the newline itself is dropped.
                        int prevLineBreakIndex = msg.lastIndexOf('\n', cutIndex);
                        if (prevLineBreakIndex != -1) {
                            cutIndex = prevLineBreakIndex;
                        }

                        String segment = msg.substring(0, cutIndex);
                        Log.println(priority, LOG_TAG, segment);

                        if (prevLineBreakIndex != -1) {
                            msg = msg.substring(cutIndex + 1);
                        } else {
                            // With no newline nothing was used as a separator, so the character at
                            // cutIndex starts the next segment.
                            msg = msg.substring(cutIndex);
                        }
                    }
                } else {
                    Log.println(priority, LOG_TAG, msg);
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Mirrors log, except that every segment is printed under key_tag instead of LOG_TAG.
     */
    private static void log_SR1(String key_tag, int priority, boolean debug, String message, Object... args) {
        if (Clase_Configuracion.Logger_Visble) {
            try {
                String msg;
                if (message != null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
                    Object[] objects = Arrays.copyOf(args, args.length - 1);
                    Throwable ex = (Throwable) args[args.length - 1];
                    msg = formatMessage(message, objects) + "\n" + Log.getStackTraceString(ex);
                } else {
                    msg = formatMessage(message, args);
                }
                if (debug) {
                    while (!msg.isEmpty()) {
                        int cutIndex = Math.min(ENTRY_MAX_LEN, msg.length());
                        int prevLineBreakIndex = msg.lastIndexOf('\n', cutIndex);
                        if (prevLineBreakIndex != -1) {
                            cutIndex = prevLineBreakIndex;
                        }

                        String segment = msg.substring(0, cutIndex);
                        Log.println(priority, key_tag, segment);

                        if (prevLineBreakIndex != -1) {
                            msg = msg.substring(cutIndex + 1);
                        } else {
                            msg = msg.substring(cutIndex);
                        }
                    }
                } else {
                    Log.println(priority, key_tag, msg);
                }
            } catch (Exception e) { }
        }
    }



    private static String formatMessage(String message, Object... args) {
        String msg = "";
        // A null message, or logging turned off, yields an empty string.
        if (Clase_Configuracion.Logger_Visble && !(message ==null)) {
            try {
                // Turns each {} into %s, so "user {} id {}" with ("a", 3) becomes "user a id 3".
                msg = String.format(message.replaceAll("\\{\\}", "%s"), args);
            } catch (Exception e) {
                try {
                    // Used when String.format throws, for example with more {} than arguments or a
                    // stray % in the text. The raw message is followed by the argument list, so
                    // "x{}" with no arguments gives x{}[].
                    msg = message + Arrays.toString(args);
                } catch (Exception ex) { }
            }
        }
        return msg;
    }
}
