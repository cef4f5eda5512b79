/*
 * Builds a JavaBean from the beans placed on an assembly surface. Each active sub-assembly
 * generator supplies code fragments through the gen* callbacks; these are gathered in per-section
 * vectors and written out as one Java source, an optional BeanInfo source and extra public class
 * files. genJavaBean compiles those files with an in-process javac whose output is captured, can
 * morph the result into a Dippable variant, loads the class through a fresh AssemblyClassLoader,
 * wires the live beans into its public fields, lets each generator initialize the instance, and
 * serializes it. The .ser file, new or changed class files, supplied compiled classes, icons and
 * optionally the serialized surface itself are packed into a ManagedBean and copied into the named
 * repository. Bean references, selection and configuration are mirrored into each active
 * sub-assembly model, while the view supplies settings, the root path and all status and error
 * display.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.dip.BeanMorpher;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.MBElementFactory;
import com.ibm.beans.mb.MBMoniker;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.tools.JarJava;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import sun.tools.javac.Main;

/**
 * The serialized form holds names, flags, bean references, the selection and the sub-assembly
 * configuration. The view, the loaded class loader, the live bean instance and all generation
 * buffers are transient and come back empty after deserialization.
 */
public class AssemblySurface implements Assembly, Serializable,
				    PropertyChangeListener {

  /**
   * Pins the stream version so that surfaces written by saveState can still be read after this
   * class is recompiled.
   */
  private static final long serialVersionUID = 2000L;

  private String className;
  private String parentClassName;
  private String packageName;
  private String repositoryName;
  
  /**
   * When set, genJavaBean also morphs the class into a <className>Dippable class and stores and
   * loads that variant, and genClassStatement leaves the generated class non-final.
   */
  private boolean dippable;
  /**
   * Passed to BeanMorpher as is, while declared below is passed inverted.
   */
  private boolean extended;
  private boolean declared;
  /**
   * When set, the serialized surface is added to the managed bean through addAssemblyInfo.
   */
  private boolean drillable;
  /**
   * When set, javac gets -g and the generated sources are kept next to the class files instead of
   * being deleted.
   */
  private boolean debuggable;

  /**
   * The instance created by the last genJavaBean; it is cleared before each new class is loaded.
   */
  private transient Object theBean;
  private BeanReference selectedBean;
  /**
   * References placed on the surface; assignName gives each one a Java name that becomes a public
   * field of the generated class.
   */
  private Vector beanRefs;

  private transient   Class                          parentClass;
  private transient   AssemblySurfaceView            view;
  private transient   PropertyChangeSupport          pcs;

  /**
   * One entry per sub-assembly; only entries whose model is active receive bean events and
   * contribute code.
   */
  private Vector                                     subAssemblyConfiguration;

  /**
   * Each vector collects code strings pushed by generators through the matching gen* method, one
   * vector per section of the output; initGen empties them before each generation.
   */
  private transient   Vector                         genImports;
  private transient   Vector                         genFields;
  private transient   Vector                         genInit;
  private transient   Vector                         genUnInit;
  private transient   Vector                         genStart;
  private transient   Vector                         genStop;
  private transient   Vector                         genMethods;
  private transient   Vector                         genInnerClasses;
  private transient   Vector                         genPrivateClasses;
  /**
   * Flat triples per public class: file path without ".java", source text, and compiler error text
   * ("" until a compile fails).
   */
  private transient   Vector                         genPublicClasses;
  /**
   * Flat pairs per precompiled class: qualified class name, then its class-file bytes.
   */
  private transient   Vector                         genCompiledClasses;
  private transient   Vector                         genManifest;
  private transient   Vector                         genMethodBeanInfo;
  private transient   Vector                         genPropertyBeanInfo;
  private transient   Vector                         genEventSetBeanInfo;
  private transient   Vector                         genCustomizerBeanInfo;
  /**
   * Body of the getIcon method emitted into the BeanInfo; null means no icon method.
   */
  private transient   String                         genIconBeanInfo;
  private transient   String []                      genIconFileNames;

  /**
   * Target of the bean source; assigned only in genJavaSource, after all generators have run.
   */
  private transient   PrintWriter                    src;
  private transient   boolean                        debugEnabled;
  /**
   * Set by showError and cleared at the start of each build; generators and build steps poll
   * getError to stop early.
   */
  private transient   boolean                        errorOccurred;
  private transient   AssemblyClassLoader            classLoader;

  private transient   AssemblyResourceBundle         msgs;
  /**
   * These initializers run only on construction, so after deserialization both fields are null
   * until resetJavaSources assigns them.
   */
  private transient   String                         beanErrors             = "";
  private transient   String                         beanInfoErrors         = "";

	private static      MBElementFactory               mbElementFactory       = new MBElementFactory();

  /**
   * Managed-bean element types, resolved once per JVM on the first build and then shared by every
   * surface.
   */
  private static      Class                          mbBeanSer           ;
  private static      Class                          mbOtherClass        ;
  private static      Class                          mbOtherSer          ;
  private static      Class                          mbBeanInfoClass     ;
  private static      Class                          mbBeanIcon          ;

  /**
   * Repository models already opened in this JVM, shared by all surfaces and searched by the
   * usingRepository overloads.
   */
  private static      Vector                         repositories           = new Vector();

  /**
   * A new surface extends java.lang.Object and starts from the default sub-assembly configuration,
   * which is bound back to this surface.
   */
  public AssemblySurface () {
    beanRefs = new Vector();

    parentClass = (objectClass != null) ? 
				objectClass : 
				(objectClass = classForName ("java.lang.Object"));
    parentClassName = parentClass.getName ();

    setConfiguration (SubAssemblyConfiguration.getDefaultConfiguration (this));
  }

  /**
   * Restores parentClass from its saved name; any failure, including an unknown class, is reported
   * as a bare IOException.
   */
  private void readObject (ObjectInputStream stream) throws IOException {
    try {
      stream.defaultReadObject ();
      parentClass = Class.forName (parentClassName);

    } catch (Exception ex) { throw new IOException (); }
  } 

  /**
   * Must be called before status, paths or parent changes are used, since those all delegate to
   * the view.
   */
  void setView (AssemblySurfaceView view) { this.view = view; }

  /**
   * Runs the whole build and returns the resulting ManagedBean, or null after any failed step,
   * most of which have already been reported through showError. Generation must succeed before
   * anything is compiled, and compilation must succeed before the class is loaded, instantiated
   * and serialized.
   */
  ManagedBean genJavaBean () throws IOException {
    String qualName;
    String beanName;

    try {
      Hashtable dirs      = new Hashtable ();
      Hashtable classes   = new Hashtable ();

      setError (false);
      // debugEnabled starts each build as the debug data asks, and a generator can set it through
      // debuggable() while generating.
      debugEnabled = debuggable;

      // The five element types are resolved together, so a non-null mbBeanSer means all of them
      // are set; classForName turns a missing class into NoClassDefFoundError.
      if ( mbBeanSer == null) {
	mbBeanSer        = (cachedMBBeanSer        != null) ? 
				cachedMBBeanSer        : 
				(cachedMBBeanSer        = classForName ("com.ibm.beans.mb.MBBeanSer"     ));
	mbOtherSer       = (cachedMBOtherSer       != null) ? 
				cachedMBOtherSer       : 
				(cachedMBOtherSer       = classForName ("com.ibm.beans.mb.MBOtherSer"    ));
	mbOtherClass     = (cachedMBOtherClass     != null) ? 
				cachedMBOtherClass     : 
				(cachedMBOtherClass     = classForName ("com.ibm.beans.mb.MBOtherClass"  ));
	mbBeanInfoClass  = (cachedMBBeanInfoClass  != null) ? 
				cachedMBBeanInfoClass  : 
				(cachedMBBeanInfoClass  = classForName ("com.ibm.beans.mb.MBBeanInfoClass"));
	mbBeanIcon       = (cachedMBBeanIcon       != null) ? 
				cachedMBBeanIcon       : 
				(cachedMBBeanIcon       = classForName ("com.ibm.beans.mb.MBBeanIcon"    ));
      }

      // Requires packageName to be set, because getPackagePathName calls replace on it.
      String pathName = getPackagePathName ();

      // getPackagePathName ends with a separator, and dropping it gives the directory: root "/w/"
      // and package "a.b" give "/w/a/b/", so the directory is "/w/a/b".
      File dir = new File (pathName.substring (0, pathName.length () - 1));

      if (!dir.exists () && !dir.mkdirs ()) {
	return (null);
      }

      // For example "/w/a/b/Foo.java"; beanName keeps this path for the status messages below.
      String javaFile = pathName + className + ".java";
      beanName = javaFile;
      Vector   vs     = new Vector ();

      Writer jw = new BufferedWriter (new FileWriter (javaFile));
      genJavaSource (vs, jw);
      // When a generator reports an error, genJavaSource returns before wrapping jw, so the file
      // writer is closed here. On success it was already closed through src.
      if (getError ()) {
	jw.close ();
	return (null);
      }

      // Clears compiler messages left from an earlier build, so getJavaSources shows only errors
      // from this one.
      resetJavaSources ();

      if (hasBeanInfo ()) {
	try {
	  String beanInfoFile = getBeanInfoFileName () + ".java";
	  // genBeanInfo closes its writer and returns false when the PrintWriter recorded a write
	  // error.
	  if (!genBeanInfo (new BufferedWriter (new FileWriter (beanInfoFile))))
	    return (null);

	} catch (IOException ex) {
	  return (null);
	}
      }

      // Walks the triples three at a time and writes each source into its own package directory.
      int k = genPublicClasses.size ();
      for (int i = 0; i < k; i += 3) {
	String fn = ((String) genPublicClasses.elementAt (i)) + ".java";
	File f = new File (new File (fn).getParent ());
	if (!f.exists () && !f.mkdirs ()) {
	  return (null);
	}
	PrintWriter pw = new PrintWriter (
			 new BufferedWriter (new FileWriter (fn)));
	pw.print ((String) genPublicClasses.elementAt (i + 1));
	pw.close ();
      }

      // Records class-file timestamps before any compile, so addClassFiles can later select only
      // class files that this build created or rewrote.
      timeStampClassFiles (dirs, classes);

      // Redirects System.out and System.err into buffers; this must come before compile, which
      // builds javac on the current System.err.
      initCompile ();
      if (!compile (javaFile)) {
	// The captured compiler output is kept so that getJavaSources can show it next to the failing
	// source.
	beanErrors = compileErrArray.toString ();
	deleteSourceFiles ();
	return (null);
      }

      if (hasBeanInfo () && !compile (getBeanInfoFileName () + ".java")) {
	beanInfoErrors = compileErrArray.toString ();
	deleteSourceFiles ();
	return (null);
      }

      k = genPublicClasses.size ();
      for (int i = 0; i < k; i += 3) {
	if (!compile (((String) genPublicClasses.elementAt (i)) + ".java")) {
	  // Stores the compiler output in the error slot of this class's triple.
	  genPublicClasses.setElementAt (compileErrArray.toString (), i + 2);
	  deleteSourceFiles ();
	  return (null);
	}
      }

      qualName = getPackageName () + "." + getBeanClassName ();
      // morph generates and compiles FooDippable and its BeanInfo; from here on the Dippable class
      // is the one that is loaded, serialized and stored.
      if (isDippable ()) {
	if (!morph (pathName, qualName)) {
	  deleteSourceFiles ();
	  return (null);
	}
 
	javaFile  = pathName + className + "Dippable.java";
	qualName += "Dippable";
      }
      // With debug data the sources stay beside the classes, where the debugger finds them.
      if (isDebuggable ())
	exitCompile ();
      else
	deleteSourceFiles ();

      showStatus (getMsg ("initing", beanName));
      // Drops the previous build's instance before the new class is loaded.
      theBean = null;
      System.gc ();

      Class cls;
      try {
	// A new loader is made for every build, since a class loader defines a given class name at
	// most once, and a recompiled class needs a fresh one.
	classLoader = new AssemblyClassLoader (qualName, getPathName ());
	cls = classLoader.loadClass ();

      } catch (ClassNotFoundException ex) {
	showError (getMsg ("loadError", qualName));
	return (null);
      }

      try {
	// Any exception leaves theBean null, which is reported below as instanceError.
	theBean = cls.newInstance ();

      } catch (Exception ex) {};
      boolean testFailed = true;
      if (theBean != null) 
	testFailed = !attachInstanceBeans (cls);

      if (testFailed) {
	showError (getMsg ("instanceError", qualName));
	return (null);
      }

      // Generators initialize the instance in the order they generated code; the first one to
      // report an error ends the build.
      Enumeration e = vs.elements ();
      while (e.hasMoreElements ()) { 
	((SubAssemblyGen) e.nextElement ()).initBean (theBean);
	if (getError ()) 
	  return (null);
      }

      showStatus (getMsg ("storing", beanName));
      // Replaces the "java" suffix: "/w/a/b/Foo.java" becomes "/w/a/b/Foo.ser", or
      // "FooDippable.ser" for a dippable bean.
      String serFile = javaFile.substring (0, javaFile.length () - 4) + "ser";
	
      ObjectOutputStream os = new ObjectOutputStream (
    				  new BufferedOutputStream (
				  new FileOutputStream (serFile)));
      os.writeObject (theBean);
      os.close ();

      os = new ObjectOutputStream (
	   new BufferedOutputStream (
	   new FileOutputStream (serFile)));
      os.writeObject (theBean);
      os.close ();

	  ManagedBean bean;
	  try  {
		  bean = new ManagedBean ();
		  // The serialized instance becomes the bean element, named by the class path: "a.b.Foo"
		  // gives "a/b/Foo.ser".
		  mbElementFactory.createMBElement(mbBeanSer,
				  	new MBMoniker(qualName.replace('.', '/') + ".ser"),
				    new File(serFile),
				    bean);
		// Adds every class file in the visited directories that is new or newer than its timestamp
		// taken before compiling.
		addClassFiles (bean, dirs, classes);

		if (!addCompiledClasses (bean)) 
			return (null);

		if (drillable) 
			addAssemblyInfo (bean);

		if (genIconFileNames != null && !addIconFiles (bean, genIconFileNames))
			return (null);

		// The bean is wrapped in a one-element BeanBagModel, selected, and copied into the
		// repository named on this surface.
		bean.setRepositoryName (repositoryName);

		Vector v = new Vector ();
		v.addElement (bean);
		BeanBagModel bb = new BeanBagModel ();
		bb.doAdd (v);
		bb.selectAll ();
		bb.doCopyToRepository (null, repositoryName);
	  } catch (Exception ex)  {
		// Any failure while packaging reaches the caller as a plain IOException.
		throw new IOException ();
	  }

      showStatus (getMsg ("madeBean", qualName));
      return (bean);

    } catch (Throwable e) {
      throw e;

    } finally {
      // Runs on every exit, successful or not; PropertyChangeSupport fires when both values are
      // null, so listeners always hear "generate".
      if (pcs != null) 
	pcs.firePropertyChange ("generate", null, null);
    }
  }

  /**
   * Resets the section buffers, lets each active generator add its code, collects the generators
   * in vs for the later initBean pass, and then writes the class through src. It returns without
   * writing anything when a generator reports an error.
   */
  private void genJavaSource (Vector vs, Writer w) {

    initGen ();

    Vector  vi = new Vector ();
    // Serializable is the starting interface; checkInterface may replace it with a related
    // interface that declares methods.
    vi.addElement (serializableClass != null ? 
		   serializableClass : 
		   (serializableClass = classForName ("java.io.Serializable")));
    SubAssemblyGen sa;
    SubAssemblyConfiguration tp;

    int n = 0;
    Enumeration e = subAssemblyConfiguration.elements ();
    while (e.hasMoreElements()) {
      tp = (SubAssemblyConfiguration) e.nextElement ();
      if (tp.isModelActive () && (sa = tp.getModel ().getSubAssemblyGen ()) != null) {
	vs.addElement (sa);
	checkInterface (sa, vi);
	// Each generator gets its own prefix, "__private1_", "__private2_" and so on, so that its
	// private names do not collide with another's.
	sa.genBean (("__private" + ++n) + "_");
	if (getError ()) 
	  return;
      }
    }

    src = new PrintWriter (w);

    assembleCode (parentClass, vi);
    src.close ();
  }

  /**
   * Pulls the current settings from the view and generates the sources in memory without
   * compiling. It returns flat triples of class name, source and error text: the bean first, then
   * its BeanInfo when there is one, then each public class by simple file name.
   */
  public Vector getJavaSources () {

    setPackageName (view.getPackageName ());
    setClassName   (view.getClassName   ());
    setDippable    (view.isDippable     ());
    setExtended    (view.isExtended     ());
    setDeclared    (view.isDeclared     ());
    setDebuggable  (view.isDebuggable   ());

    Vector v = new Vector ();
    setError (false);
    CharArrayWriter c = new CharArrayWriter ();
    genJavaSource (new Vector (), c);

    // beanErrors still holds compiler output from the last genJavaBean, since genJavaSource does
    // not clear it.
    v.addElement (getBeanClassName ());
    v.addElement (c.toString ());
    v.addElement (beanErrors);

    if (hasBeanInfo ()) {
      CharArrayWriter e = new CharArrayWriter ();
      genBeanInfo (e);
      v.addElement (getBeanClassName () + "BeanInfo");
      v.addElement (e.toString ());
      v.addElement (beanInfoErrors);
    }

    int k = genPublicClasses.size ();
    for (int i = 0; i < k; i += 3) {
      String pathName = (String) genPublicClasses.elementAt (i);
      v.addElement (pathName.substring (pathName.lastIndexOf (File.separatorChar) + 1));
      v.addElement (genPublicClasses.elementAt (i + 1));
      v.addElement (genPublicClasses.elementAt (i + 2));
    }

    return (v);
  }

  /**
   * Requires a completed generation, because genPublicClasses is created by initGen.
   */
  public void resetJavaSources () {
    beanInfoErrors = "";
    beanErrors = "";

    int k = genPublicClasses.size ();
    // Index 2, 5, 8 and so on is the error slot of each triple.
    for (int i = 2; i < k; i += 3)
      genPublicClasses.setElementAt ("", i);
  }

  /**
   * The first call creates the buffers, and later calls empty them in place. The icon fields are
   * cleared because generators set them only on demand.
   */
  private void initGen () {
    if (genImports == null) {
      genImports            = new Vector ();
      genFields             = new Vector ();
      genInit               = new Vector ();
      genUnInit             = new Vector ();
      genStart              = new Vector ();
      genStop               = new Vector ();
      genMethods            = new Vector ();
      genInnerClasses       = new Vector ();
      genPrivateClasses     = new Vector ();
      genPublicClasses      = new Vector ();
      genCompiledClasses    = new Vector ();
      genManifest           = new Vector ();
      genMethodBeanInfo     = new Vector ();
      genPropertyBeanInfo   = new Vector ();
      genEventSetBeanInfo   = new Vector ();
      genCustomizerBeanInfo = new Vector ();

    } else {
      genImports           .removeAllElements ();
      genFields            .removeAllElements ();
      genInit              .removeAllElements ();
      genUnInit            .removeAllElements ();
      genStart             .removeAllElements ();
      genStop              .removeAllElements ();
      genMethods           .removeAllElements ();
      genInnerClasses      .removeAllElements ();
      genPrivateClasses    .removeAllElements ();
      genPublicClasses     .removeAllElements ();
      genCompiledClasses   .removeAllElements ();
      genManifest          .removeAllElements ();
      genMethodBeanInfo    .removeAllElements ();
      genPropertyBeanInfo  .removeAllElements ();
      genEventSetBeanInfo  .removeAllElements ();
      genCustomizerBeanInfo.removeAllElements ();
    }
    genIconBeanInfo  = null;
    genIconFileNames = null;
  }

  private Class checkParentClass (SubAssemblyGen sa, Class parentClass) {
    Class      pc;
    if ((pc = sa.getParentClass ()) == null)
      return (parentClass);

    if (parentClass.isAssignableFrom (pc)) 
      return (pc);

    if (!pc.isAssignableFrom (parentClass) || pc.isInterface ())
      return (parentClass);

    return (parentClass);
  }

  /**
   * Adds the generator's interfaces to vi while avoiding related pairs where one declares no
   * methods. For example, with vi = [Serializable], offering Externalizable (a subinterface with
   * methods) removes Serializable and adds Externalizable, while offering Serializable again is
   * dropped because it declares no methods. Entries that are not interfaces are ignored.
   */
  private void checkInterface (SubAssemblyGen sa, Vector vi) {
    Class    []   a;
    if ((a = sa.getInterface ()) == null)
      return;

    for (int i = 0; i < a.length; i++) {
      Class     c = a[i];
      if (c.isInterface ()) {
	Enumeration e = vi.elements ();
	while (e.hasMoreElements ()) {
	  Class     cc = (Class) e.nextElement ();
	  boolean   a1 = !c.isAssignableFrom (cc);
	  boolean   a2 = !cc.isAssignableFrom (c);
	  // Unrelated interfaces do not affect each other.
	  if (a1 && a2)
	    continue;

	  if (c.getMethods ().length == 0) {
	    c = null;
	    break;

	  } else if (cc.getMethods ().length == 0) 
	    vi.removeElement (cc);
	}
	if (c != null)
	  vi.addElement (c);
      }
    }
    return;
  }

  /**
   * Writes the class in a fixed order: header, class line, bean fields, generated fields,
   * readObject, writeObject, start, stop, methods and inner classes. After the closing brace come
   * the private classes, which become non-public top-level classes in the same file.
   */
  private void assembleCode (Class parentClass, Vector vi) {

    genSourceHeader     (src                       );
    genClassStatement   (parentClass,       vi     );
    genInstanceBeans    (                          );

    if (genFields.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("fields"));
      genVector (src, genFields, false);
    }

    genInitCode         (parentClass               );
    genUnInitCode       (                          );
    genStartCode        (                          );
    genStopCode         (                          );

    if (genMethods.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("methods"));
      src.println ();
      genVector (src, genMethods, true);
    }

    if (genInnerClasses.size () > 0) {
      if (genMethods.size () == 0)
	src.println ();
      src.println ("// " + getMsg ("innerClasses"));
      src.println ();
      genVector (src, genInnerClasses, true);
    }
    src.println ("}");

    if (genPrivateClasses.size () > 0) {
      src.println ();
      src.println ("// " + getMsg ("otherClasses"));
      src.println ();
      genVector (src, genPrivateClasses, true);
    }
  }

  /**
   * Shared by the bean source and the BeanInfo source. The package line is written only for a
   * valid package name, because setPackageName stores null otherwise.
   */
  private void genSourceHeader (PrintWriter pw) {

    pw.println ("// " + getMsg ("prolog"));

    if (packageName != null) {
      pw.println ();
      pw.println ("// " + getMsg ("packageDef"));
      pw.println ("package " + packageName + ";");
    }

    if (genImports.size () > 0) {
      pw.println ();
      pw.println ("// " + getMsg ("imports"));
      genVector (pw, genImports, false);
    }
  }

  /**
   * Produces, for example, "public final class Foo extends java.lang.Object" followed by
   * "implements java.io.Serializable {", with further interfaces on aligned lines separated by
   * commas.
   */
  private void genClassStatement (Class parentClass, Vector vi) {

    src.println ();
    src.println ("// " + getMsg ("classDef"));

    src.print ("public " + (isDippable () ? "" : "final ") + "class ");
    src.print (getBeanClassName ());
    src.print (" extends ");
    src.print (parentClass.getName ());

    if (vi.size () != 0) {
      src.println ();
      src.print ("   implements ");
      Enumeration e = vi.elements ();
      while (e.hasMoreElements ()) {
	src.print (((Class) e.nextElement ()).getName ());
	if (e.hasMoreElements ()) {
	  src.println (",");
	  src.print ("              ");
	}
      }
    }

    src.println (" {");
  }

  /**
   * One public field per bean reference, typed by the bean's runtime class. They must be public
   * because attachInstanceBeans finds them with Class.getField.
   */
  private void genInstanceBeans ()  {
    if (beanRefs.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("instanceBeans"));
      Enumeration e = beanRefs.elements ();
      while (e.hasMoreElements ()) {
	BeanReference b = (BeanReference) e.nextElement ();
	src.println ("   public " + b.getBean ().getClass ().getName () + 
				  " " + b.getJavaName () + ";");
      }
    }
  }

  /**
   * Init code is placed in a generated readObject after defaultReadObject, so it runs each time
   * the bean is deserialized.
   */
  private void genInitCode (Class parentClass) {

    if (genInit.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("genInit"));

      src.println ("   private void readObject ( java.io.ObjectInputStream __stream )");
      src.println ("           throws java.io.IOException {");
      src.println ("      try {");
      src.println ("         __stream.defaultReadObject();");
      src.println ("      } catch ( Exception __exception ) { throw new java.io.IOException(); }");

      genVector (src, genInit, false);
      src.println ("   }");
    }
  }

  /**
   * Uninit code runs in a generated writeObject before defaultWriteObject writes the fields.
   */
  private void genUnInitCode () {
    if (genUnInit.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("genUnInit"));
      src.println ("   private void writeObject ( java.io.ObjectOutputStream __stream )");
      src.println ("           throws java.io.IOException {");

      genVector (src, genUnInit, false);
      src.println ("      try {");
      src.println ("         __stream.defaultWriteObject();");
      src.println ("      } catch ( Exception __exception ) { throw new java.io.IOException(); }");
      src.println ("   }");
    } 
  }

  private void genStartCode () {
    if (genStart.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("startMethod"));
      src.println ("   public void start ( ) {");
      genVector (src, genStart, false);
      src.println ("   }");
    }
  }

  private void genStopCode () {
    if (genStop.size () > 0) {
      src.println ();
      src.println ("   // " + getMsg ("stopMethod"));
      src.println ("   public void stop ( ) {");
      genVector (src, genStop, false);
      src.println ("   }");
    }
  }

  /**
   * With blankSeparator set, a blank line goes between entries but not after the last one.
   */
  private void genVector (PrintWriter pw, Vector v, boolean blankSeparator) {
    Enumeration e = v.elements ();
    while (e.hasMoreElements ()) {
      pw.println (stripCRLF ((String) e.nextElement ()));
      if (blankSeparator && e.hasMoreElements ())
	pw.println ();
    }
  }

  /**
   * Trims only carriage returns and line feeds at either end, not spaces: "\r\nint x;\n" becomes
   * "int x;". The string is returned unchanged when there is nothing to trim.
   */
  private String stripCRLF (String s) {
    int    len   = s.length ();
    int    begin =  0;
    int    end   = len;
    char   c;

    while (begin < len) 
      if ((c = s.charAt (begin)) != '\r' && c != '\n') 
	break;
      else 
	begin++;

    while (end > begin) 
      if ((c = s.charAt (end - 1)) != '\r' && c != '\n') 
	break;
      else 
	end--;

    if (begin == 0 && end == s.length ()) 
      return (s);
    else 
      return (s.substring (begin, end));
  }

  /**
   * True when any BeanInfo section has content or an icon body is set.
   */
  private boolean hasBeanInfo () { return ( 
       genMethodBeanInfo.size (  ) 
     + genPropertyBeanInfo.size (  ) 
     + genEventSetBeanInfo.size (  ) 
     + genCustomizerBeanInfo.size (  ) 
     + ((genIconBeanInfo == null) ? 0 : 1) != 0); 
  }

  /**
   * Writes FooBeanInfo extending SimpleBeanInfo, with a descriptor getter for each non-empty
   * section and getIcon when an icon body exists, then closes the writer. It returns false only
   * when the PrintWriter reports an error, since PrintWriter hides IOExceptions.
   */
  private boolean genBeanInfo ( Writer w ) {
    PrintWriter out = new PrintWriter ( w );

    genSourceHeader ( out );

    out.println (  );
    out.println ( "// " + getMsg ( "classDef" ));
    out.println ( "public class "   + getBeanClassName (  ) + 
	           "BeanInfo extends java.beans.SimpleBeanInfo {" );

    if ( genMethodBeanInfo.size (  ) 
       + genPropertyBeanInfo.size (  ) 
       + genEventSetBeanInfo.size (  ) != 0 ) { 
      out.println (  );
      out.println ( "   // " + getMsg ( "fields" ));
      // A shared scratch list that the generated snippets fill; each generated getter clears it
      // before running its snippets.
      out.println ( "   java.util.Vector              beanInfo             = new java.util.Vector();" );

	  if ( genMethodBeanInfo.size (  ) != 0 ) 
        out.println ( "   java.beans.MethodDescriptor []   theMethodDescriptors;" );

	  if ( genPropertyBeanInfo.size (  ) != 0 ) { 
        // -1 means no default until the generated setDefaultPropertyIndex runs.
        out.println ( "   int                              defaultPropertyIndex = -1;" ); 
        out.println ( "   java.beans.PropertyDescriptor [] thePropertyDescriptors;" ); 
      }

	  if ( genEventSetBeanInfo.size (  ) != 0 ) 
	    out.println ( "   int                              defaultEventIndex    = -1;" );
	  
        out.println ( "   java.beans.EventSetDescriptor [] theEventSetDescriptors;" );
      }

    boolean m, p, e;
    
    m = genBeanInfoMethod ( "Method"  , genMethodBeanInfo  , out );
    p = genBeanInfoMethod ( "Property", genPropertyBeanInfo, out );
    if ( p ) 
      genBeanInfoIndex ( "Property", out );

    e = genBeanInfoMethod ( "EventSet", genEventSetBeanInfo, out );
    if ( e ) 
      genBeanInfoIndex ( "Event"   , out );

    if ( genIconBeanInfo != null ) {
      out.println (  );
      out.println ( "   public java.awt.Image getIcon ( int iconKind ) {" );
      out.println ( genIconBeanInfo );
      out.println ( "   }" );
    }

    out.println ( "}" );
    out.close (  );

	if ( out.checkError () ) 
	  return false;
    return true;
  }

  /**
   * Emits a lazily built getter, for example getPropertyDescriptors, which runs the snippets once
   * to fill beanInfo and copies the results into thePropertyDescriptors. It returns false and
   * emits nothing for an empty section.
   */
  private boolean genBeanInfoMethod ( String mode,  Vector v, PrintWriter out ) { 
    if ( v.size (  ) == 0 ) 
      return false;

    String listName = "the" + mode + "Descriptors";
    String descrName = "java.beans." + mode + "Descriptor";

    out.println (  ); 
    out.println ( "   public " + descrName + " [] get" + mode + "Descriptors ( ) {" );
    out.println ( "      if ( " + listName + " == null ) {" );
    out.println ( "         beanInfo.removeAllElements();" );

    genVector ( out, v, false );

    out.println ( "         int n = beanInfo.size();" );
    out.println ( "         " + listName + " = new " + descrName + "[ n ];" );
    out.println ( "         for ( int i = 0; i < n; i++ )" );
    out.println ( "             " + listName + "[i] = (" + descrName + ") beanInfo.elementAt( i ); }" );
    out.println ( "      return " + listName + ";" );
    out.println ( "   }" );
    return true;
  }

  /**
   * The fixed "efault" stem with the "getD", "setD" and "d" prefixes gives
   * getDefaultPropertyIndex, setDefaultPropertyIndex and defaultPropertyIndex. The setter marks
   * the descriptor just added to beanInfo as the default.
   */
  private void genBeanInfoIndex ( String mode, PrintWriter out ) {
    String methodName = "efault" + mode + "Index";
  
    out.println (  ); 
    out.println ( "   public int getD" + methodName + " ( ) {" );
    out.println ( "      return d" + methodName + ";" );
    out.println ( "   }" );
  
    out.println (  ); 
    out.println ( "   private void setD" + methodName + " ( ) {" );
    out.println ( "      d" + methodName + " = beanInfo.size() - 1;" );
    out.println ( "   }" );
  }

  /**
   * Scans the bean's package directory and the directory of each public class.
   */
  private void timeStampClassFiles (Hashtable dirs, Hashtable results) {
    String pathName = getPackagePathName ();
    timeStampClassFilesIn (pathName.substring (0, pathName.length () - 1), dirs, results);

    int k = genPublicClasses.size ();
    for (int i = 0; i < k; i += 3) {
      String fn = (String) genPublicClasses.elementAt (i);
      timeStampClassFilesIn (fn.substring (0, fn.lastIndexOf (File.separatorChar)), dirs, results);
    }
  }

  /**
   * dirs serves as both the visited set and the list that addClassFiles walks later; each
   * directory is scanned once.
   */
  private void timeStampClassFilesIn (String pathName, Hashtable dirs, Hashtable results) {
    if (dirs.containsKey (pathName))
      return; 

    dirs.put (pathName, pathName);
    File dir = new File (pathName);
    String [] files = dir.list (); 
    for (int i = 0; i < files.length; i++) {
      String fileName = files[i].toLowerCase ();
      if (fileName.endsWith (".class")) {
	File file = new File (dir.getPath () + File.separator + files [i]);
	// Keyed by the lower-cased file name alone, not by its directory.
	results.put (fileName, new Long (file.lastModified ()));
      }
    }
  }

  /**
   * Runs after compiling and uses the directories and timestamps recorded by timeStampClassFiles.
   */
  private void addClassFiles (ManagedBean bean, Hashtable dirs, Hashtable results) throws Exception {
    Enumeration e = dirs.keys ();
    while (e.hasMoreElements ())
      addClassFilesIn ((String) e.nextElement (), bean, results);
  }

  private void addClassFilesIn (String pathName, ManagedBean bean, Hashtable results) throws Exception {
    // Turns the directory into a repository path relative to the root: root "/w/" and directory
    // "/w/a/b" give "a/b/". The directory must lie under the root.
    String mbPath = pathName.substring (getPathName ().length ());
    mbPath = mbPath.replace   (File.separatorChar, '/') + "/";

    File dir = new File (pathName);
    String [] files = dir.list (); 
    String lowerInfoName = getBeanInfoFileName ().toLowerCase () + ".class";
    for (int i = 0; i < files.length; i++) {
      String fileName = files[i].toLowerCase ();
      if (fileName.endsWith (".class")) {

	File file = new File (dir.getPath () + File.separator + files[i]);
	Long lm = (Long) results.get (fileName);
	// A class absent before compiling has no entry. One with timestamp 1000 before and 2000 after
	// is added, while one still at 1000 is skipped.
	if (lm == null || lm < file.lastModified ()) {
		// Only the bean's own BeanInfo class file gets the BeanInfo element type.
		Class cl = (file.getPath().toLowerCase ().equals (lowerInfoName)) ? mbBeanInfoClass : mbOtherClass;
		mbElementFactory.createMBElement(cl,
						new MBMoniker(mbPath + files[i]),
						file,
						bean);
	}
      }
    }
  }

  /**
   * Writes each precompiled class under the root by its qualified name, e.g. "a.b.Bar" to
   * "/w/a/b/Bar.class", and adds it as an element. The first failure returns false.
   */
  private boolean addCompiledClasses (ManagedBean bean) {
    String pathName = getPathName ();

    for (int i = 0, k = genCompiledClasses.size (); i < k ; ) {

      String compiledClass = (String) genCompiledClasses.elementAt (i);
      File fn = new File (pathName + 
			  compiledClass.replace ('.', File.separatorChar) + 
			  ".class");
      File dr = new File (fn.getParent ());

      if (!dr.exists () && !dr.mkdirs ()) { 
	return (false);
      }
      try {
				OutputStream fos = new BufferedOutputStream (
				new FileOutputStream (fn));
				fos.write ((byte []) genCompiledClasses.elementAt (i + 1));
				fos.close ();

				mbElementFactory.createMBElement(mbOtherClass,
					new MBMoniker(compiledClass.replace ('.', '/') + ".class"),
					fn,
					bean);
				i += 2;
      } catch (Exception ex) {
				return (false);
      }
    }
    return (true);
  }

  /**
   * Serializes this surface, with its transient state left out, to the FooAssemblyInfo file and
   * adds it as an element named like "a/b/FooAssemblyInfo.ser".
   */
  private void addAssemblyInfo (ManagedBean bean) throws Exception {
    String assemblyName = getAssemblyInfoFileName ();
    FileOutputStream fos = new FileOutputStream (assemblyName);
    if (saveState (fos))
      mbElementFactory.createMBElement(mbOtherSer,
				  new MBMoniker((packageName + "." + className + 
				  "AssemblyInfo").replace ('.', '/') + ".ser"),
				  new File (assemblyName),
				  bean);
    fos.close ();
  }

  /**
   * Copies each icon into the package directory and adds it as an icon element named by package
   * path and file name. An empty file, a short read or any exception fails the whole step.
   */
  private boolean addIconFiles (ManagedBean bean, String iconFileNames []) {
    byte []   buf = null;
    String    pathName = getPackagePathName ();
    int			i = 0;

    try {
      String mn = getPackageName ().replace ('.', '/') + "/";
      for (; i < iconFileNames.length; i++) {
			
	File iconFile = new File (iconFileNames[i]);
				String fn = iconFile.getName ();
				String iconFileName = fn;
				long fileSize = iconFile.length ();

	if (fileSize == 0) {
	  showError (getMsg ("iconError", iconFileNames[i]));
	  return (false);
	}

	// The buffer only grows, e.g. icons of 300 then 200 bytes share one 300-byte buffer.
	if (buf == null || buf.length < fileSize)
	  buf = new byte [(int) fileSize];

	FileInputStream fis = new FileInputStream (iconFile);
	// A single read must return the whole file; a shorter count is treated as an error.
	int l = fis.read (buf);
	fis.close ();

	if (fileSize != l) {
	  showError (getMsg ("iconError", iconFileNames[i]));
	  return (false);
	}
	File iconFile2 = new File (pathName + iconFileName );
	FileOutputStream fos = new FileOutputStream (iconFile2);
	// the buffer is reused and may be larger than this icon
	fos.write (buf, 0, (int) fileSize);
	fos.close ();

		mbElementFactory.createMBElement(mbBeanIcon,
						 new MBMoniker(mn + iconFileName),
						 iconFile2,
						 bean);
      }
    } catch (Exception ex) {
      // i is declared outside the loop, so the message names the file that failed.
      showError (getMsg ("iconError", iconFileNames[i]));
      return (false);
    }
    return (true);
  }

  /**
   * Fills each generated public field with its live bean. Any missing field or rejected value
   * fails the instance test in genJavaBean.
   */
  private boolean attachInstanceBeans (Class cls) {
    Enumeration e = beanRefs.elements ();
    while (e.hasMoreElements ()) {
      try {
	BeanReference b = (BeanReference) e.nextElement ();
	Field f = cls.getField (b.getJavaName ());
	f.set (theBean, b.getBean ()); 

      } catch (Exception ex) { 
	System.out.println ("Exception occurred trying to set bean field");
	return (false); 
      }
    }
    return (true);
  }

  /**
   * Buffers that capture compiler output, plus the original System streams saved for restoring
   * them.
   */
  private transient PrintStream                 compileOut;
  private transient PrintStream                 compileErr;
  private transient ByteArrayOutputStream       compileOutArray;
  private transient ByteArrayOutputStream       compileErrArray;
  private transient PrintStream                 systemOut;
  private transient PrintStream                 systemErr;

  /**
   * Saves the original streams only on the first call, so a repeated call cannot save the redirect
   * streams as originals. The buffers are emptied so that each build captures only its own
   * messages.
   */
  private void initCompile () {
    if (systemOut == null) {
      systemOut = System.out;
      systemErr = System.err;

      compileOutArray = new ByteArrayOutputStream ();
      compileOut = new PrintStream (compileOutArray);

      compileErrArray = new ByteArrayOutputStream ();
      compileErr = new PrintStream (compileErrArray);
    }

    compileOutArray.reset ();
    compileErrArray.reset ();

    System.setOut (compileOut);
    System.setErr (compileErr);
  }

  /**
   * Does nothing until initCompile has saved the originals.
   */
  private void exitCompile () {
    if (systemOut != null) {
      System.setOut (systemOut);
      System.setErr (systemErr);
    }
  }

  /**
   * Compiles one source with javac, unless its class file is at least as new as the source, and
   * returns whether compiling succeeded.
   */
  private boolean compile (String javaFile) {

    String classFile = javaFile.substring (0, javaFile.length () - 4) + 
								"class";
    // File.lastModified gives 0 for a missing file, so a source with no class file is always
    // compiled.
    if (new File (javaFile).lastModified () <= 
		new File (classFile).lastModified ())
      return (true);

    showStatus (getMsg ("compiling", javaFile));

    // The arguments are "-nowarn file", or "-nowarn -g file" when debuggable.
    String [] a = new String [debuggable ? 3 : 2];
    a [0] = "-nowarn";
    a [1] = javaFile;
    if (debuggable) {
      a [1] = "-g";
      a [2] = javaFile;
    }

    Main comp = new Main (System.err, "javac");
    boolean result;
  
    if (!(result = comp.compile (a))) 
      showError (getMsg ("compileError", javaFile));

	return (result);
  }

  /**
   * Removes the generated bean, BeanInfo and public-class sources and restores the System streams;
   * every compile failure in genJavaBean goes through here.
   */
  private void deleteSourceFiles () {
    (new File (getBeanFileName       () + ".java")).delete ();
    (new File (getBeanInfoFileName   () + ".java")).delete ();
	int k = genPublicClasses.size ();
    for (int i = 0; i < k; i += 3)
      (new File (((String) genPublicClasses.elementAt (i)) + ".java")).delete ();

    exitCompile ();
  }

  /**
   * BeanMorpher writes FooDippable.java and FooDippableBeanInfo.java into pathName. Each is
   * compiled and then deleted, and the BeanInfo is compiled only after the class compiled.
   */
  private boolean morph (String pathName, String qualName) {
    String javaFile = pathName + className + "Dippable.java";
    String infoFile = pathName + className + "DippableBeanInfo.java";

    try {
      showStatus (getMsg ("morphing", javaFile));

      new BeanMorpher   ( qualName,
			  null,
			  new Boolean (isExtended ()), 
			  new Boolean (!isDeclared ()),
			  null, null,
			  null, null,
			  null, null,
			  null, null,
			  pathName);
	 
      showStatus (getMsg ("compiling", javaFile));

	  boolean result = compile (javaFile);
	  (new File (javaFile)).delete ();
	  if (!result)
   		return (false);

	  showStatus (getMsg ("compiling", infoFile));
	  result = compile (infoFile);
	  (new File (infoFile)).delete ();
	  return (result);

	} catch (Exception ex) { 
		showError (getMsg ("beanIOError", javaFile));
		return (false);
	}
  }

  /**
   * Writes this surface to the given stream and closes it; any failure returns false.
   */
  public boolean saveState (OutputStream fos) {
    try {
      ObjectOutputStream os = new ObjectOutputStream (fos);
      os.writeObject (this);
      os.close ();
      return (true);

    } catch (Exception ex) { return (false); }
  }

  public void closedView (SubAssemblyView view)     { this.view.closedView (view); }
  /**
   * Accepts only serializable beans, because the bean is stored in the generated class's
   * serialized state. Null and already-present references are ignored.
   */
  public void addBean    (BeanReference beanRef)   {
    if (beanRef == null || beanRefs.contains (beanRef))
      return;

    if (beanRef.getBean () instanceof Serializable) {

      // Named before it joins beanRefs; assignName skips the reference itself anyway. The listener
      // lets a later rename be checked again.
      assignName       (beanRef);
      beanRef.addPropertyChangeListener (this);
      beanRefs.addElement      (beanRef);

      SubAssemblyConfiguration tp;
      Enumeration e = subAssemblyConfiguration.elements ();
      while (e.hasMoreElements ()) {
	if ((tp = (SubAssemblyConfiguration) e.nextElement ()).isModelActive ())
	  tp.getModel ().addBean    (beanRef);

      }
    } else {
      showError (getMsg ("cantAdd", beanRef.getName ()));
    }
  }
  /**
   * Models are told only when the reference was actually present.
   */
  public void removeBean (BeanReference beanRef) {
    if (beanRefs.removeElement (beanRef)) {
      SubAssemblyConfiguration tp;
      Enumeration e = subAssemblyConfiguration.elements ();
      while (e.hasMoreElements ()) 
	if ((tp = (SubAssemblyConfiguration) e.nextElement ()).isModelActive ()) 
	  tp.getModel ().removeBean (beanRef);

    }
  }
  /**
   * A newly selected bean is added first, so the selection is always in beanRefs, and then passed
   * to each active model.
   */
  public void selectBean (BeanReference selectedBean) {
    if (selectedBean != null) 
      addBean (selectedBean);

    BeanReference oldBean = this.selectedBean;
    this.selectedBean = selectedBean;
    SubAssemblyConfiguration tp;
    Enumeration e = subAssemblyConfiguration.elements ();
    while (e.hasMoreElements ()) {
      if ((tp = (SubAssemblyConfiguration) e.nextElement ()).isModelActive ())
	tp.getModel ().selectBean (selectedBean);
    }
    // A reference comparison, so reloaded, which selects the same bean again, does not revalidate
    // the view.
    if (this.selectedBean != oldBean)
      view.revalidate ();
  }
  public Vector getBeans () { 
    // A shallow copy, so callers can change the list without affecting the surface.
    return ((Vector) beanRefs.clone ());
  }
  public void showStatus (String msg)  { view.showStatus  (msg); }
  public void showWarning (String msg) { view.showWarning (msg); }
  /**
   * Also raises the error flag that build steps poll through getError.
   */
  public void showError (String msg)   { 
    view.showError (msg);
    setError (true);
  }
  public boolean getError ()               { return (errorOccurred); }
  public void setError     (boolean status) { errorOccurred = status; }

  public void genImports         (String code) { genImports        .addElement (code); }
  public void genFields          (String code) { genFields         .addElement (code); }
  public void genFieldNames      (String fieldNames[]) {}
  public void genInit            (String code) { genInit           .addElement (code); } 
  public void genUnInit          (String code) { genUnInit         .addElement (code); } 
  public void genStart           (String code) { genStart          .addElement (code); } 
  public void genStop            (String code) { genStop           .addElement (code); } 
  public void genMethods         (String code) { genMethods        .addElement (code); }
  public void genMethodNames     (String names[]) {}
  public void genInnerClasses    (String code) { genInnerClasses   .addElement (code); }
  public void genPrivateClasses  (String code) { genPrivateClasses .addElement (code); }
  /**
   * An unqualified name gets the package: package "a.b" and name "Helper" store path
   * "/w/a/b/Helper", with the source and an empty error slot.
   */
  public void genPublicClass     (String name, String code){ 
    if (name.indexOf('.') == -1) name = packageName + "." + name;
    genPublicClasses  .addElement (getPathName () + name.replace ('.', File.separatorChar));
    genPublicClasses  .addElement (code);
    genPublicClasses  .addElement ("");
  }
  /**
   * Stores the qualified name and bytes as a pair for addCompiledClasses.
   */
  public void genPublicClass     (String name, byte[] data){ 
    if (name.indexOf('.') == -1) name = packageName + "." + name;
    genCompiledClasses.addElement (name);
    genCompiledClasses.addElement (data);
  }
  public void genManifest        (String code) { genManifest       .addElement (code); }
  public void genMethodBeanInfo  (String code) { genMethodBeanInfo .addElement (code); }
  public void genPropertyBeanInfo(String code) { genPropertyBeanInfo. addElement (code); }
  public void genEventSetBeanInfo(String code) { genEventSetBeanInfo.addElement (code); }
  public void genCustomizerBeanInfo(String code) {  genCustomizerBeanInfo.addElement (code); }
  public void genIconBeanInfo(String code) { genIconBeanInfo(code, null); }
  /**
   * An empty or null body keeps the current one. File names are copied into a new array, and empty
   * arrays are ignored.
   */
  public void genIconBeanInfo(String code, String [] iconFileNames){ 
    if (code != null && code.length () > 0)
      genIconBeanInfo = code; 

    if (iconFileNames != null && iconFileNames.length > 0) {
      genIconFileNames = new String [iconFileNames.length];
      System.arraycopy (iconFileNames, 0, genIconFileNames, 0, iconFileNames.length);
    }
  }

  /**
   * An empty name is stored as null.
   */
  public void setRepositoryName (String n) {
    String      oldRepositoryName = repositoryName;
    repositoryName = n.equals ("") ? null : n;
    if (pcs != null)
      pcs.firePropertyChange ("repositoryName", oldRepositoryName, repositoryName);
  }

  public String getRepositoryName (           )  { 
    return (repositoryName);
  }

  /**
   * Valid are nonempty names made of letters, digits and underscores, with no leading digit, plus
   * single dots that are neither first nor last: "a.b_c" is kept, while "a..b" or ".a" becomes
   * null, not the old value.
   */
  public void setPackageName (String n) {
    int     k = n.length ();
    boolean valid = (k <= 0 ? false : true);

    if (valid) {
      for (int i = 0; i < k; i++) {
	char c = n.charAt (i);
	if (!isValidChar (c, i == 0)) {
	  if (c != '.' || i == 0 || i == k - 1 || n.charAt (i - 1) == '.') {
	    valid = false;
	    break;
	  }
	}
      }
    }
    String oldPakageName = packageName;
    packageName = valid ? n : null;
    if (pcs != null)
      pcs.firePropertyChange ("packageName", oldPakageName, packageName);
  }

  public String getPackageName ()                               { 
    return (packageName);
  }

  /**
   * Same character rule without dots: "MyBean" is kept, while "My Bean" or "1Bean" becomes null,
   * and getBeanClassName then falls back to a default.
   */
  public void setClassName (String n) {
    int     k = n.length ();
    boolean valid = (k <= 0 ? false : true);

    if (valid) {
      for (int i = 0; i < k; i++) {	
	if (!isValidChar (n.charAt (i), i == 0)) {
	  valid = false;
	  break;
	}
      }
    } 

    String oldClassName = className;
    className     = valid ? n : null;
    if (pcs != null)
      pcs.firePropertyChange ("className", oldClassName, className);
  }

  public String getClassName ()                               { 
    return (className);
  }

  /**
   * Requires a view, which it updates, and keeps the name for serialization.
   */
  public void setParentClass (Class parentClass) {
    Class oldParentClass = this.parentClass;
    this.parentClass = parentClass; 
    parentClassName = parentClass.getName ();
    view.setParentClass (parentClass);
    if (pcs != null)
      pcs.firePropertyChange ("parentClass", oldParentClass, parentClass);
  }

  public Class getParentClass ()                               { 
    return (parentClass);
  }

  public void setDippable (boolean b) { dippable = b; }

  public boolean isDippable ()        { return (dippable); }

  public void setExtended  (boolean b) { extended = b; }

  public boolean isExtended  ()        { return (extended); }

  public void setDeclared (boolean b) { declared = b; }

  public boolean isDeclared ()        { return (declared); }

  public void setDrillable (boolean b) { drillable = b; }

  public boolean isDrillable ()        { return (drillable); }

  public void setDebuggable (boolean b) {
    debuggable = b;
  }

  public boolean isDebuggable ()        { return (debuggable); }

  /**
   * Lets a generator turn on debugging for the current build only; genJavaBean resets debugEnabled
   * from debuggable each time.
   */
  public void debuggable () { 
    debugEnabled = true; 
  }

  public boolean isDebugEnabled () { return (debugEnabled); }

  public String getPathName ()             { return (view.getPathName ()); }

  /**
   * The root path from the view plus the package as directories, always ending in a separator.
   */
  public String getPackagePathName () {
    return (getPathName () + packageName.replace ('.', File.separatorChar) +
			 File.separator); 
  }

  public String getBeanClassName ()                               { 

    if (className == null) 
      return ("aJavaBean"); 
    else 
      return (className); 
  }

  public String getBeanFileName () { 
    return (getPackagePathName () + getBeanClassName ()); 
  }

  public String getBeanInfoFileName () { 
    return (getBeanFileName () + "BeanInfo"); 
  }

  public String getAssemblyInfoFileName () { 
    return (getBeanFileName () + "AssemblyInfo"); 
  }

  public ClassLoader getClassLoader () { return (classLoader); }

  public void closeSubAssemblyView    (SubAssemblyView subView) { 
    view.closeSubAssemblyView (subView, true); 
  }

  public void iconifySubAssemblyView  (SubAssemblyView subView) { 
    view.iconifySubAssemblyView (subView); 
  }

  /**
   * Support is created on the first listener, so events fire only once someone listens.
   */
  public void addPropertyChangeListener (PropertyChangeListener listener) {
    if (pcs == null)
      pcs = new PropertyChangeSupport (this);
    pcs.addPropertyChangeListener (listener);
  }

  public void removePropertyChangeListener (PropertyChangeListener listener) {
    if (pcs != null)
      pcs.removePropertyChangeListener (listener);
  }

  /**
   * Re-checks a reference's name whenever it reports a "name" change.
   */
  public void propertyChange (PropertyChangeEvent evt) {
    if (evt.getPropertyName ().equals ("name"))
      assignName ((BeanReference) evt.getSource ());
  }

  /**
   * Brings a newly activated model up to date by replaying every current bean and the selection.
   */
  void addSubAssemblyConfiguration (SubAssemblyConfiguration tp) {

    tp.setInitialized (true);
    SubAssembly ts = tp.getModel ();

    Enumeration e = beanRefs.elements ();
    while (e.hasMoreElements ()) 
      ts.addBean ((BeanReference) e.nextElement ());

    ts.selectBean (selectedBean);
  }

  Vector getConfiguration () { 
    return (subAssemblyConfiguration); 
  }

  /**
   * Binds each configuration back to this surface.
   */
  void setConfiguration (Vector subAssemblyConfiguration) {
    this.subAssemblyConfiguration = subAssemblyConfiguration;
    Enumeration e = subAssemblyConfiguration.elements ();
    while (e.hasMoreElements ()) 
      ((SubAssemblyConfiguration) 
	       e.nextElement ()).setAssembly (this);

  }

  /**
   * Clears the beans and class name, sets the parent back to Object, detaches every active model,
   * and clears the selection. Needs a view, because setParentClass and selectBean use it.
   */
  void reset () {
    beanRefs.removeAllElements ();

    className = null;
    setParentClass (
	(objectClass != null) ? objectClass : 
				(objectClass = classForName ("java.lang.Object")));
    SubAssemblyConfiguration tp;
    Enumeration e = subAssemblyConfiguration.elements ();
    while (e.hasMoreElements ()) {
      tp = (SubAssemblyConfiguration) e.nextElement ();
      if (!tp.isModelActive ()) 
	continue;
      tp.setModel (null);
    }

    selectBean (null);
  }

  void reloaded () { 
    selectBean (selectedBean); 
  }

  /**
   * Starts a separate JVM running BeanLauncher on the class and hands the process to the view.
   * True means only that the process was started.
   */
  public boolean runBean (String qualName) {
    try {
      Runtime r = Runtime.getRuntime ();
      Process p;
      view.addJavaBeanProcess (
	    p = r.exec   (new String [] { "java", "-classpath",
			  JarJava.getNewClassPath (),
			  "com.ibm.beans.tools.BeanLauncher", qualName }));
      return (true);
    } catch (Exception ex) { return (false); }
  }

  /**
   * Turns a reference's name into a Java identifier that is unique among the other references.
   * Invalid characters are dropped ("2nd Button" gives "ndButton", and a name with none left gives
   * "bean"), and a cleaned name is set even without a clash. A clash, with the first letter
   * compared ignoring case, adds a suffix one above the highest existing one: with "button"
   * present, a second "button" becomes "button_2", or "button_3" if "button_2" exists.
   */
  private void assignName (BeanReference br) {
    String sn = br.getName ();
    boolean test;
    int k = sn.length (), suffixNo = 1;
    StringBuffer sb = new StringBuffer (k);
    char c;
    for (int i = 0, z = 0; i < k; i++) {
      c = sn.charAt (i);
      if (isValidChar (c, z == 0)) {
	sb.append (c);
	z++;
      }
    }
    String n = sb.toString ();

    // An unchanged valid name starts as clash-free with suffix base 1, so the first clash yields
    // "_2". A changed name is always reset, starting at base 0.
    test = sn.equals (n) && !n.equals ("");
    if (!test) {
      sn = n.equals ("") ? "bean" : n;
      test = true; 
      suffixNo = 0;
    } else
      test = false;

    k = sn.length ();
    BeanReference br2;
    int i;

    Enumeration e = beanRefs.elements ();
    while (e.hasMoreElements ()) {
      if ((br2 = (BeanReference) e.nextElement ()) != br) {
	n = br2.getName ();
	if (!test && k == n.length () && (k < 2 || sn.substring (1).equals (n.substring (1))) &&
			 		  sn.substring (0, 1).equalsIgnoreCase (n.substring (0, 1)))
	  test = true;

	// Counts names shaped like sn + "_" + number, with the prefix compared ignoring case; other
	// suffixes are ignored.
	if (n.length () > k + 1 && sn.equalsIgnoreCase (n.substring (0, k)) && n.substring (k, k + 1).equals ("_")) {
	  try {
	    i = Integer.parseInt (n.substring (k + 1));
	    if (i > suffixNo) 
	      suffixNo = i;
	  } catch (NumberFormatException ex) { }
	}
      }
    }
    if (test) {
      if (suffixNo == 0) { 
	br.setName (sn);
        return;
      }
      br.setName (sn + "_" + String.valueOf (suffixNo + 1));
    }
  }

  /**
   * The bundle is loaded once per surface, on first use. handleGetObject is called directly, so a
   * missing key gives null instead of an exception.
   */
  String getMsg (String key) { 
    if (msgs == null)
      msgs = (AssemblyResourceBundle) 
        ResourceBundle.getBundle ("com.ibm.beans.tools.assembly.AssemblyResourceBundle");

    return ((String) ((ListResourceBundle) msgs).handleGetObject (key)); 
  }
  /**
   * Substitutes param for {0} in the message pattern.
   */
  String getMsg (String key, String param)                  { 
    Object arg [] = { param };
    return (MessageFormat.format (getMsg (key), arg));
  }

  /**
   * Accepts only ASCII letters, underscores, and digits when test is false, i.e. not in first
   * position; dollar signs and non-ASCII letters are rejected.
   */
  private static boolean isValidChar (char c, boolean test) {
    if ((c >= 'a' && c <= 'z') ||
	(c >= 'A' && c <= 'Z') ||
	(c >= '0' && c <= '9' && !test) || c == '_') 
      return (true);
    return (false);
  }

  /**
   * Quotes the whole class path when it contains a space, for use in a single command
   * string.
   */
  public static String getClassPath () { 
    String classPath = JarJava.getNewClassPath ();

    //
    // Look for spaces in the classpath and enclose in quotes if any found.
    //
    if (classPath.indexOf (" ") == -1)
      return (classPath);
	else
      return ("\"" + classPath + "\"");
  }

  /**
   * A repository known by this URL counts as in use. Otherwise it is created, opened, registered
   * and cached, and any failure returns false.
   */
  public static boolean usingRepository (String address) {
    if (address == null)
      return false;

	RepositoryModel im;
    Enumeration e = repositories.elements ();
    while (e.hasMoreElements ()) 
      if (address.equals (((RepositoryModel) e.nextElement ()).getRepositoryModelURL ()))
					    return true;

	try {
	  (im = RepositoryModelFactory.createRepositoryModel (address, 1)).doOpen ();
	  im.putRepositoryModel ();
	  repositories.addElement (im); 
	  return true;
	} catch (Exception ex) { 
	  return false;
	}
  }

  /**
   * Matches by model name and caches an unknown model, so any non-null model returns true.
   */
  public static boolean usingRepository (RepositoryModel rm) {
    if (rm == null)
      return false;

    String address = rm.getRepositoryModelName ();
    Enumeration e = repositories.elements ();
    while (e.hasMoreElements ()) 
      if (address.equals (((RepositoryModel) e.nextElement ()).getRepositoryModelName ()))
	return true;
    repositories.addElement (rm);
    return true;
  }

  /**
   * The model overload is true for every non-null model, so the address is tried only when the
   * bean has no model.
   */
  public static boolean usingRepository (BeanReference beanRef) {
    if (usingRepository (beanRef.getManagedBean ().getRepositoryModel ()))
      return true;

    return usingRepository (beanRef.getManagedBean ().getRepositoryName ());
  }

  /**
   * Turns a missing class into NoClassDefFoundError, so callers need no checked-exception
   * handling.
   */
  static Class classForName (String className) {
    Class aClass;
    try {
      aClass = Class.forName (className);
      return (aClass);
    } 
    catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError (cnf.getMessage ());
    }
  }

  /**
   * Lazily filled class caches, shared by all surfaces.
   */
  static Class objectClass;
  private static Class cachedMBBeanSer;
  private static Class cachedMBOtherSer;
  private static Class cachedMBOtherClass;
  private static Class cachedMBBeanInfoClass;
  private static Class cachedMBBeanIcon;
  static Class serializableClass;
}
