/*
 * Maps the block codec's numeric error codes to named constants, and turns a number back into a
 * name for messages.
 */
package com.bribelor.s.sy;

/**
 * Error codes the native block codec reports through syn.throw_error.
 */
public enum syec {
    OK(0),
    FAILED_TO_LOAD_NATIVE_LIBRARY(1),
    PARSING_ERROR(2),
    NOT_A_DIRECT_BUFFER(3),
    OUT_OF_MEMORY(4),
    FAILED_TO_UNCOMPRESS(5),
    EMPTY_INPUT(6),
    INCOMPATIBLE_VERSION(7),
    INVALID_CHUNK_SIZE(8),
    UNSUPPORTED_PLATFORM(9),
    TOO_LARGE_INPUT(10);

    public final int id;

    syec(int id) {
        this.id = id;
    }

    /**
     * Scans every constant in turn, so 5 gives "FAILED_TO_UNCOMPRESS"; an id that matches no
     * constant gives "UNKNOWN".
     */
    public static String getErrorMessage(int id) {
        for (syec code : values()) {
            if (code.id == id) {
                return code.name();
            }
        }
        return "UNKNOWN";
    }
}
