// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources and references that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi;

import com.tibco.amf.model.sharedresource.jndi.impl.JndiPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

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

	int NAMED_RESOURCE = 1;

	int NAMED_RESOURCE__NAME = 0;

	int NAMED_RESOURCE__DESCRIPTION = 1;

	int NAMED_RESOURCE__CONFIGURATION = 2;

	int NAMED_RESOURCE__REFERENCES = 3;

	int NAMED_RESOURCE_FEATURE_COUNT = 4;

	int NAMED_RESOURCE_REFERENCE = 2;

	int NAMED_RESOURCE_REFERENCE__NAME = 0;

	int NAMED_RESOURCE_REFERENCE__VALUE = 1;

	int NAMED_RESOURCE_REFERENCE_FEATURE_COUNT = 2;

	EClass getInlineCredentials();

	EAttribute getInlineCredentials_Username();

	EAttribute getInlineCredentials_Password();

	EClass getNamedResource();

	EAttribute getNamedResource_Name();

	EAttribute getNamedResource_Description();

	EReference getNamedResource_Configuration();

	EReference getNamedResource_References();

	EClass getNamedResourceReference();

	EAttribute getNamedResourceReference_Name();

	EAttribute getNamedResourceReference_Value();

	JndiFactory getJndiFactory();

	interface Literals {
		EClass INLINE_CREDENTIALS = eINSTANCE.getInlineCredentials();

		EAttribute INLINE_CREDENTIALS__USERNAME = eINSTANCE.getInlineCredentials_Username();

		EAttribute INLINE_CREDENTIALS__PASSWORD = eINSTANCE.getInlineCredentials_Password();

		EClass NAMED_RESOURCE = eINSTANCE.getNamedResource();

		EAttribute NAMED_RESOURCE__NAME = eINSTANCE.getNamedResource_Name();

		EAttribute NAMED_RESOURCE__DESCRIPTION = eINSTANCE.getNamedResource_Description();

		EReference NAMED_RESOURCE__CONFIGURATION = eINSTANCE.getNamedResource_Configuration();

		EReference NAMED_RESOURCE__REFERENCES = eINSTANCE.getNamedResource_References();

		EClass NAMED_RESOURCE_REFERENCE = eINSTANCE.getNamedResourceReference();

		EAttribute NAMED_RESOURCE_REFERENCE__NAME = eINSTANCE.getNamedResourceReference_Name();

		EAttribute NAMED_RESOURCE_REFERENCE__VALUE = eINSTANCE.getNamedResourceReference_Value();

	}

} //JndiPackage
