/*
 * Names which frame part a touch grabbed; NONE means nothing.
 */
package com.calnodor.aipixtool.view.home.crop;

public enum CropPosition{
    NONE,
    TOP_MIDDLE,
    BOTTOM_MIDDLE,
    MIDDLE_LEFT,
    MIDDLE_RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
