package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.SCRClient;
import com.ibm.beans.script.SCRCodeGenUtils;
import com.ibm.beans.script.SCREnvironment;
import com.ibm.beans.script.SCRObjectHandle;
import com.ibm.beans.script.SCRRTComponent;
import com.ibm.beans.script.SCRRegisteredClass;
import com.ibm.beans.script.ide.SCRIDEClassInfo;
import com.ibm.beans.script.ide.SCRIDEComponent;
import com.ibm.beans.script.ide.SCRIDEEditableObject;
import com.ibm.beans.script.ide.SCRIDEInstance;
import com.ibm.beans.script.ide.SCRIDEObjectHandle;
import com.ibm.beans.script.ide.SCRIDERegisteredClass;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

//------------------------------------------------------------------------------------
// The Java IDE Component class ,which is responsible for maintaing user modified data
// as the code storage ,user code generation and compilation and RunTime component 
// generation.		
//
public class SCRJavaComponent extends SCRIDEComponent
{
	// A vector class for storing editable objects
	//
	private static class SCRVector extends Vector {
		/**
		 * Groups one event's editable objects; the flag is set once any member holds code.
		 */
		private SCRJavaComponent	owner;
		boolean	flag;
		
		public SCRVector(SCRJavaComponent owner, boolean f) {
			super();
			this.owner = owner;
			flag = f;
		}
		public boolean getflag() {
			return flag;
		}
		public void setFlag(boolean f) {
			flag = f;
		}
	}
	
    private final static String   kBeanExtenderIBMCopyright="(c) Copyright IBM Corporation 1997"; 
    
	private static final long	serialVersionUID = 2000L; 

	// The name of this script component
	//	
	protected String	scriptName = null;

	// Java code generator for this component
	//
	protected transient	SCRJavaGenerator	generator = null;
	
	// The system instance for this component
	//
	protected SCRJavaIDEInstance javaInstance = null;

	// The compiled bytecode.
	//
	private byte[]	clsInBytes = null;
	
	// The fully qualified name of the class compiled for this script.
	//	
	private String	scrClassName;

	// Decide whether the runtime component has to be generated again:
	// the debug mode or the package changed, or the code was modified.
	//
    public boolean needRecreateRtComponent(boolean debug)
    {
    	if (rtComponent != null) {
    		boolean dbgmode = (rtComponent instanceof SCRJavaDBGRTComponent);
    		if (debug != dbgmode) {//current version has different debug mode
    			return true;
    		}
    		
    		String currentPkg = this.getScrClient().getPackageName();
    		String lastPkg = ((SCRJavaRTComponent)rtComponent).getPackageName();
    		// Both packages null counts as unchanged; exactly one null counts as a change.
    		if (currentPkg != null && lastPkg != null) 
    		{
    			if (!currentPkg.equals(lastPkg)) {
    				return true;
    			}
    		}
    		else
    		if (currentPkg != null || lastPkg != null) 
    		{
    			return true;
    		}
    	}
    	
    	// Nothing structural changed, so fall back to comparing edit timestamps against the last
    	// successful generation.
    	return checkChanged(lastGenerationTime);
    }

	
	// Compile the Java code for this object in current and return a 
	// runtime component for scripting
	//
	public SCRRTComponent createRTComponent(boolean debug)
	{
		SCRJavaRTComponent	rtComp = null;

		// Make sure the code in the EditableObject is up to date
		//
		if (ide != null) ide.syncEditor();
		
		// Grouping the editable objects for each individual object
		//
		Vector	editableObjs = new Vector();
		Hashtable	scheditables = new Hashtable();
		groupingEditableObjects(editableObjs, scheditables);		
			
		// Generate and compile the script class
		//
	    clsInBytes = generator.genCompile(editableObjs, debug);
	    // On a compile failure lastGenerationTime is left alone, so the next check still reports
	    // the pending changes.
	    if (clsInBytes == null)
			return null;
		
		// Initialize fields that are used to package up the class file for export
		//
	    scrClassName = generator.getScriptClassName();
	    // The class name is qualified with the package; getPackagingFiles exports the bytecode
	    // under this name.
	    scrClassName = getScrClient().getPackageName() + "." + scrClassName;
	    
	    // System instance editables are added only after compilation, so the debug component sees
	    // them but they are never passed to genCompile.
	    if (debug)
		{
			// add the editable objects of the system instance for the debug info
			Vector	svobjs = javaInstance.getEditableObjs();
			for (int i = 0; i < svobjs.size(); i++) {
				editableObjs.addElement(svobjs.elementAt(i));
			}
			
			rtComp = new SCRJavaDBGRTComponent(scrClassName, eventProc, scheditables, editableObjs);
		}
		else
			rtComp = new SCRJavaRTComponent(scrClassName, eventProc, scheditables);
			
		rtComp.setPackageName(getScrClient().getPackageName());
		// Stamped only after a runtime component exists; checkChanged compares edit times against
		// this mark.
		lastGenerationTime = new Date().getTime();
		return rtComp;
	}
	
