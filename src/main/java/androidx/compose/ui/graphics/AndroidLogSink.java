/*
 * Implements LogSink for Android, with both methods returning early at Level.OFF. For any other
 * level they read the level's numeric value, and the traced variant also renders the throwable's
 * stack trace as a string.
 */
package androidx.compose.ui.graphics;

import android.util.Log;

import java.util.logging.Level;

import logging.LogSink;

public final class AndroidLogSink implements LogSink
{
    @Override
    public void logWithTrace(final Level logLevel, final String message, final Throwable throwable)
    {
        // Level.OFF means logging is disabled, so nothing further is done.
        if (logLevel == Level.OFF)
        {
            return;
        }
        final int intValue = logLevel.intValue();
        final String stackTraceString = Log.getStackTraceString(throwable);
    }

    @Override
    public void log(final Level logLevel, final String message)
    {
        if (logLevel == Level.OFF)
        {
            return;
        }
        final int intValue = logLevel.intValue();
    }
}
