// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl.group;

public class GroupFactory {

	public static Group join(com.tibco.ftl.Realm realm, String groupName, com.tibco.ftl.TibProperties props) throws com.tibco.ftl.FTLException {
		throw new com.tibco.ftl.FTLException("FTL group " + groupName + " is not available");
	}
}
