// Stand-in for the process engine's data exchange (com.tibco.pvm.dataexch.bpel), which is not here: only what the project calls.
package com.tibco.pvm.dataexch.bpel;

import com.tibco.pvm.dataexch.xml.PmxSerializer;

/** The data environment of a process: how its XML data is read. */
public interface PmxBpelDataEnv {
    PmxSerializer getDefaultSerializer();
}
