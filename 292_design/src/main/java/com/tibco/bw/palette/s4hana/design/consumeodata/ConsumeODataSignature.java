/*
 * Supplies the design-time signature of the OData consume activity. Its input and output element
 * declarations are looked up in a per-service XSD under the project's Schemas/.S4hana folder, and
 * its faults come from a fixed fault schema. getInputType, getOutputType and hasInput all go
 * through getXsdElementDeclaration. That method reads the service name, operation and connection
 * reference from the activity model and returns null until all three are set. When the connection
 * reference resolves to a shared connection configuration, the schema is found relative to that
 * connection's resource and element names carry the service node as a prefix. Otherwise a
 * project-level Repo schema with unprefixed names is used.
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
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ConsumeODataSignature extends BWActivitySignature {

    @Override
    public XSDSchema compileSchema(XSDSchema schema) {
        return super.compileSchema(schema);
    }

    /**
     * Fault types do not depend on the configuration; the list comes from the fault schema
     * singleton.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
        
        return  ConsumeODataFaultSchema.INSTANCE.getFaultTypes();
 
    }

    public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
        XSDElementDeclaration inputElement = getXsdElementDeclaration(config, true);
        return inputElement;
                 
    }

    /**
     * Reports a signature change for whichever feature is passed, as soon as a service node is
     * set; with no service node it reports none.
     */
    @Override
	public boolean affectSignature(Configuration config, EStructuralFeature feature) {
		ConsumeOData model = (ConsumeOData) getDefaultEMFConfigObject(config);
		if (model.getServiceNode() != null) {
			return true;
		}
		return false;
	}

    public boolean hasInput(Configuration config) {
        
        EObject object = getDefaultEMFConfigObject(config);
        if (object instanceof ConsumeOData) {
            ConsumeOData activityModel = (ConsumeOData)object;
            String serviceName = activityModel.getServiceName();
            String operationName = activityModel.getOperation();
            String connectionReference = activityModel.getConnectionReference();
            
            // While any of the three identifying fields is null, the activity is still reported as
            // having input. Once all three are set, it has input only if the request element
            // resolves.
            if (serviceName == null || 
                operationName == null ||
                connectionReference == null) {
                return true;
            }

            XSDElementDeclaration inputElement = getXsdElementDeclaration(config, true);
            if (inputElement != null) {
                return true;
            } 
            
        }
        
        return false;
    }
    
    /**
     * Resolves the Request element (isInputType true) or the Response element for the configured
     * operation. Returns null when the model is not a ConsumeOData, a required field is null, the
     * schema does not load, or the element is absent.
     */
    private XSDElementDeclaration getXsdElementDeclaration(Configuration config, boolean isInputType) {
        EObject object = getDefaultEMFConfigObject(config);
        if (object instanceof ConsumeOData) {
            ConsumeOData activityModel = (ConsumeOData)object;
            
            String serviceName = activityModel.getServiceName();
            String operationName = activityModel.getOperation();
            String connectionReference = activityModel.getConnectionReference();
            
            if (serviceName == null || 
                operationName == null ||
                connectionReference == null) {
                return null;
            }
            
            EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, connectionReference);
            
            // No shared connection configuration was found for the reference, so this falls back
            // to Schemas/.S4hana/Repo/<service>.xsd in the activity's project. Element names here
            // have no service node prefix: operation read gives readRequest or readResponse.
            if (obj == null) {
                IProject project = BWResourceUtil.getProject(activityModel);
                IFolder schemaFolder = project.getFolder("Schemas/.S4hana/Repo");
                IFile ifile = schemaFolder.getFile(serviceName + ".xsd");
                XSDSchema xsdSchema = S4XsdUtil.loadXSDSchema(ifile);

                String elementName = null;
                if (isInputType == true) {
                    elementName= operationName + "Request";
                } else {
                    elementName= operationName + "Response";
                }
                XSDElementDeclaration elementDeclaration = xsdSchema != null ? xsdSchema.resolveElementDeclaration(elementName) : null;
                return elementDeclaration;
            }
            
            String folderID = activityModel.getFolderID();
            // Without an explicit folder ID, the folder comes from the connection: public systems
            // use Repo, and others use the connection ID, or Repo when that ID is null. For
            // example, a non-public connection with ID C1 and service S gives
            // Schemas/.S4hana/C1/S.xsd.
            if (folderID == null) {
                S4Connection connectionModel = (S4Connection)obj;
                String str = "";
                if (connectionModel.getSystemType().equals(SystemType.PUBLIC.getLiteral())) {
                    str = "Repo";
                } else {
                    String connectionID = connectionModel.getConnectionId();
                    if (connectionID == null) {
                        str = "Repo";
                    } else {
                        str = connectionID;
                    }
                }
                folderID = str;
                
            }
            
            // Without a resource for the connection object no schema path can be built, and the
            // method falls through to return null.
            Resource baseResource = obj.eResource();
            if (baseResource != null) {
                URI baseURI = baseResource.getURI();
                // For a platform:/resource/P/... URI, segment 1 is the project name P.
                String projectName = baseURI.segment(1);
                String schemaPath = projectName + "/Schemas/.S4hana/" + folderID + "/" + serviceName + ".xsd";
                URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
                String relativeLocation = null;
                if (baseURI != null && schemaURI != null) {
                    // Makes the schema location relative to the connection's resource, because
                    // ModelHelper.getSchema resolves it against baseResource.
                    URI relativeURI = schemaURI.deresolve(baseURI,true, true, false);
                    if (relativeURI != null) {
                        relativeLocation = relativeURI.toString();
                    }
                }

                if (relativeLocation != null) {
                        XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
                        String elementName = null;
                        String serviceNodeName = activityModel.getServiceNode();
                        if (isInputType == true) {
                            // In this branch element names are prefixed with the service node:
                            // node N and operation read give N_readRequest or N_readResponse.
                            elementName= serviceNodeName + "_" + operationName + "Request";
                        } else {
                            elementName= serviceNodeName + "_" + operationName + "Response";
                        }
                        XSDElementDeclaration elementDeclaration = xsdSchema != null ? xsdSchema.resolveElementDeclaration(elementName) : null;
                        return elementDeclaration;
                    
                }
                
            }
            
        }
        
        return null;
    }

    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
        
        
       return getXsdElementDeclaration(config, false);
    }

    /**
     * Output and fault are always declared, even when getOutputType cannot resolve an element and
     * returns null.
     */
    public boolean hasOutput() {
        
        return true;
    }

    public boolean hasFault() {
        return true;
    }

}
