package com.pririto.framework.gui.util;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

/**
 * Class to get the graphic configuration and headless state without doing
 * ugly JUnit test crashing calls.
 */
public class GraphicsConfigurationProvider {

    /**
     * Retrieve the default graphics configuration for the local environment.
     * @return the default graphics configuration.
     */
    public GraphicsConfiguration getGraphicsConfiguration() {
        // In a headless environment there is no screen device and this throws HeadlessException;
        // check isHeadless() first.
        return getLocalEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    }

    /**
     * @return <code>true</code> if the application running in headless mode.
     * <code>false</code> otherwise.
     */
    public boolean isHeadless() {
        return getLocalEnvironment().isHeadlessInstance();
    }

    /**
     * Retrieve the local environment to avoid test-crashes.
     * @return the GraphicsEnvironment to use.
     */
    protected GraphicsEnvironment getLocalEnvironment() {
        // Tests override this to supply their own environment instead of the real one.
        return GraphicsEnvironment.getLocalGraphicsEnvironment();
    }
}
