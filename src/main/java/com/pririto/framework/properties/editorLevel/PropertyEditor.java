/*
 * Toolkit-neutral editor whose component is handed out as a plain Object by each subclass.
 */
package com.pririto.framework.properties.editorLevel;

public abstract class PropertyEditor {
    public abstract Object getEditorComponent();
}