	private void groupingEditableObjects(Vector editableObjs, Hashtable scheditables) {
		// For each object, group its editable objects by event and collect
		// the groups holding non-empty code, then add the events to the operation map.
		SCRObjectHandle [] objArray = getObjectHandles();
		if (objArray == null) return;
			
		int	i, j, n;
		for (j = 0; j < objArray.length; j++) {
			SCRIDEEditableObject [] objs = ((SCRIDEObjectHandle)objArray[j]).getIDEInstance().getEditableObjects();
			if (objs!= null) {	
				//grouping according to event
				Hashtable	eventhash = new Hashtable();
				for (i = 0; i < objs.length; i++) {
					String event = objs[i].getEventName();
					SCRVector vec = (SCRVector) eventhash.get(event);
					if (vec== null) {
						vec = new SCRVector(this, false);
						eventhash.put(event, vec);
					}
					vec.addElement(objs[i]);
					// The flag marks that at least one member of the event group holds code; a
					// group is then kept or dropped as a whole. For example, with two objects for
					// one event, one empty and one filled, both are passed on.
					if (! ((SCRJavaEditableObj)objs[i]).isEmpty())
						vec.setFlag(true); 
				}
				// For each event group, add this group to the editableObjs list
				Vector	eventlist = new Vector();
				// Hashtable key order is not defined, so the order of event groups in editableObjs
				// can differ between runs.
				Enumeration	en = eventhash.keys();
				while (en.hasMoreElements()) {
					String event =  (String)en.nextElement();
					SCRVector	vec = (SCRVector) eventhash.get(event);
					if (vec.getflag()) {// add it into processed objects
						eventlist.addElement(event);
						for (n = 0; n < vec.size(); n++)
							editableObjs.addElement(vec.elementAt(n));
					} 
				}
				// Only objects with at least one non-empty event appear in the map, keyed by
				// object name, with the list of their event names.
				if (eventlist.size() > 0)
					scheditables.put(objArray[j].getName(), eventlist);
			} 
		}
	}
  
	// If the component or its properties have changed (including renaming)
	// since the previous generation time, then we have to proc the RT component
	//
	protected boolean checkChanged(long mark)
	{
		// Make sure the code in the EditableObject is up to date
		//
		if (ide != null) ide.syncEditor();

		// Check the editable objects of every object
		SCRObjectHandle [] objArray = getObjectHandles();
		if (objArray != null) {
			for (int i = 0; i < objArray.length; i++) {
				SCRIDEInstance insts = ((SCRIDEObjectHandle)objArray[i]).getIDEInstance();	
				boolean	retval = checkChangedIDEInsatnce(mark, insts);
				if (retval) return retval;
			}
		}
		
		return checkChangedIDEInsatnce(mark, javaInstance);
	}
	
	private boolean checkChangedIDEInsatnce(long mark, SCRIDEInstance ins) {
		SCRIDEEditableObject [] objs = ins.getEditableObjects();
		if (objs != null) {
			for (int i = 0; i < objs.length; i++) {
				// Strictly later than the mark; an edit made in the same millisecond as generation
				// does not count.
				if (objs[i].getLastChange() > mark) 
					return true;
			}
		}
		else	
			return false;
	
		return false;
	}
	
	// Create system methods for the component
	//
	public void initialize(SCRClient client, SCREnvironment env) {
		// These are assigned before super.initialize, so the system instance and depth are already
		// set if that call reaches back into initObjectHandle and connectEditableObjects.
		javaInstance = (SCRJavaIDEInstance) getSystemInstance();	
		introspectionDepth = 1;	
		super.initialize(client, env);
		
		SCRObjectHandle [] handle = getObjectHandles();
		if (handle!= null) 
			for (int i = 0; i < handle.length; i ++) {
				connectEditableObjects((SCRIDEObjectHandle)handle[i]);
			}
			
		createGenerator();
		
	}

