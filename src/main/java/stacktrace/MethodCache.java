/*
 * Groups three reflected Method handles in MethodPair. EMPTY has all three null, and the static
 * lastMethods starts null until something assigns it.
 */
package stacktrace;

import java.lang.reflect.Method;

public final class MethodCache {

    /**
     * Instance with no methods available.
     */
    public static final MethodPair EMPTY = new MethodPair(null, null, null);

    public static MethodPair lastMethods;

    public static final class MethodPair {

        public final Method callerFrameMethod;

        public final Method throwableMethod;

        public final Method stackTraceMethod;


        public MethodPair(Method callerFrameMethod, Method throwableMethod, Method stackTraceMethod) {
            this.callerFrameMethod = callerFrameMethod;
            this.stackTraceMethod = stackTraceMethod;
            this.throwableMethod = throwableMethod;
        }
    }
}
