/*
 * Plugs dip code generation into the shared output panel by building a DipGenerator for the given
 * model.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beanery.Generator;
import com.ibm.beanery.Model;
import com.ibm.beanery.OutputPanel;

public class DipOutputPanel extends OutputPanel {

  static final private String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
  
  public Generator createCodeGenerator(Model mod) {
    return new DipGenerator(mod);
  }

}
