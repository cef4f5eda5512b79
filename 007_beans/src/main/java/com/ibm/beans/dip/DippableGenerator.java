/*
 * Writes the Java source of a wrapper bean around an existing bean class. The wrapper either
 * subclasses the bean or, when an interface follows a "+" in the class name, implements that
 * interface and forwards calls to a held impObject. The constructor does all parsing, class
 * loading and introspection up front. It fills esd and pd per API (row 0 for the bean, row k for
 * extraAPIs[k-1]) and fills methodsHashtable with candidate methods keyed by signature. morph then
 * writes the class in a fixed order: the event and property writers call markHooked, which removes
 * each member they emit from methodsHashtable, so outputGeneralMethods writes only what is left.
 * Every hooked member's signature is appended to events, properties or methods, and its slot
 * number is the index baked into the generated di calls and, at the end, into the bbMethodNames
 * table. The counters hec, hpc and hmc are never reset, so each generator supports a single morph
 * pass.
 */
package com.ibm.beans.dip;

import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.LogStream;
import com.ibm.beans.util.MessageFormatter;

import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
This is a helper class that generates Dippable beans.  There is one
instance of this class per generated class.
<P>It writes the source of a "hooked" bean that wraps an existing bean.
<P>
<B> This class is not part of the JavaBeans API, but rather is a tool used </B>
to generate morphed beans.
**/
public class DippableGenerator
{
//-----------------------------------------------------------------------
// Private data fields
private BeanInfo bi;
/**
 * One row per API: row 0 is the bean and row k is extraAPIs[k-1]. Rows built by interface
 * filtering are sized to the full descriptor count, so unused trailing slots stay null, and the
 * writers stop at the first null.
 */
private EventSetDescriptor[][] esd;
/**
 * Same row layout as esd, holding property descriptors; trailing null slots end a row.
 */
private PropertyDescriptor[][] pd;
private Comment                cmnt;
private Class                  beanClass;
private String                 beanClassName;
/**
 * Set from beanInterfacesVector. It decides whether readObject/writeObject are generated, whether
 * impObject is transient and which extra interfaces may extend Serializable.
 */
private boolean                beanClassSerializable = false;
private boolean                beanClassExternalizable = false;
/**
 * True only when beanClassName carried "+Interface". It switches generated calls from "super." to
 * "impObject.", drops the "extends" clause and narrows protectionMask to PRIVATE.
 */
private boolean                useInterface;
private Class                  beanInterface;
private String                 beanInterfaceName;
/**
 * Every interface of beanClass, including those of its superclasses and superinterfaces. It is
 * reused for each implements check against the bean class.
 */
private Vector                 beanInterfacesVector;
/**
 * Set only in interface mode: the interface named after "+", plus all its superinterfaces. These
 * interfaces limit which events and properties of API 0 are wrapped.
 */
private Vector                 interfacesVector;
private Class                  implementationClass;
private Constructor[]          ctors;
private boolean                isExtended;
private boolean                overrideAllMethods;
/**
 * Keys come from generateHashtableKey and values are MethodAndIndex. The first method added under
 * a key wins. Entries are removed as they are written, so outputGeneralMethods sees only the
 * unwritten members.
 */
private Hashtable              methodsHashtable;
/**
 * A bean method whose unqualified signature matches any of these, or any in extendedMethods, is
 * skipped, because the appended DippableSupport code supplies it.
 */
private Method[]               dippableMethods;
private Method[]               extendedMethods;
private OutputStream           ostr;
private PrintWriter            pw;
/**
 * Name of the support class that generated constructors instantiate as di; it falls back to one of
 * the two default implementations.
 */
private String                 imp;
private String                 newClassNameLong;
private String                 newClassNameShort;
/**
 * One entry per "+" in extraApiSpec. An entry's index may point at an earlier entry with the same
 * delegate class, so both share one additionalAPI field.
 */
private DelegateAndInterfaceInfo[] extraAPIs;
private int                    totalAPIs;
private String[]               preDipNames;
private Dip[]                  preDips;
private boolean                dipsCanRejectMethods;
private boolean                useFinalClass;
private String[]               finalMethodNames;
/**
 * events, properties and methods hold toString signatures of hooked members in emission order.
 * hec, hpc and hmc count the filled slots, and slot n is the number passed to di for that member
 * in the generated code.
 */
private String[]               events;
private int                    hec;
private String[]               properties;
private int                    hpc;
private String[]               methods;
private int                    hmc;
/**
 * Maps a decapitalized event name taken from a process...Event method to that method. It is filled
 * from the root superclass down and then from the bean class, so the nearest declaration
 * overwrites farther ones.
 */
private Hashtable              efm = new Hashtable(14,1.0f); // eventsFiredMethods
/**
 * Methods in methodsHashtable whose names start with "fire", keyed by name. findEventFireMethod
 * tries these first.
 */
private Hashtable              candidates;
/**
 * Modifiers that exclude a method from being wrapped: INHERITANCE_MASK when subclassing, PRIVATE
 * when delegating. A method qualifies only when (modifiers & mask) == 0.
 */
private int                    protectionMask;
private MessageFormatter       mf = 
                               new MessageFormatter("com.ibm.beans.dip.DipResourceBundle");
private LogStream              errorLog = BeanSystem.getErrorLog();
private LogStream              outputLog = BeanSystem.getOutputLog();
private DipAwareBeanInfoGenerator beanInfo;

/**
 * A subclass cannot override private, static, final or native methods, so any of these bits keeps
 * a method out of the wrapper when extending the bean.
 */
private static final int       INHERITANCE_MASK = Modifier.PRIVATE|Modifier.STATIC|Modifier.FINAL|Modifier.NATIVE;
/**
 * Delegated methods are called on a separate instance, so only private ones are unreachable and
 * excluded.
 */
private static final int       DELEGATE_MASK = Modifier.PRIVATE;

//-----------------------------------------------------------------------
// Private constants
private final static String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";


/**
 * Loaded lazily by the constructor on first use and then shared by all generators through these
 * statics.
 */
static Class dippableClass;
static Class dippableExtendedClass;


/**
Constructor 
@param beanClassName - The bean class to make dippable, optionally followed by
"+" and the name of an interface the bean class implements.  With an interface,
the generated bean implements that interface and delegates to an instance of the
bean class instead of extending it.
@param imp - The helper class to make "Dippable" (i.e. the implementation of the
Dippable interface).  If it is <CODE>null</CODE>, cannot be loaded or does not implement
DippableSupport, the default implementation is used.
@param extended - use full Dippable.  Defaults to <CODE>false</CODE>.
@param overrideAll - if <CODE>true</CODE> (or <CODE>null</CODE>), override the public
methods, the protected methods declared by the bean class and the inherited
protected methods; if <CODE>false</CODE>, only override the methods declared by the
bean class.
@param extraApiSpec - A semicolon delimited list of Strings.  Each string is of the form:
"Class Implementing Interface Methods + Interface Name".  The class
implementing the interface must have a no-argument constructor.
@param preDipSpec - A semicolon (;) delimited string containing the names of
the initial set of Dips the generated bean is constructed with
(e.g. <CODE>"MyDip1;MyDip2")</CODE>.
@param dipsCanReject - If <CODE>true</CODE>, the initial Dips may reject methods from
the generated bean.  If <CODE>null</CODE> or not set, defaults to <CODE>false</CODE>.
Only used together with <CODE>preDipSpec</CODE>.
@param newClassName - can be 
<UL><LI>the class name, if the generated bean is to be in the same package
<LI> a fully qualified class name with at least one period.
</UL>
<BR> If not set, the class name is built by <CODE>getMorphedClassName</CODE>.
@param useFinal - If <CODE>true</CODE> (or <CODE>null</CODE>), the generated bean has the final modifier.
@param finalMethodListSpec - A semicolon (<CODE>;</CODE>) delimited string of method
names marked final (e.g. <CODE>"myMethod;yourMethod")</CODE>.<BR>
<B>NOTE:</B>
Every method with the same name is marked final.
@param comment A Comment object associated with the bean (may be <CODE>null</CODE>).
@param os the location to send the source file of the generated dippable.
If <CODE>null</CODE>, <CODE>System.out</CODE> is used.
@param beanInfoFlag	If <CODE>true</CODE> or <CODE>null</CODE>, generates
a BeanInfo associated with the morphed bean.
@param beanInfoOs the location in which to send the source file for the generated bean
info (if generated).
@exception java.lang.IllegalArgumentException if initialization failed.
**/
public DippableGenerator(String         beanClassName,
                         String         imp,
                         Boolean        extended,
                         Boolean        overrideAll,
                         String         extraApiSpec,
                         String         preDipSpec,
                         Boolean        dipsCanReject,
                         String         newClassName,
                         Boolean        useFinal,
                         String         finalMethodListSpec,
                         Comment        comment,
                         OutputStream   os,
                         Boolean        beanInfoFlag,
                         OutputStream   beanInfoOs)
//----------------------------------------------------------------------
{
	// i, j and k are reused as scratch counters by several parse and search loops below.
	int i,j,k;
	
	if (extended != null) isExtended = extended.booleanValue();
	else isExtended = false;
	
	// A null overrideAll means the default of true, which also pulls in inherited public and
	// protected methods.
	if (overrideAll != null) overrideAllMethods = overrideAll.booleanValue();
	else overrideAllMethods = true;
	
	if ((beanClassName == null) || beanClassName.equals(""))
		throw new IllegalArgumentException(
			mf.format("dip_nullClassNameExcept","DippableGenerator"));
	// The string is split at the first "+": "p.Bean+p.Iface" gives bean class "p.Bean" and
	// interface "p.Iface". Either side being empty is rejected.
	i = beanClassName.indexOf("+");
	if (i == -1) {
		this.beanClassName = beanClassName;
		useInterface = false;
		protectionMask = INHERITANCE_MASK;
	}
	else {
		this.beanClassName = beanClassName.substring(0,i);
		beanInterfaceName = beanClassName.substring(i+1);
		if ((this.beanClassName == null) || this.beanClassName.equals(""))
			throw new IllegalArgumentException(
				mf.format("dip_nullClassNameExcept","DippableGenerator"));
		if ((beanInterfaceName == null) || beanInterfaceName.equals(""))
			throw new IllegalArgumentException(
				mf.format("dip_nullClassNameExcept","DippableGenerator"));
		try {
			beanInterface = Class.forName(beanInterfaceName);
		} catch (ClassNotFoundException ex) {
			String exText = ex.getLocalizedMessage();
			throw new IllegalArgumentException(mf.format("dip_cnfExcept",
					beanInterfaceName==null?"":beanInterfaceName,
					exText==null?"":exText));
		}

		// The name after "+" must load as an interface, since the generated class will list it in
		// its implements clause.
		if (beanInterface.isInterface() == false)
			throw new IllegalArgumentException(
				mf.format("dip_notAInterExcept",beanInterfaceName));
		useInterface = true;
		// Delegation calls a public method on impObject, so static, final and native methods can
		// still be forwarded; only private ones are excluded.
		protectionMask = Modifier.PRIVATE;
		
		// set interfacesVector
		interfacesVector = new Vector();
		// Superinterfaces are collected first and the named interface is added last. Together they
		// are the set used to filter API 0's events and properties.
		getInterfaces(beanInterface,interfacesVector,null);
		addToVectorIfNotThere(beanInterface,interfacesVector,null);
	}

	try {
		beanClass = Class.forName(this.beanClassName);
	} catch (ClassNotFoundException e) {
		String exText = e.getLocalizedMessage();
		throw new IllegalArgumentException(mf.format("dip_cnfExcept",  
								this.beanClassName,
								exText==null?"":exText));
	}

	// The part before "+" must be a concrete class, because it is instantiated or extended by the
	// generated code.
	if (beanClass.isInterface() == true)
		throw new IllegalArgumentException(
			mf.format("dip_noClassExcept",this.beanClassName));
						
	// set beanInterfacesVector
	beanInterfacesVector = new Vector();
	getInterfaces(beanClass,beanInterfacesVector,null);

	if (useInterface) {
		// The bean class must implement the named interface somewhere in its full interface
		// closure, or the delegation casts in the generated code would fail.
		if (doesClassImplementInterface(beanClass,beanInterfaceName,
			beanInterfacesVector) == false) 
			throw new IllegalArgumentException(
				mf.format("dip_noInterExcept",this.beanClassName,beanInterfaceName));
	}

	if ( doesClassImplementInterface(beanClass,"java.io.Serializable",beanInterfacesVector) )
	{
		beanClassSerializable = true;
	} else {
		beanClassSerializable = false;
	}
	
	beanClassExternalizable = false;
	// In interface mode the wrapper implements the interface rather than the bean class, so
	// Externalizable is checked on the interface's closure instead.
	if (useInterface) {
		if ( doesClassImplementInterface(beanInterface,"java.io.Externalizable",interfacesVector) ) {
			outputLog.println(mf, "dip_externalizableInfo", beanInterfaceName);
			this.beanClassExternalizable = true;
		}
	} else {
		if ( doesClassImplementInterface(beanClass,"java.io.Externalizable",beanInterfacesVector) )
		{
			outputLog.println(mf, "dip_externalizableInfo", this.beanClassName);
			this.beanClassExternalizable = true;
		}
	}
	
	// A final bean class can only be wrapped by delegation; subclassing it is rejected.
	if (!useInterface && Modifier.isFinal(beanClass.getModifiers()) )
		throw new IllegalArgumentException(mf.format("dip_finalExcept",this.beanClassName));
	
	// Declared constructors include non-public ones; outputConstructors mirrors each one with the
	// same modifiers and parameters.
	ctors = beanClass.getDeclaredConstructors();
	// A bare name goes into the bean's package: with bean "p.Bean", "Wrap" becomes "p.Wrap". A
	// name containing a dot is used as given, and no name falls back to getMorphedClassName.
	if (newClassName != null && !newClassName.equals("") ) {
		if ( newClassName.lastIndexOf(".") == -1 ) {
			int cln = this.beanClassName.lastIndexOf(".");
			if( cln != -1 ) {
				String packageName = this.beanClassName.substring(0,cln);
				newClassNameLong = packageName+"."+newClassName;
				outputLog.println(mf, "dip_np2Info",packageName);
			} else {
				newClassNameLong = newClassName;
			}
		} else 
			newClassNameLong = newClassName;
	} else
		newClassNameLong = getMorphedClassName(this.beanClassName,beanInterfaceName);

	// With no dot the short name is the whole name (iii + 1 = 0), and the generated class has no
	// package declaration.
	int iii = newClassNameLong.lastIndexOf("."); 
	if ( iii == -1 ) {
		outputLog.println(mf, "dip_np1Info");
	}
	newClassNameShort = newClassNameLong.substring(iii+1);
	
	if (imp != null) this.imp = imp;
	else {
		if (isExtended)
			this.imp = "com.ibm.beans.dip.DippableExtendedSupportImp";
		else
			this.imp = "com.ibm.beans.dip.DippableSupportImp";
	}
	// The requested imp class is checked by its interfaces: found stays true unless
	// DippableSupport is among them, and a true found replaces imp with the default class.
	// DippableExtendedSupport among them forces isExtended on whatever the argument said.
	try {
		implementationClass = Class.forName(this.imp);	
		Vector v = new Vector();
		getInterfaces(implementationClass,v,null);
		boolean found = true;
        for (Enumeration e = v.elements() ; e.hasMoreElements() ;) {
		    String ifaceName = ((Class)e.nextElement()).getName();
			if (ifaceName.equals("com.ibm.beans.dip.DippableSupport")) {
				found = false;
				continue;
			}
			if (ifaceName.equals("com.ibm.beans.dip.DippableExtendedSupport")) {
				isExtended = true;
				continue;
			}
		}
		if (found) {
			if (isExtended)
				this.imp = "com.ibm.beans.dip.DippableExtendedSupportImp";
			else
				this.imp = "com.ibm.beans.dip.DippableSupportImp";
		}
	} catch (ClassNotFoundException e) {
		// An imp class that cannot be loaded falls back to the default implementation matching
		// isExtended.
		if (isExtended)
			this.imp = "com.ibm.beans.dip.DippableExtendedSupportImp";
		else
			this.imp = "com.ibm.beans.dip.DippableSupportImp";
	}

	// The entry count is the number of "+" signs, and the ";" count, ignoring one trailing ";",
	// must be one less. For "A+I1;B+I2;" there are 2 pluses and 2 semicolons less the trailing
	// one, giving 1, so it is accepted.
	if (extraApiSpec != null) {
		int totalExtraAPIs;
		i = 0; j = 0;
		while ((j = extraApiSpec.indexOf("+",j)) != -1) {j++;i++;};
		totalExtraAPIs = i;
		if (i == 0) throw new IllegalArgumentException(
			mf.format("dip_cpiFormatExcept"));
		i = 0; j = 0;
		while ((j = extraApiSpec.indexOf(";",j)) != -1) {j++;i++;};
		if (extraApiSpec.endsWith(";"))
			i--;
		if (i != totalExtraAPIs-1)
			throw new IllegalArgumentException(mf.format("dip_cpiFormatExcept"));
		extraAPIs = new DelegateAndInterfaceInfo[totalExtraAPIs];
		// start and fin bound the current entry; fin falls back to the string end for the last
		// entry.
		int start = 0;
		int fin = extraApiSpec.indexOf(";");
		if (fin == -1) fin = extraApiSpec.length();
		for (i=0; i<totalExtraAPIs; i++) {
			extraAPIs[i] = 
				new DelegateAndInterfaceInfo(extraApiSpec.substring(start,fin),this.beanClassName,i);
			start = fin + 1;
			fin = extraApiSpec.indexOf(";",start);
			if (fin == -1) {
				fin = extraApiSpec.length();
			}
			// Each entry is compared with the earlier ones. A different delegate that already
			// provides this interface is an error. The first earlier entry with the same delegate
			// lends its index, so one instance serves both.
			for (j=0; j<i; j++) {
				if (!extraAPIs[j].Delegate.equals(extraAPIs[i].Delegate)) {
					Enumeration e = extraAPIs[j].DelegateInterfacesNames.elements();
					while (e.hasMoreElements()) {
						if (((String)(e.nextElement())).equals(extraAPIs[i].Interface)) {
							throw new IllegalArgumentException(
								mf.format("dip_2classesExcept",
								extraAPIs[i].Interface,
								extraAPIs[j].Delegate,
								extraAPIs[i].Delegate));
						}
					}
					continue;
				} else {
					extraAPIs[i].index = j;
					break;
				}
			}
			// Unless the delegate is the main bean class in interface mode, the extra interface
			// must not already be implemented by the bean class. It also must not share a
			// superinterface with the bean class, other than Serializable.
			if (extraAPIs[i].DelegateClassIsMainBeanClass && useInterface) {
			} else {
				Enumeration e = beanInterfacesVector.elements();
				while (e.hasMoreElements()) {
					String ss = ((Class)(e.nextElement())).getName();
					if (ss.equals(extraAPIs[i].Interface)) {
						throw new IllegalArgumentException(
							mf.format("dip_2classesExcept",
							extraAPIs[i].Interface,
							this.beanClassName,
							extraAPIs[i].Delegate));
					}
					Enumeration en = extraAPIs[i].InterfaceInterfacesNames.elements();
					while (en.hasMoreElements()) {
						String sss = ((String)(en.nextElement()));
						if (ss.equals(sss) && !ss.equals("java.io.Serializable")) {
							throw new IllegalArgumentException(
								mf.format("dip_2classesExcept",
								sss,this.beanClassName,extraAPIs[i].Delegate));
						}
					}
				}
			}
			// A non-serializable bean cannot take an extra interface that extends Serializable,
			// unless the delegate is the bean class itself.
			if (beanClassSerializable || extraAPIs[i].DelegateClassIsMainBeanClass) {
			} else {
				Enumeration e = extraAPIs[i].InterfaceInterfacesNames.elements();
				while (e.hasMoreElements()) {
					String ss = (String)(e.nextElement());
					if (ss.equals("java.io.Serializable"))
						throw new IllegalArgumentException(
							mf.format("dip_interSerExcept",
							extraAPIs[i].Interface,this.beanClassName));
				}
			}
			// Generated code creates delegates with Beans.instantiate, so each delegate class
			// needs a declared no-argument constructor.
			Constructor[] cs = extraAPIs[i].DelegateClass.getDeclaredConstructors();
			boolean foundMatchingConstructor = false;
			for( j=0; j<cs.length; j++ ) {
				Class[] params = cs[j].getParameterTypes();
				if (params.length == 0) {
					foundMatchingConstructor = true;
					break;
				}
			}
			if (foundMatchingConstructor == false) {
				throw new IllegalArgumentException(
					mf.format("dip_needBeanExcept",extraAPIs[i].Delegate));
			}
		}
	}
	
	// API 0 is always the bean; each extra entry adds one more API row to esd and pd.
	if (extraAPIs != null)
		totalAPIs = extraAPIs.length + 1;
	else
		totalAPIs = 1;
		
	// dipsCanRejectMethods stays false when no pre-dips are given, whatever dipsCanReject says.
	dipsCanRejectMethods = false;
	// The count is semicolons plus one, less one for a trailing ";": "A;B" gives 2 and "A;B;" also
	// gives 2.
	if (preDipSpec != null) {
		int totalPreDips;
		i = 0; j = 0;
		while ((j = preDipSpec.indexOf(";",j)) != -1) {j++;i++;};
		totalPreDips = i + 1;
		if (preDipSpec.endsWith(";"))
			totalPreDips--;
		preDipNames = new String[totalPreDips];
		preDips = new Dip[totalPreDips];
		Class[] dipClasses = new Class[totalPreDips];
		int start = 0;
		int fin = preDipSpec.indexOf(";");
		if (fin == -1) fin = preDipSpec.length();
		for (i=0; i<totalPreDips; i++) {
			preDipNames[i] = preDipSpec.substring(start,fin);
			try {
				dipClasses[i] = Class.forName(preDipNames[i]);
			} catch (ClassNotFoundException e) {
				String exText = e.getLocalizedMessage();
				throw new IllegalArgumentException(mf.format("dip_cnfExcept",  
										preDipNames[i],
										exText==null?"":exText));
			}
			start = fin + 1;
			fin = preDipSpec.indexOf(";",start);
			if (fin == -1) fin = preDipSpec.length();
			Vector v = new Vector();
			getInterfaces(dipClasses[i],v,null);
			// Each pre-dip class must implement Dip in its full interface closure before it is
			// instantiated.
			if (doesClassImplementInterface(dipClasses[i],"com.ibm.beans.dip.Dip",v) == false)
				throw new IllegalArgumentException(
					mf.format("dip_noInterExcept",preDipNames[i],"com.ibm.beans.dip.Dip"));
			try {
				// Pre-dips are instantiated now so the writers can ask includeInMorphedClass
				// during generation.
				preDips[i] = (Dip)Beans.instantiate(null,preDipNames[i]);
			} catch (Exception e) {
				throw new IllegalArgumentException(
					mf.format("dip_needBeanExcept",preDipNames[i]));
			}
		}

		// Dips can only reject methods when initial Dips are given:
		if (dipsCanReject != null)
			dipsCanRejectMethods = dipsCanReject.booleanValue();
	}
	
	// The generated class is final unless useFinal is explicitly false.
	useFinalClass = true;
	
	if (useFinal != null)
		useFinalClass = useFinal.booleanValue();

	// Parsed like preDipSpec. Each name later marks every generated method with that name final in
	// outputMethodDeclaration.
	if (finalMethodListSpec != null) {
		int totalFinalMethods;
		i = 0; j = 0;
		while ((j = finalMethodListSpec.indexOf(";",j)) != -1) {j++;i++;};
		totalFinalMethods = i + 1;
		if (finalMethodListSpec.endsWith(";"))
			totalFinalMethods--;
		finalMethodNames = new String[totalFinalMethods];
		int start = 0;
		int fin = finalMethodListSpec.indexOf(";");
		if (fin == -1) fin = finalMethodListSpec.length();
		for (i=0; i<totalFinalMethods; i++) {
			finalMethodNames[i] = finalMethodListSpec.substring(start,fin);
			start = fin + 1;
			fin = finalMethodListSpec.indexOf(";",start);
			if (fin == -1) fin = finalMethodListSpec.length();
		}
	}

	// Get primitive information about the various the bean APIs:
	esd = new EventSetDescriptor[totalAPIs][];
	pd = new PropertyDescriptor[totalAPIs][];
	Class clas = null;
	for (k=0; k<totalAPIs; k++) {
		try {
			Vector interfacesVector;
			if (k==0) {
				// The 0 API is the primrary bean and could be
				// a member of interface:
				clas = beanClass;
				// With overrideAll false, introspection stops at the superclass, so only the bean
				// class's own events and properties are seen.
				if (overrideAllMethods) bi = Introspector.getBeanInfo(clas);
				else bi = Introspector.getBeanInfo(clas,clas.getSuperclass());
				// When subclassing, API 0 takes all of the bean's descriptors without filtering.
				if (!useInterface) {
					esd[0] = bi.getEventSetDescriptors();
					pd[0] = bi.getPropertyDescriptors();
					continue;
				}
				interfacesVector = this.interfacesVector;
			} else {
				clas = extraAPIs[k-1].DelegateClass;
				bi = Introspector.getBeanInfo(clas);
				interfacesVector = extraAPIs[k-1].InterfaceInterfacesClasses;
			}
			// Descriptors of the delegate or the bean in interface mode are kept only if their
			// name also appears in some interface's BeanInfo. Matches fill the front of each row
			// and the unused tail stays null.
			EventSetDescriptor[] eventSets = bi.getEventSetDescriptors();
			PropertyDescriptor[] props = bi.getPropertyDescriptors();
			esd[k] = new EventSetDescriptor[eventSets.length];
			pd[k] = new PropertyDescriptor[props.length];
			int le = 0;
			int lp = 0;
			for (Enumeration e = interfacesVector.elements(); e.hasMoreElements(); ) {
				clas = (Class)(e.nextElement());
				// This local bi shadows the field and holds the interface's BeanInfo only for this
				// name comparison.
				BeanInfo bi = Introspector.getBeanInfo(clas);
				EventSetDescriptor[] es = bi.getEventSetDescriptors();
				PropertyDescriptor[] pds = bi.getPropertyDescriptors();
				for (i=0; i<eventSets.length; i++) {
					String  s = eventSets[i].getName();
					for (j=0; j<es.length; j++) {
						if (es[j].getName().equals(s)) {
							esd[k][le] = eventSets[i];
							le++;
							break;
						}
					}
				}
				for (i=0; i<props.length; i++) {
					String  s = props[i].getName();
					for (j=0; j<pds.length; j++) {
						if (pds[j].getName().equals(s)) {
							pd[k][lp] = props[i];
							lp++;
							break;
						}
					}
				}
			}
		} catch (IntrospectionException e) {
			// The message names the class being introspected when the failure happened, or the
			// bean class if none was set yet.
			String exText = e.getLocalizedMessage();
			throw new IllegalArgumentException
				(mf.format("dip_introspectionExcept",
					(clas==null)?beanClass.getName():clas.getName(),
					exText==null?"":exText));
		}
	}
	
	if (comment != null)
		cmnt = comment;
	else
		cmnt = new Comment();

	if (os != null)
		ostr = os;
	else
		ostr = System.out;
	// Autoflush is on, so each println of generated source reaches ostr at once.
	pw = new PrintWriter(ostr,true);
	
	// Cache the method signatures in a Hashtable keyed by modifiers, return type,
	// name and argument types.
	// WARNING: Methods with the same signature where one is native and the
	// other is not get separate entries in this Hashtable.
		
	Method[] methodsPublic = beanClass.getMethods();
	Method[] methodsAll = beanClass.getDeclaredMethods();
	// The table uses load factor 1.0, so this capacity is sized to hold every candidate without
	// rehashing.
	int capacity = methodsPublic.length + methodsAll.length + 1; // padded appropriately.
	if ( extraAPIs != null ) {
		for( i=0; i<extraAPIs.length; i++ ) {
			capacity += extraAPIs[i].InterfaceMethods.length;
		}
	}
		
	methodsHashtable = new Hashtable(capacity,1.0f);
	// The class is loaded on first use and cached in the static field for later generators.
	dippableMethods = (dippableClass != null
						  ? dippableClass
						  : (dippableClass = loadClass("com.ibm.beans.dip.Dippable"))
					  ).getMethods();
	extendedMethods =  (dippableExtendedClass != null
						  ? dippableExtendedClass
						  : (dippableExtendedClass = loadClass("com.ibm.beans.dip.DippableExtended"))
					  ).getMethods();
	Method[] iMethods = null;
	if (useInterface) iMethods = beanInterface.getMethods();
	// First the methods from the Bean (which could be a Bean class or interface)
	if (overrideAllMethods || useInterface) {
		for (i=0; i<methodsPublic.length; i++) {
			addToHashtableIfNotThere(methodsPublic[i],methodsHashtable,protectionMask,-1,-1,useInterface,iMethods);
		}
	}
	// When overrideAll is set, PUBLIC joins the mask because public declared methods were added
	// above. When it is not set, this loop is the only source of the bean's methods, public
	// included.
	if (useInterface == false) {
		int topMask;
		if (overrideAllMethods) {
			topMask = protectionMask | Modifier.PUBLIC;
		} else {
			topMask = protectionMask;
		}
		for (i=0; i<methodsAll.length; i++) {
			addToHashtableIfNotThere(methodsAll[i],methodsHashtable,topMask,-1,-1,useInterface,iMethods);
		}
	}
	// Methods delegated but which come from optional interfaces:
	if ( extraAPIs != null ) {
		for( i=0; i<extraAPIs.length; i++ ) {
			for( j=0; j<extraAPIs[i].DelegateMethods.length; j++ ) {
				// Delegate methods use DELEGATE_MASK and keep only those declared by the extra
				// interface. index names the shared instance and originalIndex the entry they are
				// listed under.
				addToHashtableIfNotThere(extraAPIs[i].DelegateMethods[j],methodsHashtable,DELEGATE_MASK,extraAPIs[i].index,i,true,extraAPIs[i].InterfaceMethods);
			}
		}
	}
	// Built before inherited protected methods are added below, so only methods already in the
	// table can be fire candidates.
	candidates = makeEventFireCandidateTable();	
	// Add the inherited protected methods and collect the process...Event methods:
	int currentStackDepth = 50;
	// Superclasses are stored nearest first and then walked from the root down, so closer classes
	// are visited last.
	Class[] superClasses = new Class[currentStackDepth];
	int currentClass = 0;
	Class sc = beanClass.getSuperclass();
	while (sc != null) {
		superClasses[currentClass++] = sc;
		sc = sc.getSuperclass();
	}
	currentClass--;
	for (i=currentClass; i>-1; i--) {		
		Method[] methods = superClasses[i].getDeclaredMethods();
		for (j=0; j<methods.length; j++) {
			// Inherited protected methods are added only when overriding everything in subclass
			// mode; a delegate's protected methods cannot be reached.
			if ( overrideAllMethods && !useInterface ) {
				if (Modifier.isProtected(methods[j].getModifiers()))
					addToHashtableIfNotThere(methods[j],
											 methodsHashtable,
											 protectionMask,
											 -1,
											 -1,
											 useInterface,
											 iMethods);
			}
			// Example: "processFocusEvent" gives substring(7, 12) = "Focus", stored as "focus". A
			// bare "processEvent" yields an empty name and is skipped.
			if (methods[j].getName().startsWith("process")) {
				int eventEnd = methods[j].getName().indexOf("Event");
				if (eventEnd != -1) {
					String eventName = methods[j].getName().substring(7,eventEnd);
					if (eventName.length()>0) {
						efm.put(Introspector.decapitalize(eventName),methods[j]); 
					}
				}
			}
		}
	}
	
	// The bean's own process...Event methods are recorded last so they overwrite any superclass
	// entry with the same event name.
	Method[] allMethods = beanClass.getDeclaredMethods();
	for (i=0; i<allMethods.length; i++) {
		if (allMethods[i].getName().startsWith("process")) {
			int eventEnd = allMethods[i].getName().indexOf("Event");
			if (eventEnd != -1) {
				String eventName = allMethods[i].getName().substring(7,eventEnd);
				if (eventName.length()>0) {
					efm.put(Introspector.decapitalize(eventName),allMethods[i]); 
				}
			}
		}
	}
	
	// events gets one slot per descriptor slot, and properties gets two per descriptor, for a
	// plain and an indexed setter.
	int len = 0;
	int lengthEvents;
	for (i=0; i<esd.length; i++)
		len += esd[i].length;
	lengthEvents = len;
	len = 0;
	for (i=0; i<pd.length; i++)
		len += pd[i].length;
	int lengthProperties = len * 2;
	
	events = new String[lengthEvents];
	properties = new String[lengthProperties];
	
	len = methodsHashtable.size();
	// The extra 4 slots leave room for writeObject, readObject, writeExternal and readExternal,
	// which outputPrivateImplementaion appends to methods.
	int lengthMethods = len + 4;
	methods = new String[lengthMethods];
	
	// A BeanInfo source is generated unless beanInfoFlag is explicitly false.
	if ((beanInfoFlag == null) || (beanInfoFlag != null && beanInfoFlag.booleanValue()))
		beanInfo = new DipAwareBeanInfoGenerator(
			useInterface,useFinalClass,
			this.beanClassName,interfacesVector,
			newClassNameLong,newClassNameShort,
			totalAPIs,extraAPIs,cmnt,mf,beanInfoOs);

}
//----------------------------------------------------------------------
/**
This method collects all the interfaces implemented directly and
indirectly by the specified class c into the vector v, and their
fully-qualified names into the vector s if it is not null.
**/
//----------------------------------------------------------------------
static final void getInterfaces(Class c,Vector v,Vector s)
//----------------------------------------------------------------------
{
	// Walks c's direct interfaces and their superinterfaces, then its superclass's interfaces,
	// then recurses up the superclass chain. Duplicates are dropped by name.
	int i;
	Class[] interfaces;
	interfaces = c.getInterfaces();
	for (i=0; i<interfaces.length; i++) {
		addToVectorIfNotThere(interfaces[i],v,s);
		getInterfaces(interfaces[i],v,s);
	}
	Class sc = c.getSuperclass();
	if (sc != null) {
		interfaces = sc.getInterfaces();
		for (i=0; i<interfaces.length; i++) {
			addToVectorIfNotThere(interfaces[i],v,s);
			getInterfaces(interfaces[i],v,s);
		}
		getInterfaces(sc,v,s);
	} else return;
}
//-----------------------------------------------------------------------
/**
This method adds a class into a vector if it wasn't there already.
**/
//-----------------------------------------------------------------------
static final void addToVectorIfNotThere(Class clas,Vector v,Vector s)
//-----------------------------------------------------------------------
{
 	// Classes are compared by name, so the first occurrence keeps its position in v, and s stays
 	// parallel to v.
 	for (Enumeration e = v.elements(); e.hasMoreElements();) {
 	    if (((Class)(e.nextElement())).getName().equals(clas.getName())) 
			return;
	}  
	v.addElement(clas);
	if (s != null) s.addElement(clas.getName());
}
//----------------------------------------------------------------------
/**
This method adds the method into a Hashtable if it wasn't there
already.
**/
//----------------------------------------------------------------------
private void addToHashtableIfNotThere(Method meth,Hashtable ht,int protectionMask,
                                int index,int originalIndex,boolean isDelegateOrInterface,
                                Method[] optionalMethods)
//----------------------------------------------------------------------
{
    // first check to see if this method is implemented by dippableMethods:
    if (dippableMethod(meth)) return;
    // Externalizable methods are generated separately:
    if ( beanClassExternalizable ) {
		// When Externalizable applies, outputPrivateImplementaion writes readExternal and
		// writeExternal itself, so the bean's versions are kept out of the table.
		if ( meth.getName().equals("readExternal") )
			return;
		if ( meth.getName().equals("writeExternal") )
			return;
	}
	// The key includes modifiers, so overloads and differently modified methods with the same name
	// get separate entries.
	String key = generateHashtableKey(meth);
	
	// A method is added only if no masked modifier is set and its key is new; the first method
	// added under a key wins.
	if ( ((meth.getModifiers() & protectionMask) == 0 )
	     &&
	     (!ht.containsKey(key)) ) {
        // Delegated or interface methods must match one of optionalMethods by unqualified
        // signature, which ignores modifiers, return type and declaring class. "public void
        // p.Bean.run(int)" matches "public abstract void p.I.run(int)" on "run(int)".
        if ( isDelegateOrInterface || index>0 ) {
            // If a method under consideration is in a delegate interface,
            // then only make it our method if it was in the original interface vector.
            for (int i=0; i<optionalMethods.length; i++) {
                if (meth.toString().endsWith(toUnqualifiedString(optionalMethods[i]))) {
                    ht.put(key,new MethodAndIndex(meth,index,originalIndex));
				    return;
                }
            }
            return;
        } else ht.put(key,new MethodAndIndex(meth,index,originalIndex));
    }
}
//----------------------------------------------------------------------
/**
This method returns a key string for the specified method.
**/
//----------------------------------------------------------------------
private  String generateHashtableKey(Method meth)
//----------------------------------------------------------------------
{
	// Example: a public void run(int) gives "public void run(int arg1)", built with the same
	// argument text that makeArgList writes into declarations.
	return ( (Modifier.toString( meth.getModifiers()) ) + " "
			 + arrayFilter(meth.getReturnType())
			 + " " + meth.getName()
			 + "(" + makeArgList(meth.getParameterTypes()) + ")" );
}
//----------------------------------------------------------------------
/**
Tells whether a given method is implemented by dippableMethods.
**/
//----------------------------------------------------------------------
private boolean dippableMethod(Method meth)
//----------------------------------------------------------------------
{
	// A method counts as dippable when its toString ends with a Dippable or DippableExtended
	// method's unqualified signature, such as "addDip(...)".
	String methString = meth.toString();
	int i;
	for (i=0; i<dippableMethods.length; i++) {
		if (methString.endsWith(toUnqualifiedString(dippableMethods[i])))
			return true;
	}
	for (i=0; i<extendedMethods.length; i++) {
		if (methString.endsWith(toUnqualifiedString(extendedMethods[i])))
			return true;
	}
	return false;
}
//----------------------------------------------------------------------
/**
This method returns true if this java.lang.Class implements
this java.lang.String interface.
**/
//----------------------------------------------------------------------
private boolean doesClassImplementInterface(Class clas,String className,Vector interfacesVector)
//----------------------------------------------------------------------
{
	Vector v;
	// A null vector means the closure is computed here; callers pass a cached vector to avoid
	// walking the hierarchy again.
	if (interfacesVector == null) {
		v = new Vector();
		getInterfaces(clas,v,null);
	} else v = interfacesVector;
	for( Enumeration e = v.elements(); e.hasMoreElements(); ) {
		String ss = ((Class)(e.nextElement())).getName();
		if (ss.equals(className)) return true;
	}
	return false;
}
//----------------------------------------------------------------------
/**
This method returns the appropriate renamed class
given a bean class name and an optional interface name.
**/
//----------------------------------------------------------------------
public final static String getMorphedClassName(String beanClassName,
                              String beanInterfaceName)
//----------------------------------------------------------------------
{
	String s = null;
	// With an interface, "p.Bean" and "q.Iface" give "p.Iface_Bean_Dippable"; the bean's package
	// is kept and the interface's is dropped. Without one, "p.Bean" gives "p.BeanDippable".
	if ( beanInterfaceName != null && !beanInterfaceName.equals("") ) {	
			int i = beanClassName.lastIndexOf(".");
			int j = beanInterfaceName.lastIndexOf(".");
			s = beanClassName.substring(0,i+1) 
				+ beanInterfaceName.substring(j+1) + "_"
				+ beanClassName.substring(i+1) 
				+ "_Dippable";
				return s;
	}
	// With no dot in beanClassName, lastIndexOf returns -1 and the package prefix above is empty.
	s = beanClassName + "Dippable";
	return s;
}
//----------------------------------------------------------------------
/**
This method generates the source code for a Dippable bean to the
output stream, followed by the BeanInfo if one is to be generated.
 **/
//----------------------------------------------------------------------
public void morph()
//----------------------------------------------------------------------
{
	// The order matters: the member writers fill events, properties and methods, and
	// outputPrivateImplementaion must come after them because it writes those arrays as
	// bbMethodNames.
	outputPackageDeclaration();
	
	outputImportDeclarations();
	
	outputClassDeclaration();

	outputConstructors();

	outputEventMethods();

	outputPropertyMethods();

	outputGeneralMethods();
	
	outputDippableSupportImplementation();

	outputPrivateImplementaion();

	pw.println("");
	// lookup returns null for a non-serializable bean class. Otherwise the bean's serialVersionUID
	// is copied so the wrapper declares the same value.
	ObjectStreamClass cls = ObjectStreamClass.lookup(beanClass);
	if (cls != null) {
		pw.println("	private static final long serialVersionUID = "+Long.toString(cls.getSerialVersionUID())+"L;");
		pw.println("");
	}
	pw.println("}");
	
	// The BeanInfo source is written only after the bean source is complete.
	if (beanInfo != null)	
		beanInfo.morph();
}
//----------------------------------------------------------------------
/**
 This method outputs a package declaration if there is a package.
 */
//----------------------------------------------------------------------
protected void outputPackageDeclaration()
//----------------------------------------------------------------------
{
	// A leading dot or no dot at all leaves the class in the default package.
	if (newClassNameLong.lastIndexOf('.') > 0) {
		pw.println("package " + newClassNameLong.substring(
			0,newClassNameLong.lastIndexOf('.')) +";");
	}
	pw.println("");	
}

//----------------------------------------------------------------------
/**
 This method outputs the import declarations.
 */
//----------------------------------------------------------------------
protected void outputImportDeclarations()
//----------------------------------------------------------------------
{
	pw.println("import java.beans.Beans;");
	pw.println("import com.ibm.beans.dip.DippableSupport;");
	if (isExtended) {
	   pw.println("import com.ibm.beans.dip.DippableExtendedSupport;");
	}
	pw.println("import com.ibm.beans.dip.MethodVetoException;");
	pw.println("import com.ibm.beans.dip.EventVetoException;");
	// When the new name is the default "<bean>Dippable", the wrapper shares the bean's package and
	// needs no import of it.
	if (!newClassNameLong.equals(beanClassName+"Dippable"))
		pw.println("import "+ beanClassName + ";");
	pw.println("");
}

//----------------------------------------------------------------------
/**
 This method outputs the class declaration.
 */
//----------------------------------------------------------------------
protected void outputClassDeclaration()
//----------------------------------------------------------------------
{
	// This local shadows the field with the loaded class's name; within this method the class name
	// comes from beanClass.
	String beanClassName = beanClass.getName();

	pw.println(mf.format("dip_generatedcodeInfo"));

	pw.println("");
	pw.println(cmnt.getClassProlog());
	// The class prolog comes from the Comment object, which defaults to a new Comment when none
	// was passed.
	pw.print("public ");
	if (useFinalClass)
		pw.print("final ");
	pw.print("class " + newClassNameShort);
	if (useInterface)
		pw.println("");
	else
		pw.println(" extends " + beanClassName);
	pw.print("                                implements ");
	if (isExtended)
		pw.print("com.ibm.beans.dip.DippableExtended");
	else
		pw.print("com.ibm.beans.dip.Dippable");
	// Externalizable takes precedence over Serializable. Only interface mode needs either, since a
	// subclass inherits them from the bean.
	if (useInterface) {
		pw.println(","); 
		pw.print("                                   " + beanInterfaceName);
		if (beanClassExternalizable) {
			pw.println(","); 
			pw.print("                                   java.io.Externalizable");
		} else if (beanClassSerializable) {
			pw.println(","); 
			pw.print("                                   java.io.Serializable");
		}
	}
	// Every extra interface is listed, including entries that share a delegate instance.
	if ( extraAPIs != null ) {
		for ( int i=0; i<extraAPIs.length; i++ ) {
			pw.println(","); 
			pw.print("                                   " + extraAPIs[i].Interface);
		}
	}
	pw.println("");
	pw.println("{");
	pw.println("");
}

//----------------------------------------------------------------------
/**
 This method outputs the constructors.
 */
//----------------------------------------------------------------------
protected void outputConstructors()
//----------------------------------------------------------------------
{
	int i;

	// A bean without declared constructors gets no constructor section, and the generated class
	// relies on the default constructor.
	if (ctors.length > 0) {
		pw.println("	//----------------------------------------------------------------------");
		pw.println("	// Constructors:");
		pw.println("");
	}

	for (i=0; i<ctors.length; i++)
		outputConstructorsCommon(i,false);
}

//----------------------------------------------------------------------
/**
 This method outputs each constructor.
 */
//----------------------------------------------------------------------
private void outputConstructorsCommon(int number, boolean outputSpecialConstructor)
//----------------------------------------------------------------------
{
	int i;
	// Parameters are named arg1..argN, matching makeArgList, so the super and delegate calls below
	// can pass them by name.
	Class[] argTypes = ctors[number].getParameterTypes();

	pw.print("	" + Modifier.toString(ctors[number].getModifiers()) + " " + 
				newClassNameShort + "(" + makeArgList(argTypes));
				
	// The extra veto and stream parameters are only added when outputSpecialConstructor is true;
	// outputConstructors always passes false.
	if (outputSpecialConstructor) {
		if (argTypes.length > 0)
			pw.print(", ");
		pw.println("boolean throwVetoException, java.io.OutputStream os )");
	} else
		pw.println(")");

	Class[] exeptions = ctors[number].getExceptionTypes();
	if (exeptions.length > 0) {
		pw.println("		throws	" + exeptions[0].getName() +
			  ( (exeptions.length > 1) ? "," : " " ));
		for (i=1; i<exeptions.length; i++) {
			pw.println("			" + exeptions[i].getName() + 
				((exeptions.length == i + 1) ? " " : ",") );
		}
	}
	
	pw.println("	{");

	boolean isInsideTry = false;
	
	// super(...) must be the first statement of the generated constructor, so the preDip locals
	// are declared after it.
	if (!useInterface) {
		pw.print("	    super(");
		if (argTypes.length > 0)
			for (i=0; i<argTypes.length;i++)
				pw.print(" arg" + (i+1) + ((argTypes.length == i + 1) ? " " : ",") );
		pw.println(");");
		pw.println("");
		if ( preDipNames != null ) {
			for ( i=0; i<preDipNames.length; i++ )
				pw.println("	    com.ibm.beans.dip.Dip preDip" + Integer.toString(i+1) + ";");
			pw.println("");
		}
	} else {
		// With arguments, impObject is built through the matching bean constructor. With none, it
		// is created by Beans.instantiate inside a try, since that call throws checked exceptions.
		if (argTypes.length > 0) {
			pw.print("	    impObject = new " + beanClassName + "(");
			for (i=0; i<argTypes.length;i++)
				pw.print(" arg" + (i+1) + ((argTypes.length == i + 1) ? "" : ", ") );
			pw.println(");");
			pw.println("");
			if ( preDipNames != null ) {
				for ( i=0; i<preDipNames.length; i++ )
					pw.println("	    com.ibm.beans.dip.Dip preDip" + Integer.toString(i+1) + ";");
				pw.println("");
			}
		} else {
			if ( preDipNames != null ) {
				for ( i=0; i<preDipNames.length; i++ )
					pw.println("	    com.ibm.beans.dip.Dip preDip" + Integer.toString(i+1) + ";");
				pw.println("");
			}
			// isInsideTry lets impObject, delegate and pre-dip creation share one try block,
			// closed once below.
			isInsideTry = true;
			pw.println("	    try {");
			pw.println("	       impObject = (" + beanClassName + ")");
			pw.println("	                   Beans.instantiate(null, \"" + beanClassName + "\");");
			pw.println("");
		}
	}
	if (extraAPIs != null) {
		if (isInsideTry == false) {
			isInsideTry = true;
			pw.println("	    try {");			
		}
		for ( i=0; i<extraAPIs.length; i++ ) {
			if (extraAPIs[i].DelegateClassIsMainBeanClass)
				continue;
			// Entries that point at an earlier entry's index reuse that entry's instance, so no
			// second instantiation is written.
			if (extraAPIs[i].index != i)
				continue;
			pw.println("	       additionalAPI" + 
				Integer.toString(extraAPIs[i].index) + " = (" +
				extraAPIs[i].Delegate + ")");
			pw.println("	                        Beans.instantiate(null, \"" + 
				extraAPIs[i].Delegate + "\");");
		}
	}
	if ( preDipNames != null ) {
		if (isInsideTry == false) {
			isInsideTry = true;
			pw.println("	    try {");			
		}
		for ( i=0; i<preDipNames.length; i++ ) {
			pw.println("	       preDip" + Integer.toString(i+1) + " = (" +
				preDipNames[i] + ")");
			pw.println("	                        Beans.instantiate(null, \"" + 
				preDipNames[i] + "\");");
		}
	}
	// Any creation failure in the generated constructor is printed and rethrown as
	// IllegalStateException, so construction never completes half built.
	if (isInsideTry) {
		pw.println("	    } catch (Exception ex) {");
		pw.println("	       ex.printStackTrace();");
		pw.println("	       throw new java.lang.IllegalStateException(ex.getLocalizedMessage());");
		pw.println("	    }");
	}
	pw.println("");
	// di is created only after all delegates exist and receives the generated bbMethodNames table.
	pw.println("	    di = new " + imp + "( this, \"" + beanClassName + "\", bbMethodNames );");
	pw.println("");
	
	if (outputSpecialConstructor) {
		pw.println("	    setThrowVetoException(throwVetoException);");
		pw.println("	    setOutputStream(os);");
	}
	pw.println("");
	
	// Pre-dips are added after di exists, because addDip is a Dippable method backed by di.
	if ( preDipNames != null ) {
		for ( i=0; i<preDipNames.length; i++ ) {
			pw.println("	    addDip(preDip" + Integer.toString(i+1) + ");");	
		}
		pw.println("");
	}
	
	pw.println("	}");
	pw.println("");
}
//----------------------------------------------------------------------
/**
 This method outputs all the event methods.
 */
//----------------------------------------------------------------------
protected void outputEventMethods()
//----------------------------------------------------------------------
{
	int i, j;
	boolean sectionNeeded = true;
	boolean sectionDone = false;
	for (i=0; i<esd.length; i++) {
		// Bean events use the main mask and delegate events use DELEGATE_MASK, matching how each
		// row's methods are called.
		int protectionMask;
		if (i==0) {
			protectionMask = this.protectionMask;
		} else {
			protectionMask = DELEGATE_MASK;
		}
		for (j=0; j<esd[i].length; j++) {
			// A null slot marks the end of a filtered row.
			if (esd[i][j] == null) 
				break;
			String eventName = esd[i][j].getName();
			Method fireEventMethod = findEventFireMethod(eventName);
			// sectionDone is reset for each event, so the API subheading is written before each
			// hooked event.
			sectionDone = false;
			if ((fireEventMethod != null) && (fireEventMethod.getModifiers() & protectionMask) == 0) {
				if (sectionNeeded) {
					pw.println("	//----------------------------------------------------------------------");
					pw.println("	// Event Methods:");
					pw.println("");
					sectionNeeded = false;
				}
				if (sectionDone == false) {
					if (i==0) {
						pw.println("	//---------------------------------------------");
						pw.println("	// " + beanClassName + " Events:");
						pw.println("");
					} else {
						pw.println("	//---------------------------------------------");
						pw.println("	// " + extraAPIs[i-1].Interface  + " Events:");
						pw.println("");
					}
					sectionDone = true;
				}
			} else if ( fireEventMethod == null && 
						!(eventName.equals("propertyChange")) &&
						!(eventName.equals("vetoableChange")) ) {
					outputLog.println(mf,"dip_nfmInfo",eventName);
				}

			if ((fireEventMethod != null) && (fireEventMethod.getModifiers() & protectionMask) == 0) {
				// Removing the method from methodsHashtable keeps outputGeneralMethods from
				// writing it a second time.
				markHooked(fireEventMethod);
				boolean canHookThis = true;
				boolean skipRemainingEvents = false;
				// A rejected event still needs a plain forwarder in interface mode or for a
				// separate delegate, because the interface must be implemented. When subclassing,
				// the inherited method can stay, so rejection stops this API's remaining events.
				if (dipsCanRejectMethods) {
					for ( int k=0; k<preDips.length; k++ ) {
						if (!preDips[k].includeInMorphedClass(fireEventMethod.toString())) {
							if (useInterface || (i!=0 && 
									!extraAPIs[i-1].DelegateClassIsMainBeanClass)) {
								canHookThis = false;
							} else {
								// a rejected inherited event ends this API's events
								skipRemainingEvents = true;
							}
							break;
						}
					}
				}
				if (skipRemainingEvents)
					break;
				pw.println(cmnt.getMethodProlog());
				outputMethodDeclaration(fireEventMethod);
				Class[] argTypes = fireEventMethod.getParameterTypes();
				
				if (canHookThis) {
					// The event's slot in events is hec-1, the number the generated di calls use
					// for it.
					events[hec++] = fireEventMethod.toString();
					// An EventVetoException from the vetoable fire skips the delegated call and
					// the bound notification, and the generated catch swallows it.
					pw.println("	    try {");
					pw.println("	        if ( di != null && "+
						"di.hasConstrainedEventListeners("+(hec-1)+") ) {");
					pw.println("	            di.fireVetoableEvent("+(hec-1)+
						",\"" + eventName + "\");");
					pw.println("	        }");
					pw.println("");
				}
				// The call target is the delegate field of the shared instance for a separate
				// delegate, otherwise impObject or super.
				if (i!=0 && !extraAPIs[i-1].DelegateClassIsMainBeanClass) {
					pw.print("	        additionalAPI" + 
						Integer.toString(extraAPIs[i-1].index) + "." + 
						fireEventMethod.getName() + "(");
				} else {
					if (useInterface)
						pw.print("	        impObject." + fireEventMethod.getName() + "(");
					else
						pw.print("	        super." + fireEventMethod.getName() + "(");
				}
				if (argTypes.length > 0)
					for (int ii=0; ii<argTypes.length;ii++)
						pw.print(" arg" + (ii+1) + ((argTypes.length == ii + 1) ? "" : ",") );
				pw.println(" );");
				pw.println("");
				if (canHookThis) {
					pw.println("	        if ( di != null && di.hasBoundEventListeners("+(hec-1)+") ) {");
					pw.println("	            di.fireEventFire("+(hec-1)+",\"" + eventName + "\");");
					pw.println("	        }");
					pw.println("	    }");
					pw.println("	    catch ( EventVetoException ex ) {");
					pw.println("	    }");
				}
				pw.println("	}");
				pw.println("");
			}
		}
	}
}
//----------------------------------------------------------------------
/**
 This method outputs all the property methods.
 */
//----------------------------------------------------------------------
protected void outputPropertyMethods()
//----------------------------------------------------------------------
{
	int i, j;
	boolean sectionNeeded = true;
	for (i=0; i<pd.length; i++) {
		int protectionMask;
		if (i==0) {
			protectionMask = this.protectionMask;
		} else {
			protectionMask = DELEGATE_MASK;
		}
		// A subheading is written only for rows whose first slot holds a descriptor.
		if ( (pd[i].length > 0) && (pd[i][0] != null) ) {
			if (sectionNeeded) {
				pw.println("	//----------------------------------------------------------------------");
				pw.println("	// Property Methods:");
				pw.println("");
				sectionNeeded = false;
			}
			if (i==0) {
				pw.println("	//---------------------------------------------");
				pw.println("	// " + beanClassName + " Properties:");
				pw.println("");
			} else {
				pw.println("	//---------------------------------------------");
				pw.println("	// " + extraAPIs[i-1].Interface  + " Properties:");
				pw.println("");
			}
		}
		
		for (j=0; j<pd[i].length; j++) {
			if (pd[i][j] == null) break;
			// Getters go through outputMethod with index i-1, so API 0 gets -1 and is called on
			// super or impObject.
			Method getMethod = pd[i][j].getReadMethod();
			if ( getMethod != null && (getMethod.getModifiers() & protectionMask) == 0 ) {
				// Accessors that match Dippable methods are left to the generated support code.
				if (dippableMethod(getMethod) == false)
					outputMethod(new MethodAndIndex(getMethod,i-1,i-1));
			}
			Method setMethod = pd[i][j].getWriteMethod();
			if ( setMethod != null && (setMethod.getModifiers() & protectionMask) == 0 ) {
				if (dippableMethod(setMethod) == false)
					outputSetterMethod(pd[i][j],setMethod,false,i-1);
			}
			// Indexed accessors are written in addition to the plain ones, each under the same
			// mask check.
			if (pd[i][j] instanceof IndexedPropertyDescriptor) {
				getMethod = ((IndexedPropertyDescriptor)pd[i][j]).getIndexedReadMethod();
				if ( getMethod != null && (getMethod.getModifiers() & protectionMask) == 0 ) 
					outputMethod(new MethodAndIndex(getMethod,i-1,i-1));
				setMethod = ((IndexedPropertyDescriptor)pd[i][j]).getIndexedWriteMethod();
				if ( setMethod != null && (setMethod.getModifiers() & protectionMask) == 0 ) 
					outputSetterMethod(pd[i][j],setMethod,true,i-1);
			}
		}
	}
}
//----------------------------------------------------------------------
/**
 This method outputs all the methods that aren't properties or events.
 */
//----------------------------------------------------------------------
protected void outputGeneralMethods()
//----------------------------------------------------------------------
{
	int i;

	// Everything still in the table was not emitted by the event or property writers. Output order
	// follows the Hashtable's enumeration.
	if (!methodsHashtable.isEmpty()) {
		pw.println("	//----------------------------------------------------------------------");
		pw.println("	// General Methods:");
		pw.println("");
	}
	if (extraAPIs != null) {
		pw.println("	//---------------------------------------------");
		pw.println("	// " + beanClassName + " Methods:");
		pw.println("");		
	}
	for ( Enumeration e = methodsHashtable.elements(); e.hasMoreElements(); ) {
		MethodAndIndex mai = (MethodAndIndex)(e.nextElement());
		// index -1 marks the bean's own methods; delegated ones are written below under their
		// interface's heading.
		if ( mai.index == -1 )
			outputMethod(mai);
	}
	if (extraAPIs != null) {
		for (i=0; i<extraAPIs.length; i++) {
			pw.println("	//---------------------------------------------");
			pw.println("	// " + extraAPIs[i].Interface  + " Methods:");
			pw.println("");
			for ( Enumeration e = methodsHashtable.elements(); e.hasMoreElements(); ) {
				MethodAndIndex mai = (MethodAndIndex)(e.nextElement());
				// originalIndex groups methods by the extra entry that listed them, even when the
				// entry shares another entry's instance.
				if ( mai.originalIndex == i )
					outputMethod(mai);
			}
		}
	}
}
//----------------------------------------------------------------------
/**
 This method outputs the serialization methods and the private data fields
 of the morphed class.
 */
//----------------------------------------------------------------------
private void outputPrivateImplementaion() {
	int i;
	
	// Serialization hooks are written only for a serializable bean.
	if (beanClassSerializable) {
		pw.println("");
		pw.println("");
		pw.println("	//----------------------------------------------------------------------");
		pw.println("	// private:");
		pw.println("");
		pw.println("");
		boolean canHookThis = true;
		int currentMethodNumber;
		// The signature checked with includeInMorphedClass and stored in methods is fixed text,
		// since the wrapper declares this method itself.
		String writeObject = "private synchronized void writeObject(java.io.ObjectOutputStream)";
		if (dipsCanRejectMethods) {
			for ( int k=0; k<preDips.length; k++ ) {
				if (!preDips[k].includeInMorphedClass(writeObject)) {
					canHookThis = false;
					break;
				}
			}
		}
		pw.println("	private synchronized void writeObject(java.io.ObjectOutputStream s)");
		pw.println("		throws java.io.IOException");
		pw.println("	{");
		pw.println("");
		// The slot number is taken before hmc is incremented, so the generated code and the
		// methods array agree.
		currentMethodNumber = hmc;
		if (canHookThis) {
			methods[hmc++] = writeObject;
			pw.println("	    Object args[] = { s };");
			pw.println("");
			pw.println("	    try {");
			pw.println("	        if (di.hasConstrainedMethodListeners(" + 
							currentMethodNumber + "))");
			pw.println("	        {");
			pw.println("	            di.fireVetoableMethod(" + currentMethodNumber + 
						", bbGeneralMethodNames[" + currentMethodNumber + "], args);");
			pw.println("	        }");
			pw.println("");
			pw.println("	        try {");
			pw.println("");
			pw.println("	            s.defaultWriteObject();");
		} else 
			pw.println("	    s.defaultWriteObject();");
		pw.println("");
		if (canHookThis)
		{
			pw.println("	        } finally {");
			pw.println("");
			pw.println("	            if (di.hasBoundMethodListeners(" +
							currentMethodNumber + ")) {");
			pw.println("");
			pw.println("	                di.fireMethodCall(" + 
						currentMethodNumber + ", bbGeneralMethodNames[" + 
						currentMethodNumber + "], args);");
			pw.println("	            }");
			pw.println("	        }");
			pw.println("	    }");
			// A veto of writeObject surfaces as an IOException, the only checked exception the
			// method may throw.
			pw.println("	    catch (MethodVetoException veto) {");
			pw.println("	        throw new java.io.IOException();");
			pw.println("	    }");
		}
		pw.println("	}");
		pw.println("");
					
		canHookThis = true;
		String readObject = "private synchronized void readObject(java.io.ObjectInputStream)";
		if (dipsCanRejectMethods) {
			for ( int k=0; k<preDips.length; k++ ) {
				if (!preDips[k].includeInMorphedClass(readObject)) {
					canHookThis = false;
					break;
				}
			}
		}
		currentMethodNumber = hmc;
		// readObject's slot is claimed before the body is written, unlike readExternal, which
		// claims its slot at the end.
		if (canHookThis) methods[hmc++] = readObject;
		pw.println("	private synchronized void readObject(java.io.ObjectInputStream s)");
		pw.println("		throws java.io.IOException, java.lang.ClassNotFoundException");
		pw.println("	{");
		if (canHookThis) pw.println("	    Object args[] = { s };");
		pw.println("");
		pw.println("	    s.defaultReadObject();");
		boolean isInsideTry = false;
		if (useInterface && beanClassSerializable == false) {
			isInsideTry = true;
			pw.println("	    try {");
			pw.println("	       impObject = (" + beanClassName + ")");
			pw.println("	                   Beans.instantiate(null, \"" + beanClassName + "\");");
		}
		// Transient delegates are not restored by defaultReadObject, so they are recreated after
		// it with Beans.instantiate.
		if (extraAPIs != null) {
			for ( i=0; i<extraAPIs.length; i++ ) {
				if (extraAPIs[i].DelegateClassIsMainBeanClass)
					continue;
				if (extraAPIs[i].DelegateClassIsSerializable)
					continue;
				if (extraAPIs[i].index != i)
					continue;
				if (isInsideTry == false) {
					isInsideTry = true;
					pw.println("	    try {");			
				}
				pw.println("	       additionalAPI" + 
					Integer.toString(extraAPIs[i].index) + " = (" +
					extraAPIs[i].Delegate + ")");
				pw.println("	                        Beans.instantiate(null, \"" + 
					extraAPIs[i].Delegate + "\");");
			}
		}
		if (isInsideTry) {
			pw.println("	    } catch (Exception ex) {");
			pw.println("	       ex.printStackTrace();");
			pw.println("	       throw new java.lang.IllegalStateException(ex.getLocalizedMessage());");
			pw.println("	    }");
		}
		// readObject fires no vetoable event, only the bound notification after the state is
		// restored.
		if (canHookThis)
		{
			pw.println("");
			pw.println("	    if (di.hasBoundMethodListeners(" +
						currentMethodNumber + ")) {");
			pw.println("");
			pw.println("	        di.fireMethodCall(" + 
						currentMethodNumber + ", bbGeneralMethodNames[" + 
						currentMethodNumber + "], args);");
			pw.println("	    }");
		}
		pw.println("	}");
		pw.println("");
	}
	
	// Externalizable beans get explicit writeExternal and readExternal, because
	// addToHashtableIfNotThere kept the bean's versions out of the table.
	if (beanClassExternalizable) {
		boolean canHookThis = true;
		int currentMethodNumber;
		String writeExternal = "public synchronized void writeExternal(java.io.ObjectOutput)";
		if (dipsCanRejectMethods) {
			for ( int k=0; k<preDips.length; k++ ) {
				if (!preDips[k].includeInMorphedClass(writeExternal)) {
					canHookThis = false;
					break;
				}
			}
		}
		pw.println("	public synchronized void writeExternal(java.io.ObjectOutput out)");
		pw.println("		throws java.io.IOException");
		pw.println("	{");
		pw.println("");
		currentMethodNumber = hmc;
		if (canHookThis) {
			methods[hmc++] = writeExternal;
			pw.println("	    Object args[] = { out };");
			pw.println("");
			pw.println("	    try {");
			pw.println("	        if (di.hasConstrainedMethodListeners(" + 
							currentMethodNumber + "))");
			pw.println("	        {");
			pw.println("	            di.fireVetoableMethod(" + currentMethodNumber + 
						", bbGeneralMethodNames[" + currentMethodNumber + "], args);");
			pw.println("	        }");
			pw.println("");
		}
		pw.println("	        super.writeExternal(out);");
		pw.println("");
		// After the bean's own data, di is written, then impObject and each serializable delegate
		// once per shared instance. readExternal reads them back in this same order.
		pw.println("	        out.writeObject(di);");
		if (useInterface && beanClassSerializable == true) {
			pw.println("	        out.writeObject(impObject);");
		}
		if (extraAPIs != null) {
			for ( i=0; i<extraAPIs.length; i++ ) {
				if (extraAPIs[i].DelegateClassIsMainBeanClass)
					continue;
				if (extraAPIs[i].DelegateClassIsSerializable == false)
					continue;
				if (extraAPIs[i].index != i)
					continue;
				pw.println("	        out.writeObject(additionalAPI" + 
					Integer.toString(extraAPIs[i].index) + ");");
			}
		}
		pw.println("");
		if (canHookThis)
		{
			pw.println("	        if (di.hasBoundMethodListeners(" +
							currentMethodNumber + ")) {");
			pw.println("");
			pw.println("	            di.fireMethodCall(" + 
						currentMethodNumber + ", bbGeneralMethodNames[" + 
						currentMethodNumber + "], args);");
			pw.println("	        }");
			pw.println("	    }");
			pw.println("	    catch (MethodVetoException veto) {");
			pw.println("	        throw new java.io.IOException();");
			pw.println("	    }");
		}
		pw.println("	}");
		pw.println("");
					
		canHookThis = true;
		String readExternal = "public synchronized void readExternal(java.io.ObjectInput)";
		if (dipsCanRejectMethods) {
			for ( int k=0; k<preDips.length; k++ ) {
				if (!preDips[k].includeInMorphedClass(readExternal)) {
					canHookThis = false;
					break;
				}
			}
		}
		pw.println("	public synchronized void readExternal(java.io.ObjectInput in)");
		pw.println("		throws java.io.IOException, java.lang.ClassNotFoundException");
		pw.println("	{");
		if (canHookThis) pw.println("	    Object args[] = { in };");
		pw.println("");
		pw.println("	    super.readExternal(in);");
		pw.println("");
		// The cast matches the declared type of the di field, which depends on isExtended.
		pw.print("	    di = (");
		if (isExtended)
			pw.print("DippableExtendedSupport");
		else
			pw.print("DippableSupport");
		pw.println(")in.readObject();");
		if (useInterface && beanClassSerializable == true) {
			pw.println("	    impObject = (" + beanClassName + ")in.readObject();");
		}
		if (extraAPIs != null) {
			for ( i=0; i<extraAPIs.length; i++ ) {
				if (extraAPIs[i].DelegateClassIsMainBeanClass)
					continue;
				if (extraAPIs[i].DelegateClassIsSerializable == false)
					continue;
				if (extraAPIs[i].index != i)
					continue;
				pw.println("	    additionalAPI" + 
					Integer.toString(extraAPIs[i].index) + " = (" +
					extraAPIs[i].Delegate + ")in.readObject();");
			}
		}
		pw.println("");
		boolean isInsideTry = false;
		// Fields that were not written out are recreated after reading, as in readObject.
		if (useInterface && beanClassSerializable == false) {
			isInsideTry = true;
			pw.println("	    try {");
			pw.println("	       impObject = (" + beanClassName + ")");
			pw.println("	                   Beans.instantiate(null, \"" + beanClassName + "\");");
		}
		if (extraAPIs != null) {
			for ( i=0; i<extraAPIs.length; i++ ) {
				if (extraAPIs[i].DelegateClassIsMainBeanClass)
					continue;
				if (extraAPIs[i].DelegateClassIsSerializable == true)
					continue;
				if (extraAPIs[i].index != i)
					continue;
				if (isInsideTry == false) {
					isInsideTry = true;
					pw.println("	    try {");			
				}
				pw.println("	       additionalAPI" + 
					Integer.toString(extraAPIs[i].index) + " = (" +
					extraAPIs[i].Delegate + ")");
				pw.println("	                        Beans.instantiate(null, \"" + 
					extraAPIs[i].Delegate + "\");");
			}
		}
		if (isInsideTry) {
			pw.println("	    } catch (Exception ex) {");
			pw.println("	       ex.printStackTrace();");
			pw.println("	       throw new java.lang.IllegalStateException(ex.getLocalizedMessage());");
			pw.println("	    }");
			pw.println("");
		}
		if (canHookThis)
		{
			// readExternal takes its slot only after the body, so its number follows any slots
			// claimed earlier.
			currentMethodNumber = hmc;
			methods[hmc++] = readExternal;
			pw.println("	    if (di.hasBoundMethodListeners(" +
							currentMethodNumber + ")) {");
			pw.println("	        di.fireMethodCall(" + 
						currentMethodNumber + ", bbGeneralMethodNames[" + 
						currentMethodNumber + "], args);");
			pw.println("	    }");
		}
		pw.println("	}");
		pw.println("");
	}
	
	pw.println("	//----------------------------------------------------------------------");
	pw.println("	// Private data fields:");
	pw.println("");
	// impObject and delegate fields are transient when their class is not serializable, so default
	// serialization skips them and the read methods recreate them.
	if (useInterface) {
		pw.print("	private ");
		if (beanClassSerializable == false)
			pw.print("transient ");
		pw.println(beanClassName + " impObject;");
	}
	if (extraAPIs != null) {
		for ( i=0; i<extraAPIs.length; i++ ) {
			if (extraAPIs[i].DelegateClassIsMainBeanClass)
				continue;
			if (extraAPIs[i].index != i)
				continue;
			pw.print("	private ");
			if (extraAPIs[i].DelegateClassIsSerializable == false)
				pw.print("transient ");
			pw.println(extraAPIs[i].Delegate + " additionalAPI" + 
				Integer.toString(extraAPIs[i].index) + ";");
		}
	}
	if (isExtended)
		pw.println("	private DippableExtendedSupport di;");
	else
		pw.println("	private DippableSupport di;");
	pw.println("");
	// Row order is properties, events, general methods. DippableSupport.GENERAL_METHOD selects the
	// general row for bbGeneralMethodNames.
	pw.println("	static final private String[][] bbMethodNames = {");
	pw.println("	// array of property method names");
	pw.println("	{");
	for (i=0; i<hpc; i++) {
	pw.println("	\"" + properties[i] + "\"" + ((hpc==i+1) ? "" : ",") );
	}
	pw.println("	},");
	pw.println("");
	pw.println("	// array of event method names");
	pw.println("	{");
	for (i=0; i<hec; i++) {
	pw.println("	\"" + events[i] + "\"" + ((hec==i+1) ? "" : ",") );
	}
	pw.println("	},");
	pw.println("");
	pw.println("	// array of general method names");
	pw.println("	{");
	for (i=0; i<hmc; i++) {
	pw.println("	\"" + methods[i] + "\"" + ((hmc==i+1) ? "" : ",") );
	}
	pw.println("	}");
	pw.println("	};");
	pw.println("	static final private String[] bbGeneralMethodNames = " + 
				"bbMethodNames[DippableSupport.GENERAL_METHOD];");
}
//----------------------------------------------------------------------
/**
 This method appends the output stream with the DippableSupport
 implementation for the morphed class.
 */
//----------------------------------------------------------------------
private void outputDippableSupportImplementation()
//----------------------------------------------------------------------
{
	try {
		// The support code is appended to the same stream. The flag tells the writers whether the
		// bean already implements the Dippable interface.
		if (isExtended) {
			DippableExtendedSupportImp.writeDippableExtendedImp(ostr,
			doesClassImplementInterface(beanClass,"com.ibm.beans.dip.DippableExtended",beanInterfacesVector));
		}
		DippableSupportImp.writeDippableImp(ostr,
		doesClassImplementInterface(beanClass,"com.ibm.beans.dip.Dippable",beanInterfacesVector));
	} catch (IOException ex) {
		((PrintStream) errorLog).println(ex);
		// A write failure is logged and ends the process, since a half-written source file is of
		// no use.
		System.exit(1);
	}
}
//----------------------------------------------------------------------
/**
 This method creates the argument list for use in defining a method.
 @param argTypes is a list of the class types of arguments for a Method.
 */
//----------------------------------------------------------------------
private String makeArgList(Class[] argTypes)
//----------------------------------------------------------------------
{
	String list = "";
	
	// Example: {int, String[]} gives "int arg1, java.lang.String[] arg2", and an empty array gives
	// "".
	for (int ii=0; ii<argTypes.length;ii++)
		list += arrayFilter(argTypes[ii]) + " arg" + (ii+1) + 
				((argTypes.length == ii + 1) ? "" : ", ") ;
				
	return list;
}
//----------------------------------------------------------------------
/**
 This method outputs the modifiers, return type, name, arguments and
 throws clause of a method, followed by the beginning brace "{".
 @param m - the Method to output
 */
//----------------------------------------------------------------------
private void outputMethodDeclaration(Method m)
//----------------------------------------------------------------------
{
	Class[] exeptions;
	// Only public, protected, static, final and synchronized are kept, so abstract interface
	// methods and native methods come out as concrete Java methods.
	int modifiers = m.getModifiers() & (Modifier.PUBLIC | Modifier.PROTECTED |
										Modifier.STATIC | Modifier.FINAL | 
										Modifier.SYNCHRONIZED);
	String methodName = m.getName();
	// Matching is by name only, so every overload of a listed name becomes final.
	if (finalMethodNames != null) {
		for (int k=0; k<finalMethodNames.length; k++) {
			if (finalMethodNames[k].equals(methodName)) {
				modifiers |= Modifier.FINAL;
				break;
			}
		}
	}
	
	pw.println("	" + Modifier.toString(modifiers) +
				" " + arrayFilter(m.getReturnType()) + " " + methodName + "(" + 
				makeArgList(m.getParameterTypes()) + ")");
				
	exeptions = m.getExceptionTypes();
	if (exeptions.length > 0) {
		pw.println("		throws	" + exeptions[0].getName() +
			  ( (exeptions.length > 1) ? "," : " " ));
		for (int i=1; i<exeptions.length; i++) {
			pw.println("			" + exeptions[i].getName() + 
				((exeptions.length == i + 1) ? " " : ",") );
		}
	}
	pw.println("	{");
}
//----------------------------------------------------------------------
/**
This creates a Hashtable of event fire methods.
This sacrifices some space for speed since we expect a lot of lookups
given a method name.
**/
//----------------------------------------------------------------------
private Hashtable makeEventFireCandidateTable()
//----------------------------------------------------------------------
{
	// Only methods still in methodsHashtable are candidates. Same-named overloads collapse to
	// whichever is enumerated last.
	Hashtable ht = new Hashtable();
	for ( Enumeration e = methodsHashtable.elements(); e.hasMoreElements(); ) {
		Method meth = ((MethodAndIndex)(e.nextElement())).method;
		if (meth.getName().startsWith("fire")) {
			ht.put(meth.getName(),meth);
		}
	}
	return ht;
}
//----------------------------------------------------------------------
/**
Finds the method that fires the named event: a "fire..." method, or else a
"process...Event" method declared in the bean class or one of its superclasses.
**/
//----------------------------------------------------------------------
private Method findEventFireMethod(String eventName)
//----------------------------------------------------------------------
{
	Method preReturn = null;
	Method retObj = null;
	// eventName must be non-empty, since its first character is capitalized: "focus" gives
	// "fireFocus".
	char[] c = eventName.toCharArray();
	c[0] = Character.toUpperCase(c[0]);
	String methodName = "fire" + new String(c);
	if (candidates.containsKey(methodName)) {
		retObj = (Method)(candidates.get(methodName));
	} else if (efm.containsKey(eventName)) {
		retObj = (Method)(efm.get(eventName));
		// A process...Event method is used only if a method with that name is declared on the bean
		// class or one of its superclasses; otherwise null is returned.
		if ( retObj != null ) {
			Class thisClass = beanClass;
			String methodName2 = retObj.getName();
			while (thisClass != null) {
				Method[] methods = thisClass.getDeclaredMethods();
				for (int i=0; i<methods.length; i++) {
					String methodName3 = methods[i].getName();
					if (methodName3.equals(methodName2)) {
						return retObj;
					}
				}
				thisClass = thisClass.getSuperclass();
			}
			return null;
		}
	}	
	return retObj;
}
//----------------------------------------------------------------------
/**
 This method outputs a method that calls the original method,
 notifying the Dips before and after the call.
 */
//----------------------------------------------------------------------
private void outputMethod(MethodAndIndex mai)
//----------------------------------------------------------------------
{
	Method m = mai.method;
	// The method is removed from the general table before any early return, so a rejected method
	// is not written later either.
	markHooked(m);	
	boolean canHookThis = true;
	if (dipsCanRejectMethods) {
		for ( int k=0; k<preDips.length; k++ ) {
			if (!preDips[k].includeInMorphedClass(m.toString())) {
		        // When subclassing and the method belongs to the bean, rejection writes nothing
		        // and the inherited method stays. Otherwise a plain forwarder without hooks is
		        // written.
		        if (!useInterface && (mai.index == -1 || 
		                extraAPIs[mai.index].DelegateClassIsMainBeanClass)) {
					return;
				}
				canHookThis = false;
				break;
			}
		}
	}
	pw.println(cmnt.getMethodProlog());
	outputMethodDeclaration(m);
	Class[] argTypes = m.getParameterTypes();
	Class returnObject = m.getReturnType();
	if (canHookThis) {
		// The slot is hmc-1 from here on. Arguments are boxed into args only when
		// di.needsMethodArguments asks, and they are reused for the after-call notification.
		methods[hmc++] = m.toString();
		pw.println("	    try {");
		pw.println("	        Object[] args = null;");
		if (argTypes.length > 0) {
		    pw.println("	        boolean  argsMarshalled = false;");
		}
		pw.println("	        if ( di != null && "+
			"di.hasConstrainedMethodListeners("+(hmc-1)+") ) {");
		if (argTypes.length > 0) {
			pw.println("	            if ( di.needsMethodArguments("+(hmc-1)+") ) {");
			pw.println("	                args = new Object["+(argTypes.length)+"];");
			for (int ii=0; ii<argTypes.length; ii++)
				pw.println("	                args["+ii+"] = " +
					wrapPrimitiveType(argTypes[ii],"arg" + (ii+1)) + ";");
			pw.println("	                argsMarshalled = true;");
			pw.println("	            }");
		}
		pw.println("	            di.fireVetoableMethod("+(hmc-1)+
						", bbGeneralMethodNames["+(hmc-1)+"], args);");
		pw.println("	        }");
		pw.println("");
	}
	String classReference;
	// A negative index or a main-bean delegate calls super or impObject; any other delegate calls
	// its shared additionalAPI field.
	if (mai.index == -1 || extraAPIs[mai.index].DelegateClassIsMainBeanClass) {
		if (useInterface)
			classReference = new String("impObject.");
		else
			classReference = new String("super.");
	} else {
		classReference = new String("additionalAPI" + 
			Integer.toString(extraAPIs[mai.index].index) + ".");		
	}
	// A hooked non-void call stores its result in hidden so listeners are notified before
	// returning. An unhooked call returns directly.
	if (m.getReturnType() != void.class) {
		if ( canHookThis ) {
			pw.println("	        " + arrayFilter(m.getReturnType()) + 
			" hidden = ");
			pw.print("	            ");
		} else {
			pw.print("	        return ");
		}
	} else
		pw.print("	        ");
	pw.print(classReference + m.getName() + "(");
	if (argTypes.length > 0) {
		for (int ii=0; ii<argTypes.length;ii++)
			pw.print(" arg" + (ii+1) + ((argTypes.length == ii + 1) ? "" : ",") );
	}
	pw.println(" );");
	pw.println("");
	if (canHookThis) {
		pw.println("	        if ( di != null && di.hasBoundMethodListeners("+(hmc-1)+") ) {");
		if (argTypes.length > 0) {
			pw.println("	            if ( !argsMarshalled && di.needsMethodArguments("+(hmc-1)+") ) {");
			pw.println("	                args = new Object["+(argTypes.length)+"];");
			for (int ii=0; ii<argTypes.length; ii++)
				pw.println("	                args["+ii+"] = " +
					wrapPrimitiveType(argTypes[ii],"arg" + (ii+1)) + ";");
			pw.println("	            }");
		}
		pw.println("	            di.fireMethodCall("+(hmc-1)+
							", bbGeneralMethodNames["+(hmc-1)+"], args);");
		pw.println("	        }");
		pw.println("");
		if (m.getReturnType() != void.class)
		{
			// In interface mode, object results go through outputMethodReturnValue, which routes
			// them through di.correctForAggregateReturningThis before returning.
			if (useInterface && !returnObject.isPrimitive())
				outputMethodReturnValue("	        ","hidden",returnObject);
			else
				pw.println("	        return hidden;");
		} else {
			pw.println("	        return;");
		}
		pw.println("	    }");
		pw.println("	    catch ( MethodVetoException ex ) {");
		pw.println("");
		// On a veto, a void method returns quietly. Otherwise the exception's return object is
		// unboxed or cast, and null yields false, 0 or null.
		if (returnObject == void.class) {
			pw.println("	        return;");
		} else {
			pw.println("	        Object returnObject = ex.getReturnObject();");
			pw.println("	        if (returnObject != null) {");
			if (returnObject.isPrimitive()) {
			    if (returnObject == boolean.class)
			        pw.println("	            return "+
			            "((java.lang.Boolean) returnObject).booleanValue();");
			    else if (returnObject == byte.class)
			        pw.println("	            return "+
			            "((java.lang.Byte) returnObject).byteValue();");
			    else if (returnObject == char.class)
			        pw.println("	            return "+
			            "((java.lang.Character) returnObject).charValue();");
			    else if (returnObject == double.class)
			        pw.println("	            return "+
			            "((java.lang.Double) returnObject).doubleValue();");
			    else if (returnObject == float.class)
			        pw.println("	            return "+
			            "((java.lang.Float) returnObject).floatValue();");
			    else if (returnObject == int.class)
			        pw.println("	            return "+
			            "((java.lang.Integer) returnObject).intValue();");
			    else if (returnObject == long.class)
			        pw.println("	            return "+
			            "((java.lang.Long) returnObject).longValue();");
			    else if (returnObject == short.class)
			        pw.println("	            return "+
			            "((java.lang.Short) returnObject).shortValue();");
		    } else {
		    	if (useInterface) {
					String s = arrayFilter(returnObject);
					pw.println("	            " + s + " retValue =");
					pw.println("	                ((" + s + ") returnObject);");
					pw.println("");
					outputMethodReturnValue("	            ","retValue",returnObject);
				} else {
					pw.print("	            return ((");
					pw.print(arrayFilter(returnObject));
					pw.println(") returnObject);");
				}
			}
			pw.println("	        } else {");
			if (returnObject == boolean.class)
				pw.println("	            return false;");
			else if (returnObject.isPrimitive())
				pw.println("	            return 0;");
			else
				pw.println("	            return null;");
			pw.println("	        }");
		}
		pw.println("	    }");
	}
	pw.println("	}");
	pw.println("");
}
//----------------------------------------------------------------------
/**
 This method outputs the return value for useInterface cases in the hook
 methods.  
 @param prefix is the indentation of the output lines
 @param varName is the name of the variable to return
 @param c is the class of the method to return 
 */
//----------------------------------------------------------------------
private void outputMethodReturnValue(String prefix, String varName, Class c)
//----------------------------------------------------------------------
{
	String arrayName = arrayFilter(c);
	if (c.isArray()) {
		// The class literal uses the element type: "java.lang.String[]" is written as
		// "java.lang.String.class".
		int index = arrayName.indexOf('[');
		String returnName = arrayName.substring(0,index);
		// The type name, or the element type name for arrays, is written as a class literal, so an
		// object type must load now; otherwise generation fails with dip_cnfExcept.
		if (c.getName().endsWith(";"))
		try {
			Class.forName(returnName);
		} catch (ClassNotFoundException e) {
			String exText = e.getLocalizedMessage();
			throw new IllegalArgumentException(mf.format("dip_cnfExcept",
					returnName,exText==null?"":exText));
		}
		pw.println(prefix +
			"di.correctForAggregateReturningThis("+varName+", ");
		pw.println(prefix +
			"     "+ returnName + ".class,");
		pw.println(prefix +
			"     impObject);");
	} else {
		try {
			Class.forName(arrayName);
		} catch (ClassNotFoundException e) {
			String exText = e.getLocalizedMessage();
			throw new IllegalArgumentException(mf.format("dip_cnfExcept",
					arrayName,exText==null?"":exText));
		}
		// Non-array results are cast back to their declared type after correction, with the type
		// also passed as a class literal.
		pw.println(prefix +
			varName+" = ("+arrayName+")di.correctForAggregateReturningThis("+varName+", ");
		pw.println(prefix +
			"     "+ arrayName + ".class,");
		pw.println(prefix +
			"     impObject);");
	}
	pw.println("");
	pw.println(prefix + "return " + varName + ";");
}
//----------------------------------------------------------------------
/**
 This method outputs a Method for a Property Setter method
 given the property descriptor and setter method, with all the modifiers 
 and beginning brace "{".
 */
//----------------------------------------------------------------------
private void outputSetterMethod(PropertyDescriptor p,
								Method method,
								boolean isIndexed,
								int index)
//----------------------------------------------------------------------
{
	Method m = method;
	// The setter is rechecked against the main protectionMask, even for delegate rows.
	if (m == null || (m.getModifiers() & protectionMask) != 0) return;
	markHooked(m);
	boolean canHookThis = true;
	if (dipsCanRejectMethods) {
		for ( int k=0; k<preDips.length; k++ ) {
			if (!preDips[k].includeInMorphedClass(m.toString())) {
		        // As in outputMethod, a rejected bean setter in subclass mode is left to the
		        // inherited one, and any other rejected setter is forwarded without hooks.
		        if (!useInterface && (index == -1 || 
		                    extraAPIs[index].DelegateClassIsMainBeanClass)) {
					return;
				}
				canHookThis = false;
				break;
			}
		}
	}
	pw.println(cmnt.getMethodProlog());
	outputMethodDeclaration(m);
	Class[] argTypes = m.getParameterTypes();

	String classReference;
	if (index == -1 || extraAPIs[index].DelegateClassIsMainBeanClass) {
		if (useInterface)
			classReference = new String("impObject.");
		else
			classReference = new String("super.");
	} else {
		classReference = new String("additionalAPI" + 
			Integer.toString(extraAPIs[index].index) + ".");		
	}

	boolean doOld = false; 
	if (canHookThis) {
		// The old value is read with the getter before the call, using arg1 as the index for
		// indexed properties. With no getter, null is passed as the old value.
		properties[hpc++] = m.toString();
		
		if (isIndexed) {
			Method getMethod = ((IndexedPropertyDescriptor)p).getIndexedReadMethod();
			if (getMethod != null) {
				pw.println("	   " + arrayFilter(getMethod.getReturnType()) + " old = " + 
					classReference +
					getMethod.getName() + "(arg1);");
			} else doOld = true;
		} else {
			Method getMethod = p.getReadMethod();
			if (getMethod != null) {
				pw.print("	    " + arrayFilter(getMethod.getReturnType()) + " old = " + 
					classReference +
					getMethod.getName() + "();");
			} else doOld = true;
		}
		pw.println("	");
		
		pw.println("	    try {");
		pw.println("	        if ( di != null && "+
			"di.hasConstrainedPropertyListeners("+(hpc-1)+") ) {");
		pw.print("	            di.fireVetoableChange("+(hpc-1)+",\"" + p.getName() +
												"\", ");
		// For indexed setters the value is the second parameter, arg2; for plain setters it is
		// arg1.
		if (isIndexed) {
			if (!doOld)
				pw.print(wrapPrimitiveType(argTypes[1],"old") + ", ");
			else 
				pw.print("null, ");
			pw.println(wrapPrimitiveType(argTypes[1],"arg2") + ");");
		} else {
			if (!doOld)
				pw.print(wrapPrimitiveType(argTypes[0],"old") + ", ");
			else
				pw.print("null, ");
			pw.println(wrapPrimitiveType(argTypes[0],"arg1") + ");");
		}
		pw.println("	        }");
		pw.println("");
	}
	// The call sits inside the generated try, so a PropertyVetoException from the vetoable fire
	// skips the setter, and the catch below swallows the veto.
	pw.print("	        " + classReference + m.getName() + "(");
	if (argTypes.length > 0) {
		for (int ii=0; ii<argTypes.length;ii++)
			pw.print(" arg" + (ii+1) + ((argTypes.length == ii + 1) ? " " : ",") );
	}
	pw.println(" );");
	pw.println("");
	if (canHookThis) {
		pw.println("	        if ( di != null && " +
			"di.hasBoundPropertyListeners("+(hpc-1)+") ) {");
		pw.print("	            di.firePropertyChange("+(hpc-1)+
		",\"" + p.getName() +"\", ");
		if (isIndexed) {
			if (!doOld)
				pw.print(wrapPrimitiveType(argTypes[1],"old") + ", ");
			else
				pw.print("null, ");
			pw.println(wrapPrimitiveType(argTypes[1],"arg2") + ");");
		} else {
			if (!doOld)
				pw.print(wrapPrimitiveType(argTypes[0],"old") + ", ");
			else
				pw.print("null, ");
			pw.println(wrapPrimitiveType(argTypes[0],"arg1") + ");");
		}
		pw.println("	        }");
		pw.println("	    }");
		pw.println("	    catch ( java.beans.PropertyVetoException ex ) {");
		pw.println("	    }");
	}
	pw.println("	}");
	pw.println("");
}
//----------------------------------------------------------------------
/**
 This method returns source code that wraps a variable of a primitive
 type in its wrapper class.

 @param c the Class of the primitive type to wrap
 @param var a String containing the name of the variable to wrap

 */
//----------------------------------------------------------------------
private String wrapPrimitiveType(Class c, String var)
//----------------------------------------------------------------------
{
	// Example: int with "arg1" gives "new Integer(arg1)"; object types pass through unchanged.
	if ( c.isPrimitive() == false )
		return var;
	else {
		if ( c == int.class )
			return ("new Integer(" + var + ")");
		else if ( c == boolean.class )
			return ("new Boolean(" + var + ")");
		else if ( c == char.class )
			return ("new Character(" + var + ")");
		else if ( c == byte.class )
			return ("new Byte(" + var + ")");
		else if ( c == long.class )
			return ("new Long(" + var + ")");
		else if ( c == float.class )
			return ("new Float(" + var + ")");
		else if ( c == double.class )
			return ("new Double(" + var + ")");
		else if ( c == short.class )
			return ("new Short(" + var + ")");
	}
	return var;
}
				
//----------------------------------------------------------------------
/**
Converts arrays into filtered name string.  For example 
"[Ljava.lang.Thread;"  into "java.lang.Thread[]".
**/
//----------------------------------------------------------------------
private String arrayFilter(Class clas)
//----------------------------------------------------------------------
{
	int i, numDimensions;
	int primitive;
	String className;
	String ret = "";
		
	if ( clas.isArray() ) {
		className = clas.getName();

		numDimensions = 0;
		// Each '[' marks one dimension: "[[I" leaves "I" with two dimensions and gives "int[][]".
		while ((i = className.indexOf('[')) != -1) {
			className = className.substring(i+1);
			numDimensions++;
		}

		className = className.substring(className.lastIndexOf('[')+1);
		
		primitive = 0;
		
		// Object element names start with 'L', which no case matches, so primitive stays 0.
		switch (className.charAt(0)) {
			case 'S': 	ret = "short";
						primitive = 1; 
						break;
			case 'I': 	ret = "int"; 
						primitive = 1; 
						break;
			case 'J': 	ret = "long"; 
						primitive = 1; 
						break;
			case 'C': 	ret = "char"; 
						primitive = 1; 
						break;
			case 'B': 	ret = "byte"; 
						primitive = 1; 
						break;
			case 'Z': 	ret = "boolean"; 
						primitive = 1; 
						break;
			case 'F': 	ret = "float"; 
						primitive = 1; 
						break;
			case 'D': 	ret = "double"; 
						primitive = 1; 
						break;	
		}
	
		if (primitive == 1) {
			for (i=0; i<numDimensions; i++) ret = ret + "[]";
		} else {
			// "[Ljava.lang.Thread;" strips to "Ljava.lang.Thread;", and the text between 'L' and
			// ';' becomes "java.lang.Thread[]".
			className = className.substring(
						className.indexOf('L')+1, 
						className.indexOf(';'));
			ret = className;
			for (i=0; i<numDimensions; i++) ret = ret + "[]";
		}
	} else {
		ret = clas.getName();
	}
		
	// A nested type such as java.awt.event.FocusEvent$Cause is written as FocusEvent.Cause.
	return ret.replace('$', '.');
}
//----------------------------------------------------------------------
/**
For the equality test in the method hashtable,
squash losable information like arguments and exceptions
and keep what's important.
**/
private String toUnqualifiedString(Method meth)
//----------------------------------------------------------------------
{
	String  methName="";
	String  meth1Name="";
	int     i=0;
	int     j=0;
	// Everything up to the last dot before '(' is dropped: "public void
	// p.Bean.set(java.lang.String)" becomes "set(java.lang.String)". Any throws clause stays.
	String ret = meth.toString();
	j = ret.indexOf('(');
	i = ret.substring(0,j).lastIndexOf('.',j);
	return ret.substring(i+1);
}
//----------------------------------------------------------------------
/**
Mark a method as having been hooked.
**/
private void markHooked(Method meth)
//----------------------------------------------------------------------
{
	// The key is rebuilt from the same method, so the entry added by addToHashtableIfNotThere is
	// found and removed.
	String key = generateHashtableKey(meth);
	methodsHashtable.remove(key);
}
//-----------------------------------------------------------------------
/**
Returns the java.lang.Class corresponding to this class name.
**/
//-----------------------------------------------------------------------
static Class loadClass( String className )
//-----------------------------------------------------------------------
{
    try {
        // A missing class is turned into NoClassDefFoundError, so callers need no
        // checked-exception handling.
        return Class.forName( className );
    }
    catch( ClassNotFoundException e ) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