	private void connectEditableObjects(SCRIDEObjectHandle handle) {
				
		SCRIDEInstance si = handle.getIDEInstance();
		// Index 2 is the events node, because doIntrospection adds the methods, properties and
		// events children in that order; changing that order breaks this lookup.
		SCRIDEClassInfo [] allEvents = si.getClassInfo().getChildren()[2].getChildren();
		Vector	resultObjs = new Vector();
		Vector	bufList = si.getEditableObjs();	
		
		if (allEvents == null) return;
		
		for (int i = 0; i < allEvents.length; i++) {
			SCRIDEClassInfo [] events = allEvents[i].getChildren();
			if (events == null) continue;
			
			String eventName = allEvents[i].getTitle();
			for (int j= 0; j < events.length; j++) {
				int size = bufList.size(); 
				SCRJavaEventMethodInfo ei = (SCRJavaEventMethodInfo)events[j];
				String title = ei.getJavaTitle(handle.getName());
				int k ;
				for (k = 0; k < bufList.size(); k++) {
					SCRJavaEditableObj editObj = (SCRJavaEditableObj)bufList.elementAt(k);
					String ojbTitle = editObj.getSavedTitle();
					if (title.equals(ojbTitle)) {
						editObj.setEventInfo(ei);
						resultObjs.addElement(editObj);
						// Matched objects leave bufList, so whatever remains afterwards has no
						// event on the current class and is folded into the globals below.
						bufList.removeElement(editObj);
						break;
					}
				}
				// The size is taken before the search, so k equals it only when nothing matched; a
				// match breaks out early with k below the original size.
				if (k == size)
					// create new code body for this bean
					resultObjs.addElement(createJavaEditableObj(eventName, null, getInitialCode(), ei, handle));					
			}
			
		}
		
		si.replaceEditableObjs(resultObjs);
		// put "Global" variables into the system object
		if (bufList.size() > 0) {
			String	globals = null;
			for (int i = 0; i < bufList.size(); i ++) {
				SCRJavaEditableObj editable = (SCRJavaEditableObj)bufList.elementAt(i);
				if (! editable.isEmpty()) {
					globals = (globals == null)?
						editable.getCode() :
						globals + editable.getCode();
				}
			}
			
			if (globals != null) {// merge into system object
				SCRIDEEditableObject sysops = (SCRJavaEditableObj) javaInstance.getEditableObject("GLOBALS");
				String code = sysops.getCodeText();
				code += globals;
				sysops.setCodeText(code);
		    	sysops.setLastChange();
			}
		}
		
	}

	
	public SCRIDEInstance getSystemInstance() {
		// Built lazily once, with four system editable objects in fixed order: PROLOG, GLOBALS,
		// INITIALIZE, TERMINATE.
		if (javaInstance == null) {
			ResourceBundle res = SCRJavaResources.getRes();

			//comment given by resource key "Prolog", ...
			String prologLable = res.getString("PROLOG");
			String globalsLable = res.getString("GLOBALS");
			String initializeLable = res.getString("INITIALIZE");
			String terminateLable = res.getString("TERMINATE");

			javaInstance = new SCRJavaIDEInstance(getScriptName(), null);
			SCRJavaEditableObj editop = createJavaEditableObj("PROLOG", "/* " + prologLable + " */", "", null, null);
			javaInstance.addEditableObject(editop);
			editop = createJavaEditableObj("GLOBALS", "/* " + globalsLable + " */", "", null, null);
			javaInstance.addEditableObject(editop);
			editop = createJavaEditableObj("INITIALIZE", getSysMethodTitle(initializeLable), getInitialCode(), null, null);
			javaInstance.addEditableObject(editop);
			editop = createJavaEditableObj("TERMINATE", getSysMethodTitle(terminateLable), getInitialCode(), null, null);
			javaInstance.addEditableObject(editop);
		}
			
		return javaInstance;
	}

	
	//initialize the object handle and connect it with its EditableObjects
	public void initObjectHandle(SCRIDEObjectHandle handle, Class cls) {
		super.initObjectHandle(handle, cls);
		connectEditableObjects(handle);
	}

