/*
 * Splash that shows nothing: removing and setting the title do nothing, and boot messages go only
 * to the debug log, and only when the configuration enables them.
 */
package com.pririto.framework.gui.splash;

import com.pririto.framework.logging.LoggedObject;

public class NoPriritoSplash extends LoggedObject implements PriritoSplash {
	private final SplashConfiguration configuration;

	public NoPriritoSplash(SplashConfiguration configuration) {
		this.configuration = configuration;
	}
	
	public void remove() {
		// intentionally nothing 
	}

	public void logBootMessage(String message) {
		if (!configuration.isBootMessagesEnabled())
			return;
		
		getLogger().debug("Boot message: " + message);
	}

	public void setTitle(String title) {
		// intentionally nothing
	}

}
