// Stand-in for the Eclipse BPEL model's resource (not on Maven Central): loads a BPEL document into a DOM and reads
// the process from it; saves the DOM, into which model changes have been written, so that the engine's extension
// elements and attributes, which this model does not hold, are saved as they were read.
package org.eclipse.bpel.model.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceImpl;
import org.w3c.dom.Document;

public class BPELResourceImpl extends ResourceImpl implements BPELResource {

	public BPELResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		Document document = WSDLResourceImpl.parse(inputStream);
		if (!"process".equals(document.getDocumentElement().getLocalName())
				|| !BPELPackage.eNS_URI.equals(document.getDocumentElement().getNamespaceURI())) {
			throw new IOException("not a BPEL process: " + document.getDocumentElement().getNodeName());
		}
		Process process = (Process) BPELPackage.eINSTANCE.getEFactoryInstance().create(BPELPackage.eINSTANCE.getProcess());
		getContents().add(process);
		process.setElement(document.getDocumentElement());
		// The process element names its model object, as the validators' linking does for the elements inside it.
		document.getDocumentElement().setUserData("emf.model", process, null);
	}

	@Override
	protected void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		WSDLResourceImpl.write(getProcess().getElement().getOwnerDocument(), outputStream);
	}

	@Override
	public Process getProcess() {
		return getContents().isEmpty() ? null : (Process) getContents().get(0);
	}

	@Override
	public EObject getEObject(String uriFragment) {
		EObject object = super.getEObject(uriFragment);
		return object != null ? object : getEObjectExtended(uriFragment);
	}

	/**
	 * Resolves a fragment that is no path in this resource: a schema component that the process
	 * names ("XSDElementDeclaration:{ns}name", "XSDTypeDefinition:{ns}name"), in the schema that
	 * the process imports for that namespace, read in this resource's resource set.
	 */
	protected EObject getEObjectExtended(String uriFragment) {
		int colon = uriFragment == null ? -1 : uriFragment.indexOf(':');
		if (colon < 0 || getProcess() == null || getResourceSet() == null) {
			return null;
		}
		String refType = uriFragment.substring(0, colon);
		if (!org.eclipse.bpel.model.util.XSDUtil.isSchemaType(refType)) {
			return null;
		}
		javax.xml.namespace.QName qname = javax.xml.namespace.QName.valueOf(uriFragment.substring(colon + 1));
		for (Object o : getProcess().getImports()) {
			org.eclipse.bpel.model.Import imp = (org.eclipse.bpel.model.Import) o;
			if (!qname.getNamespaceURI().equals(imp.getNamespace()) || imp.getLocation() == null
					|| !"http://www.w3.org/2001/XMLSchema".equals(imp.getImportType())) {
				continue;
			}
			org.eclipse.emf.ecore.resource.Resource schema = getResourceSet().getResource(URI.createURI(imp.getLocation()).resolve(getURI()), true);
			if (schema.getContents().isEmpty() || !(schema.getContents().get(0) instanceof org.eclipse.xsd.XSDSchema)) {
				continue;
			}
			return org.eclipse.bpel.model.util.XSDUtil.resolve((org.eclipse.xsd.XSDSchema) schema.getContents().get(0), qname, null, refType);
		}
		return null;
	}
}
