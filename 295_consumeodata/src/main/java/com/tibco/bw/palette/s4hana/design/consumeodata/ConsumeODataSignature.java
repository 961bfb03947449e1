/*
 * Supplies the design-time input, output and fault schemas for an activity configured with a
 * ConsumeOData model. For input and output, getXsdElementDeclaration reads the service name,
 * operation and connection reference from the configuration. It then locates the project of the
 * referenced shared resource and resolves an element named after the operation in that project's
 * per-service XSD under Schemas/.S4hana/Repo. Fault types come from the ConsumeODataFaultSchema
 * singleton. The private getElementDeclaration, getOperationChild and loadXSDSchema helpers
 * provide a second lookup path that loads the XSD file directly from the workspace.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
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
import org.eclipse.emf.ecore.resource.Resource;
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

public class ConsumeODataSignature extends BWActivitySignature{

	 @Override
	 public XSDSchema compileSchema(XSDSchema schema) {
	        // Delegates unchanged, so the schema passes through as the base class compiles it.
	        return super.compileSchema(schema);
	 }
		
	 @Override
	 public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
	  // Fault types do not depend on the configuration; every ConsumeOData activity reports the
	  // same list.
	  return ConsumeODataFaultSchema.INSTANCE.getFaultTypes();
		 }
		
	 
	 @Override
	 public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
	  // Passing true selects the operation's _Parameters element.
	  return getXsdElementDeclaration(config, true);
	 }
	 
	 
	 /**
	  * Returns null, rather than throwing, when the config is not a ConsumeOData model, when the
	  * service, operation or connection is unset, or when the connection or schema cannot be
	  * resolved.
	  */
	 private XSDElementDeclaration getXsdElementDeclaration(Configuration config, boolean isInputType) {
		EObject object = getDefaultEMFConfigObject(config);
		if(object instanceof ConsumeOData) {
		 	ConsumeOData model = (ConsumeOData)object;
			String serviceName = model.getServiceName();
			String operationName = model.getOperation();
			String connectionString = model.getConnectionReference();
			if((serviceName==null) || (operationName==null) || (connectionString==null)) {
				return null;
			}
			EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, connectionString);
			Resource baseResource = connectionModel != null ? connectionModel.eResource() : null;
			
			if(baseResource!=null) {
					 URI baseURI = baseResource.getURI();
					 // Segment 0 of a platform resource URI is "resource", so segment 1 is the
					 // project name; for example platform:/resource/P/x.sharedresource gives "P".
					 final String projectName = baseURI.segment(1);
					 // With project "P" and service "Svc", this builds
					 // "P/Schemas/.S4hana/Repo/Svc.xsd".
					 String schemaPath = projectName + "/Schemas/.S4hana/Repo/" + serviceName + ".xsd";
					 final URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
					 
					 String relativeLocation = null;
					 if (baseURI != null && schemaURI != null) {
					 // ModelHelper.getSchema expects a location relative to the base resource, so
					 // the schema URI is made relative to the shared resource's URI.
					 URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					 if (relativeURI != null) {
					 relativeLocation = relativeURI.toString();
					 }
					 }
					 if (relativeLocation != null) { // if schema path is found
						 // retrieve the XSD schema via its relative location
						 XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
						 String elementName = null;
						 // An operation "GetOrders" maps to "GetOrders_Parameters" for input and
						 // "GetOrders_Responses" for output.
						 if(isInputType)
							 elementName = operationName+"_Parameters";
						 else
							 elementName = operationName+"_Responses";
							 
						 // Resolving by name alone uses the schema's own target namespace.
						 XSDElementDeclaration elementDeclaration = xsdSchema != null ? xsdSchema.resolveElementDeclaration(elementName) : null;
						 return elementDeclaration;
					 }
			}
		
		}
		return null;
	 }
	 
	 /**
	  * Only "input" and "output" are recognised for type; any other value yields null. The
	  * connection reference is treated as a process property name, and the property's default
	  * value names the shared resource.
	  */
	 private XSDElementDeclaration getElementDeclaration(Configuration config,String type){
		 ConsumeOData model = null;
		 EObject configObject = getDefaultEMFConfigObject(config);
		 
		 if(configObject instanceof ConsumeOData) {
			 
			 model = (ConsumeOData) configObject;
			 
			 EObject connectionModel = null;
			 String propertyName = model.getConnectionReference();
			 if(propertyName!=null) {
				 ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, propertyName);
				 if(property!=null) {
					 String propertyValue = property.getDefaultValue();
					 connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, propertyValue);
					 URI uri = EcoreUtil.getURI(connectionModel);
					 if(uri.isPlatformResource() && uri.segmentCount() > 0){
						 String currProjectName = uri.segment(1);
						 IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
						 IProject proj = workspace.getProject(currProjectName);
						 IFolder schemaFolder = proj.getFolder("Schemas/.S4hana/Repo");
						 XSDElementDeclaration root = null;
			             String fileName = model.getServiceName();
			 			 String serviceNodeName = model.getServiceNode();
			 			 String operationName = model.getOperation();
			 			
			 			 // The operation must be non-blank as well as non-null before the XSD file
			 			 // is opened.
			 			 if(fileName!=null&&(serviceNodeName!=null && operationName!=null && !operationName.trim().equals(""))){
			 				 IFile ifile = schemaFolder.getFile(fileName+".xsd");
			 				 XSDSchema schema = loadXSDSchema(ifile);
		 					 // The first top-level element only serves as the starting point for
		 					 // resolving the operation element in the schema's target namespace.
		 					 root = schema.getElementDeclarations().get(0);
		 					 
		 					 if(type.equals("input")){
		 						 return root.resolveElementDeclaration(schema.getTargetNamespace(), operationName+"_Parameters");
		 					 }else if(type.equals("output")){
		 						 return root.resolveElementDeclaration(schema.getTargetNamespace(), operationName+"_Responses");
		 					 }				 
			 		    }		
		 			}
		 		}
	 		}
		 }
	     	
		 return null;
	}
	 
	 
	 /**
	  * Each call loads into a new ResourceSet, so nothing is cached between calls. Any exception
	  * is printed and null is returned.
	  */
	 public XSDSchema loadXSDSchema(IFile xsdFile) {
	        try {
	           ResourceSet resourceSet = new ResourceSetImpl();
	           // The workspace full path begins with the project, so
	           // "/P/Schemas/.S4hana/Repo/Svc.xsd" becomes
	           // platform:/resource/P/Schemas/.S4hana/Repo/Svc.xsd.
	           XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource( URI.createURI("platform:/resource" + xsdFile.getFullPath()), true);
	           XSDSchema xsdSchema = ((XSDResourceImpl) xsdResource).getSchema();
	           return xsdSchema;
	        } catch (Exception e) {
	            e.printStackTrace();
	            return null;
	        }
	    }
	
	 @Override
	 public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
	
		 return getXsdElementDeclaration(config, false);
	 }

	 /**
	  * The activity always declares an output, an input and a fault.
	  */
	 public boolean hasOutput() {
	  return true;
	 }

	 public boolean hasInput() {
	  return true;
	 }
	 
	 public boolean hasFault() {
	  return true;
	 }
	 
	
	 //helper method to get operation children like Responses & Parameters
	 private XSDElementDeclaration getOperationChild(XSDElementDeclaration parent,String name) {
		 // Assumes the parent is a complex type whose content is a model group. Returns the first
		 // child element whose name ends with the given suffix, so "Responses" matches
		 // "GetOrders_Responses", or null when no child matches.
		 XSDTypeDefinition typeDef = parent.getTypeDefinition();
		 XSDParticle particle = typeDef.getComplexType();
		 XSDModelGroup modelGroup = (XSDModelGroup)particle.getContent();
	
		 for (XSDParticle contentParticle : modelGroup.getContents()) {
		 XSDTerm term = contentParticle.getTerm();
			 if (term instanceof XSDElementDeclaration) {
			 XSDElementDeclaration elemDecl = (XSDElementDeclaration)term; 
				 if (elemDecl.getName().endsWith(name)) {//match on the end of the element name
				 return elemDecl;
				 }
			 }
		 }			
		 return null;
	 }
	
}
