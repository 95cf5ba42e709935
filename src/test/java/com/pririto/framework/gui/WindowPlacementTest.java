/*
 * Tests window placement. GUITools places a window relative to its stack's main frame or to the
 * screen, GenericWindowStack picks the active window, ScreenLayouter uses the full screen, Resize
 * sets frame sizes and screen shares, and ComponentLayouter places a child inside its parent. Each
 * test gets a new main frame with two dialogs owned by it, and all three are disposed afterwards.
 */
package com.pririto.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.maths.Percent;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class WindowPlacementTest {

	private final JFrame mainFrame = new JFrame("main");
	private final JDialog dialog = new JDialog(mainFrame, "dialog");
	private final JDialog other = new JDialog(mainFrame, "other");

	@After
	public void dispose() {
		// The owned dialogs are disposed before the frame that owns them.
		for (final Window window : new Window[] { other, dialog, mainFrame }) {
			window.dispose();
		}
	}

	@Test
	public void placesWindowsOnTheirStackOrTheScreen() {
		mainFrame.setBounds(100, 50, 601, 400);
		dialog.setSize(200, 100);
		final GenericWindowStack stack = new GenericWindowStack("stack", dialog);
		stack.setAbstractMainFrame(mainFrame);

		// The dialog is centred on the main frame: x = 100 + (601-200)/2 = 100 + 200 = 300, and y
		// = 50 + (400-100)/2 = 200.
		assertEquals(new Point(300, 200), GUITools.calculateWindowStackLocation(stack, dialog));

		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// With no frame as reference, the 200x100 dialog is centred on the screen.
		assertEquals(new Point(screen.width / 2 - 100, screen.height / 2 - 50), GUITools.calculateScreenLocation(dialog));
		// A stack without a parent places windows the same way as the screen does.
		assertEquals(GUITools.calculateScreenLocation(dialog),
				GUITools.calculateWindowStackLocation(GenericWindowStack.getParentlessWindowStack(), dialog));

		// a window larger than its base is kept on the screen at the top left
		dialog.setSize(screen.width + 100, screen.height + 100);
		assertEquals(new Point(0, 0), GUITools.calculateScreenLocation(dialog));
	}

	@Test
	public void windowStackHasTheLastWindowActiveAndFallsBackToTheMainFrame() {
		final GenericWindowStack stack = new GenericWindowStack("stack", dialog, other);
		// The window given last to the constructor is active, and popping it makes the one before
		// it active.
		assertSame(other, stack.getActiveWindow());
		stack.getWindowStack().pop();
		assertSame(dialog, stack.getActiveWindow());
		stack.getWindowStack().pop();
		// An empty stack without a main frame has no active window; once a main frame is set, that
		// frame becomes the active window.
		assertNull(stack.getActiveWindow());
		stack.setAbstractMainFrame(mainFrame);
		assertSame(mainFrame, stack.getActiveWindow());

		final WindowStack parentless = GenericWindowStack.getParentlessWindowStack();
		assertNull(parentless.getActiveWindow());
		assertNull(parentless.getAbstractMainFrame());
	}

	@Test
	public void screenLayouterUsesTheWholeScreen() {
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		final ScreenLayouter layouter = new ScreenLayouter();
		assertEquals(new Rectangle(screen), layouter.getScreenSize());

		dialog.setSize(300, 200);
		layouter.alignAtRightEdge(dialog, 40);
		// The dialog touches the right edge of the screen, x = screen width - 300, and the given
		// 40 becomes its y.
		assertEquals(new Point(screen.width - 300, 40), dialog.getLocation());

		layouter.atWholeScreen(dialog);
		assertEquals(new Rectangle(screen), dialog.getBounds());
	}

	@Test
	public void resizesFramesToSizesAndShares() {
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		final Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(mainFrame.getGraphicsConfiguration());
		// The shares are taken of the desktop area, meaning the screen minus its insets such as a
		// task bar.
		final int desktopWidth = screen.width - insets.left - insets.right;
		final int desktopHeight = screen.height - insets.top - insets.bottom;

		Resize.frame(mainFrame).to(300, 200).horizontally(new Percent(50));
		// A horizontal share of 50% replaces the requested width of 300, and the height of 200
		// stays.
		assertEquals(new Dimension(desktopWidth / 2, 200), mainFrame.getSize());

		Resize.frame(mainFrame).to(new Dimension(300, 200)).vertically(new Percent(25)).maximize();
		// A vertical share of 25% replaces the height and is cut to an int. The expected size
		// still holds after maximize().
		assertEquals(new Dimension(300, (int) (desktopHeight * 0.25)), mainFrame.getSize());
	}

	@Test
	public void componentLayouterPlacesChildrenInItsParent() {
		final JPanel parent = new JPanel(null);
		parent.setSize(301, 200);
		final ComponentLayouter layouter = new ComponentLayouter(parent);
		final JLabel child = new JLabel("child");
		child.setPreferredSize(new Dimension(100, 20));

		layouter.atCenteredTop(child, 7);
		// The parent is 301 wide, so the 100-wide child sits at x = (301-100)/2 = 100, with the
		// given 7 as its top.
		assertEquals(new Rectangle(100, 7, 100, 20), child.getBounds());

		layouter.topRight(child, 3, 10);
		// The arguments are top, then right: x = 301 - 100 - 10 = 191 and y = 3.
		assertEquals(new Point(191, 3), child.getLocation());

		layouter.bottomLeft(child, 5, 4);
		// The arguments are bottom, then left: y = 200 - 20 - 5 = 175 and x = 4.
		assertEquals(new Point(4, 175), child.getLocation());

		layouter.topLeft(child, 2, 6);
		// The arguments are top, then left, so the child is placed at (6, 2).
		assertEquals(new Point(6, 2), child.getLocation());

		layouter.fullSize(child);
		assertEquals(new Rectangle(0, 0, 301, 200), child.getBounds());
	}
}
