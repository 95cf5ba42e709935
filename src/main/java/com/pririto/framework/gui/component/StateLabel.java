/*
 * Shows an icon for the current state, chosen from a map keyed by state identifier. The
 * constructor registers each PicturedState, a later one replacing an earlier one with the same
 * identifier, then calls setState. The factories build labels whose pictures come from system
 * class path resources.
 */
package com.pririto.framework.gui.component;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Label for showing a certain state
 */
public class StateLabel extends JLabel {

	private static final long serialVersionUID = -3910225997496493287L;
	private static final String GREEN_LIGHT_FILEPATH = "resources/images/icons/light_green16.png";
	private static final String RED_LIGHT_FILEPATH = "resources/images/icons/light_red16.png";
	private static final String GRAY_LIGHT_FILEPATH = "resources/images/icons/light_gray16.png";
	/**
	 * HashMap accepts a null key, which forTriState uses for its gray picture.
	 */
	private final Map<Object, PicturedState> statePictureMap = new HashMap<Object, PicturedState>();
	private Object currentState;

	private static class SystemResourceBasedState implements PicturedState {
		private final Object stateIdentifier;
		private final String resourcePath;

		public SystemResourceBasedState(Object stateIdentifier, String resourcePath) {
			this.stateIdentifier = stateIdentifier;
			this.resourcePath = resourcePath;
		}

		public Object getIdentifier() {
			return stateIdentifier;
		}
		public Icon getPicture() {
			// The image is loaded again on every call, so each setState reads the resource anew.
			return new ImageIcon(ClassLoader.getSystemResource(resourcePath));
		}
	}
	/**
	 * The identifier is used as a map key, so lookups depend on its equals and hashCode.
	 */
	public interface PicturedState {
		Object getIdentifier();
		Icon getPicture();
	}

	/**
	 * No picture is registered for null here, so a null state shows no picture.
	 */
	public static StateLabel buildBooleanStateLabel(String title, boolean currentState) {
		return new StateLabel(title, currentState,
				new SystemResourceBasedState(Boolean.TRUE, GREEN_LIGHT_FILEPATH),
				new SystemResourceBasedState(Boolean.FALSE, RED_LIGHT_FILEPATH));
	}

	public static StateLabel forTriState(String title, Boolean currentState) {
		return new StateLabel(title, currentState,
				new SystemResourceBasedState(Boolean.TRUE, GREEN_LIGHT_FILEPATH),
				new SystemResourceBasedState(Boolean.FALSE, RED_LIGHT_FILEPATH),
				new SystemResourceBasedState(null, GRAY_LIGHT_FILEPATH));
	}

	public StateLabel(final String title, final Object currentState, final PicturedState... states) {
		super(title);

		for (PicturedState state : states) {
			statePictureMap.put(state.getIdentifier(), state);
		}
		setState(currentState);
	}

	/**
	 * The identifier is always stored, but the icon changes only when a picture is registered for
	 * it; an unknown state keeps the previous icon while getState returns the new value.
	 */
	public void setState(Object stateIdentifier) throws IllegalArgumentException {
		this.currentState = stateIdentifier;

		PicturedState picturedState = statePictureMap.get(stateIdentifier);
		if (null != picturedState) {
			setIcon((picturedState).getPicture());
			repaint();
		}
	}

	public Object getState() {
		return currentState;
	}
}
