/*
 * Stand-in for the listener of the maker's OpenGL frame surface (com.opgl.decode, served by no
 * registry): the surface reports that playing started and its play state.
 */
package com.opgl.decode;

public interface GLFrameSurfaceListener {

    void onPlayStart();

    void onPlayState(int state);
}
