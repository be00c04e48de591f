package com.calnodor.aipixtool.network;

/**
 * Declares no methods. Only its type parameter is carried.
 */
public interface GenericMarker<T> { }
