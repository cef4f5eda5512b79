package com.ibm.beans.util;

import java.awt.Component;
import java.util.Properties;

/**
 * A page of the bean system's settings: it shows itself as a component, takes its values from
 * the settings, and writes them back.
 */
public interface BeanSystemConfiguration {

    public Component getComponent();

    public void initProperties(Properties props, boolean fromDefaults);

    public String saveProperties(Properties props);
}
