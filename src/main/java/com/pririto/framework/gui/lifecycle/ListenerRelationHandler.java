package com.pririto.framework.gui.lifecycle;

/**
 * Interface for all types being able to handle {@link ListenerRelation}. It is
 * used to decouple the adding process of listener relations to the handling
 * completely.
 * 
 * Implementers should also offer handling methods for disconnecting/connecting,
 * they do not offer as they maybe should no longer be used from outside.
 * 
 */
public interface ListenerRelationHandler {
	/**
	 * Adds a {@link ListenerRelation}.
	 * 
	 * @param relation
	 *          to be added.
	 */
	void addListenerRelation(ListenerRelation relation);
}
