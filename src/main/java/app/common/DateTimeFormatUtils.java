package app.common;

/**
 * Base of the load results (app.result: DataResult, ExceptionResult, ServerErrorResult). Other
 * parts' static helpers that callers reach through this name are added here by their owners.
 */
public class DateTimeFormatUtils {
    public DateTimeFormatUtils() {
    }
}
