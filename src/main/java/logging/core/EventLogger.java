package logging.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logger: each message goes to every planted tree.
 */
public class EventLogger {

    public abstract static class LogTree {
        protected abstract void log(int priority, String tag, String message, Throwable throwable);
    }

    private static final List<LogTree> TREES = new ArrayList<>();

    public static synchronized void addTree(LogTree tree) {
        TREES.add(tree);
    }

    public static void log(String format, Object... args) {
        emit(Log.INFO, format, args);
    }

    public static void debug(String format, Object... args) {
        emit(Log.DEBUG, format, args);
    }

    private static synchronized void emit(int priority, String format, Object... args) {
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        for (LogTree tree : TREES) {
            tree.log(priority, "ezl", message, null);
        }
    }
}
