package com.pririto.framework.loader;

/**
 * This class provides means to check if a data source for a model has been
 * changed. It is possible to associate a data source with the topicality
 * handler.
 * 
 * <h3>Associated model source</h3>
 * <p>
 * If a model source {@link #getModelSource() is associated} with this
 * topicality handler, a sub-class of the {@link ModelSource} interface can be
 * asked for information about the model source.
 * </p>
 * 
 */
public interface TopicalityHandler {

	/**
	 * <code>True</code> if the underlying source was changed after the creation
	 * of the topicality handler or since the last {@link #resetTopicality()}
	 * call to this object.
	 * 
	 * @return <code>True</code> if the described data source was changed.
	 */
	boolean hasChanged();

	/**
	 * After this call, the {@link #hasChanged()} method will return
	 * <code>false</code> until the file was changed again.
	 */
	void resetTopicality();

	/**
	 * Lets hasChanged return <code>true</code>. You can use it, to reload an
	 * object or do some other stuff, when someone first watches it in an modal
	 * window or some other local view station.
	 */
	void setChangedFlag();

	/**
	 * Returns the model source associated with this topicality handler.
	 * 
	 * @return The model source associated with this topicality handler.
	 */
	ModelSource getModelSource();
}
