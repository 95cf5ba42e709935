package com.pririto.framework.input.inputs.layout;

/**
 * Variant of the {@link StringGridBagLayoutStrategy} that delivers a 'reverting setting' for next input exclusive
 * {@link String} anchor constraints.
 * 
 */
public class ConfigurableStringGridBagLayoutStrategy extends StringGridBagLayoutStrategy {

	/**
	 * The defaults come from the superclass getters and are read during field initialisation. The
	 * superclass title anchor asks the (overridden) unit anchor, so unitAnchor is set up first.
	 */
	private final RevertingOption<String> unitAnchor = new RevertingOption<String>(super.getUnitLabelAnchor());
	private final RevertingOption<String> titleAnchor = new RevertingOption<String>(super.getTitleLabelAnchor());
	private final RevertingOption<String> inputAnchor = new RevertingOption<String>(super.getInputComponentAnchor());

	public ConfigurableStringGridBagLayoutStrategy() {
		this(0, 0);
	}

	public ConfigurableStringGridBagLayoutStrategy(int x, int y) {
		super(x, y);
	}

	@Override
	protected String getInputComponentAnchor() {
		return inputAnchor.getCurrentValue();
	}

	@Override
	protected String getTitleLabelAnchor() {
		return titleAnchor.getCurrentValue();
	}

	@Override
	protected String getUnitLabelAnchor() {
		return unitAnchor.getCurrentValue();
	}

	/**
	 * The override lasts for one input only: each addTo reads every anchor once, and reading it
	 * reverts to the default.
	 */
	public void overrideTitleLabelAnchorForNext(String anchor) {
		titleAnchor.setCurrentValue(anchor);
	}

	public void overrideInputComponentAnchorForNext(String anchor) {
		inputAnchor.setCurrentValue(anchor);
	}

	public void overrideUnitLabelAnchorForNext(String anchor) {
		unitAnchor.setCurrentValue(anchor);
	}

}
