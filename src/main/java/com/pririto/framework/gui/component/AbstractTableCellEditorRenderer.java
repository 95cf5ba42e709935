package com.pririto.framework.gui.component;

import com.pririto.framework.gui.component.table.TableColorProviderFactory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Diese abstrakte Klasse ist verantwortlich für das Editieren und das Rendering der einzelnen Zellen in einem {@link JTable}.
 * <br>
 * Sie erzeugt abhängig vom Datenmodell eine {@link JComponent} in einer passenden Ausprägung der Klasse COMPONENT.
 * <br>
 * Renderer und Editor werden mit den gleichen Infos versorgt, da sie sich auf das selbe Trägerobjekt
 * (die Zelle in der Tabelle) beziehen.
 *
 * @param <COMPONENT>
 * 		Typ der gewünschten {@link JComponent}.
 * @param <DATA>
 * 		das Objekt, für das die JComponent die grafische Repräsentation darstellt.
 */
public abstract class AbstractTableCellEditorRenderer<COMPONENT extends JComponent, DATA> extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
	private static final long serialVersionUID = -5611998063230305051L;

	private final TableColorProviderFactory<DATA> colorProviderFactory;

	
	/**
	 * Standard-Konstruktor, verwendet eine Standard-{@link TableColorProviderFactory}.
	 */
	protected AbstractTableCellEditorRenderer() {
		this(new TableColorProviderFactory<DATA>());
	}

	
	/**
	 * Alternativer Konstruktor, welcher die Farben aus einer gegebenen {@link TableColorProviderFactory} bezieht.
	 * @param colorProviderFactory
	 * 		die {@link TableColorProviderFactory}, aus der die Farben ausgelesen werden sollen.
	 */
	protected AbstractTableCellEditorRenderer(final TableColorProviderFactory<DATA> colorProviderFactory) {
		super();
		// No null check is made. A null factory only shows up later, as a NullPointerException on
		// the first configureColors call.
		this.colorProviderFactory = colorProviderFactory;
	}

	
	/**
	 * Baut eine Swingkomponente zur Darstellung der übergebenen Zelle der Tabelle {@link JTable} zusammen.
	 * @return Eine JComponente zur Anzeige der übergebenen Tabellenzelle in einem fertigen Renderer dargestellt.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		final COMPONENT component;

		// The cast to DATA is unchecked because of erasure. A value of the wrong type fails only
		// where a subclass uses it as its concrete type.
		component = this.getComponent((DATA)value);
		
		this.configureComponent(
				component,
				new CellContext(table, value, row, column),
				isSelected,
				hasFocus);

		return component;
	}

	
	/**
	 * Baut eine Swingkomponente zur Darstellung der übergebenen Zelle der Tabelle {@link JTable} zusammen.
	 * @see #configureComponent(JComponent, CellContext, boolean, boolean, boolean)
	 */
	protected <COMP extends JComponent> void configureComponent(final COMP component, final CellContext cellContext, final boolean isSelected, final boolean hasFocus) {
		configureComponent(component, cellContext, isSelected, hasFocus, true);
	}

	
	/**
	 * Baut eine Swingkomponente zur Darstellung der übergebenen Zelle der Tabelle {@link JTable} zusammen.
	 * <br/>
	 * Farbe, Schrift und Rahmen der Component werden hierbei gesetzt.
	 * @param component
	 * 		Die zu formatiende Swingkomponente
	 * @param cellContext
	 * 		die Zelle
	 * @param isSelected
	 * 		ob die Zelle ausgewählt ist
	 * @param hasFocus
	 * 		ob die Zelle den Fokus hat
	 * @param doChildren
	 * 		Kinder werden ebenfalls in Farbe und Schrift angepasst.
	 */
	protected <COMP extends JComponent> void configureComponent(final COMP component, final CellContext cellContext, final boolean isSelected, final boolean hasFocus, final boolean doChildren) {

		// Only the component itself receives the border. Children get colours and font but keep
		// their own borders.
		this.configureColors(component, cellContext, isSelected, hasFocus);
		this.configureFont(component, cellContext, isSelected, hasFocus);
		component.setBorder(getBorder(hasFocus ,isSelected));
		
		if (doChildren) {
			for (final JComponent child : this.getChildrenOf(component)) {
				this.configureColors(child, cellContext, isSelected, hasFocus);
				this.configureFont(child, cellContext, isSelected, hasFocus);
			}
		}
	}

	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
		JComponent result;
		
		result = getEditorComponent((DATA)value, isSelected, row);

		if (null == result) {
			// With no dedicated editor component, the renderer component is reused, and isSelected
			// is passed as hasFocus as well.
			result = (JComponent)getTableCellRendererComponent(table, value, isSelected, isSelected, row, column);
		}
		
		// Der Editor wird immer deckend und als fokussiert-selektiert dargestellt
		result.setOpaque(true);

		
		// This runs after any renderer configuration, so the selected-and-focused colours, font
		// and highlight border replace whatever was set before, whatever isSelected was.
		this.configureComponent(
				result,
				new CellContext(table, value, row, column),
				true,
				true);

		return result;
	}
	
	
	/**
	 * @return Component to show, or null to use the renderer component
	 */
	protected JComponent getEditorComponent(final DATA value, final boolean isSelected, final int row) {
		// Returning null makes getTableCellEditorComponent fall back to the renderer component.
		return null;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCellEditable(final EventObject e) {
		// Current implementation only supports render, no edit
		return false;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getCellEditorValue() {
		// Current implementation only supports render, no edit
		return null;
	}


	/**
	 * The same rule as for compound cells applies here: a child that is not a JComponent throws a
	 * ClassCastException.
	 */
	private JComponent[] getChildrenOf(final JComponent component) {
		final Component[] components;
		final List<JComponent> result;
		
		components = component.getComponents();
		result = new ArrayList<JComponent>();
		
		for (final Component child : components) {
			result.add((JComponent)child);
		}
		
		return result.toArray(new JComponent[result.size()]);
	}

	
	/**
	 * The font always comes from the table. Selection and focus do not change it.
	 */
	protected void configureFont(final JComponent component, final CellContext cellContext, final boolean isSelected, final boolean hasFocus) {
		component.setFont(cellContext.getTable().getFont());
	}

	
	/**
	 * @param component
	 *            the {@link JComponent}, which colors have to be set.
	 * @param cellContext
	 *            the {@link CellContext}, to read infos over the cell.
	 * @param isSelected
	 *            Flag showing if cell is selected.
	 * @param hasFocus
	 *            Flag showing if cell having the focus.
	 */
	@SuppressWarnings("unchecked")
	protected void configureColors(final JComponent component, final CellContext cellContext, final boolean isSelected, final boolean hasFocus) {
		// Both colours come from providers built for the same cell, value, selection, row and
		// column. hasFocus is not passed on, so focus alone never changes the colours.
		component.setForeground(this.getColorProviderFactory().getColorProvider(cellContext.getTable(), (DATA) cellContext.getValue(), isSelected, cellContext.getRow(), cellContext.getColumn()).getForeground());
		component.setBackground(this.getColorProviderFactory().getColorProvider(cellContext.getTable(), (DATA) cellContext.getValue(), isSelected, cellContext.getRow(), cellContext.getColumn()).getBackground());
	}


	protected TableColorProviderFactory<DATA> getColorProviderFactory() {
		return this.colorProviderFactory;
	}

	
	/**
	 * Mit dieser Methode wird eine möglicherweise vorhandene {@link JComponent} aus einer Datenstruktur zurückgegeben. Wenn noch 
	 * keine Instanz der {@link JComponent} hinterlegt ist, so soll diese instanziiert werden.
	 */
	abstract protected COMPONENT getComponent(final DATA data);

	
	/**
	 * Ermittelt für eine fokussierte und selektierte Zelle den Highlight-Rahmen aus dem {@link UIManager}.
	 * Ist die Zelle nicht fokussiert und selektiert, so wird ein EmptyBorder 
	 * mit 1 pixel Breite zurückgegeben 
	 */
	protected Border getBorder(final boolean hasFocus, final boolean isSelected) {
		// Only a cell that is both focused and selected gets a highlight border.
		// Table.focusSelectedCellHighlightBorder is preferred, and Table.focusCellHighlightBorder
		// is used when the look and feel defines none.
		if (hasFocus && isSelected) {
			if(null == this.getFocusSelectedHighlightBorder()) {
				return UIManager.getBorder("Table.focusCellHighlightBorder");
			} else {
				return this.getFocusSelectedHighlightBorder();
			}
		} else {
			return BorderFactory.createEmptyBorder(1, 1, 1, 1);
		}
	}

	
	/**
	 * Gibt den Border für die Fokussierte-Selektierte Zelle zurück.
	 * Wenn kein Wert vorhanden ist, so wird null zurückgegeben.
	 */
	private Border getFocusSelectedHighlightBorder() {
		return UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
	}
	
	
	/**
	 * Rows count from 0, so rows 0, 2, 4 and so on count as alternate.
	 */
	protected boolean isAlternateRow(final int row) {
		return (row % 2 == 0);
	}
}
