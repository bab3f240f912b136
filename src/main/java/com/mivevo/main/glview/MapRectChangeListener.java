/*
 * Two callbacks: deleteMapRect receives an int rectangle id and mapRectCoverRobot takes no
 * arguments.
 */
package com.mivevo.main.glview;

public interface MapRectChangeListener {
    void deleteMapRect(int rectId);
    void mapRectCoverRobot();
}
