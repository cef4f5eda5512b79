package COM.ibm.desktop;

import java.awt.Panel;

/**
 * A panel that shows a model and hears of its changes.
 */
public class ModelView extends Panel {

    private Model model;

    public ModelView() {
    }

    public Model getModel() {
        return model;
    }

    /**
     * Shows the model from now on, in place of the one shown before.
     */
    public void setModel(Model model) {
        if (this.model != null)
            this.model.removeModelView(this);
        this.model = model;
        if (model != null)
            model.addModelView(this);
    }

    /**
     * Called once, when the view is first shown with its model.
     */
    public void initialize() {
    }

    public void handleModelChange(ModelChangeEvent event) {
    }
}
