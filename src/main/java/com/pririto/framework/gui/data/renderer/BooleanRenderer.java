package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.gui.data.bindings.DataResult;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A renderer that displays a check-box that can be ticked to change the
 * underlying object.
 * 
 * @param <ELEMENT>
 *          the element this renderer understands
 */
public class BooleanRenderer<ELEMENT> extends AbstractAsynchronousRenderer<Boolean> {

  /** Id for Serialisation. Change when incompatible */
  private static final long serialVersionUID = 4396092922043693618L;

  private DataResult<?, Boolean> dataResult;
  private JCheckBox editor;
  private final SelectionChangeListener<ELEMENT> listener;

  /**
   * Creates a renderer that will produce check-boxes.
   * 
   * @param initialListener
   *          the listener that should be notified in case the user toggle's a
   *          check-box
   */
  public BooleanRenderer(final SelectionChangeListener<ELEMENT> initialListener) {
    this.listener = initialListener;
  }

  @Override
  public boolean isCellEditable(EventObject e) {
    return true;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table,
          Object value, boolean isSelected, int row, int column) {
    // Keeps the edited result so the checkbox listener can read its element at click time. The
    // listener therefore sees the most recently edited cell.
    dataResult = (DataResult<?, Boolean>) value;
    // Editing is stopped right away. The toggle is reported through the listener, not through an
    // editor value.
    fireEditingStopped();
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  @Override
  protected JComponent getComponentFor(Boolean value) {
    // Each call creates a new checkbox, and the field keeps only the latest one.
    editor = new JCheckBox();
    // A null Boolean fails on unboxing here, and getComponent then shows the error label.
    editor.setSelected(value);
    editor.setOpaque(true);

    editor.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        if (null == listener) {
          return;
        }
        ELEMENT currentElement = (ELEMENT) dataResult.getElement();

        // The row is always -1, because this renderer does not track table rows.
        listener.userChangedValueFor(currentElement, -1, ((JCheckBox) e.getSource()).isSelected());

      }
    });

    return editor;
  }

  /**
   * Uses the size of an unconfigured checkbox, so it does not depend on any cell.
   */
  public Dimension getPreferredSize() {
    return new JCheckBox().getPreferredSize();
  }

}
