package com.ibm.beans.tools.dip;

import com.ibm.beanery.BeanInfoPanel;
import com.ibm.beanery.EventPanel;
import com.ibm.beanery.GuidePanel;
import com.ibm.beanery.PropertyPanel;
import com.ibm.beanery.SettingsPanel;

/**
 * Override GuidePanel class with proper pages for tool
 *
 */


public class DipGuidePanel extends GuidePanel {
    /*
        The Guide Panel is one of the 3 main functional components
        to a Beanery tool.  The other two are the model and the
        output panel.
    */

    private static final String kBeanExtenderIBMCopyright =
            "(c) Copyright Example Vendor 1997";


    /**
     * init adds a set of pages to the panel.
     *
     */

    public void init() {
        // add dip panels, then common bean panels from Beanery
        addPage(DipCreationWizard.bundle.getString("DW:dip tab"), new DipPanel());
        // Pages are added in the order shown, Dip first. Every label reads the static bundle,
        // which getResourceBundle must already have loaded.
        addPage(DipCreationWizard.bundle.getString("DW:listener tab"), new DipListenerPanel());
        addPage(DipCreationWizard.bundle.getString("DW:method tab"), new DipMethodPanel());
        // GP: keys are inherited base pairs that getContents copies through unchanged.
        addPage(DipCreationWizard.bundle.getString("GP:properties"), new PropertyPanel());
        addPage(DipCreationWizard.bundle.getString("GP:event"), new EventPanel());
        addPage(DipCreationWizard.bundle.getString("GP:beaninfo"), new BeanInfoPanel());
        addPage(DipCreationWizard.bundle.getString("GP:settings"), new SettingsPanel());
    }
}
