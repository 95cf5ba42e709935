/*
 * A JPanel whose layout can be set only by subclasses, and which places each component by building
 * a constraint string from its grid cell and extra parameters and passing it to add.
 */
package com.pririto.framework.layout;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class GridPanel extends JPanel {
    private static final long serialVersionUID = -930148514475727737L;

    // The layout is fixed by subclasses via replaceLayout(); outside changes are ignored.
    @Override
    public final void setLayout( LayoutManager layout ) {
    }

    protected final void replaceLayout( LayoutManager layout ) {
        super.setLayout(layout);
    }

    public final void addComponent( JComponent component, int x, int y ) {
        addComponent(component, x, y, "");
    }

    public final void addComponent( JComponent component, int x, int y, String params ) {
        StringBuffer sb = new StringBuffer();
        sb.append("gridx=");
        sb.append(x);
        sb.append(", gridy=");
        sb.append(y);
        // For x=2, y=3 and params "fill=both" this yields "gridx=2, gridy=3, fill=both"; empty
        // params add no trailing comma.
        if (params.length() > 0) {
            sb.append(", ");
            sb.append(params);
        }
        add(component, sb.toString());
    }
}
