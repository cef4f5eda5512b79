package com.ibm.beans.tools.assembly;

import com.ibm.beans.script.SCRRTEnvironment;

import java.util.Hashtable;

/**
 * An assembled bean that runs scripts: it keeps the script environment and the table of its
 * objects by name, and lets the environment ask it to end.
 */
public interface SCRRTAssembly {

    public SCRRTEnvironment getRTEnvironment();

    public void setRTEnvironment(SCRRTEnvironment rtEnvironment);

    public void setRTTable(Hashtable rtTable);

    public void setRTDebug();

    public boolean terminateRequest(SCRRTEnvironment rtEnvironment);
}
