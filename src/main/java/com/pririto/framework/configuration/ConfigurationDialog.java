/*
 * Builds a modal Swing dialog on a BorderLayout content pane, with a message block in the north, a
 * button row in the south, caller content in the center and padding panels west and east. Each
 * change rebuilds the message and button areas as fresh panels that replace the old panel in its
 * slot, and the center panel can be swapped whole. Buttons collect in buttonList, and each one
 * added through registerStandardButtons disposes the dialog. The window's close control does
 * nothing, so those buttons are the way the user closes it.
 */
package com.pririto.framework.configuration;

import com.pririto.framework.layout.StringGridBagLayout;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.system.Base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Konfigurationsdialoge bestehen aus fünf Bereichen (North, South, West, East und Center),
 * in denen die Komponenten jeweils platziert werden. 
 */
public class ConfigurationDialog {

	/**
	 * Nothing in this class packs or shows the dialog; callers reach it through getDialog to do
	 * that.
	 */
	private final JDialog dialog;
	
	private JPanel messagePanel = new JPanel();
	
	private JPanel buttonPanel = new JPanel();
	
	private JPanel contentPanel = new JPanel();
	
	private final List<JButton> buttonList = new ArrayList<JButton>();
	
	/**
	 * The window close control is disabled, so the dialog stays open until something calls
	 * dispose, such as a registered button.
	 */
	public ConfigurationDialog(String title) {		
		dialog = new JDialog();		
		dialog.setTitle(title); 
		dialog.setModal(true);
		initDialog();		
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);		
	}
	
	protected final Logger getLogger() {
		return Base.getLogger(this);
	}
	
	/**
	 * Fills all five BorderLayout slots. The empty west and east panels carry 12-pixel borders
	 * that act as side margins, and the initial center panel gets the same margins on its own
	 * border.
	 */
	private synchronized void initDialog() {
		// Create an initial center panel.
		dialog.getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));	
		// Create initial north and south panels.	
		dialog.getContentPane().add(messagePanel, BorderLayout.NORTH);
		dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);		
		JPanel leftPolster = new JPanel();
		leftPolster.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
		dialog.getContentPane().add(leftPolster, BorderLayout.WEST);
		JPanel rightPolster = new JPanel();
		rightPolster.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 12));
		dialog.getContentPane().add(rightPolster, BorderLayout.EAST);
	}
	
	/**
	 * Adding without a constraint puts the panel in BorderLayout.CENTER, which the content pane
	 * uses. The 12-pixel border of the initial center panel does not carry over to the new
	 * content.
	 */
	public void setCenterContent(JPanel content) {
		dialog.getContentPane().remove(contentPanel);
		this.contentPanel = content;
		dialog.getContentPane().add(content);
	}
	
	public JPanel getCenterContent() {
		return contentPanel;
	}
	
	public ConfigurationDialog getThisDialog() {
		return this;
	}
	
	public void setMessage(String message) {
		setMessage(message, Color.BLACK);
	}
	
	/**
	 * Splits the text at newlines into one label per line. StringTokenizer drops empty tokens, so
	 * two lines with a blank line between them give two labels, not three. A null message leaves
	 * the current messages in place.
	 */
	public void setMessage(String message, Color color) {
		if(message == null) return;
		StringTokenizer tokenizer = new StringTokenizer(message, "\n");
		List<String> tokenList = new ArrayList<String>();
		while(tokenizer.hasMoreTokens()) {
			tokenList.add(tokenizer.nextToken());
		}		
		setMessages(tokenList.toArray(new String[tokenList.size()]), color);
	}
	
	public void setMessages(String[] messages) {
		setMessages(messages, Color.BLACK);
	}
	
	/**
	 * Each message gets its own grid row, with gridy equal to its index, and is centered and
	 * stretched horizontally. The whole north panel is replaced, so earlier messages disappear. An
	 * empty array leaves only an empty padded panel.
	 */
	public void setMessages(String[] messages, Color color) {
		JPanel newMessagePanel = new JPanel(new StringGridBagLayout());
		newMessagePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 10, 12));		
		for(int i = 0; i < messages.length; i++) {
			JLabel messageLabel = new JLabel(messages[i]);
			messageLabel.setForeground(color);
			messageLabel.setHorizontalAlignment(JLabel.CENTER);
			newMessagePanel.add("gridx=0,gridy=" + i +",gridwidth=1,gridheight=1,anchor=CENTER,fill=HORIZONTAL,insets=[2,2,2,2]", messageLabel);
		}		
		dialog.getContentPane().remove(messagePanel);
		this.messagePanel = newMessagePanel;
		dialog.getContentPane().add(newMessagePanel, BorderLayout.NORTH);
	}
	
	/**
	 * Rebuilds the south row from buttonList in list order. The leading glue pushes all buttons to
	 * the right edge, and a 5-pixel gap follows each button, including the last one.
	 */
	protected synchronized void updateButtons() {
		JPanel newButtonPanel = new JPanel();
		newButtonPanel.setLayout(new BoxLayout(newButtonPanel, BoxLayout.X_AXIS));
		newButtonPanel.setBorder(BorderFactory.createEmptyBorder(17, 12, 12, 7));		
		newButtonPanel.add(Box.createHorizontalGlue());		
		for(Iterator<JButton> iter = buttonList.iterator(); iter.hasNext();) {
			AbstractButton element = iter.next();
			newButtonPanel.add(element);
			newButtonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		}		
		dialog.getContentPane().remove(buttonPanel);
		this.buttonPanel = newButtonPanel;
		dialog.getContentPane().add(newButtonPanel, BorderLayout.SOUTH);		
	}
	
	/**
	 * Appends a button for each of the two texts and rebuilds the row, so buttons appear in
	 * registration order. Each of them closes the dialog.
	 */
	public synchronized void registerStandardButtons(String text, String secondText) {
		// A text that repeats an earlier one adds another button rather than replacing the first.
		for (String buttonText : new String[] {text, secondText}) {
			JButton newButton = new JButton(buttonText);
			newButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					dialog.dispose();
				}
			});
			buttonList.add(newButton);
		}
		updateButtons();
	}
	
	public JDialog getDialog() {
		return this.dialog;
	}	
}
