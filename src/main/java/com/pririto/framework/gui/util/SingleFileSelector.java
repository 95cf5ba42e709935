package com.pririto.framework.gui.util;

import com.pririto.framework.gui.FilenameAdjuster;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.gui.swing.EDTQuery;
import com.pririto.framework.logging.LoggedObject;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Presents a file selector to the user and asks for a single file to be
 * chosen. The chosen file is given back as return value.
 * 
 */
public class SingleFileSelector {

	/**
	 * Describes the selection result.
	 * 
	 */
	public interface SelectionResult {

		/**
		 * Indicate if there is a selected file.
		 * 
		 * @return <code>true</code> if there is a selected file,
		 *         <code>false</code> otherwise.
		 */
		boolean hasSelectedFile();

		/**
		 * @return the selected file. Note that when
		 *         {@link #hasSelectedFile()} returns false, <code>null</code>
		 *         is returned and you should not call this method.
		 */
		File getSelectedFile();

		/**
		 * When the selected file filter also implements the filename adjuster
		 * interface, the provided adjusted file is based on the one returned
		 * by {@link #getSelectedFile()}. In all other cases
		 * {@link #getSelectedFile()} == {@link #getAdjustedSelectedFile()}.
		 * 
		 * @return the adjusted file depending on the filter.
		 */
		File getAdjustedSelectedFile();
	}

	private final FileFilter filter;

	/**
	 * Not final: setName() affects every chooser created after the call, because the chooser reads
	 * this field when it is built.
	 */
	private String name;

	/**
	 * Default constructor with a default name.
	 * 
	 * @param filter
	 *            the file filter to use for the displayed UI element.
	 * 
	 * @see #SingleFileSelector(String, FileFilter)
	 */
	public SingleFileSelector(FileFilter filter) {
		this("SingleFileSelector", filter);
	}

	/**
	 * Constructor to set the name and default behavior.
	 * 
	 * @param name
	 *            the name of the selector.
	 * @param filter
	 *            the filter to use for the file selector UI element.
	 */
	public SingleFileSelector(String name, FileFilter filter) {
		this.name = name;
		this.filter = filter;
	}

	/**
	 * Sets a explicit new name for this file selector. This is also the
	 * component name of the Swing JFileChooser.
	 * 
	 * @param name
	 *            the name to be set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Reads the outer filter, so adjustment always follows the filter this selector was built
	 * with.
	 */
	private class GenericSelectionResult implements SelectionResult {

		private final File selectedFile;

		public GenericSelectionResult(File selectedFile) {
			this.selectedFile = selectedFile;
		}

		public File getSelectedFile() {
			return selectedFile;
		}

		public File getAdjustedSelectedFile() {
			// With a filter that does not adjust, the selected file is returned unchanged, null
			// included.
			if (!(filter instanceof FilenameAdjuster))
				return getSelectedFile();

			// A dialog that was not approved has no file. The result is null, and the adjuster is
			// never called with a null path.
			if (null == getSelectedFile())
				return null;

			FilenameAdjuster adjuster = (FilenameAdjuster) filter;
			// The adjuster works on the path string, and its result is wrapped in a new File.
			return new File(adjuster.adjust(getSelectedFile().getPath()));
		}

		public boolean hasSelectedFile() {
			return null != getSelectedFile();
		}
	}

	/**
	 * Presents the user a dialog to select a file at the given start directory
	 * with the active window of the given window stack as parent.
	 * 
	 * @param windowStack
	 *            the window stack to use. The GUI is presented as a child of the
	 *            active window of the given window stack.
	 * @param startDirectory
	 *            the start directory for the GUI selector.
	 * 
	 * @return the selection result, never <code>null</code> but this does not
	 *         indicate if the user choose a file or not.
	 */
	public SelectionResult selectFileAt(WindowStack windowStack,
			File startDirectory) {
		// The window stack must not be null. A null active window is passed on as a null parent.
		return selectFileAt(windowStack.getActiveWindow(), startDirectory);
	}

