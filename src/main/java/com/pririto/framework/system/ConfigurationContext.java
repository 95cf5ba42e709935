package com.pririto.framework.system;

/**
 * Marker interface for classes (or instances of them) that serve as
 * configuration containers in the framework.
 */
public interface ConfigurationContext {

}
