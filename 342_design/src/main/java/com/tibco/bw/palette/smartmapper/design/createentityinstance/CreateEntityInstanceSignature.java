/*
 * Derives the XML Schema input, output and fault element declarations for a create-entity-instance
 * activity from its configured entity. Each public method reads the activity's configuration
 * object, gets an empty schema in a namespace from the inherited buildRootSchema, and hands it to
 * buildDeclaration. buildDeclaration looks up the entity in the shared resource, fills a root
 * group and compiles the schema through the inherited helpers. Input and output get the same
 * structure, and only the label passed to buildRootSchema differs.
 */
package com.tibco.bw.palette.smartmapper.design.createentityinstance;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class CreateEntityInstanceSignature extends SMActivitySignature {
    /**
     * Used for the input and output schemas; fault schemas use a namespace built from the activity
     * name instead.
     */
    private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/createentityinstanceactivity";

    public XSDElementDeclaration getInputType(Configuration configuration) {
        XSDElementDeclaration inputRootDecl = null;
        CreateEntityInstance config = (CreateEntityInstance) getDefaultEMFConfigObject(configuration);
        // A null configuration gives null, and so does an entity equal to the empty string, so no
        // input is offered until an entity is chosen.
        if (config != null && !"".equals(config.getEntity())) {
            Object[] params = { NAMESPACE, configuration, "Input" };
            XSDSchema inputSchema = buildRootSchema(params);
            inputRootDecl = buildDeclaration(config, inputSchema, false);
        }
        return inputRootDecl;
    }

    public XSDElementDeclaration getOutputType(Configuration configuration) {
        XSDElementDeclaration outputRootDecl = null;
        CreateEntityInstance config = (CreateEntityInstance) getDefaultEMFConfigObject(configuration);
        if (config != null && !"".equals(config.getEntity())) {
            Object[] params = { NAMESPACE, configuration, "Output" };
            XSDSchema outputSchema = buildRootSchema(params);
            outputRootDecl = buildDeclaration(config, outputSchema, false);
        }
        return outputRootDecl;
    }

    /**
     * Returns an empty list when there is no configuration; otherwise it holds at most one
     * declaration, whose element is named SmartMapperException.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        CreateEntityInstance config = (CreateEntityInstance) getDefaultEMFConfigObject(configuration);
        List<XSDElementDeclaration> tmpList = new ArrayList<XSDElementDeclaration>();
        if (config == null) {
            return tmpList;
        }
        // The namespace ends with the activity's name, so an activity named CreateEntity gives
        // .../smartmapper/CreateEntity. Unlike input and output, no configuration is passed.
        Object[] params = { "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/" + ModelHelper.INSTANCE.getActivityName(config), "Fault" };
        XSDSchema faultSchema = buildRootSchema(params);
        XSDElementDeclaration faultDeclaration = buildDeclaration(config, faultSchema, true);
        if (faultDeclaration != null) {
            tmpList.add(faultDeclaration);
        }
        return tmpList;
    }

    // Builds the root element of the input, output or fault schema for the configured entity.
    private XSDElementDeclaration buildDeclaration(CreateEntityInstance config, XSDSchema xmlSchema, boolean isFaultType) {
        XSDElementDeclaration xmlDeclaration = null;
        String rootDeclarationName = null;
        XSDModelGroup rootModelGroup = null;

        if (CheckUtils.isNotEmpty(config.getEntity())) {
            Entity entity = SMActivityHelper.INSTANCE.getEntityFromSharedResource(config.getEntity(), config);
            // If the entity cannot be found, rootDeclarationName stays null, so the method returns
            // null and the caller offers no schema.
            if (entity != null) {
                rootDeclarationName = "root";
                rootModelGroup = buildRootGroup(xmlSchema, rootDeclarationName, isFaultType);

                // The entity's fields go in a group named after the entity, with the bounds 0 and
                // Integer.MAX_VALUE, nested in the root group.
                XSDModelGroup entityGroup = createComplexGroup(rootModelGroup, entity.getName(), 0, Integer.MAX_VALUE);
                buildEntityGroup(entityGroup, entity, true, false, false);
            }
      } else{
    	  // Even with no entity configured, the schema still gets an empty root group named root.
    	  rootDeclarationName = "root";
          rootModelGroup = buildRootGroup(xmlSchema, rootDeclarationName, isFaultType);
      }

        // Fault schemas compile to an element named SmartMapperException, while input and output
        // use the root name.
        if (CheckUtils.isNotEmpty(rootDeclarationName)) {
            if (isFaultType)
                xmlDeclaration = compileRootSchema(xmlSchema, "SmartMapperException");
            else
                xmlDeclaration = compileRootSchema(xmlSchema, rootDeclarationName);
        }
        
        return xmlDeclaration;
    }
}
