package com.ibm.beans.script;

/**
 * The tool environment a script component is initialized in, handed in by the host.
 */
public interface SCREnvironment {
}
