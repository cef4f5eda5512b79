package COM.ibm.desktop;

import java.io.Serializable;

/**
 * Keeps the commands done on a model, to undo and redo them. The chart does its changes
 * directly on its model, not as commands, so there is nothing here to undo yet.
 */
public class CommandProcessor implements Serializable {

    public CommandProcessor() {
    }
}
