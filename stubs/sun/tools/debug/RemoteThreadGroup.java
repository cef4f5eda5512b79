/*
 * Stand-in for sun.tools.debug.RemoteThreadGroup of the JDK 1.1 remote debugger API, which
 * today's JDK no longer has: a thread group of the debugged JVM (a JDI ThreadGroupReference).
 */
package sun.tools.debug;

import com.sun.jdi.ThreadGroupReference;
import com.sun.jdi.ThreadReference;
import java.util.List;

public class RemoteThreadGroup {

    RemoteDebugger debugger;
    ThreadGroupReference group;

    RemoteThreadGroup(RemoteDebugger debugger, ThreadGroupReference group) {
        this.debugger = debugger;
        this.group = group;
    }

    public String getName() throws Exception {
        return group.name();
    }

    // The threads of this group itself.
    public RemoteThread[] listThreads(boolean recurse) throws Exception {
        List threads = group.threads();
        RemoteThread[] result = new RemoteThread[threads.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = new RemoteThread(debugger, (ThreadReference) threads.get(i));
        return result;
    }
}
