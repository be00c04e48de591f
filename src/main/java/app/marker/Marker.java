/*
 * Empty root marker interface, extended by both BaseMarker and SecondaryMarker.
 */
package app.marker;

public interface Marker {

}
