/*
 * Stand-in for sun.tools.debug.RemoteObject of the JDK 1.1 remote debugger API, which today's JDK
 * no longer has: an object in the debugged JVM (a JDI ObjectReference), described by its class
 * and id, and shown with its fields.
 */
package sun.tools.debug;

import com.sun.jdi.Field;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.StringReference;
import java.util.List;

public class RemoteObject extends RemoteValue {

    ObjectReference object;

    RemoteObject(RemoteDebugger debugger, ObjectReference object) {
        super(debugger, object);
        this.object = object;
        debugger.keep(object.uniqueID(), this);
    }

    public boolean isObject() {
        return true;
    }

    public RemoteClass getClazz() throws Exception {
        return (RemoteClass) debugger.keep(object.referenceType().classObject().uniqueID(),
                                           new RemoteClass(debugger, object.referenceType()));
    }

    public String typeName() {
        return object.referenceType().name();
    }

    public String description() {
        if (object instanceof StringReference)
            return "\"" + ((StringReference) object).value() + "\"";
        return "(" + typeName() + ")0x" + Long.toHexString(object.uniqueID());
    }

    // "type[field=value, ...]"
    public String toString() {
        StringBuffer sb = new StringBuffer(typeName()).append('[');
        List fields = object.referenceType().allFields();
        for (int i = 0; i < fields.size(); i++) {
            Field f = (Field) fields.get(i);
            if (f.isStatic())
                continue;
            RemoteValue v = wrap(debugger, object.getValue(f));
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ", ").append(f.name()).append('=')
              .append(v == null ? "null" : v.description());
        }
        return sb.append(']').toString();
    }
}
