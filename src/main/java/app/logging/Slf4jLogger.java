package app.logging;

/**
 * Exposes all its state as public mutable fields and declares no methods itself.
 */
public final class Slf4jLogger implements Logger {
    public org.slf4j.helpers.do__2 logger;
    public org.slf4j.event.Level level;
    public String message;
    public Throwable throwable;
    public long timeStamp;
    public String threadName;
}