	// Get the IDE information about this class from the introspector and
	// add it to scrinfo
	//
	public void doIntrospection(SCRRegisteredClass	srcCls, int level) {
		Class cls = srcCls.getClassObject();
		SCRIDERegisteredClass idecls = (SCRIDERegisteredClass) srcCls;
		ResourceBundle res = SCRJavaResources.getRes();

		try
		{
			BeanInfo standInfo = Introspector.getBeanInfo(cls);

			//------------
			// Methods
			//------------
			SCRIDEClassInfo classInfo = new SCRIDEClassInfo(cls.getName());
		 	SCRIDEClassInfo methodsInfo = new SCRIDEClassInfo(res.getString("METHODS"));
		 	classInfo.addChild(methodsInfo);
			MethodDescriptor methods[] = standInfo.getMethodDescriptors();
			if (methods != null) introMethods(methodsInfo, methods, cls, level);

			//-----------------------------------
			// Properties,indexed properties
			//-----------------------------------
			SCRIDEClassInfo propsInfo = new SCRIDEClassInfo(res.getString("PROPERTIES"));
			classInfo.addChild(propsInfo);
			PropertyDescriptor properties[] = standInfo.getPropertyDescriptors();

			if (properties != null) {
				for (int i = 0, cnt = properties.length; i < cnt; i++) {
					// See if this property is an indexed property
					SCRIDEClassInfo propInfo;
					if (properties[i] instanceof IndexedPropertyDescriptor) {
						IndexedPropertyDescriptor iprop = (IndexedPropertyDescriptor)properties[i];
						// Properties whose (element) type is not public are left out entirely,
						// accessors included.
						if (!Modifier.isPublic(iprop.getIndexedPropertyType().getModifiers()))
							continue;
						intRegisterClass(iprop.getIndexedPropertyType(), level);
						propInfo = new SCRIDEClassInfo(SCRCodeGenUtils.getClassDisplayName(iprop.getIndexedPropertyType()) + " [index]" + " " + iprop.getName());
					} else { 
						if(!Modifier.isPublic(properties[i].getPropertyType().getModifiers()))
							continue;
	 					intRegisterClass(properties[i].getPropertyType(), level);
						propInfo = new SCRIDEClassInfo(SCRCodeGenUtils.getClassDisplayName(properties[i].getPropertyType()) + " " + properties[i].getName());
					}

					propsInfo.addChild(propInfo);
					Method method = properties[i].getReadMethod();
					if (method != null) {
						if (Modifier.isPublic(method.getModifiers())) {
			        		propInfo.addChild(introspectMethod(method,method.getName(), null, false, level));
						}
					}
		
					method = properties[i].getWriteMethod();
					if (method!= null) {
						if (Modifier.isPublic(method.getModifiers())) {
			        		propInfo.addChild(introspectMethod(method,method.getName(), null, false, level));
						}
					}
				}
			}
		
			//-----------------------------------
			// Events
			//-----------------------------------
			SCRIDEClassInfo eventClassInfo = new SCRIDEClassInfo(res.getString("EVENTS"));
			classInfo.addChild(eventClassInfo);
			EventSetDescriptor eventList[] =  standInfo.getEventSetDescriptors();
			if (eventList != null) {
				for (int i =0, cnt = eventList.length; i < cnt; i++) {
					SCRIDEClassInfo idecl = new SCRIDEClassInfo(eventList[i].getListenerType().getName());
					eventClassInfo.addChild(idecl);
		
					// Each Event has a number of constituent methods
					MethodDescriptor[] descs = eventList[i].getListenerMethodDescriptors();
					if (descs != null) {
						for (int j= 0; j < descs.length; j++)
							idecl.addChild(introspectMethod(descs[j], true, level));
					}
				}
			}
			idecls.putClassInfo(classInfo);
		}
		catch (Exception  exc)
		{
			// On failure no class info is stored for this class.
			System.out.println(SCRJavaResources.getRes().getString("INTROSPECTION_ERROR")+"="+exc);
			exc.printStackTrace();
			return;
		}
		
	}


