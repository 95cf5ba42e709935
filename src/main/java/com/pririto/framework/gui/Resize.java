/*
 * Fluent helpers that resize a frame either to a fixed size or to a percentage of the usable
 * desktop area, which is the screen size minus the screen insets. Each call returns the same
 * builder, so calls chain, e.g. Resize.frame(f).horizontally(p).vertically(q).maximize().
 */
package com.pririto.framework.gui;

import com.pririto.framework.maths.Percent;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;

public final class Resize {

	private Resize() {
	}

	public static ResizeFrame frame(final Frame frame) {
		return new ResizeFrame(frame);
	}

	/**
	 * The self-type T lets the shared methods return the concrete subclass, so subclass-only calls
	 * such as maximize can follow them in a chain.
	 */
	public static abstract class ResizeWindow<T extends ResizeWindow<?>> {

		private final Window window;

		protected ResizeWindow(final Window window) {
			this.window = window;
		}

		protected Window window() {
			return window;
		}

		protected abstract T getReturnType();

		protected Rectangle getMaximumDesktopArea() {
			final Dimension screenSize = window().getToolkit().getScreenSize();
			final Insets screenInsets = window().getToolkit()
					.getScreenInsets(window().getGraphicsConfiguration());
			// For example, a 1920x1080 screen with a 40-pixel bottom inset gives x=0, y=0, width
			// 1920, height 1040.
			final Rectangle result = new Rectangle(screenInsets.left, screenInsets.top,
					screenSize.width - (screenInsets.left + screenInsets.right),
					screenSize.height - (screenInsets.bottom + screenInsets.top));
			return result;
		}

		protected int getFromScreenWidth(final Percent percent) {
			return getFrom(getMaximumDesktopArea().getWidth(), percent);
		}

		protected int getFromScreenHeight(final Percent percent) {
			return getFrom(getMaximumDesktopArea().getHeight(), percent);
		}

		protected int getFrom(final double axisLength, final Percent percent) {
			// The cast truncates toward zero: a 1040-pixel height at factor 0.5 gives 520, and at
			// factor 0.333 it gives 346.
			return (int) (axisLength * percent.getAsFactor());
		}

		public T to(final Dimension windowSize) {
			window().setSize(windowSize);
			return getReturnType();
		}

		public T to(final int width, final int height) {
			return to(new Dimension(width, height));
		}

		public T horizontally(final Percent percent) {
			// Only the width changes; the height is read back from the window's current size.
			window().setSize(getFromScreenWidth(percent), window().getHeight());
			return getReturnType();
		}

		public T vertically(final Percent percent) {
			window().setSize(window().getWidth(), getFromScreenHeight(percent));
			return getReturnType();
		}
	}

	public static class ResizeFrame extends ResizeWindow<ResizeFrame> {

		private final Frame frame;

		public ResizeFrame(final Frame frame) {
			super(frame);
			this.frame = frame;
		}

		@Override
		protected ResizeFrame getReturnType() {
			return this;
		}

		/**
		 * Maximizes through the frame's extended state, which is why the subclass keeps its own
		 * Frame reference besides the base Window.
		 */
		public ResizeFrame maximize() {
			frame.setExtendedState(Frame.MAXIMIZED_BOTH);
			return this;
		}
	}
}
