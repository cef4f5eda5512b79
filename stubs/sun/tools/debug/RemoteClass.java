/*
 * Stand-in for sun.tools.debug.RemoteClass of the JDK 1.1 remote debugger API, which today's JDK
 * no longer has: a class loaded in the debugged JVM (a JDI ReferenceType). A line of its source
 * file is looked up in the class and in the classes nested in it. The debugged JVM holds no
 * source: it is looked for on that JVM's class path, and without it the user is asked for the
 * file.
 */
package sun.tools.debug;

import com.sun.jdi.Location;
import com.sun.jdi.PathSearchingVirtualMachine;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.request.BreakpointRequest;
import com.sun.jdi.request.EventRequestManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RemoteClass extends RemoteObject {

    ReferenceType type;

    RemoteClass(RemoteDebugger debugger, ReferenceType type) {
        super(debugger, type.classObject());
        this.type = type;
    }

    public String getName() {
        return type.name();
    }

    // The source file beside the class, in a folder of the debugged JVM's class path; null when
    // there is none.
    public InputStream getSourceFile() throws Exception {
        String name = type.name();
        String path = (name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.') + 1).replace('.', '/')) + type.sourceName();
        for (Iterator i = ((PathSearchingVirtualMachine) debugger.vm).classPath().iterator(); i.hasNext();) {
            File source = new File((String) i.next(), path);
            if (source.isFile())
                return new FileInputStream(source);
        }
        return null;
    }

    public String getSourceFileName() throws Exception {
        return type.sourceName();
    }

    private Vector locationsOfLine(int line) throws Exception {
        Vector found = new Vector();
        for (Iterator i = debugger.vm.allClasses().iterator(); i.hasNext();) {
            ReferenceType t = (ReferenceType) i.next();
            if (t.equals(type) || t.name().startsWith(type.name() + "$"))
                found.addAll(t.locationsOfLine(line));
        }
        return found;
    }

    // "" when it is set, else why not.
    public String setBreakpointLine(int line) throws Exception {
        Vector locations = locationsOfLine(line);
        if (locations.isEmpty())
            return "No code at line " + line + " of " + getName();
        EventRequestManager requests = debugger.vm.eventRequestManager();
        BreakpointRequest r = requests.createBreakpointRequest((Location) locations.elementAt(0));
        r.enable();
        return "";
    }

    // "" when it is cleared, else why not.
    public String clearBreakpointLine(int line) throws Exception {
        Vector locations = locationsOfLine(line);
        EventRequestManager requests = debugger.vm.eventRequestManager();
        List set = requests.breakpointRequests();
        for (int i = 0; i < set.size(); i++) {
            BreakpointRequest r = (BreakpointRequest) set.get(i);
            if (locations.contains(r.location())) {
                requests.deleteEventRequest(r);
                return "";
            }
        }
        return "No breakpoint at line " + line + " of " + getName();
    }

    public String typeName() {
        return "class";
    }

    public String description() {
        return "class " + getName();
    }
}
