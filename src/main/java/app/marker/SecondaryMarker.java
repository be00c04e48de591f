/*
 * Empty marker interface extending Marker directly, beside BaseMarker, not below it.
 */
package app.marker;

public interface SecondaryMarker extends Marker{


}