 	private void introMethods(SCRIDEClassInfo parentClassInfo, MethodDescriptor[] descs, Class cls, int level)
 	{
	 	Method methods[] = cls.getDeclaredMethods();
 		int cnt = descs.length;
	
 		if (descs == null) return;
	
	 	SCRIDEClassInfo methodsInfo = new SCRIDEClassInfo(cls.getName());
 		parentClassInfo.addChild(methodsInfo);
	
 		// Leverage the utility MethodDescriptor object to introspect this MethodDescriptor.
 		// We do this to pick up any parameter qualifications that might be addorned to the methods. 
		for (int i = 0; i < methods.length; i++) {
			if (Modifier.isPublic(methods[i].getModifiers())) {
	 			for (int j= 0; j < cnt; j++) {
	 				if (methods[i].equals(descs[j].getMethod())) {
	 					methodsInfo.addChild(introspectMethod(descs[j], false, level));
	 				}
	 			}
			}
		}
		
		Class superCls = cls.getSuperclass();
		// Recurses up to Object, whose superclass is null.
		if (superCls != null)
			introMethods(parentClassInfo, descs, superCls, level);
	
 	}
 

	// Create a SCRClassInfo entry. There are two ways to call ths method.
	// One call uses the MethodDescriptor and the other path
	// takes the method, its name and the parameter descriptors directly.
	//
	private SCRIDEClassInfo introspectMethod(MethodDescriptor md, boolean isEvent, int level)
	{
		return introspectMethod(md.getMethod(), md.getName(), md.getParameterDescriptors(), isEvent, level);
	}


	private SCRIDEClassInfo introspectMethod(Method method, String name, ParameterDescriptor [] params, boolean isEvent, int level)
	{
		SCRIDEClassInfo methodInfo;
		Vector arguments = new Vector();
		Vector args = new Vector();
	
		// Create the qualifications for this method
		int mods= method.getModifiers();
		intRegisterClass(method.getReturnType(), level);
		String returnStr = SCRCodeGenUtils.getClassDisplayName(method.getReturnType());
		
		// Handle the arguments
			
		Class argArray[] = method.getParameterTypes();
		if ((argArray!= null) && (argArray.length > 0)) {
			for (int i= 0, cnt= argArray.length; i < cnt; i++) {
				// Non-public argument types are shown but not registered; return and exception
				// types are always registered.
				if (Modifier.isPublic(argArray[i].getModifiers()))
					intRegisterClass(argArray[i], level);
				arguments.addElement(SCRCodeGenUtils.getClassDisplayName(argArray[i]));
				// Without parameter descriptors the names fall back to arg0, arg1 and so on.
				if (params != null) args.addElement(params[i].getName());
				else args.addElement("arg" + i);
			}
		}
		String prototype = getMethodPrototype(name, returnStr, mods, args, arguments);

		// Event methods keep their name, return type and argument lists separately for code
		// generation; other methods keep only the prototype text.
		if (isEvent) {
			methodInfo = createJavaEventMethodInfo(prototype);
			((SCRJavaEventMethodInfo)methodInfo).putReturnType(returnStr);
			((SCRJavaEventMethodInfo)methodInfo).putName(name);
			((SCRJavaEventMethodInfo)methodInfo).putArgNames(args);
			((SCRJavaEventMethodInfo)methodInfo).putArgTypes(arguments);
		}
		else
	 		methodInfo = new SCRIDEClassInfo(prototype);

		// Handle the exceptions
		Class excArray[] = method.getExceptionTypes();
		if (excArray != null) {
			for (int i = 0 ; i < excArray.length; i++) {
				intRegisterClass(excArray[i], level);
		 		methodInfo.addChild(new SCRIDEClassInfo(SCRJavaResources.getRes().getString("THROWS") + " " + excArray[i].getName()));
			}
		}

		return methodInfo;
	}

	private static int scriptCnt = 0;
	public String getScriptName() {
		if (scriptName == null) {
			new Date();
			scriptName = (new
			StringBuffer()).append(((ResourceBundle) SCRJavaResources.getRes()).getString("Script")).append(scriptCnt).toString();
			scriptCnt ++;
		}
		return scriptName;	
	}
	

	// Create a Java object handle and connect it with its editable objects.
	//
	public SCRObjectHandle createObjectHandle(String handleName, Class cls) {
		SCRJavaObjectHandle handle;
		handle = new SCRJavaObjectHandle(handleName, cls.getName());
		initObjectHandle(handle, cls);
		return handle;
	}
	
