package com.pririto.framework.gui.dialog;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.logging.LoggedObject;

import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

/**
 * Thin wrapper around a JFrame. In a headless environment no frame exists and every window method
 * does nothing.
 */
public class AbstractPriritoFrame
	extends LoggedObject
{

	/** The JFrame element*/
	private JFrame frame;

	/** The i18n context for this frame*/
	private final I18NKey i18nContext;

	/**
	 * Standard constructor, uses the "title" key of the given context as title.
	 * 
	 * @param i18nContext
	 * @see AbstractPriritoFrame#AbstractPriritoFrame(I18NKey, String)
	 */
	public AbstractPriritoFrame(final I18NKey i18nContext) {
		this(i18nContext, "title");
	}

	/**
	 * Create a new frame under the given context looking for a title.
	 * If headless, no frame will be created. Otherwise a fresh JFrame will be used.
	 * 
	 * @param i18nContext
	 * @param titleKey
	 */
	public AbstractPriritoFrame(final I18NKey i18nContext, final String titleKey) {
		this.i18nContext = i18nContext;

		// Creating a JFrame throws HeadlessException when headless, so creation is skipped and
		// frame stays null.
		if (!GraphicsEnvironment.isHeadless()) {
			this.frame = new JFrame();
			this.frame.setTitle(this.getContextText(titleKey));
		}
	}

	/**
	 * @return the jFrame element
	 */
	private JFrame getFrame() {
		return this.frame;
	}

	private boolean hasFrame() {
		return this.frame != null;
	}

	/**
	 * @return the i18nContext
	 */
	protected final I18NKey getI18NContext() {
		return this.i18nContext;
	}

	/**
	 * Append the given keypart to this dialogs context.
	 * 
	 * @param keypart
	 * @return context + keypart
	 */
	protected final I18NKey getKeyInContext(final String keypart)
	{
		// Builds a new key from this frame's context and the given part, for example context plus
		// "title".
		return new I18NKey(this.getI18NContext(), keypart);
	}

	/**
	 * @return The text entry of <code>{context}i18nPart</code> as defined in the Base.
	 */
	protected final String getContextText(final String i18nPart)
	{
		return this.getKeyInContext(i18nPart).getResolvedText();
	}

	/**
	 * @see javax.swing.JFrame#setContentPane(java.awt.Container)
	 * @param contentPane
	 */
	public void setContentPane(final Container contentPane) {
		if (this.hasFrame()) {
			this.getFrame().setContentPane(contentPane);
		}
	}
	
	/**
	 * @see javax.swing.JFrame#setVisible(boolean)
	 * @param b
	 */
	public void setVisible(final boolean b) {
		if (this.hasFrame()) {
			this.getFrame().setVisible(b);
		}
	}
	
	/**
	 * @see javax.swing.JFrame#pack()
	 */
	public void pack() {
		if (this.hasFrame()) {
			this.getFrame().pack();
		}
	}
	
	/**
	 * Pack this frame and make it visible.
	 * 
	 * @see #pack()
	 * @see #setVisible(boolean)
	 */
	public void makeVisible() {
		// Packed before showing so the frame appears at its preferred size.
		this.pack();
		this.setVisible(true);
	}
}
