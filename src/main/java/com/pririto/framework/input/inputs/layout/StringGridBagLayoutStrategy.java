package com.pririto.framework.input.inputs.layout;

import com.pririto.framework.layout.GridBagLayoutPanel;
import com.pririto.framework.layout.StringGridBagLayout;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Layout strategy to work together with this framework's {@link StringGridBagLayout} component for a more SwingBuilder
 * like development process.
 * Every {@link Input} that is layouted using this library will be placed in one grid row, whereas the columns, counted
 * from the initial x coordinate, are reserved like following:
 * <ul>
 * <li>Column 0: All input description titles.</li>
 * <li>Column 1: The input component, whose fill grows only horizontally.</li>
 * <li>Column 2: Displays the input's unit denoted by it's associated {@link Value#getUnitString()}.</li>
 * </ul>
 * 
 * @note the input component in column 1 gets a <code>CENTER</code> anchor by default.
 * 
 */
public class StringGridBagLayoutStrategy implements LayoutStrategy {
	/**
	 * Anchor names are written as text into the constraint string.
	 */
	protected static final String WEST = "WEST";
	protected static final String CENTER = "CENTER";

	protected static enum EFill {
		NONE(""), HORIZONTAL("fill=HORIZONTAL"), VERTICAL("fill=VERTICAL"), BOTH("fill=BOTH");

		private final String constraint;

		private EFill(String constraint) {
			this.constraint = constraint;
		}

		public String getConstraint() {
			return constraint;
		}
	}

	private final int x;
	/**
	 * Row counter, advanced once per added input, so an instance carries layout position and
	 * should serve a single panel.
	 */
	private int y;

	public StringGridBagLayoutStrategy() {
		this(0, 0);
	}

	public StringGridBagLayoutStrategy(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @return a {@link GridBagLayoutPanel}
	 */
	public GridBagLayoutPanel createCompatiblePanel() {
		return new GridBagLayoutPanel();
	}

	public StringGridBagLayout getCompatibleLayoutManager() {
		return new StringGridBagLayout();
	}

	@Override
	public void addTo(JPanel panel, JLabel titleLabel, JComponent inputComponent, JLabel unitLabel) {
		internalDefaultAddition(panel, titleLabel, inputComponent, unitLabel);
	}

	protected void internalDefaultAddition(JPanel panel, JComponent column0, JComponent column1, JComponent column2) {
		// All three constraints are built before internalAddTo increments y, so the title, input
		// and unit share the current row.
		internalAddTo(panel, new JComponent[] { column0, column1, column2 }, new String[] { buildTitleLabelConstraints(),
				buildInputComponentConstraints(), buildUnitLabelConstraints() });
	}

	protected void internalAddTo(JPanel panel, JComponent[] components, String[] constraints) {
		for (int i = 0; i < components.length; i++) {
			panel.add(components[i], constraints[i]);
		}
		// Incremented after all parts are added, so the next input goes to the following row.
		this.y++;
	}

	protected String buildTitleLabelConstraints() {
		return buildConstraintsForCurrentRow(getX(), getTitleLabelAnchor(), EFill.NONE);
	}

	protected String buildInputComponentConstraints() {
		return buildConstraintsForCurrentRow(getX() + 1, getInputComponentAnchor(), EFill.HORIZONTAL);
	}

	protected String buildUnitLabelConstraints() {
		return buildConstraintsForCurrentRow(getX() + 2, getUnitLabelAnchor(), EFill.NONE);
	}

	public int getX() {
		return x;
	}

	/**
	 * @return String constant <code>WEST</code> for the major part of the generated constraints.
	 */
	protected String getUnitLabelAnchor() {
		return StringGridBagLayoutStrategy.WEST;
	}

	/**
	 * @return String constant <code>CENTER</code> for the major part of the generated constraints.
	 */
	protected String getInputComponentAnchor() {
		return StringGridBagLayoutStrategy.CENTER;
	}

	/**
	 * @return default anchor <code>WEST</code>
	 */
	protected String getTitleLabelAnchor() {
		// Delegates to getUnitLabelAnchor, so overriding only the unit anchor also moves titles.
		return getUnitLabelAnchor();
	}

	/**
	 * Always uses the current row; the x parameter shadows the field, so callers pass the absolute
	 * column.
	 */
	protected String buildConstraintsForCurrentRow(int x, String anchor, EFill fill, String... additionalConstraints) {
		return buildConstraints(x, y, anchor, fill, additionalConstraints);
	}

	protected String buildConstraints(int x, int y, String anchor, EFill fill, String... additionalConstraints) {
		// Example for a title at x 0 in row 2: gridx=0, gridy=2, anchor=WEST, then the fill chunk,
		// insets=[3,2,4,3] and any extras, joined with ", ".
		ChunkBuffer buffer = new DirectChunkBuffer(", ", false);
		buffer.add("gridx=" + x);
		buffer.add("gridy=" + y);
		buffer.add("anchor=" + anchor);
		buffer.add(fill.getConstraint());
		buffer.add(getInsets());
		for (String additionalConstraint : additionalConstraints) {
			buffer.add(additionalConstraint);
		}
		return buffer.toString();
	}

	protected String getInsets() {
		// Every part of every row gets the same insets; override this to change the spacing.
		return "insets=[3,2,4,3]";
	}
}
