/*
 * Supplies an editor for each kind of application-level property, with one overload per property
 * class. Java picks the overload from the argument's compile-time type. A caller that holds a
 * property as InterpretedProperty therefore always reaches the general overload, even when the
 * object is actually a StringProperty.
 */
package com.pririto.framework.properties.editorLevel;

import com.pririto.framework.properties.applicationLevel.BooleanProperty;
import com.pririto.framework.properties.applicationLevel.DirectoryProperty;
import com.pririto.framework.properties.applicationLevel.DoubleProperty;
import com.pririto.framework.properties.applicationLevel.FileProperty;
import com.pririto.framework.properties.applicationLevel.IntegerProperty;
import com.pririto.framework.properties.applicationLevel.InterpretedProperty;
import com.pririto.framework.properties.applicationLevel.LongProperty;
import com.pririto.framework.properties.applicationLevel.StringProperty;

public interface PropertyEditorProvider {
    /**
     * Fallback for callers whose property is declared as InterpretedProperty or as a class without
     * an overload of its own.
     */
    PropertyEditor provideEditorFor(InterpretedProperty property);

    PropertyEditor provideEditorFor(BooleanProperty property);

    PropertyEditor provideEditorFor(DirectoryProperty property);

    PropertyEditor provideEditorFor(DoubleProperty property);

    PropertyEditor provideEditorFor(FileProperty property);

    PropertyEditor provideEditorFor(IntegerProperty property);

    PropertyEditor provideEditorFor(LongProperty property);

    PropertyEditor provideEditorFor(StringProperty property);
}
