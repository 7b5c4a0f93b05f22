/*
 * Static logging front end with one shared on/off switch and one shared default tag. Each level
 * has four overloads, and those without a tag pass the default tag to the tagged form. Only the
 * error level reaches android.util.Log; the verbose, debug, info and warn methods at most build a
 * caller-location string and write nothing. The error overloads that take a message but no
 * Throwable put the caller's class, method and line in front of it, while the Throwable form
 * passes the exception to Log.e without that prefix.
 */
package com.welrobex.ezl.utils;

import android.util.Log;

public class Logger {
    /**
     * 是否启用Log，默认值为 true,但在重要的时候，应当把Log的输出关闭。
     */
    private static boolean enabled = true;

    /**
     * 默认的 Log 输出的 RootTag
     */
    private static String tag = "SCS";

    /**
     * 是否启用Log。建议在程序发布前，将Log关闭以增加效率。
     */
    public static void setEnabled(boolean enabled) {
        // Applies to every level, error included; with false, every method returns without calling
        // Log.
        Logger.enabled = enabled;
    }

    /**
     * 手动指定Log输出的根Tag
     */
    public static void setTag(String tag) {
        // Affects only the overloads that take no tag argument.
        Logger.tag = tag;
    }

    /**
     * Verbose级别，使用默认Tag
     */
    public static void verbose(String message) {
        verbose(tag, message);
    }

    /**
     * Verbose级别：拼接调用位置信息，不输出
     */
    public static void verbose(String tag, String message) {
        if (enabled) {
            // A new Throwable's stack has this method at index 0 and its direct caller at index 1.
            // When this method is reached through verbose(String), that caller is the one-argument
            // overload, not the user's code.
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            // The string is built and then dropped, so with enabled set this branch costs a stack
            // walk and nothing more.
            String location = trace[1].getClassName() + "::" + trace[1].getMethodName() + "@"
                    + trace[1].getLineNumber() + ">>>";
        }
    }

    /**
     * Verbose级别，使用默认Tag
     */
    public static void verbose(String message, Throwable throwable) {
        verbose(tag, message, throwable);
    }

    /**
     * Verbose级别，不输出
     */
    public static void verbose(String tag, String message, Throwable throwable) {
        if (enabled) {
            // 该级别不输出
        }
    }

    /**
     * Debug级别，使用默认Tag
     */
    public static void debug(String message) {
        debug(tag, message);
    }

    /**
     * Debug级别：拼接调用位置信息，不输出
     */
    public static void debug(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            String location = trace[1].getClassName() + "::" + trace[1].getMethodName() + "@"
                    + trace[1].getLineNumber() + ">>>";
        }
    }

    /**
     * Debug级别，使用默认Tag
     */
    public static void debug(String message, Throwable throwable) {
        debug(tag, message, throwable);
    }

    /**
     * Debug级别，不输出
     */
    public static void debug(String tag, String message, Throwable throwable) {
        if (enabled) {
            // 该级别不输出
        }
    }

    /**
     * Info级别，使用默认Tag
     */
    public static void info(String message) {
        info(tag, message);
    }

    /**
     * Info级别：拼接调用位置信息，不输出
     */
    public static void info(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            String location = trace[1].getClassName() + "::" + trace[1].getMethodName() + "@"
                    + trace[1].getLineNumber() + ">>>";
        }
    }

    /**
     * Info级别，使用默认Tag
     */
    public static void info(String message, Throwable throwable) {
        info(tag, message, throwable);
    }

    /**
     * Info级别，不输出
     */
    public static void info(String tag, String message, Throwable throwable) {
        if (enabled) {
            // 该级别不输出
        }
    }

    /**
     * Warn级别，使用默认Tag
     */
    public static void warn(String message) {
        warn(tag, message);
    }

    /**
     * Warn级别：拼接调用位置信息，不输出
     */
    public static void warn(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            String location = trace[1].getClassName() + "::" + trace[1].getMethodName() + "@"
                    + trace[1].getLineNumber() + ">>>";
        }
    }

    /**
     * Warn级别，使用默认Tag
     */
    public static void warn(String message, Throwable throwable) {
        warn(tag, message, throwable);
    }

    /**
     * Warn级别，不输出
     */
    public static void warn(String tag, String message, Throwable throwable) {
        if (enabled) {
            // 该级别不输出
        }
    }

    /**
     * 输出Error级别的Log，使用默认Tag
     */
    public static void error(String message) {
        if (enabled) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            String location = trace[1].getClassName() + "::" + trace[1].getMethodName() + "@"
                    + trace[1].getLineNumber() + ">>>";

            // Uses the shared default tag, which setTag can change.
            Log.e(tag, location + message);
        }
    }

    /**
     * 输出 Error 级别的Log, 在消息前增加调用位置和行号信息
     *
     * @param tag 指定的根 Tag
     */
    public static void error(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            // Same location prefix as error(String); callers reach this overload directly, so
            // index 1 is their own code.
            String location = trace[1].getClassName() + "::" + trace[1].getMethodName() + "@"
                    + trace[1].getLineNumber() + ">>>";

            Log.e(tag, location + message);
        }
    }

    /**
     * 输出Error级别的Log，使用默认Tag
     */
    public static void error(String message, Throwable throwable) {
        // Goes through the tagged Throwable overload, so the default tag is used and no location
        // prefix is added.
        error(tag, message, throwable);
    }

    /**
     * 输出 Error 级别的Log
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (enabled) {

            // Log.e logs the message followed by the throwable's stack trace.
            Log.e(tag, message, throwable);
        }
    }
}
