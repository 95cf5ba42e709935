package com.pririto.framework.loader;

import com.pririto.framework.logging.LoggedObject;

import java.io.IOException;

/**
 * This abstract class provides a generic implementation for accessing a data
 * source to obtain and store a model.
 * 
 * A model can be obtained by a call to {@link #getModel(boolean)} or
 * {@link #getModel()}. If any of the above methods is called for the first time
 * a model will be loaded by the implementation of the method
 * {@link #loadModel()}.
 * 
 * A model, that has been changed, can be written back to the underlying model
 * source invoking {@link #saveModel()}.
 * 
 */
public abstract class AbstractModelHandler extends LoggedObject {

	private final TopicalityHandler topicalityHandler;

	private final boolean canSave;

	/**
	 * Null until the first load that returns a non-null result.
	 */
	private Object model;

	/**
	 * Creates a new model handler which works with a topicality handler and
	 * determines if the model can be saved. This implementation must check for
	 * errors, so that all implementations throw no exceptions.
	 * 
	 * @param topicalityHandler the TopicalityHandler to decide when the model
	 *        needs to be reloaded and for associating it with the model source.
	 * @param canSave decides if changes on the model are written back to the
	 *        data source.
	 */
	public AbstractModelHandler(TopicalityHandler topicalityHandler, boolean canSave) {
		this.topicalityHandler = topicalityHandler;
		this.canSave = canSave;
	}

	/**
	 * Returns the topicality handler, that was given to the constructor of this
	 * object.
	 * 
	 * @return The topicality handler, which was given to the constructor of this
	 *         object.
	 */
	protected final TopicalityHandler getTopicalityHandler() {
		return topicalityHandler;
	}

	/**
	 * Returns if the model can be saved invoking {@link #saveModel()}.
	 * 
	 * @return Returns if the model can be saved invoking {@link #saveModel()}.
	 */
	public final boolean canSave() {
		return canSave;
	}

	/**
	 * Loads the model (if necessary) before it is used first.
	 * 
	 * If the model is already loaded, nothing will happen, else the model will
	 * be loaded with the data source.
	 * 
	 * This method can be used to load the model before first access, to load
	 * the model at a special point in time.
	 */
	public final void preloadModel() {
		getModel();
	}

	/**
	 * Returns the model loaded before or tries to load the model of it is not
	 * loaded (invoking {@link #loadModel()}.
	 * 
	 * @return The model.
	 */
	protected final Object getModel() {
		return getModel(true);
	}

	/**
	 * Returns the loaded model or tries to load it, if it is not loaded at
	 * first. The data source will will be queried for a change of the model
	 * depending on the parameter <code>forceReload</code>.
	 * 
	 * @param forceReload Decides if the TopicalityHandler will be queried for a
	 *        reload of the model.
	 * @return The model.
	 */
	protected final Object getModel(boolean forceReload) {
		return getModel(model, forceReload);
	}

	/**
	 * Checks if the data source was changed and the model needs to be reloaded.
	 * 
	 * @return <code>True</code> if the source was changed since the last check
	 *         for changes.
	 */
	public final boolean wasModelSourceChanged() {
		return getTopicalityHandler().hasChanged();
	}

	/**
	 * Reloads when no model is held yet, or when a reload is requested and the topicality handler
	 * reports a change. Because && binds tighter than ||, forceReload=true alone does not reload
	 * an unchanged source.
	 */
	private Object getModel(Object myModel, boolean forceReload) {
		this.model = myModel;
		if (myModel == null || forceReload && (wasModelSourceChanged())) {
			try {
				// On IOException the previous model is kept, topicality is not reset and no
				// notification fires, so the next call tries again. A null result from loadModel
				// also makes every later call load again.
				this.model = loadModel();
				// Reset only after a successful load, so the stored stamp matches the data just
				// read.
				getTopicalityHandler().resetTopicality();
				notifyModelChange();
			} catch (IOException e) {
				getLogger().error("Error reading model data from source.", e);
			}
		}
		return model;
	}

	/**
	 * Saves the model back to the underlying data source.
	 */
	protected final void saveModel() {
		// With canSave false this returns without writing or logging anything.
		if (canSave()) {
			try {
				// Resetting after the write keeps this handler's own save from being reported as a
				// source change and reloaded.
				saveModel(model);
				getTopicalityHandler().resetTopicality();
				notifyModelChange();
			} catch (IOException e) {
				getLogger().error("Error writing model data to source.", e);
			}
		}
	}

	/**
	 * Method forces a reload of the model regardless whether the underlying
	 * data source has changed or not.
	 */
	protected final void forceModelReload() {
		// This only marks the source as changed. The actual reload happens on the next getModel
		// call with forceReload true, and listeners are notified before that reload.
		getTopicalityHandler().setChangedFlag();
		notifyModelChange();
	}

	/**
	 * If the data model was changed (it was loaded or saved back to the source)
	 * an implementing class might want to do something with the new data (or
	 * become informed in another way). Implement this method to get informed.
	 */
	protected void notifyModelChange() {
	}

	/**
	 * Implementations must load the model from the underlying data source and
	 * return it.
	 * <p>
	 * This might be invoked again, if the data source for the model was changed
	 * and needs to be reloaded, depending on the TopicalityHandler given to the
	 * constructor of this object.
	 * </p>
	 * 
	 * @return The model loaded from the data source.
	 * @throws IOException When an error occurs. When this exception is thrown,
	 *         the error will be logged on error-level in the logfile.
	 */
	protected abstract Object loadModel() throws IOException;

	/**
	 * Stores the given model to the underlying data source.
	 * 
	 * @param model The model to save.
	 * @throws IOException When there was a problem accessing the loading the
	 *         model from the underlying data source. When this exception is
	 *         thrown, the error will be logged on error-level in the logfile.
	 */
	protected abstract void saveModel(Object model) throws IOException;
}
