package com.pririto.framework.configuration.editor;

import com.pririto.framework.layout.StringGridBagLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Editorfeld für Dateisystem-Konfigurationswerte. Das Eingabefeld beinhaltet
 * einen textuellen Dateipfad. Das Eingabefeld kann durch einen Knopf verwaltet
 * werden, der einen Dateiauswahldialog öffnet. In diesem kann der Nutzer
 * einfach ein Verzeichnis bzw. eine Datei in seinem Filesystem auswählen. Sind
 * nur Verzeichnisse zugelassen, sollten über den restriktiven Filter nur
 * Verzeichnisse darstellbar sein.
 * 
 */
public abstract class FilesystemPropertyEditor extends PropertyEditor
		implements ActionListener {

	private static final long serialVersionUID = -2443922787330665091L;
	/** Das Eingabefeld. */
	private final JTextField valueField;
	/** Der Behälter für die Eingabekomponenten. */
	private final JPanel componentPanel;
	/** Der Dateifilter für das Auswahlfenster. */
	private FileFilter fileFilter;

	/**
	 * Komfortkonstruktor.
	 * 
	 * @param key
	 *            Der Schlüssel zur Identifikation des editierten
	 *            Eigenschaftswerts.
	 * @param oldFileElement
	 *            Ein initialer Wert der einzustellenden Eigenschaft.
	 * @param onlyDirectories
	 *            Die Angabe, ob ausschließlich Verzeichnisse wählbar sein
	 *            dürfen.
	 */
	public FilesystemPropertyEditor(final String key, final File oldFileElement,
			final boolean onlyDirectories) {
		super(key);
		valueField = new JTextField(oldFileElement.getPath());
		final JButton browseButton = new JButton("...");
		// The editor itself handles the button click in actionPerformed.
		browseButton.addActionListener(this);
		componentPanel = new JPanel(new StringGridBagLayout());
		componentPanel
				.add(
						"gridx=0, gridy=0, gridwidth=1, gridheight=1, "
								+ "anchor=CENTER, fill=HORIZONTAL, "
								+ "insets=[2,2,2,2]",
						valueField);
		// The value field at gridx=0 and the button at gridx=1 share one row, each with a 2-pixel
		// inset.
		componentPanel
				.add(
						"gridx=1, gridy=0, gridwidth=1, gridheight=1, "
								+ "anchor=WEST, fill=HORIZONTAL, "
								+ "insets=[2,2,2,2]",
						browseButton);
		// fileFilter stays null when files are allowed; actionPerformed uses that null to keep the
		// chooser's default filters.
		if (onlyDirectories) {
			fileFilter = new FileFilter() {
				@Override
				public boolean accept(final File file) {
					return file.isDirectory();
				}

				@Override
				public String getDescription() {
					return "nur Verzeichnisse";
				}
			};
		}
	}

	/**
	 * Sichtbare Komponente des Editors. Oberfläche.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getEditorComponent()
	 */
	@Override
	public JComponent getEditorComponent() {
		return componentPanel;
	}

	/**
	 * Wert der eingestellten Eigenschaft.
	 * 
	 * @see com.pririto.framework.configuration.editor.PropertyEditor#getValue()
	 */
	@Override
	public String getValue() {
		return valueField.getText();
	}

	/**
	 * Handler für Ereignisse zum Öffnen des Dialogs zur Auswahl einer
	 * Datei. Der Knopf ist der einzig bekannte Listener zu dieser Methode. Es
	 * handelt sich entweder um ein Verzeichnis oder eine Datei, die in einem
	 * Dateiauswahldialog zur Auswahl gestellt werden soll. Die gewählte Datei
	 * muss im Erfolgsfall in das Feld mit dem Dateipfad (valueField)
	 * eingetragen werden.
	 * 
	 * @param event
	 *            Das Ereignis zum Aufruf des Dateieditors.
	 */
	@Override
	public void actionPerformed(final ActionEvent event) {
		// The current text, not the initial value, decides where the dialog opens, so a path typed
		// by hand is used.
		final File targetFile = new File(getValue());

		File sourceDirectory = targetFile;
		// For a file, or a path that does not exist, the dialog starts in the parent. A bare name
		// such as "x.cfg" has no parent, and JFileChooser then opens in the user's default
		// directory.
		if (!targetFile.isDirectory()) {
			sourceDirectory = targetFile.getParentFile();
		}
		final JFileChooser fileChooser = new JFileChooser(sourceDirectory);
		if (fileFilter != null) {
			// Turning off the accept-all filter before setting ours leaves the directory filter as
			// the only choice.
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.setFileFilter(fileFilter);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		fileChooser.setSelectedFile(targetFile);
		final int answer = fileChooser.showDialog(this, "Auswählen");
		// Cancel or error leave the field unchanged; only an approved choice overwrites it.
		if (answer == JFileChooser.APPROVE_OPTION) {
			final File selectedFile = fileChooser.getSelectedFile();
			valueField.setText(selectedFile.getPath());
		}
	}

}
