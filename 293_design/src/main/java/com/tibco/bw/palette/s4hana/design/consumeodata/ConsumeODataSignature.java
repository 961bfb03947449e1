/*
 * Describes the Consume OData activity's signature: input and output are schema elements read from
 * a per-service XSD, and faults come from the shared ConsumeODataFaultSchema. getInputType,
 * getOutputType and hasInput all go through getXsdElementDeclaration. That method needs the
 * service name, operation and connection reference set on the ConsumeOData model. It finds the XSD
 * under the project's Schemas/.S4hana folder and resolves the element named after the operation.
 * The folder is the model's folderID as set by ConsumeODataModelHelper.postCreate, or the same
 * rule recomputed when it is null.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.s4hana.design.util.S4XsdUtil;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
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
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		return ConsumeODataFaultSchema.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
	    XSDElementDeclaration inputElement = getXsdElementDeclaration(config, true);
	    
        return inputElement;
	}

	@Override
	public boolean affectSignature(Configuration config,
			EStructuralFeature eStructuralFeature) {
		ConsumeOData model = (ConsumeOData) getDefaultEMFConfigObject(config);
		// Once a service node is set, every feature change counts as affecting the signature,
		// whatever eStructuralFeature is; before that, none does.
		if ((model.getServiceNode()) != null) {
			return true;
		}
		return false;
	}

	public boolean hasInput(Configuration config){
	    EObject object = getDefaultEMFConfigObject(config);
	    
	    if(object instanceof ConsumeOData){
	        ConsumeOData activityModel = (ConsumeOData)object;
	        
	        String serviceName = activityModel.getServiceName();
	        String operationName = activityModel.getOperation();
	        String connectionReference = activityModel.getConnectionReference();
	        
	        // If any of the three settings is missing, the activity is reported as having input
	        // even though no input element can be resolved yet.
	        if(serviceName == null || operationName == null || connectionReference == null){
	            return true;
	        }
	    }

	    
	    XSDElementDeclaration inputElement = getXsdElementDeclaration(config, true);
	    if(inputElement != null){
            XSDTypeDefinition typeDef = inputElement.getTypeDefinition();
            XSDParticle particle = typeDef.getComplexType();
            // An input type without a complex content particle, such as a simple type, means no
            // input.
            if(particle == null){
                return false;
            }
            XSDModelGroup modelGroup = (XSDModelGroup)particle.getContent();
            // Only the direct children of the top-level model group are checked; input exists if
            // at least one is an element declaration, so a group holding only wildcards or nested
            // groups yields false.
            for(Object grandChild: modelGroup.getContents()) {
            	XSDTerm term = ((XSDParticle)grandChild).getTerm();
            	if(term instanceof XSDElementDeclaration){
                    return true;
            	}
            }
	    }else{
	    	return false;
	    }
	    
	    return false;
	}
	
	/**
	 * Returns null if the model is not a ConsumeOData, if the service name, operation or
	 * connection reference is null, if the schema cannot be loaded, or if the connection has no
	 * eResource. Otherwise it returns the element named operation plus _Parameters for input or
	 * _Responses for output, e.g. GetItems_Parameters.
	 */
	private XSDElementDeclaration getXsdElementDeclaration(Configuration config, boolean isInputType) {
        EObject object = getDefaultEMFConfigObject(config);

        if(object instanceof ConsumeOData){
            ConsumeOData activityModel = (ConsumeOData)object;
            String serviceName = activityModel.getServiceName();
            String operationName = activityModel.getOperation();
            String connectionReference = activityModel.getConnectionReference();
            
            if(serviceName == null || operationName == null || connectionReference == null){
                return null;
            }else{
                //get schema object
                
                EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, connectionReference);
                // When the connection reference does not resolve to a shared resource, the schema
                // is read directly from the fixed Repo folder, e.g.
                // Schemas/.S4hana/Repo/API_X.xsd.
                if(obj == null){
                	IProject project = BWResourceUtil.getProject(activityModel);
                    IFolder schemaFolder = project.getFolder("Schemas/.S4hana/Repo");
                    IFile ifile = schemaFolder.getFile(serviceName + ".xsd");
                    
                    XSDSchema xsdSchema = S4XsdUtil.loadXSDSchema(ifile);
                    String elementName = null;
                    if (isInputType) {
                    	elementName = operationName + "_Parameters";
                    } else {
                    	elementName = operationName + "_Responses";
                    }
                    XSDElementDeclaration elementDeclaration = xsdSchema != null ? xsdSchema.resolveElementDeclaration(elementName) : null;
                    return elementDeclaration;
                }else{
                	String folderID = activityModel.getFolderID();
                	// When the model has no stored folder, it is recomputed the same way as in
                	// postCreate: Repo for a PUBLIC system or a null connection ID, otherwise the
                	// connection ID.
                	if (folderID == null) {
                    	S4Connection connectionModel = (S4Connection)obj;
    					String folderName = "";
    					// Set folder name, depends on the system type of connection model.
    					if (connectionModel.getSystemType().equals(SystemType.PUBLIC.getLiteral())) {
    						folderName = "Repo";
    					} else {
    						String connectionID = connectionModel.getConnectionId();
    						if (connectionID == null) {
    							folderName = "Repo";
    						} else {
    							folderName = connectionID;
    						}
    					}
    					folderID = folderName;
                    }
                    Resource baseResource = obj.eResource();
                    if(baseResource != null){
                        URI baseURI = baseResource.getURI();                    
                        // In a platform resource URI the first segment is resource and the second
                        // is the project name, so this gives the project that holds the
                        // connection.
                        String projectName = baseURI.segment(1);
                        
                    	// For project MyProj, folder Repo and service API_X this builds
                    	// MyProj/Schemas/.S4hana/Repo/API_X.xsd.
                    	String schemaPath = projectName + "/" + "Schemas/" + ".S4hana/" + folderID + "/" + serviceName + ".xsd";
                        
                        URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
                        String relativeLocation = null;
                        if(baseURI != null && schemaURI != null){
                            // The schema URI is made relative to the connection resource so that
                            // ModelHelper.getSchema can resolve it against baseResource; e.g.
                            // ../Schemas/.S4hana/Repo/API_X.xsd for a connection stored under
                            // MyProj/Resources.
                            URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                            if(relativeURI != null){
                                relativeLocation = relativeURI.toString();
                            }
                        }
                        
                        if(relativeLocation != null){
                            XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,relativeLocation);
                            
                            String elementName = null;
                            if (isInputType) {
                            	elementName = operationName + "_Parameters";
                            } else {
                            	elementName = operationName + "_Responses";
                            }
                            	
                            XSDElementDeclaration elementDeclaration = xsdSchema != null ? xsdSchema.resolveElementDeclaration(elementName) : null;
                            
                            return elementDeclaration;
                        }
                    }
                }
            }
        }
        
        return null;
        
    }
	
	/**
	 * Loads the file through a new ResourceSet using its platform:/resource URI. If loading or the
	 * cast to XSDResourceImpl fails, it prints the stack trace and returns null.
	 */
	public XSDSchema loadXSDSchema(IFile xsdFile){
        try {
            ResourceSet resourceSet = new ResourceSetImpl();
            String uri = "platform:/resource" + xsdFile.getFullPath();
            XSDResourceImpl xsdResource = (XSDResourceImpl)resourceSet.getResource(URI.createURI(uri), true);
            XSDSchema xsdSchema = xsdResource.getSchema();
            return xsdSchema;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
	    XSDElementDeclaration outputElement = getXsdElementDeclaration(config, false);
	        
	       return outputElement;
	}

	/**
	 * Output and fault are always declared, even when getOutputType returns null for an incomplete
	 * configuration.
	 */
	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

}
