/*
 * Holds the state, result and callback lists of a deferred value, and runs its always callbacks. A
 * new instance starts PENDING with empty callback lists and a logger named after AbstractDeferred.
 * notifyAlways drains the always callbacks and then wakes every thread waiting on the instance's
 * monitor, so any waiter must synchronize on the same object. The lists are copy-on-write, so
 * iteration works over a snapshot and is not disturbed when another thread adds a callback.
 */
package deferred;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jdeferred.Promise$State;
import org.slf4j.helpers.Util;

import callbacks.AlwaysCallback;
import logging.Logger;
import logging.LoggerFactory;

public abstract class AbstractDeferred<D, F, P>{

    public final CopyOnWriteArrayList alwaysCallbacks;
    /**
     * Volatile so that a state change made on one thread is seen by threads that read it without
     * locking.
     */
    public volatile Promise$State state;
    public final CopyOnWriteArrayList doneCallbacks;
    public D result;
    public final Logger log;

    /**
     * Runs each always callback in list order, and logs and swallows an exception from one so that
     * the rest still run. Clearing the list afterwards means each callback runs once; a second
     * call finds the list empty but still calls notifyAll.
     */
    public final void notifyAlways(Promise$State state, Boolean whichHandled) {
        Iterator<AlwaysCallback> iterator = this.alwaysCallbacks.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            try {
                iterator.next().onAlways();
            } catch (Exception e) {
                this.log.error("an uncaught exception occured in a AlwaysCallback", (Throwable) e);
            }
        }
        this.alwaysCallbacks.clear();
        // notifyAll requires holding this object's monitor, otherwise it throws
        // IllegalMonitorStateException.
        synchronized (this) {
            notifyAll();
        }
    }

    public AbstractDeferred() {
        this.state = Promise$State.PENDING;
        this.doneCallbacks = new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
        this.alwaysCallbacks = new CopyOnWriteArrayList();
        int initializationState = LoggerFactory.INITIALIZATION_STATE;
        Logger logger = LoggerFactory.getLogger(AbstractDeferred.class.getName());
        // Warn when the class the logger is named after differs from the calling class
        if (LoggerFactory.DETECT_LOGGER_NAME_MISMATCH) {
            Util.ClassContextSecurityManager securityManager = Util.SECURITY_MANAGER;
            Class callingClass = null;
            // The security manager is created lazily, and once the attempted flag is set no new
            // attempt is made. If construction throws SecurityException, the null result is cached
            // along with the flag, so later calls skip the stack lookup.
            if (securityManager == null) {
                if (Util.SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED) {
                    securityManager = null;
                } else {
                    securityManager = null;
                    try {
                        securityManager = new Util.ClassContextSecurityManager();
                    } catch (SecurityException e) {
                    }
                    Util.SECURITY_MANAGER = securityManager;
                    Util.SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED = true;
                }
            }
            if (securityManager != null) {
                Class[] classContext = securityManager.getClassContext();
                String utilName = Util.class.getName();
                int i;
                // Finds the Util frame in the class context; the caller of interest sits two
                // frames after it, so Util at index 1 gives index 3.
                for (i = 0; i < classContext.length && !utilName.equals(classContext[i].getName()); i++) {
                }
                int callerIndex;
                if (i >= classContext.length || (callerIndex = i + 2) >= classContext.length) {
                    throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                }
                callingClass = classContext[callerIndex];
            }
            // Nothing is reported when the caller is AbstractDeferred itself or one of its
            // supertypes, since isAssignableFrom is true in those cases.
            if (callingClass != null && !callingClass.isAssignableFrom(AbstractDeferred.class)) {
                Util.report(String.format("Detected logger name mismatch. Given name: \"%s\"; computed name: \"%s\".",
                        logger.getName(), callingClass.getName()));
                Util.report("See http://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
            }
        }
        this.log = logger;
    }
}
