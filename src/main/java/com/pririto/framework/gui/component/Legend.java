/*
 * Collects icon, description and tooltip entries and turns them into a Swing legend panel on
 * request. Adding an entry only stores it. Each buildComponent call builds a new panel inside an
 * EDTQuery passed to EDT.performQuery and returns its result. The panel holds a bold HTML title
 * followed by one small panel per entry, in insertion order, laid out by the subclass's layout
 * manager.
 */
package com.pririto.framework.gui.component;

import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.gui.swing.EDTQuery;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.HTMLText;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Diese Klasse stellt ein Legendenpanel in Form einer kurzen Übersicht der Zeichen dar
 * innerhalb dieser Anwendung.
 */
public abstract class Legend extends LoggedObject {
	private final String title;
	private final List<LegendEntry> entries;

	
	protected static class LegendEntry {
		private final Icon icon;
		private final String description;
		private final String tooltip;

		
		protected LegendEntry(final Icon icon, final String description, final String tooltip) {
			super();
			
			this.icon = icon;
			this.description = description;
			this.tooltip = tooltip;
		}
		
		
		/**
		 * Builds new labels on every call; entries cache no components, so each built legend has
		 * its own.
		 */
		protected JComponent buildEntry() {
			EDT.always();
			
			final JPanel result;
		
			result = new JPanel();
			result.add(new JLabel(this.icon));
			result.add(new JLabel(this.description));
			result.setToolTipText(this.tooltip);
			result.setOpaque(false);
			
			return result;
		}
	}
	
	
	protected Legend(final String title) {
		super();
		
		EDT.whatever();
		
		this.title = title;
		this.entries = new ArrayList<Legend.LegendEntry>();
	}
	
	
	protected abstract LayoutManager getLayoutManager();
	
	
	public void addEntry(final Icon icon, final String description) {
		// Uses the description as the tooltip as well.
		this.addEntry(icon, description, description);
	}
	
	
	public void addEntry(final Icon icon, final String description, final String tooltip) {
		// Duplicates are kept and each one shows up as its own row.
		this.entries.add(new LegendEntry(icon, description,tooltip));
	}
	
	
	public List<LegendEntry> getEntries() {
		// Returns the internal list itself, so changes made through it show up in later builds.
		return this.entries;
	}
	
	
	public String getTitle() {
		return this.title;
	}
	
	
	public JComponent buildComponent() {
		return EDT.performQuery(new EDTQuery<JComponent>() {
			@Override
			protected JComponent perform() {
				final JPanel result;
				final JLabel titleLabel;
				
				// getLayoutManager is called anew for each build, and its result is handed to the
				// new panel.
				result = new JPanel(getLayoutManager());
				titleLabel = new JLabel(HTMLText.bold(Legend.this.getTitle()).buildHTML());
				
				result.add(titleLabel);
				result.setBorder(BorderFactory.createLineBorder(Color.GRAY));
				
				// Entries follow the title in the order they were added.
				for (final LegendEntry entry : Legend.this.getEntries()) {
					result.add(entry.buildEntry());
				}
				
				result.setOpaque(false);
				
				return result;
			}
		});
	}
}
