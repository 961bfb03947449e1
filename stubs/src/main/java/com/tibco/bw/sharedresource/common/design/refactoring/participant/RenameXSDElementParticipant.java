// Stand-in for the designer's refactoring participant that follows a renamed schema element into the shared
// resources of one type that name it: the hooks a resource's participant gives; no refactoring runs here.
package com.tibco.bw.sharedresource.common.design.refactoring.participant;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDNamedComponent;

public abstract class RenameXSDElementParticipant {

	public abstract String getName();

	public abstract QName getSharedResourceQName();

	public abstract String getSharedResourceFileExtension();

	public abstract boolean needToUpdateSharedResource(Object modelObject, XSDNamedComponent xsdNamedComponent, QName oldQName,
			QName newQName);

	public abstract void updateSharedResource(Object modelObject, XSDNamedComponent xsdNamedComponent, QName oldQName,
			QName newQName);
}
