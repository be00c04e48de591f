package stacktrace;

/**
 * Calling getCallerFrame repeatedly walks outward one stack frame at a time.
 */
public interface CallerFrame {

    /**
     * @return the calling frame
     */
    public CallerFrame getCallerFrame();

    /**
     * @return the StackTraceElement represented by this CallerFrame
     */
    public StackTraceElement getStackTraceElement();
}
