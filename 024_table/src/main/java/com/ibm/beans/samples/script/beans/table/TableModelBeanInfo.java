/*
 * Describes TableModel to bean introspection: every method that TableModel declares, and one event
 * set that links TableModelListener to TableModel's add and remove listener methods. The Class
 * objects are looked up by name on first use and cached in static fields that both methods share.
 * All other descriptors come from SimpleBeanInfo, whose null results make the introspector fall
 * back to reflection.
 */
package com.ibm.beans.samples.script.beans.table;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

	public class TableModelBeanInfo extends SimpleBeanInfo {
	    private static final String kBeanExtenderStel =
		"(c) Copyright Example Vendor 1997";

		public MethodDescriptor[] getMethodDescriptors() { 
                        // getDeclaredMethods lists the methods declared in TableModel itself,
                        // including non-public ones, and none inherited from Panel.
                        Method methodS[] = (tableModelClass != null ? tableModelClass :
				            (tableModelClass = classForName("com.ibm.beans.samples.script.beans.table.TableModel")) ).getDeclaredMethods();
                        MethodDescriptor methodDS[] = new MethodDescriptor[methodS.length];
                        for(int i=0; i < methodS.length; i++)
                            methodDS[i] = new MethodDescriptor( methodS[i]);
                         return (methodDS);
		}


		static Class classForName(String  className){
	   		try{
	     		    return Class.forName(className);
	    		} catch(ClassNotFoundException e){
				// A missing class becomes the unchecked NoClassDefFoundError, so callers need no
				// try block.
				throw new java.lang.NoClassDefFoundError( e.getMessage() );
    	    		}
		}

		static Class  tableModelClass;

		public EventSetDescriptor[] getEventSetDescriptors() {
                	try {

				EventSetDescriptor eventSets[] = new EventSetDescriptor[1];
                                // Each listener-class expression repeats the lazy lookup; after
                                // the first lookup, the cached field is used.
                                Class argTypes[] = { tableModelListenerClass != null ? tableModelListenerClass :
                                  (tableModelListenerClass =
				   classForName("com.ibm.beans.samples.script.beans.table.TableModelListener") ) };
// Every method declared in TableModelListener becomes a listener method of the event set, and the
// add and remove methods must take exactly one TableModelListener argument.
eventSets[0] = new EventSetDescriptor(
				 "TableEvents",  // name

				 tableModelListenerClass != null ? tableModelListenerClass :
                                  (tableModelListenerClass =
				   classForName("com.ibm.beans.samples.script.beans.table.TableModelListener") ),

				  ( tableModelListenerClass != null)  ?
                                     tableModelListenerClass.getDeclaredMethods() :
                                    ( tableModelListenerClass =
				     classForName("com.ibm.beans.samples.script.beans.table.TableModelListener") ).getDeclaredMethods(),

                                 ((tableModelClass != null) ?
					tableModelClass :
				 ((tableModelClass = 
				     classForName("com.ibm.beans.samples.script.beans.table.TableModel")))).getDeclaredMethod("addTableModelListener", argTypes),
                                 ((tableModelClass != null) ?
                                        tableModelClass :
                                 ((tableModelClass =
                                     classForName("com.ibm.beans.samples.script.beans.table.TableModel")))).getDeclaredMethod("removeTableModelListener", argTypes));

		
                        return (eventSets);
         
                } catch(IntrospectionException ex) {
		    System.out.println(ex);
		    ex.printStackTrace();
                } catch( NoSuchMethodException ex) {
		    System.out.println(ex);
		    ex.printStackTrace();
		}
                // Reached only after an introspection or missing-method failure, which has already
                // been printed.
                return null;
        }

		static Class  tableModelListenerClass;
}
