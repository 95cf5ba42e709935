/*
 * Extends JTable with click-to-sort headers and selection helpers. The constructor gives each
 * current column its own label-based header renderer and attaches a mouse listener to the header.
 * A header click maps the x position to a model column, then flips or resets the sort direction.
 * It then puts the provider's ascending or descending icon on that column's header label, clears
 * the icon on the other columns, and asks the model to sort. All of this happens only when the
 * model implements SortableTableModel, and the sort state lives in that one listener.
 */
package com.pririto.framework.gui.component;

import com.pririto.framework.gui.icon.IconLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class PriritoTable extends JTable {

	private static final long serialVersionUID = -829520042010870298L;
	/**
	 * Source of the sort icons; read only by getColumnIcon on each header click.
	 */
	private final PriritoTableResourceProvider resourceProvider;


	public PriritoTable(TableModel tableModel) {
		// The default provider loads both icons through IconLoader, once per table built this way.
		this(tableModel, new DefaultPriritoTableResourceProvider());
	}
	public PriritoTable(TableModel tableModel, PriritoTableResourceProvider resourceProvider) {
		super(tableModel);
		this.resourceProvider = resourceProvider;

		// Runs after super(tableModel), so the columns created from the model already exist;
		// columns added later keep a null header renderer and never show a sort icon.
		makeTableSortable();
	}

	private void makeTableSortable() {
		JTableHeader header = getTableHeader();
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			// Each column needs its own renderer instance because adjustTableHeader sets the icon
			// on the renderer label itself; one shared label would show the same icon on every
			// header.
			column.setHeaderRenderer(new DefaultTableHeaderRenderer());
		}
		header.setUpdateTableInRealTime(true);
		header.addMouseListener(new ColumnListener());
		header.setReorderingAllowed(true);
	}

	/**
	 * Lowest selected row in view order, or -1 when nothing is selected.
	 */
	public int getSelectedIndex() {
		return getSelectionModel().getMinSelectionIndex();
	}

	/**
	 * Walks from the lowest to the highest selected index and keeps only selected ones, so gaps
	 * are skipped: with rows 2, 3 and 5 selected the temporary array has length 4, n ends at 3 and
	 * the result is [2, 3, 5].
	 */
	public int[] getSelectedIndices() {
		ListSelectionModel sm = getSelectionModel();
		int iMin = sm.getMinSelectionIndex();
		int iMax = sm.getMaxSelectionIndex();

		// An empty selection yields an empty array, never null.
		if ((iMin < 0) || (iMax < 0)) {
			return new int[] {};
		}

		int[] rvTmp = new int[1+ (iMax - iMin)];
		int n = 0;
		for (int i = iMin; i <= iMax; i++) {
			if (sm.isSelectedIndex(i)) {
				rvTmp[n++] = i;
			}
		}
		int[] rv = new int[n];
		System.arraycopy(rvTmp, 0, rv, 0, n);
		return rv;
	}


	/**
	 * Tracking the viewport width stretches the table to fill it. Returning false keeps the
	 * preferred width, so a scroll pane can scroll horizontally. That happens when auto-resize is
	 * off, or in AUTO_RESIZE_ALL_COLUMNS mode when the viewport is narrower than the preferred
	 * width.
	 */
	public boolean getScrollableTracksViewportWidth() {
		if (getAutoResizeMode() == AUTO_RESIZE_OFF) {
			return false;
		}

		Container parent = getParent();

		if (parent instanceof JViewport) {
			if (getAutoResizeMode() == AUTO_RESIZE_ALL_COLUMNS
				&& parent.getSize().getWidth() < getPreferredSize().getWidth()) {
				return false;
			}
			return true;
		}
		return false;
	}

	private PriritoTableResourceProvider getResourceProvider() {
		return resourceProvider;
	}

	/**
	 * Sort state is kept as a model column index, so dragging columns into a new order keeps the
	 * marker on the same data column; -1 means no column has been sorted yet.
	 */
	private class ColumnListener extends MouseAdapter {

        private int sortedColumn = -1;
        private boolean sortAscend = true;

		public ColumnListener() {
			// empty
		}

		public void mouseClicked(MouseEvent e) {

			if(!isSortableTable()){
				return;
			}

			// getColumnIndexAtX gives -1 for a click to the right of the last column, and that
			// click is ignored; otherwise the view column is converted to its model index.
			int columnModelIndex = getColumnModel().getColumnIndexAtX(e.getX());
			int modelIndex = (columnModelIndex < 0) ? columnModelIndex
					: getColumnModel().getColumn(columnModelIndex).getModelIndex();
			if (modelIndex < 0) {
				return;
			}

			// The state must change before the icons are updated so the headers show the new
			// direction; the model is sorted last.
			changeSortState(modelIndex);

			adjustTableHeader();
			getTableHeader().repaint();
			performSorting();
		}

		private void performSorting() {
			TableModel model =  PriritoTable.this.getModel();

			if(model instanceof SortableTableModel){
				SortableTableModel sortableTableModel = (SortableTableModel) model;
				sortableTableModel.sortColumn(sortedColumn, sortAscend);
			}

		}

		private void adjustTableHeader() {
			for (int i = 0; i < getColumnCount(); i++) {
				TableColumn column = getColumnModel().getColumn(i);
				int index = column.getModelIndex();
				TableCellRenderer tableCellRenderer = column.getHeaderRenderer();
				// Only JLabel renderers, those installed by makeTableSortable, receive an icon; a
				// null icon clears an earlier marker.
				if (tableCellRenderer instanceof JLabel) {
					JLabel headerLabel = (JLabel)tableCellRenderer;
					headerLabel.setIcon(getColumnIcon(index));
				}
			}
		}

		/**
		 * Clicking column 2 first gives column 2 ascending; clicking it again gives descending;
		 * then clicking column 0 gives column 0 ascending.
		 */
		private void changeSortState(int modelIndex) {
			if (sortedColumn == modelIndex) {
			    sortAscend = !sortAscend;
			} else {
				sortedColumn = modelIndex;
		        sortAscend = true;
		    }
		}

		private boolean isSortableTable() {
			return getModel() instanceof SortableTableModel;
		}

		private Icon getColumnIcon(int columnIndex) {
		    if (columnIndex == this.sortedColumn) {
				if (this.sortAscend) {
					return getResourceProvider().getSortAscendImageFile();
				}
				return getResourceProvider().getSortDescendImageFile();
		    }
		    return null;
		}
	}

	/**
	 * Does not call the superclass rendering method; it copies foreground, background and font
	 * from the table header and takes the border from the look-and-feel key
	 * TableHeader.cellBorder.
	 */
	private static class DefaultTableHeaderRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = -4044025829399274883L;

		public DefaultTableHeaderRenderer() {
			// empty
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			if (table != null) {
				JTableHeader header = table.getTableHeader();
				if (header != null) {
					setForeground(header.getForeground());
					setBackground(header.getBackground());
					setFont(header.getFont());
				}
			}

			setText(getValueRepresentation(value));
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return this;
		}

		/**
		 * A null header value shows as empty text rather than "null".
		 */
		private String getValueRepresentation(Object value) {
			if (null == value) {
				return "";
			}
			return String.valueOf(value);
		}
	}

	private static class DefaultPriritoTableResourceProvider implements
			PriritoTableResourceProvider {
		private final ImageIcon sortAscendIcon;
		private final ImageIcon sortDescendIcon;

		/**
		 * Both icons are loaded once per provider, from the class path through IconLoader.
		 */
		public DefaultPriritoTableResourceProvider() {
			sortDescendIcon = IconLoader.loadIcon("resources/images/icons/search_desc.gif");

			sortAscendIcon = IconLoader.loadIcon("resources/images/icons/search_asc.gif");
		}

		public ImageIcon getSortDescendImageFile() {
			return sortDescendIcon;
		}

		public ImageIcon getSortAscendImageFile() {
			return sortAscendIcon;
		}
	}
}
