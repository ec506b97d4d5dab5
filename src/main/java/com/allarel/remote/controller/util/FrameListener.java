/*
 * Declares callbacks for mouse moves, button presses and releases, wheel turns, and key presses
 * and releases.
 */
package com.allarel.remote.controller.util;

import com.rds.util.Listener;

public interface FrameListener extends Listener {
	public void onMouseMove(int x, int y);
	public void onMousePressed(int x, int y, int button);
	public void onMouseReleased(int x, int y, int button);
	/**
	 * Unlike the press and release callbacks, the button argument comes before x and y here.
	 */
	public void onMouseWheeled(int button, int x, int y);
	public void onKeyPressed(int evtKeyCode);
	public void onKeyReleased(int evtKeyCode);
}
