/*
 * Checks how layout strategies place each input's title label and component on a panel through
 * LayoutHelper.addToPanel. The cases are grid-bag anchors that can be overridden for a single
 * input, a horizontal box layout with fixed spacing, and MigLayout constraints that wrap after
 * each title-and-input unit.
 */
package com.pririto.framework.input.inputs.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.input.helper.LayoutHelper;
import com.pririto.framework.input.inputs.CheckboxInput;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.i18n.DirectValueInformation;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.junit.Test;

public class LayoutStrategyTest {

	private static TextfieldInput field(final String title) {
		return new TextfieldInput(new StringValue(new DirectValueInformation(title), "x"));
	}

	@Test
	public void configurableAnchorHoldsForTheNextInputOnly() {
		// slip: every constructor threw NullPointerException
		final ConfigurableStringGridBagLayoutStrategy strategy = new ConfigurableStringGridBagLayoutStrategy();
		final JPanel panel = strategy.createCompatiblePanel();
		// Both overrides are set before any input is added, so they apply to the first input, A,
		// only.
		strategy.overrideInputComponentAnchorForNext("EAST");
		strategy.overrideTitleLabelAnchorForNext("NORTH");
		LayoutHelper.addToPanel(panel, strategy, field("A"), field("B"));
		final GridBagLayout layout = (GridBagLayout) panel.getLayout();
		// For A, the title (component 0) is anchored NORTH and the input (component 1) EAST, as
		// overridden. B's title (3) and input (4) fall back to WEST and CENTER, and B's input sits
		// in row 1.
		assertEquals(GridBagConstraints.NORTH, layout.getConstraints(panel.getComponent(0)).anchor);
		assertEquals(GridBagConstraints.EAST, layout.getConstraints(panel.getComponent(1)).anchor);
		assertEquals(GridBagConstraints.WEST, layout.getConstraints(panel.getComponent(3)).anchor);
		assertEquals(GridBagConstraints.CENTER, layout.getConstraints(panel.getComponent(4)).anchor);
		assertEquals(1, layout.getConstraints(panel.getComponent(4)).gridy);
	}

	@Test
	public void horizontalBoxStrategySpacesInputsAndSkipsEmptyLabels() {
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		final TextfieldInput first = field("A");
		final CheckboxInput second = new CheckboxInput(new BooleanValue(new DirectValueInformation("B"), true), true);
		// The 7 passed to the strategy is the width of the spacers placed between components.
		LayoutHelper.addToPanel(panel, new HorizontalBoxLayoutStrategy(7), first, second);
		// title, space, input, then space and glue before the checkbox whose title trails
		assertEquals(6, panel.getComponentCount());
		assertEquals("A:", ((JLabel) panel.getComponent(0)).getText());
		// The spacer's preferred width equals the 7 given to the strategy.
		assertEquals(7, panel.getComponent(1).getPreferredSize().width);
		assertSame(first, panel.getComponent(2));
		assertTrue(panel.getComponent(4) instanceof Box.Filler);
		assertSame(second, panel.getComponent(5));
	}

	@Test
	public void migStrategyWrapsAfterEachUnit() {
		final DefaultMigLayoutStrategy strategy = new DefaultMigLayoutStrategy();
		final JPanel panel = LayoutHelper.addToPanel(strategy.createCompatiblePanel(), strategy, field("A"), field("B"));
		final MigLayout layout = (MigLayout) panel.getLayout();
		// The input (component 1) gets "grow" and component 2 carries "wrap", which ends the row.
		// Each unit therefore takes three components, so B's title is component 3.
		assertEquals("grow", layout.getComponentConstraints(panel.getComponent(1)));
		assertEquals("wrap", layout.getComponentConstraints(panel.getComponent(2)));
		panel.setSize(panel.getPreferredSize());
		panel.doLayout();
		final Component firstTitle = panel.getComponent(0);
		final Component secondTitle = panel.getComponent(3);
		// After layout both titles sit in the same column, with B one row lower.
		assertEquals(firstTitle.getX(), secondTitle.getX());
		assertTrue(secondTitle.getY() > firstTitle.getY());

		// withInputContraints yields a strategy whose input constraint "w 200!" fixes the input's
		// width at 200 pixels whatever its preferred size. This panel is built with the new
		// strategy only.
		final DefaultMigLayoutStrategy growing = strategy.withInputContraints("growx, w 200!");
		final JPanel other = LayoutHelper.addToPanel(growing.createCompatiblePanel(), growing, field("C"));
		other.setSize(other.getPreferredSize());
		other.doLayout();
		assertEquals(200, other.getComponent(1).getWidth());
	}
}
