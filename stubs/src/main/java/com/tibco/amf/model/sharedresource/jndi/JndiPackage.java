// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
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

	int NAMED_RESOURCE__TYPE = 4;

	int NAMED_RESOURCE__IMPORTS = 5;

	int NAMED_RESOURCE__IDENTITY_SET = 6;

	int NAMED_RESOURCE__POLICY_SET = 7;

	int NAMED_RESOURCE__POLICY_SETS = 8;

	int NAMED_RESOURCE__IDENTITY_SETS = 9;

	int NAMED_RESOURCE_FEATURE_COUNT = 10;

	int NAMED_RESOURCE_REFERENCE = 2;

	int NAMED_RESOURCE_REFERENCE__KEY = 0;

	int NAMED_RESOURCE_REFERENCE__VALUE = 1;

	int NAMED_RESOURCE_REFERENCE__TYPE = 2;

	int NAMED_RESOURCE_REFERENCE_FEATURE_COUNT = 3;

	int IMPORT = 3;

	int IMPORT__NAMESPACE = 0;

	int IMPORT__LOCATION = 1;

	int IMPORT_FEATURE_COUNT = 2;

	int NAMED_RESOURCE_DOCUMENT = 4;

	int NAMED_RESOURCE_DOCUMENT__NAMED_RESOURCE = 0;

	int NAMED_RESOURCE_DOCUMENT_FEATURE_COUNT = 1;

	EClass getInlineCredentials();

	EAttribute getInlineCredentials_Username();

	EAttribute getInlineCredentials_Password();

	EClass getNamedResource();

	EAttribute getNamedResource_Name();

	EAttribute getNamedResource_Description();

	EReference getNamedResource_Configuration();

	EReference getNamedResource_References();

	EAttribute getNamedResource_Type();

	EReference getNamedResource_Imports();

	EReference getNamedResource_IdentitySet();

	EReference getNamedResource_PolicySet();

	EClass getNamedResourceReference();

	EAttribute getNamedResourceReference_Key();

	EAttribute getNamedResourceReference_Value();

	EAttribute getNamedResourceReference_Type();

	EClass getImport();

	EAttribute getImport_Namespace();

	EAttribute getImport_Location();

	EClass getNamedResourceDocument();

	EReference getNamedResourceDocument_NamedResource();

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

		EAttribute NAMED_RESOURCE__TYPE = eINSTANCE.getNamedResource_Type();

		EReference NAMED_RESOURCE__IMPORTS = eINSTANCE.getNamedResource_Imports();

		EReference NAMED_RESOURCE__IDENTITY_SET = eINSTANCE.getNamedResource_IdentitySet();

		EReference NAMED_RESOURCE__POLICY_SET = eINSTANCE.getNamedResource_PolicySet();

		EClass NAMED_RESOURCE_REFERENCE = eINSTANCE.getNamedResourceReference();

		EAttribute NAMED_RESOURCE_REFERENCE__KEY = eINSTANCE.getNamedResourceReference_Key();

		EAttribute NAMED_RESOURCE_REFERENCE__VALUE = eINSTANCE.getNamedResourceReference_Value();

		EAttribute NAMED_RESOURCE_REFERENCE__TYPE = eINSTANCE.getNamedResourceReference_Type();

		EClass IMPORT = eINSTANCE.getImport();

		EAttribute IMPORT__NAMESPACE = eINSTANCE.getImport_Namespace();

		EAttribute IMPORT__LOCATION = eINSTANCE.getImport_Location();

		EClass NAMED_RESOURCE_DOCUMENT = eINSTANCE.getNamedResourceDocument();

		EReference NAMED_RESOURCE_DOCUMENT__NAMED_RESOURCE = eINSTANCE.getNamedResourceDocument_NamedResource();

	}

} //JndiPackage
