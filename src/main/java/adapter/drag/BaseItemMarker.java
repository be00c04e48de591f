package adapter.drag;

/**
 * Marker interface without members.
 */
public interface BaseItemMarker {
}