	private void setChangedFlag() {
		SCRIDEEditableObject [] objs = javaInstance.getEditableObjects();
		// Touching the first system editable object is enough to make checkChanged report a change
		// on the next generation.
		if (objs != null) 
			objs[0].setLastChange();
	}

	
	// Important side effect: we have to modify the timestamp on the
	// system instance editable object, so that when we make our
	// decision on whether to generate code or not, we will choose to
	// do so.
	//
	protected void deregisterObjectHandle(SCRObjectHandle handle)
	{
		// Removing an object edits no code, so no timestamp would move without setChangedFlag.
		super.deregisterObjectHandle(handle);
		setChangedFlag();		
	}

	// Important side effect: we have to modify the timestamp on the
	// system instance editable object, so that when we make our
	// decision on whether to generate code or not, we will choose to
	// do so.
	//
	public SCRObjectHandle renameObject(String oldName, String newName)
	{
		// A rename edits no code either; the timestamp bump forces regeneration under the new
		// name.
		SCRObjectHandle handle = super.renameObject(oldName, newName);
		setChangedFlag();
		return handle;
	}
	
	private void writeObject(ObjectOutputStream os) throws IOException {
		// writeObject and readObject must read and write the extra int in the same order, after
		// the default fields.
		os.defaultWriteObject();
		os.writeInt(scriptCnt);		
	}
	
	private void readObject(ObjectInputStream os) throws IOException, ClassNotFoundException {
		os.defaultReadObject();
		int current = os.readInt();
		if (current >= scriptCnt) scriptCnt = current + 1;		
	}
	
	//***********************************************************************
	// The following methods deal with the load and save of the Java specific
	// information.
	//***********************************************************************
	
	// Save the java specific information associated with a component
	// Format:
	// the system instance
	// number of objects
	// for each object:
	//		object name
	//		object class name
	//		the editable objects of the object (event name, title, code)
	//
	public void exportScript(BufferedWriter out) {
		if (ide != null) ide.syncEditor();
		SCRObjectHandle []handles = getObjectHandles();
		if (handles == null) handles = new SCRObjectHandle[0];

		SCRCodeGenUtils.exportLine("// Export for " + scriptName, out);

		//-------------------------------------------------
		// export system instance
		SCRCodeGenUtils.exportLine("// Export System Instance\n", out);
		exportInstance(getSystemInstance(), out);
		SCRCodeGenUtils.exportLine("// End of System Instance \n", out); 

		
		//---------------------------------------------------
		// export object instances serially
		SCRCodeGenUtils.exportLine("// Export Object Instances",out); 
		// The reader takes this count, then expects name and class name lines before each
		// instance.
		SCRCodeGenUtils.exportLine("Object Number: " + handles.length + "\n", out);
		for (int j = 0; j < handles.length; j ++) {
			SCRJavaObjectHandle ojb = (SCRJavaObjectHandle)handles[j];
			SCRCodeGenUtils.exportLine("Name of Object[" + j + "]: " + ojb.getName(), out);
			SCRCodeGenUtils.exportLine("Class Name of Object[" + j + "]: " + ojb.getClassName(), out);
			exportInstance(ojb.getIDEInstance(), out);
			SCRCodeGenUtils.exportLine("// End of Object[" + j + "] " + ojb.getName() +"\n", out); 
		}
	}

	private void exportInstance(SCRIDEInstance ins, BufferedWriter out) 
	{
		SCRIDEEditableObject [] editables = ins.getEditableObjects();
		int cnt = editables.length; 
		
		SCRCodeGenUtils.exportLine("Editable Object Number: " + cnt + "\n", out);
		
		// each editable object should contain the code altered by the user		
		for (int i = 0; i < cnt; i ++)
		{
			SCRCodeGenUtils.exportLine("//Editable object [" + i +"] for " + ins.getName(), out);
			SCRCodeGenUtils.exportLine("Listener Name: " + editables[i].getEventName(), out);
			SCRCodeGenUtils.exportLine("Title: " + editables[i].getTitle(), out);

			SCRCodeGenUtils.exportCode(editables[i].getCodeText(), out);
			SCRCodeGenUtils.exportLine("\n", out);
		}				
	}
	
	// Import the java specific information associated with a component
	//
	public void importScript(BufferedReader in) 
	{
		getObjectHandles();

		//System instance
		importInstance(getSystemInstance(), in, null);
		
		// Loads of object instances
		int objAmount = SCRCodeGenUtils.importInt(in);
		for (int j= 0; j < objAmount; j ++) {
			String name = SCRCodeGenUtils.importString(in);
			// skip the class name
			SCRCodeGenUtils.importString(in);
			// Objects are looked up by their saved name, so they must already be registered before
			// import.
			SCRJavaObjectHandle handle = (SCRJavaObjectHandle) getObjectHandle(name);
			importInstance(handle.getIDEInstance(), in, handle);
		}

	}
	
