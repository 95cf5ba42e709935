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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Test;

public class PriritoTableTest {

	private static final Color STRIPE = new Color(240, 240, 240);

	private JFrame frame;

	/** Rows of a name and a number that the table sorts through SortableTableModel. */
	private static final class RowsModel extends AbstractTableModel implements SortableTableModel {
		private static final long serialVersionUID = 1L;
		private final List<Object[]> rows = new ArrayList<Object[]>(Arrays.asList(new Object[][] {
				{ "b", 1 }, { "c", 3 }, { "a", 2 } }));
		private final boolean editable;

		RowsModel(final boolean editable) {
			this.editable = editable;
		}

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(final int column) {
			return 0 == column ? "Name" : "Zahl";
		}

		@Override
		public Object getValueAt(final int row, final int column) {
			return rows.get(row)[column];
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return editable;
		}

		@Override
		public void sortColumn(final int modelIndex, final boolean ascending) {
			Collections.sort(rows, new Comparator<Object[]>() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public int compare(final Object[] a, final Object[] b) {
					final int result = ((Comparable) a[modelIndex]).compareTo(b[modelIndex]);
					return ascending ? result : -result;
				}
			});
			fireTableDataChanged();
		}

		String column(final int column) {
			final StringBuilder result = new StringBuilder();
			for (final Object[] row : rows) {
				result.append(row[column]);
			}
			return result.toString();
		}
	}

	@After
	public void close() throws Exception {
		if (null != frame) {
			Gui.onEdt(new Runnable() {
				@Override
				public void run() {
					frame.dispose();
				}
			});
		}
	}

	private PriritoTable show(final RowsModel model) throws Exception {
		final PriritoTable[] table = new PriritoTable[1];
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				table[0] = new PriritoTable(model);
				table[0].setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				frame = new JFrame("Tabelle");
				frame.add(new JScrollPane(table[0]));
				frame.setSize(400, 200);
				frame.setVisible(true);
			}
		});
		return table[0];
	}

	private static void clickHeader(final JTableHeader header, final int x) throws Exception {
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				for (final int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(),
							MouseEvent.MOUSE_PRESSED == id ? InputEvent.BUTTON1_DOWN_MASK : 0, x, 5, 1, false, MouseEvent.BUTTON1));
				}
			}
		});
	}

	private static String sortIconOf(final JTable table, final int viewColumn) {
		final JLabel renderer = (JLabel) table.getColumnModel().getColumn(viewColumn).getHeaderRenderer();
		final ImageIcon icon = (ImageIcon) renderer.getIcon();
		if (null == icon) {
			return null;
		}
		assertTrue(icon.getIconWidth() > 0);
		return icon.getDescription().substring(icon.getDescription().lastIndexOf('/') + 1);
	}

	@Test
	public void headerClicksSortUpThenDownWithSortIcons() throws Exception {
		final RowsModel model = new RowsModel(false);
		final PriritoTable table = show(model);
		final JTableHeader header = table.getTableHeader();

		clickHeader(header, 10);
		assertEquals("abc", model.column(0));
		assertEquals("search_asc.gif", sortIconOf(table, 0));

		clickHeader(header, 10);
		assertEquals("cba", model.column(0));
		assertEquals("search_desc.gif", sortIconOf(table, 0));

		clickHeader(header, 85);
		assertEquals("123", model.column(1));
		assertNull(sortIconOf(table, 0));
		assertEquals("search_asc.gif", sortIconOf(table, 1));
	}

	@Test
	public void headerClicksFollowDraggedColumnsAndIgnoreTheSpaceAfterThem() throws Exception {
		final RowsModel model = new RowsModel(false);
		final PriritoTable table = show(model);
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				table.moveColumn(1, 0);
			}
		});

		clickHeader(table.getTableHeader(), 10);
		assertEquals("123", model.column(1));
		assertEquals("search_asc.gif", sortIconOf(table, 0));

		// right of the last column: no column, nothing changes
		clickHeader(table.getTableHeader(), table.getColumnModel().getTotalColumnWidth() + 20);
		assertEquals("123", model.column(1));
		assertEquals("search_asc.gif", sortIconOf(table, 0));
	}

	@Test
	public void renderersStripeRowsAndColourSelection() throws Exception {
		final PriritoTable table = show(new RowsModel(false));
		final StringCellRenderer renderer = new StringCellRenderer();

		final JLabel even = (JLabel) renderer.getTableCellRendererComponent(table, "b", false, false, 0, 0);
		assertEquals("b", even.getText());
		assertTrue(even.isOpaque());
		assertEquals(STRIPE, even.getBackground());
		assertEquals(table.getForeground(), even.getForeground());
		assertEquals(table.getFont(), even.getFont());
		assertEquals(table.getBackground(), renderer.getTableCellRendererComponent(table, "c", false, false, 1, 0).getBackground());

		final JLabel selected = (JLabel) renderer.getTableCellRendererComponent(table, "b", true, true, 0, 0);
		assertEquals(table.getSelectionBackground(), selected.getBackground());
		assertEquals(table.getSelectionForeground(), selected.getForeground());
		assertSame(UIManager.getBorder("Table.focusSelectedCellHighlightBorder") != null
				? UIManager.getBorder("Table.focusSelectedCellHighlightBorder")
				: UIManager.getBorder("Table.focusCellHighlightBorder"), selected.getBorder());

		final Icon icon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
		final TextIconCellRenderer textIcon = new TextIconCellRenderer(SwingConstants.RIGHT);
		final JLabel label = (JLabel) textIcon.getTableCellRendererComponent(table, new TextIconProvider() {
			@Override
			public String getText() {
				return "mit Bild";
			}

			@Override
			public Icon getIcon() {
				return icon;
			}
		}, false, false, 1, 1);
		assertEquals("mit Bild", label.getText());
		assertSame(icon, label.getIcon());
		assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
		assertEquals(table.getBackground(), label.getBackground());
		assertEquals("", ((JLabel) textIcon.getTableCellRendererComponent(table, "kein Provider", false, false, 1, 1)).getText());
	}

	@Test
	public void editableCellsUseTheFocusColourAndTheOwnStripe() throws Exception {
		final PriritoTable table = show(new RowsModel(true));
		final Color stripe = new Color(200, 220, 255);
		final StringCellRenderer renderer = new StringCellRenderer();
		final AbstractTableCellEditorRenderer<JLabel, Object> ownStripe = new AbstractTableCellEditorRenderer<JLabel, Object>(
				new TableColorProviderFactory<Object>(stripe)) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JLabel getComponent(final Object data) {
				return new CellRendererLabel(String.valueOf(data));
			}
		};
		assertEquals(UIManager.getColor("Table.focusCellBackground"),
				renderer.getTableCellRendererComponent(table, "c", false, false, 1, 0).getBackground());
		assertEquals(stripe, ownStripe.getTableCellRendererComponent(table, "b", false, false, 0, 0).getBackground());
	}

	@Test
	public void dropTargetCellGetsTheDropColour() throws Exception {
		final PriritoTable table = show(new RowsModel(false));
		final Rectangle cell = table.getCellRect(1, 1, true);
		final Object[] colours = new Object[4];
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				table.setDropMode(DropMode.ON);
				table.setTransferHandler(new TransferHandler() {
					private static final long serialVersionUID = 1L;

					@Override
					public boolean canImport(final TransferSupport support) {
						return true;
					}
				});
				// a drag over the cell, as the drag and drop system reports it
				final DropTarget target = table.getDropTarget();
				final Point point = new Point(cell.x + 5, cell.y + 5);
				target.dragEnter(new DropTargetDragEvent(target.getDropTargetContext(), point, DnDConstants.ACTION_COPY,
						DnDConstants.ACTION_COPY));
				target.dragOver(new DropTargetDragEvent(target.getDropTargetContext(), point, DnDConstants.ACTION_COPY,
						DnDConstants.ACTION_COPY));
				colours[3] = table.getDropLocation();
				final StringCellRenderer renderer = new StringCellRenderer();
				colours[0] = renderer.getTableCellRendererComponent(table, "3", false, false, 1, 1).getBackground();
				colours[1] = renderer.getTableCellRendererComponent(table, "c", false, false, 1, 0).getBackground();
				colours[2] = renderer.getTableCellRendererComponent(table, "3", false, false, 1, 1).getForeground();
				target.dragExit(null);
			}
		});
		assertEquals(1, ((JTable.DropLocation) colours[3]).getRow());
		final Color dropBackground = UIManager.getColor("Table.dropCellBackground");
		assertEquals(null != dropBackground ? dropBackground : table.getSelectionBackground(), colours[0]);
		assertEquals(table.getBackground(), colours[1]);
		final Color dropForeground = UIManager.getColor("Table.dropCellForeground");
		assertEquals(null != dropForeground ? dropForeground : table.getSelectionForeground(), colours[2]);
	}
}
