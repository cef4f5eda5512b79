package COM.ibm.desktop;

import java.util.EventObject;

/**
 * A model changed; the hint, which may be null, says what changed.
 */
public class ModelChangeEvent extends EventObject {

    private Object hint;

    public ModelChangeEvent(Model model, Object hint) {
        super(model);
        this.hint = hint;
    }

    public Object getHint() {
        return hint;
    }
}
