package com.pririto.framework.gui.support;

import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.Text;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WidgetNamer extends LoggedObject {

	/**
	 * Sets names for all widgets in the given container. A widget name is only
	 * set if there is no name already set.
	 * 
	 * @param container
	 *            the container to do this operation for. Every widget
	 *            inside that container gets a name.
	 */
	public void nameAllIn(Container container) {
		EDT.only();

		// No criteria are given, so every nested component, Swing or not, is a candidate.
		WidgetCollector collector = new WidgetCollector();
		Iterable<Component> widgets = collector.collectFrom(container);
		for (Component widget : widgets)
			name(widget);
	}

	protected void name(Component widget) {
		// A name that is already set is kept; only null or empty names are replaced.
		if (!Text.isEmpty(widget.getName()))
			return;

		nameByText(widget);
	}

	protected void nameByText(Component widget) {
		String name = retrieveTextFrom(widget);
		getLogger().debug("Setting name " + name + " for widget " + widget);
		widget.setName(name);
	}

	protected String retrieveTextFrom(Component widget) {
		try {
			Method getTextMethod = widget.getClass().getMethod("getText");
			Object text = getTextMethod.invoke(widget);
			// A getText() that returns null gives the string "null", and that becomes the name.
			return String.valueOf(text);
		} catch (SecurityException e) {
			getLogger().warn(
					"Not allowed to call getText() reflectively on widget "
							+ widget, e);
		} catch (NoSuchMethodException e) {
			getLogger().debug(
					"Cannot set name for widget " + widget + ": no getText() method");
		} catch (IllegalArgumentException e) {
			getLogger().warn("", e);
		} catch (IllegalAccessException e) {
			getLogger().warn("", e);
		} catch (InvocationTargetException e) {
			getLogger().warn("", e);
		}

		// On any reflection failure the name is set to null, so the widget stays unnamed.
		return null;
	}
}
