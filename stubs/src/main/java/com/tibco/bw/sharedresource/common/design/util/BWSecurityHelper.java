// Stand-in for the designer's shared-resource security helper: finds the identity references that a
// named resource's identity sets hold.
package com.tibco.bw.sharedresource.common.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public class BWSecurityHelper {

	/** The resource's identity reference of that type, in its identity sets' qualifiers; null when it has none. */
	public static IdentityReferenceType getIdentityReference(NamedResource resource, QName identityType) {
		if (resource == null) {
			return null;
		}
		for (IdentitySet set : resource.getIdentitySet()) {
			for (IntentMap intentMap : set.getIntentMap()) {
				for (Qualifier qualifier : intentMap.getQualifier()) {
					for (FeatureMap.Entry entry : qualifier.getAny()) {
						if (entry.getValue() instanceof IdentityReferenceType
								&& identityType.equals(((IdentityReferenceType) entry.getValue()).getType())) {
							return (IdentityReferenceType) entry.getValue();
						}
					}
				}
			}
		}
		return null;
	}
}
