/*
 * Lazily builds the wrapped AWT component once: prepare and show call prepareUI, which runs
 * setupUI and then buildUI inside EDT.performBlocking and then marks the UI as built. buildUI
 * stores the result of the subclass's buildComponent in the component field, which getComponent,
 * show and hide read; until the first prepareUI that field stays null.
 */
package com.pririto.framework.gui.component.generic;

import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.logging.LoggedObject;

import java.awt.Component;

public abstract class PriritoComponent<W extends Component> extends LoggedObject {
	private boolean isUIBuilt;
	private W component;

	/**
	 * Called before the component is built. DON'T touch the UI of your
	 * component here!
	 */
	protected void setupUI() {
	}

	protected PriritoComponent() {
		EDT.whatever();
		isUIBuilt = false;
		component = null;
	}

	protected boolean isBuilt() {
		return this.isUIBuilt;
	}

	public final W prepare() {
		EDT.whatever();
		prepareUI();
		return getComponent();
	}

	protected final void prepareUI() {
		EDT.whatever();
		if (isUIBuilt) {
			return;
		}
		EDT.performBlocking(new Runnable() {
			@Override
			public void run() {
				setupUI();
				buildUI();
			}
		});
		// Set only after the blocking build returns, so later prepareUI calls return at the check
		// above without calling buildComponent again.
		isUIBuilt = true;
	}

	protected final W getComponent() {
		return component;
	}

	protected final void buildUI() {
		EDT.only();
		component = buildComponent();
	}

	protected abstract W buildComponent();

	/**
	 * Show component
	 */
	public void show() {
		EDT.performBlocking(new Runnable() {

			@Override
			public void run() {
				prepareUI();
				getComponent().setVisible(true);
			}

		});
	}

	/**
	 * Hide component
	 */
	public final void hide() {
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				getComponent().setVisible(false);
			}
		});
	}

}
