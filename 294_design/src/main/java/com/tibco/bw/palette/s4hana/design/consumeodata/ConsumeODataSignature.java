/*
 * Supplies the design-time input, output and fault schema types for the OData consume activity.
 * Input and output both go through getElementDeclaration. It reads the activity's EMF
 * configuration and finds the project from the configuration's platform URI. It then loads
 * "<serviceName>.xsd" from that project's Schemas/.S4hana/Repo folder and resolves
 * "<operation>_Parameters" or "<operation>_Responses" in the schema's target namespace. Fault
 * types come from one shared fault schema whatever the configuration holds.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ConsumeODataSignature extends BWActivitySignature {

	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		// Fault types ignore the configuration, so every configured instance of the activity
		// reports the same faults.
		return ConsumeODataFaultSchema.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return getElementDeclaration(config, "input");
	}

	/**
	 * Returns null rather than throwing when any of these holds: the config object is not a
	 * ConsumeOData; its URI is not a platform resource; the service name, service node or
	 * operation is null; the operation is blank; or the schema cannot be loaded or declares no
	 * global elements. Type must be "input" or "output", and any other value also yields null.
	 */
	private XSDElementDeclaration getElementDeclaration(Configuration config, String type) {		
		ConsumeOData model = null;
		EObject configObject = this.getDefaultEMFConfigObject(config);
		if(configObject instanceof ConsumeOData) {
			model = (ConsumeOData) configObject;
			URI uri = EcoreUtil.getURI(model);
			if(uri.isPlatformResource() && uri.segmentCount() > 0) {
				// platform:/resource/<project>/... -> segment 1 is the project name
				String currProjectName = uri.segment(1);
				IWorkspaceRoot workspace= ResourcesPlugin.getWorkspace().getRoot();
				IProject proj =workspace.getProject(currProjectName);
				// getFolder only builds a handle, so a missing folder or file is not caught here
				// but surfaces as a failed load in loadXSDSchema, which turns into null.
				IFolder wsdl = proj.getFolder("Schemas/.S4hana/Repo");
				XSDElementDeclaration root = null;
				
				String fileName = model.getServiceName();
				String serviceNodeName = model.getServiceNode();
				String operationName = model.getOperation();
				// The service node must be non-null even though only the service name and
				// operation choose the file and element.
				if ( null != fileName && null != serviceNodeName && null != operationName && !operationName.trim().equals("")) {
					IFile ifile = wsdl.getFile(fileName + ".xsd");
					XSDSchema schema = loadXSDSchema(ifile);
					if (schema == null || schema.getElementDeclarations().isEmpty()) {
						return null;
					}
					// The first global element only serves as the context for resolving; the
					// lookup itself is by namespace and name. For example, operation "GetOrders"
					// resolves "GetOrders_Parameters" for input and "GetOrders_Responses" for
					// output.
					root = schema.getElementDeclarations().get(0);
					if (type.equals("input")) {
						return root.resolveElementDeclaration(schema.getTargetNamespace(), operationName + "_Parameters");
					}else if (type.equals("output")) {
						return root.resolveElementDeclaration(schema.getTargetNamespace(), operationName + "_Responses");
					}
				}
				
			}//end uri and count
			
		}
		
		return null;
	}

	/**
	 * Uses a fresh ResourceSet on each call, so nothing is cached between lookups, and the
	 * resource is loaded on demand. Any failure, including a resource that fails the cast to an
	 * XSD resource, is printed and returned as null.
	 */
	public XSDSchema loadXSDSchema(IFile xsdFile) {
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet
					.getResource(URI.createURI("platform:/resource" + xsdFile.getFullPath()), true);
			XSDSchema xsdSchema = xsdResource.getSchema();
			return xsdSchema;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return getElementDeclaration(config, "output");
	}

	/**
	 * Input, output and faults are declared unconditionally, even when the schema lookups above
	 * return null.
	 */
	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}
	
	/**
	 * Expects the parent's complex type content to be a model group. Returns the first element
	 * particle whose name ends with the given suffix, or null if none matches.
	 */
	private XSDElementDeclaration getOperationChild(XSDElementDeclaration parent, String name) {
	    XSDTypeDefinition typeDef = parent.getTypeDefinition();
	    XSDParticle particle = typeDef.getComplexType();
	    XSDModelGroup modelGroup = (XSDModelGroup)particle.getContent();
	    List<XSDParticle> list = modelGroup.getContents();
	    for ( XSDParticle particle1 : list) {
	        XSDTerm term = particle1.getTerm();
	        if ( term instanceof XSDElementDeclaration ) {
	            XSDElementDeclaration elemDecl = (XSDElementDeclaration)term;
	            if ( elemDecl.getName().endsWith(name) ) {
	                return elemDecl;
	            }
	        }
	    }
	    return (XSDElementDeclaration)null;
	}
}
