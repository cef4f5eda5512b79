package com.ibm.beans.tools.dip;

import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.Model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Lets the morph tool work on a BeanBagModel of ManagedBeans. A bean's class is named by its
 * bean moniker, e.g. "a/b/Foo.class" is a.b.Foo.
 */
public class MorphBeanBagModelManipulator implements MorphModelManipulator {

    protected BeanBagModel fModel;

    public MorphBeanBagModelManipulator(BeanBagModel model) {
        fModel = model;
    }

    public Model getModel() {
        return fModel;
    }

    public static String getClassName(ManagedBean bean)
     throws NotAClassObjectException {
        String moniker = String.valueOf(bean.getBeanMBMoniker());
        if (!moniker.endsWith(".class")) {
            throw new NotAClassObjectException(moniker);
        }
        return moniker.substring(0, moniker.length() - 6).replace('/', '.');
    }

    public String getClassName(Object object) throws NotAClassObjectException {
        if (!(object instanceof ManagedBean)) {
            throw new NotAClassObjectException(String.valueOf(object));
        }
        return getClassName((ManagedBean) object);
    }

    // The class is loaded through the bean's own elements.
    public Class getClass(Object object)
     throws NotAClassObjectException, ClassNotFoundException {
        String name = getClassName(object);
        return ((ManagedBean) object).getClassLoader().loadClass(name);
    }

    // Every bean of the repository is added to the bag; a repository that cannot be opened
    // is reported on the error log.
    public void loadModel(MorphViewEvent e) {
        try {
            RepositoryModel repository = RepositoryModelFactory
             .createRepositoryModel(e.getMessage(), RepositoryModel.READ_ONLY);
            if (repository == null) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
            repository.doOpen();
            ManagedBean [] beans = repository.getAllManagedBeans();
            Vector v = new Vector();
            for (int i = 0; i < beans.length; i++) {
                v.addElement(beans[i]);
            }
            fModel.doAdd(v);
        } catch (Exception ex) {
            BeanSystem.getErrorLog().println(ex.getLocalizedMessage());
            ex.printStackTrace(BeanSystem.getDebugLog());
        }
    }

    public String getURLName(String className, int index)
     throws NoRepositoryFoundException {
        Enumeration e = fModel.elements();
        while (e.hasMoreElements()) {
            ManagedBean bean = (ManagedBean) e.nextElement();
            try {
                if (getClassName(bean).equals(className)
                 && bean.getRepositoryModel() != null) {
                    return bean.getRepositoryModel().getRepositoryModelURL()
                     .toExternalForm();
                }
            } catch (NotAClassObjectException ex) {
                // not a class; try the next bean
            }
        }
        throw new NoRepositoryFoundException(className);
    }
}
