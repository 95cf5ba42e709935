/*
 * Binds six columns of a trip list to a real JTable through TableColumnBinder and checks what a
 * user meets: rendered cells, header sorting, double clicks, selection and check box clicks.
 * bind() adds the bindings in a fixed order, so the model columns are Name 0, Start 1, Strecke 2,
 * Bild 3, Erledigt 4 and Ankunft 5. It then builds and shows the frame on the event thread. The
 * helpers cell, row and mouse run on the event thread and take view coordinates, so after sorting
 * or moving columns the asserts still read what is on screen.
 */
package com.pririto.framework.gui.data.bindings;

import static com.pririto.framework.testsupport.Gui.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.gui.data.value.ListManager;
import com.pririto.framework.gui.data.value.ListValue;
import com.pririto.framework.gui.data.value.ManagerListValueAdapter;
import com.pririto.framework.gui.data.value.UnmodifiableListValue;
import com.pririto.framework.i18n.DirectI18NText;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.measure.quantity.Length;
import javax.measure.unit.SI;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.jscience.physics.amount.Amount;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TableColumnBinderTest {

	/**
	 * One shared image; cell() tells it apart from other icons by identity.
	 */
	private static final Icon ICON = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));

	/** One row of the table. */
	static final class Trip {
		final String name;
		final DateTime start;
		final Amount<Length> distance;
		final boolean done;

		Trip(final String name, final DateTime start, final double metres, final boolean done) {
			this.name = name;
			this.start = start;
			this.distance = Amount.valueOf(metres, SI.METER);
			this.done = done;
		}

		/**
		 * Click and selection records below print a trip by its name through this method.
		 */
		@Override
		public String toString() {
			return name;
		}
	}

	private final Trip berlin = new Trip("berlin", new DateTime(2010, 3, 5, 14, 30, 0, 0), 1500, true);
	/**
	 * Aachen starts at instant 0, which the Start column shows as its invalid text, unbekannt, in
	 * the render tests.
	 */
	private final Trip aachen = new Trip("Aachen", new DateTime(0L), 250, false);
	private final Trip celle = new Trip("celle", new DateTime(2011, 1, 2, 8, 5, 0, 0), 9000, false);
	/**
	 * Model rows follow this order: berlin 0, Aachen 1, celle 2. Their distances are 1500, 250 and
	 * 9000 metres.
	 */
	private final UnmodifiableListValue<Trip> trips = new UnmodifiableListValue<Trip>(berlin, aachen, celle);

	/**
	 * These lists are synchronized because table callbacks and the test thread both touch them.
	 */
	private final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Stays closed until a test counts it down, so every Ankunft value stays pending and its cells
	 * show loading.
	 */
	private final CountDownLatch slowValues = new CountDownLatch(1);
	private final List<Trip> slowReturned = Collections.synchronizedList(new ArrayList<Trip>());
	private final TableColumnBinder<Trip> binder = new TableColumnBinder<Trip>();
	private JTable table;
	private JFrame frame;

	@Before
	public void bind() throws Exception {
		binder.addColumnBinding(new StringColumnBinding<Trip>("Name") {
			@Override
			public String getValueFor(final Trip element, final int row) {
				return element.name;
			}

			@Override
			public void cellDoubleClicked(final Trip element, final String value) {
				clicks.add("Name " + element + "=" + value);
			}
		});
		binder.addColumnBinding(new DateTimeColumnBinding<Trip>("Start", new DirectI18NText("unbekannt")) {
			@Override
			public DateTime getValueFor(final Trip element, final int row) {
				return element.start;
			}
		});
		// Values are held in metres and shown in kilometres, so 1500 m is shown as 1.5 km.
		binder.addColumnBinding(new QuantityColumnBinding<Trip, Length>("Strecke", SI.KILOMETER) {
			@Override
			public Amount<Length> getValueFor(final Trip element, final int row) {
				return element.distance;
			}

			@Override
			public void cellDoubleClicked(final Trip element, final Amount<Length> value) {
				clicks.add("Strecke " + element + "=" + value.doubleValue(SI.METER));
			}
		});
		// The 30 is the preferred width that the render test reads back from column 3.
		binder.addColumnBinding(new IconColumnBinding<Trip>("Bild", false, 30) {
			@Override
			public Icon getValueFor(final Trip element, final int row) {
				return ICON;
			}
		});
		// Column 4 renders as a check box and reports user clicks through userChangedValueFor.
		binder.addColumnBinding(new BooleanColumnBinding<Trip>("Erledigt") {
			@Override
			public Boolean getValueFor(final Trip element, final int row) {
				return element.done;
			}

			@Override
			public void userChangedValueFor(final Trip element, final int row, final Boolean newValue) {
				clicks.add("Erledigt " + element + "=" + newValue);
			}
		});
		// With true, the values are fetched apart from painting: a cell reads loading while
		// getValueFor still waits on the latch, and shows the date once the value returns.
		binder.addColumnBinding(new DateTimeColumnBinding<Trip>("Ankunft", true) {
			@Override
			public DateTime getValueFor(final Trip element, final int row) {
				try {
					// After ten seconds the wait ends even if the latch was never released.
					slowValues.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag that catching the exception cleared.
					Thread.currentThread().interrupt();
				}
				slowReturned.add(element);
				// Three hours after the start, so berlin's 14:30 becomes 17:30.
				return element.start.plusHours(3);
			}
		});
		onEdt(() -> {
			table = new JTable();
			binder.bindTo(table, trips);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			frame = new JFrame("Fahrten");
			frame.add(new JScrollPane(table));
			frame.setSize(800, 200);
			frame.setVisible(true);
		});
	}

	@After
	public void close() throws Exception {
		// Releasing the latch first lets loads still blocked in getValueFor finish at once instead
		// of waiting out their timeout.
		slowValues.countDown();
		onEdt(() -> frame.dispose());
	}

	/** What the cell shows: the label text, the check box state or "icon". */
	private String cell(final int viewRow, final int viewColumn) throws Exception {
		final String[] result = new String[1];
		onEdt(() -> {
			// prepareRenderer returns the component that painting would use, with the bound value
			// already applied.
			final Component component = table.prepareRenderer(table.getCellRenderer(viewRow, viewColumn), viewRow,
					viewColumn);
			// Only the boolean column renders a check box; every other column here must render a
			// JLabel, or the casts fail.
			if (component instanceof JCheckBox) {
				result[0] = ((JCheckBox) component).isSelected() ? "[x]" : "[ ]";
			} else if (null != ((JLabel) component).getIcon()) {
				result[0] = ((JLabel) component).getIcon() == ICON ? "icon" : "other icon";
			} else {
				result[0] = ((JLabel) component).getText();
			}
		});
		return result[0];
	}

	private String row(final int viewRow) throws Exception {
		final StringBuilder result = new StringBuilder();
		// Covers columns 0 to 4; the slow Ankunft column is read on its own.
		for (int column = 0; column < 5; column++) {
			result.append(column > 0 ? " | " : "").append(cell(viewRow, column));
		}
		return result.toString();
	}

	private void mouse(final int viewRow, final int viewColumn, final int clickCount, final int... ids) throws Exception {
		onEdt(() -> {
			final Rectangle rectangle = table.getCellRect(viewRow, viewColumn, false);
			// Aiming at the centre keeps the point inside the cell whatever its size.
			final Point point = new Point(rectangle.x + rectangle.width / 2, rectangle.y + rectangle.height / 2);
			for (final int id : ids) {
				// Only a press carries the button-down modifier, and every event gets the same
				// click count.
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(),
						MouseEvent.MOUSE_PRESSED == id ? InputEvent.BUTTON1_DOWN_MASK : 0, point.x, point.y, clickCount,
						false, MouseEvent.BUTTON1));
			}
		});
	}

	private void doubleClick(final int viewRow, final int viewColumn) throws Exception {
		// A single clicked event with a count of 2 is what the binder treats as a double click.
		mouse(viewRow, viewColumn, 2, MouseEvent.MOUSE_CLICKED);
	}

	@Test
	public void bindingsRenderTheirColumns() throws Exception {
		assertEquals(6, table.getColumnCount());
		assertEquals("Name", table.getColumnName(0));
		assertEquals("Ankunft", table.getColumnName(5));
		assertEquals(30, table.getColumnModel().getColumn(3).getPreferredWidth());
		// DecimalFormat uses the default locale, so the expected decimal separator matches the
		// table's.
		final String km = new DecimalFormat().format(1.5);
		// Dates use the pattern dd.MM.yyyy HH:mm, and 1500 m is shown as 1.5 km.
		assertEquals("berlin | 05.03.2010 14:30 | " + km + " km | icon | [x]", row(0));
		assertEquals("Aachen | unbekannt | " + new DecimalFormat().format(0.25) + " km | icon | [ ]", row(1));
	}

	@Test
	public void slowValuesShowLoadingUntilTheyArrive() throws Exception {
		assertEquals("loading", cell(0, 5));
		assertEquals("loading", cell(1, 5));
		slowValues.countDown();
		final long end = System.currentTimeMillis() + 10000;
		// Polls every 20 ms for up to ten seconds until the loaded value reaches the table.
		while ("loading".equals(cell(0, 5)) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals("05.03.2010 17:30", cell(0, 5));
	}

	@Test
	public void headerClicksSortThroughTheBindings() throws Exception {
		final RowSorter<?> sorter = table.getRowSorter();
		assertTrue(sorter instanceof BindingTableRowSorter);
		// toggleSortOrder takes a model column; the first toggle sorts ascending.
		onEdt(() -> sorter.toggleSortOrder(0));
		assertEquals("Aachen", cell(0, 0));
		assertEquals("berlin", cell(1, 0));
		assertEquals("celle", cell(2, 0));

		onEdt(() -> {
			// Two toggles on Strecke give descending distance: celle 9000, berlin 1500, Aachen
			// 250.
			sorter.toggleSortOrder(2);
			sorter.toggleSortOrder(2);
		});
		assertEquals("celle", cell(0, 0));
		assertEquals("Aachen", cell(2, 0));

		// dates sort by instant, check boxes false first; icons are not sortable
		onEdt(() -> sorter.toggleSortOrder(1));
		// Ascending start gives Aachen at instant 0, then berlin in 2010 and celle in 2011.
		assertEquals("Aachen", cell(0, 0));
		assertEquals("celle", cell(2, 0));
		onEdt(() -> {
			sorter.toggleSortOrder(4);
			sorter.toggleSortOrder(3);
		});
		// Erledigt ascending puts berlin, the only done trip, last; the toggle on the icon column
		// after it leaves the key on column 4.
		assertEquals("berlin", cell(2, 0));
		assertEquals(SortOrder.ASCENDING, sorter.getSortKeys().get(0).getSortOrder());
		assertEquals(4, sorter.getSortKeys().get(0).getColumn());
		try {
			// Asking for the icon column directly is refused with an exception, and the old key
			// stays.
			sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(3, SortOrder.ASCENDING)));
			fail("icon column sorted");
		} catch (IllegalArgumentException expected) {
			assertEquals(4, sorter.getSortKeys().get(0).getColumn());
		}
	}

	@Test
	public void nullSortKeysMakeTheTableUnsorted() throws Exception {
		onEdt(() -> {
			table.getRowSorter().toggleSortOrder(0);
			// Null clears the keys, and the rows return to model order with berlin first.
			table.getRowSorter().setSortKeys(null);
		});
		assertTrue(table.getRowSorter().getSortKeys().isEmpty());
		assertEquals("berlin", cell(0, 0));
	}

	@Test
	public void doubleClickReportsTheModelRowAndTheBindingOfTheCell() throws Exception {
		final List<Integer> rows = Collections.synchronizedList(new ArrayList<Integer>());
		// The row listener receives model row numbers, not view rows.
		binder.getDoubleClickListener().addRowListener((row) -> rows.add(row));
		// While the table is unsorted, view row 1 is Aachen, and the binding receives its name as
		// the value.
		doubleClick(1, 0);
		// a single click is no double click
		mouse(1, 0, 1, MouseEvent.MOUSE_CLICKED);
		assertEquals("[Name Aachen=Aachen]", clicks.toString());

		// view after dragging and sorting: Strecke first, rows Aachen, berlin, celle
		onEdt(() -> {
			// moveColumn changes only the view, while toggleSortOrder(0) still means the model
			// Name column.
			table.moveColumn(2, 0);
			table.getRowSorter().toggleSortOrder(0);
		});
		doubleClick(0, 0);
		doubleClick(2, 1);
		// Strecke reports the raw amount in metres, 250.0 for Aachen; the second click hits the
		// Name cell of celle in view row 2.
		assertEquals("[Name Aachen=Aachen, Strecke Aachen=250.0, Name celle=celle]", clicks.toString());
		// The model rows are Aachen's 1 for the first two clicks, then celle's 2.
		assertEquals("[1, 1, 2]", rows.toString());
	}

	@Test
	public void doubleClickRightOfTheLastColumnDoesNothing() throws Exception {
		onEdt(() -> {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			for (int column = 0; column < table.getColumnCount(); column++) {
				// Six columns of at most 40 pixels leave empty space on the right of a table that
				// spans the 800 pixel frame.
				table.getColumnModel().getColumn(column).setMaxWidth(40);
			}
			frame.validate();
			// A double click five pixels from the right edge lies outside every column.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					table.getWidth() - 5, 5, 2, false, MouseEvent.BUTTON1));
		});
		assertEquals("[]", clicks.toString());
	}

	@Test
	public void selectionIsReportedInModelRows() throws Exception {
		final List<String> selections = Collections.synchronizedList(new ArrayList<String>());
		final JButton edit = new JButton("Bearbeiten");
		final JButton delete = new JButton("Löschen");
		onEdt(() -> {
			binder.addSelectionListenerTo(table, trips, new SelectionListener<Trip>() {
				@Override
				public void elementSelected(final Trip element, final int modelRowNumber) {
					selections.add(element + "@" + modelRowNumber);
				}

				@Override
				public void noneSelected() {
					selections.add("none");
				}
			});
			binder.addSelectionAwareButtons(table, trips, edit, delete);
		});
		// With nothing selected yet, both buttons start disabled.
		assertFalse(edit.isEnabled());
		assertFalse(delete.isEnabled());

		onEdt(() -> {
			table.getRowSorter().toggleSortOrder(0);
			// After sorting by name, view row 2 is celle, which is reported as model row 2.
			table.setRowSelectionInterval(2, 2);
		});
		assertEquals("[celle@2]", selections.toString());
		assertTrue(edit.isEnabled());
		assertTrue(delete.isEnabled());

		// A press and release on view row 0 selects Aachen, which is model row 1.
		mouse(0, 0, 1, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
		assertEquals("[celle@2, Aachen@1]", selections.toString());

		onEdt(() -> table.clearSelection());
		// Clearing the selection calls noneSelected and disables the buttons again.
		assertEquals("none", selections.get(2));
		assertFalse(edit.isEnabled());
	}

	@Test
	public void clickingACheckBoxReportsTheUsersChange() throws Exception {
		// Aachen's flag is false, so clicking its check box reports true.
		mouse(1, 4, 1, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
		assertEquals("[Erledigt Aachen=true]", clicks.toString());
	}

	/** Puts a new table bound to the list value into the frame in place of the first one. */
	private void rebindTo(final ListValue<Trip> trips) throws Exception {
		onEdt(() -> {
			// Removing the old table from the frame also ends its binding, as the last test shows
			// for the bound list value.
			frame.getContentPane().removeAll();
			table = new JTable();
			binder.bindTo(table, trips);
			frame.add(new JScrollPane(table));
			frame.validate();
		});
	}

	@Test
	public void tableFollowsTheManagerAndIgnoresSlowValuesOfRemovedRows() throws Exception {
		// Starts with berlin and Aachen only; celle joins later.
		final ListManager<Trip> manager = new ListManager<Trip>(Trip.class, berlin, aachen);
		rebindTo(new ManagerListValueAdapter<Trip>(manager));
		assertEquals("loading", cell(0, 5));
		assertEquals("loading", cell(1, 5));
		// Sorted by name, the rows are Aachen and berlin; after the changes below they are Aachen
		// and celle.
		onEdt(() -> table.getRowSorter().toggleSortOrder(0));
		manager.add(celle);
		manager.remove(berlin);
		// The manager's events reached the table: celle was added and berlin removed.
		assertEquals(2, table.getRowCount());
		assertEquals("celle", cell(1, 0));
		slowValues.countDown();
		final long end = System.currentTimeMillis() + 10000;
		// Waits until all three loads, berlin's included, have returned from getValueFor.
		while (slowReturned.size() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// time for the finished loads to reach the table
		Thread.sleep(300);
		// Row 0 still shows Aachen's own values, so the load that finished for the removed berlin
		// did not land in its row.
		assertEquals("Aachen | unbekannt | " + new DecimalFormat().format(0.25) + " km | icon | [ ]", row(0));
		// The Ankunft cell now shows Aachen's start plus three hours, in the same pattern as the
		// table.
		assertEquals(DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").print(aachen.start.plusHours(3)), cell(0, 5));
	}

	@Test
	public void aQuantityWithoutValueShowsTheInvalidText() throws Exception {
		// This binding is added after bind(), so only the table made by rebindTo has this seventh
		// column, at index 6.
		binder.addColumnBinding(new QuantityColumnBinding<Trip, Length>("Rest", SI.KILOMETER, new DirectI18NText("offen")) {
			@Override
			public Amount<Length> getValueFor(final Trip element, final int row) {
				return null;
			}
		});
		rebindTo(trips);
		// A null amount is rendered as the binding's invalid text.
		assertEquals("offen", cell(0, 6));
	}

	@Test
	public void removingTheTableEndsTheBinding() throws Exception {
		final boolean[] disposed = new boolean[1];
		// The overriding dispose records whether ending the binding disposed the list value.
		rebindTo(new UnmodifiableListValue<Trip>(berlin) {
			@Override
			public void dispose() {
				disposed[0] = true;
			}
		});
		assertEquals("berlin", cell(0, 0));
		assertFalse(disposed[0]);
		// Removing the table from the frame disposes the list value it was bound to.
		onEdt(() -> frame.getContentPane().removeAll());
		assertTrue(disposed[0]);
	}
}
