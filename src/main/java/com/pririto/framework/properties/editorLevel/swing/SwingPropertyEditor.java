/*
 * Editor in the swing package; getEditorComponent returns null, so callers receive no component
 * from it.
 */
package com.pririto.framework.properties.editorLevel.swing;

import com.pririto.framework.properties.editorLevel.PropertyEditor;

public class SwingPropertyEditor extends PropertyEditor {
    @Override
    public Object getEditorComponent() {
        return null;
    }
}
