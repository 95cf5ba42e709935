package com.pririto.framework.loader;

/**
 * This generic topicality handler uses a {@link ModelSource} as its underlying
 * source for a model. Reload of the model handled by this class will be based
 * on the {@link ModelSource#getLastModificationStamp() modification time stamp}
 * of the underlying source.
 * 
 */
public class GenericTopicalityHandler implements TopicalityHandler {

	private final ModelSource source;

	/**
	 * Stamp recorded at the last reset; setChangedFlag sets it to 0.
	 */
	private long lastModification;

	/**
	 * Creates a new topicality handler using the {@link ModelSource} given as
	 * underlying data source.
	 * 
	 * @param source The underlying data source for this topicality handler.
	 */
	public GenericTopicalityHandler(ModelSource source) {
		this.source = source;
		// A new handler takes the current stamp, so it reports no change until the source is
		// modified.
		resetTopicality();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pririto.framework.loader.TopicalityHandler#resetTopicality()
	 */
	@Override
	public final void resetTopicality() {
		lastModification = source.getLastModificationStamp();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pririto.framework.loader.TopicalityHandler#hasChanged()
	 */
	@Override
	public final boolean hasChanged() {
		// Only a newer stamp counts. For example, a reset at 1000 with the source now at 1500
		// gives true, and after setChangedFlag 0 < 1500 also gives true. A stamp that goes
		// backwards is not a change, and while the source stamp is 0, even setChangedFlag gives
		// false.
		return lastModification < source.getLastModificationStamp();
	}

	/**
	 * Checks, if the model has been changed and the state of the underlying
	 * source will be saved for future change checks.
	 * <p>
	 * This method is a protected / public wrapper for the following lines:
	 * 
	 * <pre>
	 * boolean changed = hasChanged();
	 * resetTopicality();
	 * return changed;
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @return <code>True</code> if the underlying source was changed since the
	 *         last check for changes.
	 */
	public final boolean checkForChangeAndReset() {
		// Checked before resetting; the reverse order would always return false.
		boolean result = hasChanged();
		resetTopicality();
		return result;
	}

	/**
	 * Returns the model source that was given to the constructor of this
	 * object.
	 * 
	 * @return The model source that was given to the constructor of this
	 *         object.
	 */
	@Override
	public ModelSource getModelSource() {
		return source;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pririto.framework.loader.TopicalityHandler#setChangedFlag()
	 */
	@Override
	public final void setChangedFlag() {
		lastModification = 0;
	}

}
