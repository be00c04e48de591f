/*
 * Logger implementation that only holds a mutable logger field and declares no methods.
 */
package app.logging;

public final class Slf4jLogger implements Logger {
    public org.slf4j.helpers.do__2 logger;
}
