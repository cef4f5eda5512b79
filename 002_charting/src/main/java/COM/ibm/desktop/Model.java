package COM.ibm.desktop;

import java.io.Serializable;
import java.util.Vector;

/**
 * The data of a document. The views that show it register with it, and hear of each change
 * through handleModelChange.
 */
public abstract class Model implements Serializable {

    private boolean modelChanged;

    private transient Vector views;

    public Model() {
    }

    public void setModelChanged(boolean changed) {
        modelChanged = changed;
    }

    public boolean isModelChanged() {
        return modelChanged;
    }

    public synchronized void addModelView(ModelView view) {
        if (views == null)
            views = new Vector();
        if (!views.contains(view))
            views.addElement(view);
    }

    public synchronized void removeModelView(ModelView view) {
        if (views != null)
            views.removeElement(view);
    }

    /**
     * Tells every registered view of a change; the hint says what changed, or is null.
     */
    public void notifyOfModelChange(Object hint) {
        Vector targets;
        synchronized (this) {
            if (views == null)
                return;
            targets = (Vector) views.clone();
        }
        ModelChangeEvent event = new ModelChangeEvent(this, hint);
        for (int i = 0; i < targets.size(); i++)
            ((ModelView) targets.elementAt(i)).handleModelChange(event);
    }
}
