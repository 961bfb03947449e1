/*
 * Supplies the fault, input and output XSD elements of the CRUD activity. The input and output
 * methods take the CRUD model from the configuration and ask createSchemaFolderFiles for the
 * schema's workspace path. They make that path relative to the configuration's own resource and
 * load the schema through ModelHelper. A null at any step gives a null type.
 */
package com.tibco.bw.palette.ldap.cloud.design.crud;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.cloud.design.common.CommonCloudSignature;
import com.tibco.bw.palette.ldap.cloud.design.exception.LdapCloudExceptionsSchema;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CRUDSignature extends CommonCloudSignature {
    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
            List<XSDElementDeclaration> faultType = null;
            
            // Get Common Fault type
            faultType = LdapCloudExceptionsSchema.getLdapCloudPluginFaultTypes();
            
        	return faultType;

    }

    @Override
    public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
        CRUD crudActivity = (CRUD)getDefaultEMFConfigObject(config);
        // true selects the input schema; the call may create folders and copy files into the
        // project.
        String schemaPath = createSchemaFolderFiles(config,crudActivity, true);
        Resource baseResource = config.eResource();
        if (baseResource != null && schemaPath != null) {
            URI baseURI = baseResource.getURI();
            URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
            String relativeLocation = null;
            if (baseURI != null && schemaURI != null) {
                // For base platform:/resource/P/Processes/a.bwp and schema
                // /P/Schemas/.Ldap/User/InputCreateUserResource.xsd the relative location is
                // ../Schemas/.Ldap/User/InputCreateUserResource.xsd.
                URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                if (relativeURI != null) {
                    relativeLocation = relativeURI.toString();
                }
            }
            if (relativeLocation != null) {
                XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
                if (xsdSchema != null) {
                    // Input schemas are looked up by the element name ActivityInput.
                    XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput");
                    return outputXsdElement;
                }
            }
        }
        return null;
       
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
        CRUD crudActivity = (CRUD)getDefaultEMFConfigObject(config);
        // Same steps as getInputType but with false, so the file sits directly in .Ldap and the
        // element looked up is ActivityOutput.
        String schemaPath = createSchemaFolderFiles(config, crudActivity, false);
        Resource baseResource = config.eResource();
        if (baseResource != null && schemaPath != null) {
            URI baseURI = baseResource.getURI();
            URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
            String relativeLocation = null;
            if (baseURI != null && schemaURI != null) {
                URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                if (relativeURI != null) {
                    relativeLocation = relativeURI.toString();
                }
            }
            if (relativeLocation != null) {
                XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
                if (xsdSchema != null) {
                    XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
                    return outputXsdElement;
                }
            }
        }
        return null;
    }

}
