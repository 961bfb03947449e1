// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; no server can be reached.
package com.tibco.tibjms;

import javax.jms.TemporaryQueue;

/** A queue of the EMS server. */
public abstract class TibjmsQueue implements TemporaryQueue {
}
