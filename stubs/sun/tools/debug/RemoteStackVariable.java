/*
 * Stand-in for sun.tools.debug.RemoteStackVariable of the JDK 1.1 remote debugger API, which
 * today's JDK no longer has: an argument or local variable of a frame of the debugged JVM, with
 * its value as it was read.
 */
package sun.tools.debug;

public class RemoteStackVariable {

    private String name;
    private boolean argument;
    private boolean inScope;
    private RemoteValue value;

    RemoteStackVariable(String name, boolean argument, boolean inScope, RemoteValue value) {
        this.name = name;
        this.argument = argument;
        this.inScope = inScope;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public RemoteValue getValue() {
        return value;
    }

    public boolean inScope() {
        return inScope;
    }

    public boolean methodArgument() {
        return argument;
    }
}
