/*
 * Keeps an identified stack of windows plus an optional main frame. The active window is the top
 * of the stack, or the main frame once the stack is empty.
 */
package com.pririto.framework.gui;

import com.pririto.framework.datatypes.ObjectStack;
import com.pririto.framework.general.AbstractIdentifiedObject;
import com.pririto.framework.gui.model.WindowStack;

import java.awt.Frame;
import java.awt.Window;
import java.util.EmptyStackException;

public class GenericWindowStack extends AbstractIdentifiedObject implements WindowStack {

	private final ObjectStack windowStack;
	private Frame mainFrame;

	public GenericWindowStack(final String identifier, final Window... windows) {
		super(identifier);
		windowStack = new ObjectStack();
		// Windows are pushed in argument order, so the last one passed becomes the active window.
		for (final Window window : windows) {
			windowStack.push(window);
		}
	}

	@Override
	public final Window getActiveWindow() {
		try {
			return (Window) windowStack.peek();
		}
		catch (final EmptyStackException e) {
			// An empty stack falls back to the main frame, which stays null until
			// setAbstractMainFrame is called.
			return getAbstractMainFrame();
		}
	}

	@Override
	public final boolean hasMainFrame() {
		return null != getAbstractMainFrame();
	}

	@Override
	public final Frame getAbstractMainFrame() {
		return mainFrame;
	}

	public final ObjectStack getWindowStack() {
		return windowStack;
	}

	public final void setAbstractMainFrame(final Frame mainFrame) {
		this.mainFrame = mainFrame;
	}

	/**
	 * The returned stack reports no main frame and no active window, so
	 * GUITools.calculateWindowStackLocation centers on the whole screen for it.
	 */
	public static WindowStack getParentlessWindowStack() {
		return new WindowStack() {

			@Override
			public String getIdentifier() {
				return "TestStack";
			}

			@Override
			public Window getActiveWindow() {
				return null;
			}

			@Override
			public boolean hasMainFrame() {
				return false;
			}

			@Override
			public Frame getAbstractMainFrame() {
				return null;
			}
		};
	}
}