	private void importInstance(SCRIDEInstance ins, BufferedReader in, SCRJavaObjectHandle handle) 
	{
		int cnt = SCRCodeGenUtils.importInt(in);
		Vector	editables = new Vector();
		
		for (int i = 0; i < cnt; i++)
		{		
			String eventname = SCRCodeGenUtils.importString(in);
			String comment = SCRCodeGenUtils.importString(in);
			String thisptrcontent = SCRCodeGenUtils.importCode(in);
			SCRJavaEditableObj obj;
			if (handle!= null) {
				//corresponding eventinfo to be reconnected
				obj = createJavaEditableObj(eventname, null, thisptrcontent, null, handle);
				obj.putSavedTitle(comment);
			} else
				obj = createJavaEditableObj(eventname, comment, thisptrcontent, null, null);
			editables.addElement(obj);
		}
		ins.replaceEditableObjs(editables);
	}

	protected SCRJavaEditableObj createJavaEditableObj( String event, String michodLable, String code, 
					SCRJavaEventMethodInfo ei, SCRObjectHandle handle) {
		// When a handle is given, the label is ignored and the title comes from the event info and
		// handle.
		if (handle != null) 		
			return new SCRJavaEditableObj(event, code, ei, handle);
		else
			return new SCRJavaEditableObj(event, michodLable, code);
	}
		
	protected String getInitialCode() {
		// An empty method body, used for new event handlers and the initialize and terminate
		// methods.
		return new StringBuffer("{\n\n}\n").toString();
	}
	
	protected String getSysMethodTitle(String lable) {
		return new StringBuffer("public void ").append(lable).append("()").toString();
	}
	
	protected void createGenerator() {
		generator = new SCRJavaGenerator(this);
	}
	
	protected String	getMethodPrototype(String name, String retStr, 
		int modifier, Vector args, Vector arguments)
	{
		String prototype;	
		// For example, modifier public, return "void", name "foo", one int argument a, gives
		// "public void foo(int a)"; with no modifiers the result starts with a space.
		prototype = Modifier.toString(modifier) + " " + retStr + " "+
		name + "(";

		for (int i = 0 ; i < args.size(); i ++)	{
			prototype = prototype + (String)arguments.elementAt(i)
				+ " " + (String)args.elementAt(i);
			if (i != args.size()-1) prototype = prototype + ", ";
		}
		prototype = prototype + ")";
		return prototype;
	}

	protected SCRJavaEventMethodInfo createJavaEventMethodInfo(String prot) {
		return new SCRJavaEventMethodInfo(prot);
	}

	public void getPackagingFiles(Vector files, Vector content) {
		super.getPackagingFiles(files, content);
		// Packaged only after a successful compile has set both fields.
		if (clsInBytes != null && scrClassName != null) {
			files.addElement(scrClassName);
			content.addElement(clsInBytes);
		}
	}
	
    /**
     * Reports empty only when every editable object of every object and of the system instance
     * reports empty.
     */
    public boolean isEmpty() {
        SCRObjectHandle []handles = getObjectHandles();
        if (handles == null) handles = new SCRObjectHandle[0];

		for (int i = 0; i < handles.length; i++) {	
			SCRIDEInstance insts = ((SCRIDEObjectHandle)handles[i]).getIDEInstance();
			SCRIDEEditableObject [] eobjs = insts.getEditableObjects();
			if (eobjs!= null) {
		   		for (int j = 0; j < eobjs.length; j ++) {	        
		   			SCRJavaEditableObj obj = (SCRJavaEditableObj)eobjs[j];
		   			if (!obj.isEmpty())
		   				return false;
		   		}
			}
		} 	
		if (javaInstance!= null) {
			SCRIDEEditableObject [] eobjs = javaInstance.getEditableObjects();
			if (eobjs == null) return true;
	   		for (int j = 0; j < eobjs.length; j ++) {	        
	   			SCRJavaEditableObj obj = (SCRJavaEditableObj)eobjs[j];
	   			if (!obj.isEmpty())
	   				return false;
	   		}
		}
		return true;		
	}

}
