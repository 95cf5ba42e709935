/*
 * Walks a container's component tree depth first and returns, in visit order, every descendant
 * that all the given criteria accept; the root itself is never tested. A collector built with no
 * criteria accepts every component. ONLY_SWING is one ready criterion that keeps JComponents and
 * root pane containers.
 */
package com.pririto.framework.gui.support;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

public class WidgetCollector {

	public static final WidgetCriteria ONLY_SWING = new WidgetCriteria() {
		public boolean accepts(Component component) {
			if (component instanceof JComponent)
				return true;
			
			if (component instanceof RootPaneContainer)
				return true;
			
			return false;
		}
	};
	
	private final List<WidgetCriteria> criterias = 
		new ArrayList<WidgetCriteria>();

	public WidgetCollector(WidgetCriteria ... criterias) {
		Collections.addAll(this.criterias, criterias);
	}
	
	public Iterable<Component> collectFrom(Container root) {
		if (null == root)
			return Collections.emptyList();
		
		return collect(
				widgetsIn(root),
				andPutThemInto(new ArrayList<Component>()));
	}

	protected List<Component> collect(Container current, List<Component> result) {
		for (Component component : current.getComponents()) {
			if (isAcceptedByCriterias(component))
				result.add(component);
			
			// The recursion runs whether or not the component was accepted, so children of a
			// rejected container are still collected, and a parent is always added before its
			// children.
			if (component instanceof Container)
				collect((Container) component, result);
		}
		
		return result;
	}

	protected boolean isAcceptedByCriterias(Component component) {
		// Criteria combine with AND, and the first rejection ends the check.
		for (WidgetCriteria criteria : criterias)
			if (!criteria.accepts(component))
				return false;
		
		return true;
	}

	private List<Component> andPutThemInto(ArrayList<Component> arrayList) {
		return arrayList;
	}

	private Container widgetsIn(Container root) {
		return root;
	}

	public interface WidgetCriteria {
		boolean accepts(Component component);
	}
}
