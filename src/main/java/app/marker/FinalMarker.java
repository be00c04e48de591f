/*
 * Empty marker interface at the bottom of Marker, BaseMarker, FinalMarker.
 */
package app.marker;

public interface FinalMarker extends BaseMarker { }
