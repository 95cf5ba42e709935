/*
 * Implements the provider interface for the swing package, and each of its overloads returns null,
 * so callers must be ready for a null editor. Overload choice happens at compile time, so a
 * StringProperty passed through an InterpretedProperty variable runs the general method, not the
 * StringProperty one.
 */
package com.pririto.framework.properties.editorLevel.swing;

import com.pririto.framework.properties.applicationLevel.BooleanProperty;
import com.pririto.framework.properties.applicationLevel.DirectoryProperty;
import com.pririto.framework.properties.applicationLevel.DoubleProperty;
import com.pririto.framework.properties.applicationLevel.FileProperty;
import com.pririto.framework.properties.applicationLevel.IntegerProperty;
import com.pririto.framework.properties.applicationLevel.InterpretedProperty;
import com.pririto.framework.properties.applicationLevel.LongProperty;
import com.pririto.framework.properties.applicationLevel.StringProperty;
import com.pririto.framework.properties.editorLevel.PropertyEditor;
import com.pririto.framework.properties.editorLevel.PropertyEditorProvider;

public class SwingPropertyEditorProvider implements PropertyEditorProvider {

    @Override
    public PropertyEditor provideEditorFor(BooleanProperty property) {
        return null;
    }

    @Override
    public PropertyEditor provideEditorFor(DirectoryProperty property) {
        return null;
    }

    @Override
    public PropertyEditor provideEditorFor(DoubleProperty property) {
        return null;
    }

    @Override
    public PropertyEditor provideEditorFor(FileProperty property) {
        return null;
    }

    @Override
    public PropertyEditor provideEditorFor(IntegerProperty property) {
        return null;
    }

    /**
     * Runs whenever the argument's declared type is InterpretedProperty, whatever its runtime
     * subclass.
     */
    @Override
    public PropertyEditor provideEditorFor(InterpretedProperty property) {
        return null;
    }

    @Override
    public PropertyEditor provideEditorFor(LongProperty property) {
        return null;
    }

    @Override
    public PropertyEditor provideEditorFor(StringProperty property) {
        return null;
    }
}
