/*
 * Stand-in for sun.tools.debug.DebuggerCallback of the JDK 1.1 remote debugger API, which today's
 * JDK no longer has: what a RemoteDebugger tells its client, here a breakpoint that was hit and
 * the end of the debugged program.
 */
package sun.tools.debug;

public interface DebuggerCallback {

    void breakpointEvent(RemoteThread thread) throws Exception;

    void quitEvent() throws Exception;
}
