package com.ibm.beans.tools.assembly;

import com.ibm.beans.widgets.TreeNode;

import java.awt.Point;
import java.lang.reflect.Method;

/**
 * A node below a bean in the event view's trees: a source event (kind 0), a target method
 * (kind 1) or a bound or constrained property under its event (kind 2). A click on its label
 * tells the view what was chosen.
 */
public class EventTreeNode extends TreeNode {

    private int kind;
    private EventSubAssemblyView view;

    public EventTreeNode(Object object, String label, int kind) {
        super(object, label);
        this.kind = kind;
    }

    public void setEventSubAssemblyView(EventSubAssemblyView view) {
        this.view = view;
    }

    public void handleLabelClicked(Point where) {
        if (kind == 0) {
            view.eventSourceMethodSelected((BeanReference) getParent().getObject(), getObject());
        } else if (kind == 1) {
            view.eventTargetMethodSelected((BeanReference) getParent().getObject(), getObject());
        } else {
            view.propertySelected((BeanReference) getParent().getParent().getObject(),
                                  (Method) getParent().getObject(), getObject());
        }
    }
}
