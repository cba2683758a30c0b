/*
 * Stand-in for AliNetLogUtil (com.welib.alinetlog, a log-upload library no registry serves): the
 * set-up call and the kinds of log (port and type) that log lines are tagged with. It ignores what
 * init is given and sends nothing anywhere.
 */
package com.welib.alinetlog;

public final class AliNetLogUtil {

    private AliNetLogUtil() {
    }

    /** debug: whether this is a debug set-up; logDir: where log files are kept. */
    public static void init(boolean debug, String logDir) {
    }

    /** What a log line is about. */
    public enum PORT {
        http, micCheck, base
    }

    /** How serious a log line is. */
    public enum TYPE {
        normal, warning, err
    }
}
