/*
 * Editor in the sowl package; getEditorComponent returns null, so callers receive no component
 * from it.
 */
package com.pririto.framework.properties.editorLevel.sowl;

import com.pririto.framework.properties.editorLevel.PropertyEditor;

public class SOwlPropertyEditor extends PropertyEditor {
    @Override
    public Object getEditorComponent() {
        return null;
    }
}
