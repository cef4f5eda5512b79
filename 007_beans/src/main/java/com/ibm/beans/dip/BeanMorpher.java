package com.ibm.beans.dip;

import com.ibm.beans.util.BeanSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes a bean dippable: writes the source of the dippable class, and of its BeanInfo if asked,
 * into a directory. What goes wrong is told on the bean system's error log; nothing is thrown.
 */
public class BeanMorpher {

    /**
     * @param classOrClassPlusInterface  the bean class, or "Class+Interface" for a wrapper that
     *                                   implements the interface
     * @param supportImp     the dip support class, or null for the default
     * @param extended       whether the bean is made extended dippable
     * @param overrideAll    whether inherited methods are wrapped too
     * @param extraApis      extra APIs as "Delegate+Interface;...", or null
     * @param preDips        dip classes to add at construction, as "a.Dip;b.Dip", or null
     * @param dipsCanReject  whether the pre-dips may leave methods unwrapped
     * @param newClassName   the dippable class's name, or null for the usual one
     * @param useFinal       whether the dippable class is final
     * @param finalMethods   names of methods to make final, as "m1;m2", or null
     * @param beanInfo       whether a BeanInfo is written
     * @param comment        comments for the source, or null
     * @param outputDir      the directory the sources go into
     */
    public BeanMorpher(String classOrClassPlusInterface, String supportImp, Boolean extended,
                       Boolean overrideAll, String extraApis, String preDips, Boolean dipsCanReject,
                       String newClassName, Boolean useFinal, String finalMethods, Boolean beanInfo,
                       Comment comment, String outputDir) {
        OutputStream source = null;
        OutputStream info = null;
        try {
            String longName;
            if (newClassName != null && newClassName.length() > 0) {
                longName = newClassName;
            } else {
                int plus = classOrClassPlusInterface == null ? -1 : classOrClassPlusInterface.indexOf('+');
                longName = plus < 0 ? DippableGenerator.getMorphedClassName(classOrClassPlusInterface, null)
                    : DippableGenerator.getMorphedClassName(classOrClassPlusInterface.substring(0, plus),
                                                           classOrClassPlusInterface.substring(plus + 1));
            }
            String shortName = longName.substring(longName.lastIndexOf('.') + 1);
            source = new FileOutputStream(new File(outputDir, shortName + ".java"));
            if (beanInfo == null || beanInfo.booleanValue())
                info = new FileOutputStream(new File(outputDir, shortName + "BeanInfo.java"));
            new DippableGenerator(classOrClassPlusInterface, supportImp, extended, overrideAll, extraApis,
                                  preDips, dipsCanReject, newClassName, useFinal, finalMethods, comment,
                                  source, beanInfo, info).morph();
        } catch (IllegalArgumentException e) {
            BeanSystem.getErrorLog().println(e.getMessage());
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
        } finally {
            close(source);
            close(info);
        }
    }

    private static void close(OutputStream os) {
        if (os == null)
            return;
        try {
            os.close();
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
        }
    }
}
