/*
 * Stand-in for sun.tools.debug.RemoteValue of the JDK 1.1 remote debugger API, which today's JDK
 * no longer has: a value in the debugged JVM (a JDI Value), a primitive here; objects and arrays
 * are RemoteObject and RemoteArray. Ids are shown in hexadecimal.
 */
package sun.tools.debug;

import com.sun.jdi.ArrayReference;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.Value;

public class RemoteValue {

    protected RemoteDebugger debugger;
    private Value value;

    RemoteValue(RemoteDebugger debugger, Value value) {
        this.debugger = debugger;
        this.value = value;
    }

    static RemoteValue wrap(RemoteDebugger debugger, Value value) {
        if (value == null)
            return null;
        if (value instanceof ArrayReference)
            return new RemoteArray(debugger, (ArrayReference) value);
        if (value instanceof ObjectReference)
            return new RemoteObject(debugger, (ObjectReference) value);
        return new RemoteValue(debugger, value);
    }

    public static int fromHex(String hex) {
        return (int) Long.parseLong(hex.startsWith("0x") ? hex.substring(2) : hex, 16);
    }

    public boolean isObject() {
        return false;
    }

    public String typeName() {
        return value.type().name();
    }

    public String description() {
        return toString();
    }

    public String toString() {
        return value.toString();
    }
}