	/**
	 * Presents a selection dialog to the user with the given parent component
	 * as base. Note that in either case a result is returned by usage of the GUI
	 * but if the user did not choose a file, there is no file in it.
	 * 
	 * @param parent
	 *            the parent to use.
	 * @param startDirectory
	 *            the start directory to use for the GUI selector.
	 * 
	 * @return the selection result; it has no selected file when the user did
	 *         not select a file.
	 */
	public SelectionResult selectFileAt(final Component parent,
			final File startDirectory) {
		// showChooser runs the dialog directly on the event dispatch thread and otherwise waits
		// for it there, so this works from either thread.
		return EDT.performQuery(new EDTQuery<SelectionResult>() {
			@Override
			protected SelectionResult perform() {
				FileChooserVisualizer visualizer = new FileChooserVisualizer();
				visualizer.showChooser(parent, startDirectory);
				return visualizer.getSelectedResult();
			}
		});
	}

	/**
	 * Visualize the GUI and wait for a selection.
	 * 
	 */
	protected class FileChooserVisualizer extends LoggedObject {

		private SelectionResult selectedResult;

		public FileChooserVisualizer() {
			// Starting with an empty result means getSelectedResult() never returns null, even
			// when showing the dialog fails or is interrupted.
			this.selectedResult = new GenericSelectionResult(null);
		}

		/**
		 * Create a JFileChooser and let the user select a file at the given
		 * parent and at the given start directory.
		 * 
		 * @param parent
		 *            the parent component for the dialog.
		 * @param startDirectory
		 *            the start directory for the dialog.
		 */
		public void showChooser(Component parent, File startDirectory) {
			Runnable chooserRunnable = createChooserRunnableFor(parent,
					startDirectory);

			// invokeAndWait throws an Error when called on the event dispatch thread, so the
			// dialog is run directly there.
			if (EventQueue.isDispatchThread()) {
				chooserRunnable.run();
			} else {
				try {
					EventQueue.invokeAndWait(chooserRunnable);
				} catch (InterruptedException e) {
					// The interrupt flag is restored. The result stays empty unless the still-open
					// dialog replaces it later.
					Thread.currentThread().interrupt();
				} catch (InvocationTargetException e) {
					// A failure inside the dialog is only logged, and the caller gets an empty
					// result.
					getLogger().error(
							"Could not call the runnable for selecting "
									+ "files on the EDT.", e);
				}
			}
		}

		/**
		 * Creates the runnable that is called in the EDT to create the GUI
		 * and let the user select the next file.
		 * 
		 * @param parent
		 *            the parent to use.
		 * @param startDirectory
		 *            the start directory to use.
		 * @return the runnable that can be called by a
		 *         {@link EventQueue#invokeAndWait(Runnable)} call.
		 */
		protected Runnable createChooserRunnableFor(final Component parent,
				final File startDirectory) {
			return new Runnable() {
				public void run() {
					JFileChooser chooser = new JFileChooser(startDirectory);
					chooser.setName(name);
					// Files only and no multi-selection, so getSelectedFile() yields at most one
					// plain file.
					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					chooser.setMultiSelectionEnabled(false);
					chooser.setFileFilter(filter);
					// Blocks until the modal dialog is closed.
					int answer = chooser.showOpenDialog(parent);

					if (JFileChooser.APPROVE_OPTION == answer) {
						selectedResult = new GenericSelectionResult(chooser
								.getSelectedFile());
					} else {
						// Cancel, closing the dialog and an error all give a result without a
						// file.
						selectedResult = new GenericSelectionResult(null);
					}
				}
			};
		}

		/**
		 * @return the selected result. It has no selected file when the user
		 *         did not select one.
		 */
		public SelectionResult getSelectedResult() {
			return selectedResult;
		}

	}
}
