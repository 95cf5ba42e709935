/*
 * Walks a Swing container through WidgetCollector, using a criterion that accepts only components
 * implementing Input, and casts each match into a new list. The list form backs both the array
 * view and the iterable view, so each call performs a fresh walk of the container.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.datatypes.collections.CollectionIterable;
import com.pririto.framework.datatypes.collections.SizedIterable;
import com.pririto.framework.gui.support.WidgetCollector;
import com.pririto.framework.input.inputs.generic.Input;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects every {@link Input} within a {@link Container}
 */
public class InputCollector {

    public SizedIterable<Input> gatherInputsAsIterable(final Container container) {
        return new CollectionIterable<Input>(gatherInputsAsList(container));
    }

    public Input[] gatherInputsAsArray(final Container container) {
        final List<Input> result = gatherInputsAsList(container);
        // Sizing the array to the list lets toArray fill it directly instead of allocating another
        // one.
        return result.toArray(new Input[result.size()]);
    }


    protected List<Input> gatherInputsAsList(final Container container) {
        final WidgetCollector collector = new WidgetCollector(ONLY_INPUTS);
        final Iterable<Component> inputs = collector.collectFrom(container);
        final List<Input> result = new ArrayList<Input>();
        for (final Component component : inputs) {
            // The cast relies on ONLY_INPUTS having already filtered out every component that is
            // not an Input.
            result.add((Input) component);
        }
        return result;
    }

    private static final WidgetCollector.WidgetCriteria ONLY_INPUTS = new WidgetCollector.WidgetCriteria() {
        public boolean accepts(final Component component) {
            return component instanceof Input;
        }
    };
}
