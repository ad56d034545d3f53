/*
 * A stateless, non-final class with only a public no-argument constructor.
 */
package app.common;

/**
 * Base of the load results (app.result: DataResult, ExceptionResult, ServerErrorResult).
 */
public class DateTimeFormatUtils {
    public DateTimeFormatUtils() {
    }
}
