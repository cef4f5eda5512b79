/*
 * Callback through which b401kViewer reports percentage edits, implemented by b401kDap.
 */
package com.ibm.beans.demos.a401k;

import java.util.EventListener;

public interface PercentListener extends EventListener {


  void PercentChanged(PercentEvent e);

}
