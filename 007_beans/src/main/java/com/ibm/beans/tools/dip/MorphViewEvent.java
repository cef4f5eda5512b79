package com.ibm.beans.tools.dip;

import java.util.EventObject;

/**
 * An action of a MorphView: 1 load a jar of classes, 2 load a jar of dips (the message is the
 * jar's path), 3 class selected, 4 final methods, 5 dip selected, 6 dip deselected, 7 cancel,
 * 8 morph, 9 additional class selected. The class names are the ones the action is about.
 */
public class MorphViewEvent extends EventObject {

    private int fActionID;
    private String fMessage;
    private String [] fClassNames;
    private int fClassIndex;

    public MorphViewEvent(MorphView source, int actionID, String message,
     String [] classNames, int classIndex) {
        super(source);
        fActionID = actionID;
        fMessage = message;
        fClassNames = classNames;
        fClassIndex = classIndex;
    }

    public int getActionID() {
        return fActionID;
    }

    public String getMessage() {
        return fMessage;
    }

    public String [] getClassNames() {
        return fClassNames;
    }

    public int getClassIndex() {
        return fClassIndex;
    }
}
