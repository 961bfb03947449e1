// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi;

import com.tibco.amf.model.sharedresource.jndi.impl.JndiPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: ids and meta objects of each class, feature and enum.
 * @generated
 */
public interface JndiPackage extends EPackage {
	String eNAME = "jndi";

	String eNS_URI = "http://xsd.tns.tibco.com/amf/models/sharedresource/jndi";

	String eNS_PREFIX = "jndi";

	JndiPackage eINSTANCE = JndiPackageImpl.init();

	int INLINE_CREDENTIALS = 0;

	int INLINE_CREDENTIALS__USERNAME = 0;

	int INLINE_CREDENTIALS__PASSWORD = 1;

	int INLINE_CREDENTIALS_FEATURE_COUNT = 2;

	EClass getInlineCredentials();

	EAttribute getInlineCredentials_Username();

	EAttribute getInlineCredentials_Password();

	JndiFactory getJndiFactory();

	interface Literals {
		EClass INLINE_CREDENTIALS = eINSTANCE.getInlineCredentials();

		EAttribute INLINE_CREDENTIALS__USERNAME = eINSTANCE.getInlineCredentials_Username();

		EAttribute INLINE_CREDENTIALS__PASSWORD = eINSTANCE.getInlineCredentials_Password();

	}

} //JndiPackage
