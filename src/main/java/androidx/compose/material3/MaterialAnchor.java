/*
 * An empty final class with no members that cannot be subclassed.
 */
package androidx.compose.material3;

public final class MaterialAnchor
{
}
