/*
 * Stand-in for sun.tools.javac.Main, the compiler entry point of old JDKs, which today's JDK no
 * longer has: it hands the arguments on to the JDK's own compiler (javax.tools), with the
 * compiler's messages going to the given stream.
 */
package sun.tools.javac;

import java.io.OutputStream;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class Main {

    private OutputStream out;

    public Main(OutputStream out, String program) {
        this.out = out;
    }

    /**
     * True when the sources compiled.
     */
    public synchronized boolean compile(String[] argv) {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        return javac != null && javac.run(null, out, out, argv) == 0;
    }
}
