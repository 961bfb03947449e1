// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi;

import com.tibco.amf.model.sharedresource.jndi.impl.JndiFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * @generated
 */
public interface JndiFactory extends EFactory {
	JndiFactory eINSTANCE = JndiFactoryImpl.init();

	InlineCredentials createInlineCredentials();

	NamedResource createNamedResource();

	NamedResourceReference createNamedResourceReference();

	Import createImport();

	NamedResourceDocument createNamedResourceDocument();

	JndiPackage getJndiPackage();

} //JndiFactory
