/*
 * Stand-in for sun.tools.debug.RemoteStackFrame of the JDK 1.1 remote debugger API, which
 * today's JDK no longer has: a frame of a stopped thread of the debugged JVM (a JDI StackFrame).
 * Without the class's local variable table only the arguments are known, named arg0, arg1...
 */
package sun.tools.debug;

import com.sun.jdi.AbsentInformationException;
import com.sun.jdi.LocalVariable;
import com.sun.jdi.StackFrame;
import java.util.List;

public class RemoteStackFrame {

    RemoteDebugger debugger;
    StackFrame frame;

    RemoteStackFrame(RemoteDebugger debugger, StackFrame frame) {
        this.debugger = debugger;
        this.frame = frame;
    }

    public RemoteClass getRemoteClass() throws Exception {
        return new RemoteClass(debugger, frame.location().declaringType());
    }

    public int getLineNumber() throws Exception {
        return frame.location().lineNumber();
    }

    public RemoteStackVariable[] getLocalVariables() throws Exception {
        try {
            List variables = frame.location().method().variables();
            RemoteStackVariable[] result = new RemoteStackVariable[variables.size()];
            for (int i = 0; i < result.length; i++) {
                LocalVariable v = (LocalVariable) variables.get(i);
                result[i] = new RemoteStackVariable(v.name(), v.isArgument(), v.isVisible(frame),
                    v.isVisible(frame) ? RemoteValue.wrap(debugger, frame.getValue(v)) : null);
            }
            return result;
        } catch (AbsentInformationException e) {
            List values = frame.getArgumentValues();
            RemoteStackVariable[] result = new RemoteStackVariable[values.size()];
            for (int i = 0; i < result.length; i++)
                result[i] = new RemoteStackVariable("arg" + i, true, true,
                    RemoteValue.wrap(debugger, (com.sun.jdi.Value) values.get(i)));
            return result;
        }
    }
}
