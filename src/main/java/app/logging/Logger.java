/*
 * Marker interface with no methods, shared by logger implementations such as Slf4jLogger.
 */
package app.logging;

public interface Logger {
}
