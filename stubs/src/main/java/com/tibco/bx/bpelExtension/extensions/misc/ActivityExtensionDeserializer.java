// Stand-in for the process engine's deserializer of palette activities (not rebuilt): reads <tibex:activityExtension>
// into an ActivityExtension that holds the activity's input and output variables and its configuration (the EMF model
// under <tibex:config>, read as XMI with the engine's own models, BWActivity and its configuration, and the packages
// registered by the palettes loaded).
package com.tibco.bx.bpelExtension.extensions.misc;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.extensions.BPELActivityDeserializer;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bx.bpelExtension.BxExtensionRegistry;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ActivityExtensionDeserializer implements BPELActivityDeserializer {

	public ActivityExtensionDeserializer(BxExtensionRegistry registry) {
	}

	@Override
	public Activity unmarshall(QName elementType, Node node, Process process, Map nsMap, ExtensionRegistry extReg, URI uri,
			BPELReader bpelReader) throws WSDLException {
		ActivityExtension activity = (ActivityExtension) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getActivityExtension());
		EObject config = readModel((Element) node, "config", uri);
		if (config != null) {
			activity.getConfig().add(config);
		}
		// the process variables that hold the activity's input and output, where its element names them
		if (((Element) node).hasAttribute("inputVariable")) {
			activity.setInputVariable(((Element) node).getAttribute("inputVariable"));
		}
		if (((Element) node).hasAttribute("outputVariable")) {
			activity.setOutputVariable(((Element) node).getAttribute("outputVariable"));
		}
		return activity;
	}

	/** The EMF model of the first element inside the named child of the element, or null. */
	static EObject readModel(Element element, String childName, URI uri) throws WSDLException {
		for (Node c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element && childName.equals(c.getLocalName())) {
				for (Node m = c.getFirstChild(); m != null; m = m.getNextSibling()) {
					if (m instanceof Element) {
						// the engine's models, which its plug-in registers with EMF before it reads a process
						BwextPackage.eINSTANCE.eClass();
						ActivityConfigPackage.eINSTANCE.eClass();
						XMIResourceImpl resource = new XMIResourceImpl(uri);
						try {
							resource.load(m, Collections.emptyMap());
						} catch (IOException e) {
							WSDLException fault = new WSDLException(WSDLException.INVALID_WSDL, "cannot read <" + childName + "> of " + element.getAttribute("name"), e);
							throw fault;
						}
						// Taken out of the resource it was read in, so that it belongs to the process's once it is held.
						return resource.getContents().isEmpty() ? null : resource.getContents().remove(0);
					}
				}
			}
		}
		return null;
	}
}
