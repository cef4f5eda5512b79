package com.ibm.beanery;

import java.io.File;
import java.io.Serializable;

/**
 * What a beanery tool edits and saves: the bean, its BeanInfo, and the settings in force.
 */
public class Model implements Serializable {

    public ModelBean bean;
    public ModelSettings settings;
    public ModelBeanInfo beaninfo = new ModelBeanInfo();

    public Model(ModelSettings settings) {
        this.settings = settings;
        bean = createBean();
    }

    public ModelBean createBean() {
        return new ModelBean();
    }

    // Where generated files go: the base directory, or a directory of the bean's own there,
    // with the package prefix as the path below it.
    public File getRootDirectory() {
        return settings.sharedDirectory ? new File(settings.baseDirectory)
                                        : new File(settings.baseDirectory, bean.name);
    }

    public File getSourceFile(String suffix) {
        File dir = new File(getRootDirectory(), settings.packagePrefix.replace('.', File.separatorChar));
        return new File(dir, bean.name + suffix + ".java");
    }
}
