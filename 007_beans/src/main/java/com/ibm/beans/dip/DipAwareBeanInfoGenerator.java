/*
 * Writes, to the given stream, the Java source of a BeanInfo class for a generated dippable bean.
 * The source is printed line by line from string templates in one pass of morph. The written class
 * gets the original bean's BeanInfo once, in its constructor, and each getter hands on to it.
 * getBeanDescriptor is the exception: it names the dippable class and the merged customizer. When
 * there is more than one API, getAdditionalBeanInfo also gathers the BeanInfos of the extra APIs'
 * delegate classes.
 */
package com.ibm.beans.dip;

import com.ibm.beans.util.MessageFormatter;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Writes the BeanInfo source of a generated dippable bean. It hands every question on to the
 * BeanInfo of the original bean class, names the dippable class with the merged customizer in
 * its bean descriptor, and adds the BeanInfos of the extra APIs' delegates.
 */
class DipAwareBeanInfoGenerator {

    private boolean useFinal;
    private String beanClassName;
    private String newLong;
    private String newShort;
    private DelegateAndInterfaceInfo[] extraAPIs;
    private Comment comment;
    private MessageFormatter mf;
    private OutputStream out;

    /**
     * The extra APIs are kept only when totalAPIs is above 1, so with a single API the written
     * getAdditionalBeanInfo just hands on to the original. A null out sends the source to
     * System.out.
     */
    DipAwareBeanInfoGenerator(boolean useInterface, boolean useFinal, String beanClassName,
                              Vector interfacesVector, String newLong, String newShort, int totalAPIs,
                              DelegateAndInterfaceInfo[] extraAPIs, Comment comment,
                              MessageFormatter mf, OutputStream out) {
        this.useFinal = useFinal;
        this.beanClassName = beanClassName;
        this.newLong = newLong;
        this.newShort = newShort;
        this.extraAPIs = totalAPIs > 1 ? extraAPIs : null;
        this.comment = comment;
        this.mf = mf;
        this.out = out != null ? out : System.out;
    }

    void morph() {
        PrintWriter pw = new PrintWriter(out);
        String name = newShort + "BeanInfo";
        // The package is whatever comes before the last dot of newLong. For newLong a.b.FooDip and
        // newShort FooDip this writes "package a.b;" and a class named FooDipBeanInfo. A name with
        // no dot, or with only a leading dot, gets no package line.
        int dot = newLong.lastIndexOf('.');
        if (dot > 0) {
            pw.println("package " + newLong.substring(0, dot) + ";");
            pw.println();
        }
        pw.println("import java.awt.Image;");
        pw.println("import java.beans.*;");
        pw.println();
        pw.println(mf.format("dip_generatedcodeInfo"));
        pw.println(comment.getClassProlog());
        pw.println("/** The BeanInfo of " + newShort + ", which hands on to the BeanInfo of " + beanClassName + ". */");
        pw.println("public " + (useFinal ? "final " : "") + "class " + name + " extends SimpleBeanInfo {");
        pw.println("  private BeanInfo pbi;");
        pw.println();
        pw.println("  public " + name + "() {");
        pw.println("    try {");
        // If introspection fails, pbi stays null in the written class, and every handed-on getter
        // then returns its fallback instead of throwing.
        pw.println("      pbi = Introspector.getBeanInfo(loadClass(\"" + beanClassName + "\"));");
        pw.println("    } catch (IntrospectionException e) {");
        pw.println("    }");
        pw.println("  }");
        pw.println();
        pw.println("  public BeanDescriptor getBeanDescriptor() {");
        pw.println("    return new BeanDescriptor(loadClass(\"" + newLong + "\"),");
        pw.println("                              loadClass(\"com.ibm.beans.widgets.MergedCustomizer\"));");
        pw.println("  }");
        // Each row holds the return type, the method name, and the value returned when pbi is
        // null; -1 is the SimpleBeanInfo convention for no default index.
        String[][] delegated = {
            { "EventSetDescriptor[]", "getEventSetDescriptors", "null" },
            { "int", "getDefaultEventIndex", "-1" },
            { "PropertyDescriptor[]", "getPropertyDescriptors", "null" },
            { "int", "getDefaultPropertyIndex", "-1" },
            { "MethodDescriptor[]", "getMethodDescriptors", "null" },
        };
        for (int i = 0; i < delegated.length; i++) {
            pw.println();
            pw.println("  public " + delegated[i][0] + " " + delegated[i][1] + "() {");
            pw.println("    return pbi != null ? pbi." + delegated[i][1] + "() : " + delegated[i][2] + ";");
            pw.println("  }");
        }
        pw.println();
        pw.println("  public Image getIcon(int iconKind) {");
        pw.println("    return pbi != null ? pbi.getIcon(iconKind) : null;");
        pw.println("  }");
        pw.println();
        pw.println("  public BeanInfo[] getAdditionalBeanInfo() {");
        // With no extra APIs, the additional BeanInfos are the original's alone, and they may be
        // null.
        if (extraAPIs == null) {
            pw.println("    return pbi != null ? pbi.getAdditionalBeanInfo() : null;");
        } else {
            pw.println("    java.util.Vector infos = new java.util.Vector();");
            pw.println("    BeanInfo[] own = pbi != null ? pbi.getAdditionalBeanInfo() : null;");
            pw.println("    for (int i = 0; own != null && i < own.length; i++)");
            pw.println("      infos.addElement(own[i]);");
            pw.println("    try {");
            // A line is written only for an entry whose slot equals its place in the array and
            // whose delegate is not the main bean class. All these lines share one try in the
            // written code, so a delegate that fails introspection skips the ones after it, but
            // those already collected are still returned.
            for (int i = 0; i < extraAPIs.length; i++)
                if (!extraAPIs[i].DelegateClassIsMainBeanClass && extraAPIs[i].index == i)
                    pw.println("      infos.addElement(Introspector.getBeanInfo(loadClass(\"" + extraAPIs[i].Delegate + "\")));");
            pw.println("    } catch (IntrospectionException e) {");
            pw.println("    }");
            pw.println("    BeanInfo[] all = new BeanInfo[infos.size()];");
            pw.println("    infos.copyInto(all);");
            pw.println("    return all;");
        }
        pw.println("  }");
        pw.println();
        // A missing class becomes NoClassDefFoundError, an unchecked error, so the written getters
        // need no throws clause.
        pw.println("  static Class loadClass(String name) {");
        pw.println("    try {");
        pw.println("      return Class.forName(name);");
        pw.println("    } catch (ClassNotFoundException e) {");
        pw.println("      throw new NoClassDefFoundError(e.getMessage());");
        pw.println("    }");
        pw.println("  }");
        pw.println("}");
        // The stream is flushed but not closed; closing it is left to the caller that opened it.
        pw.flush();
    }
}
