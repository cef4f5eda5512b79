/*
 * Stand-in for sun.tools.debug.RemoteThread of the JDK 1.1 remote debugger API, which today's JDK
 * no longer has: a thread of the debugged JVM (a JDI ThreadReference).
 */
package sun.tools.debug;

import com.sun.jdi.ThreadReference;

public class RemoteThread {

    RemoteDebugger debugger;
    ThreadReference thread;

    RemoteThread(RemoteDebugger debugger, ThreadReference thread) {
        this.debugger = debugger;
        this.thread = thread;
    }

    public String getName() throws Exception {
        return thread.name();
    }

    public boolean isSuspended() throws Exception {
        return thread.isSuspended();
    }

    // The frame it is stopped in, or null while it runs.
    public RemoteStackFrame getCurrentFrame() throws Exception {
        if (!thread.isSuspended() || thread.frameCount() == 0)
            return null;
        return new RemoteStackFrame(debugger, thread.frame(0));
    }

    public void suspend() throws Exception {
        thread.suspend();
    }

    public void resume() throws Exception {
        while (thread.suspendCount() > 0)
            thread.resume();
    }

    public void stop() throws Exception {
        debugger.stop(thread);
    }

    public boolean equals(Object o) {
        return o instanceof RemoteThread && ((RemoteThread) o).thread.equals(thread);
    }

    public int hashCode() {
        return thread.hashCode();
    }
}
