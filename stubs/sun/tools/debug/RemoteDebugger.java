/*
 * Stand-in for sun.tools.debug.RemoteDebugger of the JDK 1.1 remote debugger API, which today's
 * JDK no longer has: a debugger attached to another JVM, here over the JDK's own debugger
 * interface (JDI) to a JVM started with -agentlib:jdwp=transport=dt_socket,server=y,address=...
 * Breakpoint events go to the client; objects are found again by the ids they show.
 */
package sun.tools.debug;

import com.sun.jdi.Bootstrap;
import com.sun.jdi.ClassObjectReference;
import com.sun.jdi.ClassType;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.ThreadGroupReference;
import com.sun.jdi.ThreadReference;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.event.BreakpointEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.EventIterator;
import com.sun.jdi.event.EventSet;
import com.sun.jdi.event.VMDeathEvent;
import com.sun.jdi.event.VMDisconnectEvent;
import com.sun.jdi.request.BreakpointRequest;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemoteDebugger {

    VirtualMachine vm;
    private DebuggerCallback client;
    private Hashtable objects = new Hashtable();
    ThreadReference eventThread;

    public RemoteDebugger(String host, int port, DebuggerCallback client) throws Exception {
        this.client = client;
        AttachingConnector socket = null;
        for (Iterator i = Bootstrap.virtualMachineManager().attachingConnectors().iterator(); i.hasNext();) {
            AttachingConnector c = (AttachingConnector) i.next();
            if (c.transport().name().equals("dt_socket"))
                socket = c;
        }
        Map arguments = socket.defaultArguments();
        ((Connector.Argument) arguments.get("hostname")).setValue(host);
        ((Connector.Argument) arguments.get("port")).setValue(String.valueOf(port));
        vm = socket.attach(arguments);
        Thread events = new Thread("debugger events") {
            public void run() {
                handleEvents();
            }
        };
        events.setDaemon(true);
        events.start();
    }

    private void handleEvents() {
        try {
            while (true) {
                EventSet set = vm.eventQueue().remove();
                for (EventIterator i = set.eventIterator(); i.hasNext();) {
                    Event e = i.nextEvent();
                    if (e instanceof BreakpointEvent) {
                        eventThread = ((BreakpointEvent) e).thread();
                        client.breakpointEvent(new RemoteThread(this, eventThread));
                    } else if (e instanceof VMDeathEvent || e instanceof VMDisconnectEvent) {
                        client.quitEvent();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            try {
                client.quitEvent();
            } catch (Exception ignored) {
            }
        }
    }

    // An object shown to the user, kept so that its id finds it again.
    Object keep(long id, Object o) {
        objects.put(new Integer((int) id), o);
        return o;
    }

    public RemoteThreadGroup[] listThreadGroups(RemoteThreadGroup group) throws Exception {
        List groups = group == null ? vm.topLevelThreadGroups() : group.group.threadGroups();
        RemoteThreadGroup[] result = new RemoteThreadGroup[groups.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = new RemoteThreadGroup(this, (ThreadGroupReference) groups.get(i));
        return result;
    }

    // "class:line" for each breakpoint set.
    public String[] listBreakpoints() throws Exception {
        List requests = vm.eventRequestManager().breakpointRequests();
        String[] result = new String[requests.size()];
        for (int i = 0; i < result.length; i++) {
            BreakpointRequest r = (BreakpointRequest) requests.get(i);
            String type = r.location().declaringType().name();
            result[i] = (type.indexOf('$') < 0 ? type : type.substring(0, type.indexOf('$'))) + ":" + r.location().lineNumber();
        }
        return result;
    }

    // A loaded class, or null.
    public RemoteClass findClass(String name) throws Exception {
        List classes = vm.classesByName(name);
        return classes.isEmpty() ? null : new RemoteClass(this, (ReferenceType) classes.get(0));
    }

    // What was shown under the id: a class or a value.
    public Object get(Integer id) throws Exception {
        return objects.get(id);
    }

    // Lets the whole program run on.
    public void cont() throws Exception {
        eventThread = null;
        vm.resume();
    }

    /**
     * Stops the thread with a ThreadDeath made in the other JVM by the thread a breakpoint
     * stopped; without one, the thread is interrupted.
     */
    void stop(ThreadReference thread) throws Exception {
        if (eventThread == null) {
            thread.interrupt();
            return;
        }
        ClassType classes = (ClassType) vm.classesByName("java.lang.Class").get(0);
        ClassObjectReference found = (ClassObjectReference) classes.invokeMethod(eventThread,
            classes.concreteMethodByName("forName", "(Ljava/lang/String;)Ljava/lang/Class;"),
            java.util.Collections.singletonList(vm.mirrorOf("java.lang.ThreadDeath")), ClassType.INVOKE_SINGLE_THREADED);
        ClassType death = (ClassType) found.reflectedType();
        ObjectReference error = death.newInstance(eventThread, death.concreteMethodByName("<init>", "()V"),
                                                  new java.util.ArrayList(), ClassType.INVOKE_SINGLE_THREADED);
        thread.stop(error);
    }

    public void close() {
        try {
            vm.dispose();
        } catch (Exception e) {
        }
    }
}
