// The database authentication resource's model: only the features that its factory reads, by name.
package com.tibco.trinity.authn.db;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface DBAuthenticationPackage extends EPackage {

	String eNAME = "db";

	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/db";

	String eNS_PREFIX = "db";

	DBAuthenticationPackage eINSTANCE = com.tibco.trinity.authn.db.impl.DBAuthenticationPackageImpl.init();

	EClass getDBConfiguration();

	EAttribute getDBConfiguration_PolicyExpirationInterval();

	EAttribute getDBConfiguration_RealmName();
}
