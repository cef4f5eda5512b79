/*
 * Stand-in for sun.tools.debug.RemoteArray of the JDK 1.1 remote debugger API, which today's JDK
 * no longer has: an array in the debugged JVM (a JDI ArrayReference), whose type name is "array".
 */
package sun.tools.debug;

import com.sun.jdi.ArrayReference;
import com.sun.jdi.ArrayType;

public class RemoteArray extends RemoteObject {

    private ArrayReference array;

    RemoteArray(RemoteDebugger debugger, ArrayReference array) {
        super(debugger, array);
        this.array = array;
    }

    public boolean isObject() {
        return false;
    }

    public String typeName() {
        return "array";
    }

    public int getSize() {
        return array.length();
    }

    public RemoteValue getElement(int index) {
        return wrap(debugger, array.getValue(index));
    }

    // The elements' type was a code in the old API; here arrayTypeName reads it from the array.
    public int getElementType() {
        return 0;
    }

    // The name of the elements' type, whatever the code.
    public String arrayTypeName(int elementType) {
        return ((ArrayType) array.referenceType()).componentTypeName();
    }

    public String toString() {
        return array.referenceType().name() + "[" + getSize() + "]";
    }
}
