// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.Import;
import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class JndiFactoryImpl extends EFactoryImpl implements JndiFactory {
	public static JndiFactory init() {
		try {
			JndiFactory theJndiFactory = (JndiFactory)EPackage.Registry.INSTANCE.getEFactory(JndiPackage.eNS_URI);
			if (theJndiFactory != null) {
				return theJndiFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JndiFactoryImpl();
	}

	public JndiFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JndiPackage.INLINE_CREDENTIALS: return createInlineCredentials();
			case JndiPackage.NAMED_RESOURCE: return createNamedResource();
			case JndiPackage.NAMED_RESOURCE_REFERENCE: return createNamedResourceReference();
			case JndiPackage.IMPORT: return createImport();
			case JndiPackage.NAMED_RESOURCE_DOCUMENT: return createNamedResourceDocument();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public InlineCredentials createInlineCredentials() {
		InlineCredentialsImpl inlineCredentials = new InlineCredentialsImpl();
		return inlineCredentials;
	}

	public NamedResource createNamedResource() {
		return new NamedResourceImpl();
	}

	public NamedResourceReference createNamedResourceReference() {
		return new NamedResourceReferenceImpl();
	}

	public Import createImport() {
		return new ImportImpl();
	}

	public NamedResourceDocument createNamedResourceDocument() {
		return new NamedResourceDocumentImpl();
	}

	public JndiPackage getJndiPackage() {
		return (JndiPackage)getEPackage();
	}

	@Deprecated
	public static JndiPackage getPackage() {
		return JndiPackage.eINSTANCE;
	}

} //JndiFactoryImpl
