/*
 * Empty marker interface extending Marker, which FinalMarker extends in turn.
 */
package app.marker;

public interface BaseMarker extends Marker{

}
