/*
 * Tests PriritoTable with a sortable model. Header clicks call SortableTableModel.sortColumn and
 * show ascending or descending icons. Clicks follow moved columns and ignore the space after the
 * last column. The tests also check the colours of StringCellRenderer and TextIconCellRenderer and
 * the colour of the cell under a drag. Each test builds the table in a visible 400x200 frame on
 * the event dispatch thread through Gui.onEdt and disposes the frame afterwards. RowsModel.column
 * joins the values of one column, so a sort order reads as a string such as "abc".
 */
package com.pririto.framework.gui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.component.table.TableColorProviderFactory;
import com.pririto.framework.testsupport.Gui;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PriritoTableTest {

	/** Names (editable) and numbers that the table sorts through SortableTableModel. */
	private static final class RowsModel extends DefaultTableModel implements SortableTableModel {
		private static final long serialVersionUID = 1L;

		RowsModel() {
			// Both columns start unsorted: names b, c, a and numbers 1, 3, 2.
			super(new Object[][] { { "b", 1 }, { "c", 3 }, { "a", 2 } }, new Object[] { "Name", "Zahl" });
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			// Only the Name column is editable; the renderer test relies on this to tell editable
			// cells apart.
			return 0 == column;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void sortColumn(final int modelIndex, final boolean ascending) {
			// The data vector holds one list per row. The double cast lets the rows be sorted in
			// place, and the comparator's sign flips for descending order.
			Collections.sort((List<List<Comparable>>) (List) getDataVector(),
					(a, b) -> (ascending ? 1 : -1) * a.get(modelIndex).compareTo(b.get(modelIndex)));
			// Without this event, the table and its header would not learn that the rows moved.
			fireTableDataChanged();
		}

		String column(final int column) {
			final StringBuilder result = new StringBuilder();
			for (int row = 0; row < getRowCount(); row++) {
				result.append(getValueAt(row, column));
			}
			return result.toString();
		}
	}

	private final RowsModel model = new RowsModel();
	private PriritoTable table;
	private JFrame frame;

	@Before
	public void show() throws Exception {
		Gui.onEdt(() -> {
			table = new PriritoTable(model);
			// Turning auto-resize off keeps each column at the default width of 75, so x = 10
			// falls in the first column and x = 85 in the second.
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			frame = new JFrame("Tabelle");
			frame.add(new JScrollPane(table));
			frame.setSize(400, 200);
			frame.setVisible(true);
		});
	}

	@After
	public void close() throws Exception {
		Gui.onEdt(() -> frame.dispose());
	}

	private void clickHeader(final int x) throws Exception {
		Gui.onEdt(() -> {
			// A press, a release and a click are sent in that order. Only the press carries the
			// button-down mask, and y = 5 lies inside the header.
			for (final int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), id, System.currentTimeMillis(),
						MouseEvent.MOUSE_PRESSED == id ? InputEvent.BUTTON1_DOWN_MASK : 0, x, 5, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	private String sortIconOf(final int viewColumn) {
		// The header renderer of each column is a JLabel, and its icon shows that column's sort
		// state; no icon means the column is unsorted.
		final ImageIcon icon = (ImageIcon) ((JLabel) table.getColumnModel().getColumn(viewColumn).getHeaderRenderer()).getIcon();
		if (null == icon) {
			return null;
		}
		assertTrue(icon.getIconWidth() > 0);
		// Only the file name after the last '/' is returned, so the checks do not depend on where
		// the icon was loaded from.
		return icon.getDescription().substring(icon.getDescription().lastIndexOf('/') + 1);
	}

	@Test
	public void headerClicksSortUpThenDownWithSortIcons() throws Exception {
		// The first click sorts ascending, the second click on the same column sorts descending,
		// and a click on another column sorts that column ascending and removes the first column's
		// icon.
		clickHeader(10);
		assertEquals("abc", model.column(0));
		assertEquals("search_asc.gif", sortIconOf(0));

		clickHeader(10);
		assertEquals("cba", model.column(0));
		assertEquals("search_desc.gif", sortIconOf(0));

		clickHeader(85);
		assertEquals("123", model.column(1));
		assertNull(sortIconOf(0));
		assertEquals("search_asc.gif", sortIconOf(1));
	}

	@Test
	public void headerClicksFollowDraggedColumnsAndIgnoreTheSpaceAfterThem() throws Exception {
		// After the move, view column 0 shows the numbers. A click at x = 10 must therefore sort
		// model column 1, and the icon must appear on view column 0.
		Gui.onEdt(() -> table.moveColumn(1, 0));
		clickHeader(10);
		assertEquals("123", model.column(1));
		assertEquals("search_asc.gif", sortIconOf(0));

		// right of the last column: no column, nothing changes
		clickHeader(table.getColumnModel().getTotalColumnWidth() + 20);
		assertEquals("123", model.column(1));
		assertEquals("search_asc.gif", sortIconOf(0));
	}

	@Test
	public void renderersStripeRowsAndColourSelectionAndEditableCells() throws Exception {
		final StringCellRenderer renderer = new StringCellRenderer();
		// Row 0 is an even row and gets the light gray stripe; row 1 keeps the table background.
		// The editable cell at row 1, column 0 gets the focus cell background instead.
		final JLabel even = (JLabel) renderer.getTableCellRendererComponent(table, "1", false, false, 0, 1);
		assertEquals("1", even.getText());
		assertTrue(even.isOpaque());
		assertEquals(new Color(240, 240, 240), even.getBackground());
		assertEquals(table.getForeground(), even.getForeground());
		assertEquals(table.getFont(), even.getFont());
		assertEquals(table.getBackground(), renderer.getTableCellRendererComponent(table, "3", false, false, 1, 1).getBackground());
		assertEquals(UIManager.getColor("Table.focusCellBackground"),
				renderer.getTableCellRendererComponent(table, "c", false, false, 1, 0).getBackground());

		final JLabel selected = (JLabel) renderer.getTableCellRendererComponent(table, "b", true, true, 0, 0);
		assertEquals(table.getSelectionBackground(), selected.getBackground());
		assertEquals(table.getSelectionForeground(), selected.getForeground());
		// The focused, selected cell uses the selected-focus border when the look and feel defines
		// one, and otherwise the plain focus border.
		assertSame(UIManager.getBorder("Table.focusSelectedCellHighlightBorder") != null
				? UIManager.getBorder("Table.focusSelectedCellHighlightBorder")
				: UIManager.getBorder("Table.focusCellHighlightBorder"), selected.getBorder());

		final Icon icon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
		final Color stripe = new Color(200, 220, 255);
		// Overriding the color provider factory replaces the stripe colour, so even row 2 gets the
		// blue stripe instead of gray.
		final TextIconCellRenderer textIcon = new TextIconCellRenderer(SwingConstants.RIGHT) {
			private static final long serialVersionUID = 1L;

			@Override
			protected TableColorProviderFactory<Object> getColorProviderFactory() {
				return new TableColorProviderFactory<Object>(stripe);
			}
		};
		final JLabel label = (JLabel) textIcon.getTableCellRendererComponent(table, new TextIconProvider() {
			@Override
			public String getText() {
				return "mit Bild";
			}

			@Override
			public Icon getIcon() {
				return icon;
			}
		}, false, false, 2, 1);
		assertEquals("mit Bild", label.getText());
		assertSame(icon, label.getIcon());
		assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
		assertEquals(stripe, label.getBackground());
		// A value that is not a TextIconProvider is shown as empty text.
		assertEquals("", ((JLabel) textIcon.getTableCellRendererComponent(table, "kein Provider", false, false, 1, 1)).getText());
	}

	@Test
	public void dropTargetCellGetsTheDropColour() throws Exception {
		final Rectangle cell = table.getCellRect(1, 1, true);
		// The lambda can only write to locals through an array, so the values are gathered on the
		// event thread and checked afterwards.
		final Object[] seen = new Object[4];
		Gui.onEdt(() -> {
			table.setDropMode(DropMode.ON);
			// Accepting every import makes the table record a drop location while the drag is over
			// it.
			table.setTransferHandler(new TransferHandler() {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean canImport(final TransferSupport support) {
					return true;
				}
			});
			// a drag over the cell, as the drag and drop system reports it
			final DropTarget target = table.getDropTarget();
			// The point lies 5 pixels inside cell (1, 1), so the drop location is that cell.
			final Point point = new Point(cell.x + 5, cell.y + 5);
			target.dragEnter(new DropTargetDragEvent(target.getDropTargetContext(), point, DnDConstants.ACTION_COPY,
					DnDConstants.ACTION_COPY));
			target.dragOver(new DropTargetDragEvent(target.getDropTargetContext(), point, DnDConstants.ACTION_COPY,
					DnDConstants.ACTION_COPY));
			// The drop location is read after dragOver, which is the call that sets it.
			seen[3] = table.getDropLocation();
			final StringCellRenderer renderer = new StringCellRenderer();
			seen[0] = renderer.getTableCellRendererComponent(table, "3", false, false, 1, 1).getBackground();
			seen[1] = renderer.getTableCellRendererComponent(table, "2", false, false, 2, 1).getBackground();
			seen[2] = renderer.getTableCellRendererComponent(table, "3", false, false, 1, 1).getForeground();
			// The simulated drag ends only after the colours are read, because ending it would
			// clear the drop location.
			target.dragExit(null);
		});
		assertEquals(1, ((JTable.DropLocation) seen[3]).getRow());
		final Color dropBackground = UIManager.getColor("Table.dropCellBackground");
		// The drop cell uses the look and feel's drop colours, or the selection colours when none
		// are defined; row 2, away from the drop, keeps its gray stripe.
		assertEquals(null != dropBackground ? dropBackground : table.getSelectionBackground(), seen[0]);
		assertEquals(new Color(240, 240, 240), seen[1]);
		final Color dropForeground = UIManager.getColor("Table.dropCellForeground");
		assertEquals(null != dropForeground ? dropForeground : table.getSelectionForeground(), seen[2]);
	}
}
