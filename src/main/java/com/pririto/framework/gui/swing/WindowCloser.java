package com.pririto.framework.gui.swing;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Closes a window programmatically by posting a closing event
 * specifically to the desired window.
 */
public final class WindowCloser {

	private WindowCloser() {
		// prevent client from instantiating
	}
    
    /**
     * Close the given window by the WINDOW_CLOSING event.
     * 
     * @param window to be closed. If it is <code>null</code>, then nothing happens.
     */
    public static void closeWindow(final Window window) {
    	if (null == window)
    		return;
        
        // The event is queued and handled later, so listeners and the default close operation
        // react as if the user closed the window.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
            new WindowEvent(window, WindowEvent.WINDOW_CLOSING)
        );
    }
}
