// Stand-in for com.adjust.sdk.LogLevel (Adjust SDK not served): plain enum of the SDK's log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
