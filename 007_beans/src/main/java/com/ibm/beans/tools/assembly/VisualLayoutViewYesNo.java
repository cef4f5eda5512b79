package com.ibm.beans.tools.assembly;

import java.awt.Dialog;

/**
 * Told which answer a VisualLayoutViewDialog was given.
 */
public interface VisualLayoutViewYesNo {

    void yesAnswer(Dialog d);

    void noAnswer(Dialog d);
}
