/*
 * Declares an empty class with no fields or methods.
 */
package com.solvirio.gzmj.game.mj.simulation;

public class HttpPlayer {
}
