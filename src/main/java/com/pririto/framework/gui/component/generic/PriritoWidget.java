package com.pririto.framework.gui.component.generic;

import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.logging.LoggedObject;

import java.awt.Component;
import java.awt.Window;

/**
 * Unlike PriritoComponent, the component is handed in at construction, and buildWidget fills it
 * in on the first show.
 */
public abstract class PriritoWidget<C extends Component> extends LoggedObject {

    private boolean isUIBuilt;
    private final C component;

    /**
     * Creates a new PriritoWidget.
     */
    protected PriritoWidget(final C component) {
        EDT.only();
        this.component = component;
        isUIBuilt = false;
    }

    /**
     * Show component
     */
    public final void show() {
        EDT.performBlocking(new Runnable() {

            @Override
            public void run() {
                // Only the first show builds. Later calls just make the same component visible
                // again.
                if (!isUIBuilt) {
                    buildUI();
                }
                isUIBuilt = true;
                getComponent().setVisible(true);
            }

        });
    }

    public final C getComponent() {
        return component;
    }

    protected final void buildUI() {
        EDT.only();
        final NeedsPack needsPack = buildWidget();
        // Only a Window is packed, and only when buildWidget returns YES. Other components keep
        // the size they already have.
        if (NeedsPack.NO == needsPack) {
            return;
        }
        if (component instanceof Window) {
            final Window window = (Window) component;
            window.pack();
        }
    }

    /**
     * @return {@link NeedsPack#NO} if the window does not need to {@link Window#pack()}; otherwise "pack" will be called on the
     *         providing component if it is a window instance.
     */
    protected abstract NeedsPack buildWidget();

    protected enum NeedsPack {
        YES,
        NO,
    }

    /**
     * Hide component
     */
    public final void hide() {
        // Never builds the widget, so hiding before the first show only sets the bare component
        // invisible.
        EDT.perform(new Runnable() {
            @Override
            public void run() {
                getComponent().setVisible(false);
            }
        });
    }
}
