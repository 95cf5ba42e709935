/*
 * Tests context help. DefaultTransientContextHelpProvider keeps one help ID for each registered
 * component and one help button. copyTo hands these on to another provider, and a null component
 * is refused. HelpIDProviderCollector walks a component tree and returns only the outermost
 * components that supply their own help ID.
 */
package com.pririto.framework.gui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class ContextHelpTest {

	/** Notes what another provider receives. */
	private static final class Receiver extends DefaultTransientContextHelpProvider {
		/**
		 * A TreeSet sorts the entries, so the assertions can compare against a fixed string
		 * whatever order the calls arrive in.
		 */
		private final Set<String> received = new TreeSet<String>();

		@Override
		public void register(final Component component, final String requestedHelpContextID) {
			received.add(component.getName() + "=" + requestedHelpContextID);
		}

		@Override
		public void makeHelpButtonFor(final JButton button, final String requestedHelpContextID) {
			received.add("button " + button.getText() + "=" + requestedHelpContextID);
		}
	}

	/** A panel naming its own help. */
	private static final class HelpPanel extends JPanel implements HelpIDProvider {
		private static final long serialVersionUID = 1L;
		private final String id;

		HelpPanel(final String id) {
			this.id = id;
		}

		@Override
		public String getHelpContextID() {
			return id;
		}
	}

	private static JTextField named(final String name) {
		final JTextField field = new JTextField();
		field.setName(name);
		return field;
	}

	@Test
	public void transientProviderHandsItsRegistrationsOn() {
		// Registrations: "name" twice with different IDs, "city" once and "none" with a null ID.
		final DefaultTransientContextHelpProvider provider = new DefaultTransientContextHelpProvider();
		final JTextField name = named("name");
		provider.register(name, "help.name");
		provider.register(named("city"), "help.city");
		provider.register(name, "help.name.new");
		provider.register(named("none"), null);

		final Receiver withoutButton = new Receiver();
		provider.copyTo(withoutButton);
		// Registering the same component again replaces its ID, since only "help.name.new"
		// arrives; a null ID is passed on as well.
		assertEquals("[city=help.city, name=help.name.new, none=null]", withoutButton.received.toString());

		// A second help button replaces the first, so only the "?" button reaches the next
		// receiver.
		provider.makeHelpButtonFor(new JButton("Hilfe"), "help.old");
		provider.makeHelpButtonFor(new JButton("?"), "help.main");
		final Receiver receiver = new Receiver();
		provider.copyTo(receiver);
		assertEquals("[button ?=help.main, city=help.city, name=help.name.new, none=null]", receiver.received.toString());
		// The transient provider reports no content and no editing for an ID it was given.
		assertFalse(provider.hasContentFor("help.name"));
		assertFalse(provider.isEditableFor("help.name"));

		try {
			// A null component is refused with IllegalArgumentException.
			provider.register(null, "help.x");
			fail("registered null");
		} catch (IllegalArgumentException expected) {
			// as documented
		}
	}

	@Test
	public void collectorFindsTheOutermostProviders() {
		// Tree: root holds outer, which holds inner, and plain, which holds a label and nested.
		final JPanel root = new JPanel();
		final HelpPanel outer = new HelpPanel("outer");
		outer.add(new HelpPanel("inner"));
		final JPanel plain = new JPanel();
		final HelpPanel nested = new HelpPanel("nested");
		plain.add(new JLabel("Text"));
		plain.add(nested);
		root.add(outer);
		root.add(plain);

		// Compared as sets, so the order of the returned array does not matter.
		final Set<HelpIDProvider> found = new HashSet<HelpIDProvider>(Arrays.asList(HelpIDProviderCollector.getHelpIDProviderFor(root)));
		// inner is skipped because it sits below another provider, and root and plain are not
		// providers; nested is found through the plain panel.
		assertEquals(new HashSet<HelpIDProvider>(Arrays.<HelpIDProvider>asList(outer, nested)), found);
		// A null root gives an empty array, not null.
		assertEquals(0, HelpIDProviderCollector.getHelpIDProviderFor(null).length);
	}
}
