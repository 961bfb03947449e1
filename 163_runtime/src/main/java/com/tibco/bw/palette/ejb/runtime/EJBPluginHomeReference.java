/*
 * Pairs an EJB home object with an int bean-type code.
 */
package com.tibco.bw.palette.ejb.runtime;

public class EJBPluginHomeReference {
	Object ejbHome;
	int beanType;
	public EJBPluginHomeReference(Object home, int type) {
		this.ejbHome = home;
		this.beanType = type;
	}
}
