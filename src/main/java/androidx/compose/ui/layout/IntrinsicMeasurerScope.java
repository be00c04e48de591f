/*
 * Extends ScopeBase with a setter that takes one long constraints value.
 */
package androidx.compose.ui.layout;

public interface IntrinsicMeasurerScope extends androidx.compose.ui.measure.ScopeBase
{
    void setConstraints(long constraints);
}
