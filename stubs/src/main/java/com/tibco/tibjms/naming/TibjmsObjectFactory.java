// Stand-in for the EMS client's JNDI object factory (not served by Maven Central): only what the project calls.
package com.tibco.tibjms.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

/** The EMS server's bound objects are not references: it makes none, and says so with null. */
public class TibjmsObjectFactory implements ObjectFactory {

	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) {
		return null;
	}
}
