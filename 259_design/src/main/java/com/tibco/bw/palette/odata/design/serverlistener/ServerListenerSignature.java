/*
 * Builds the output schema that the ODATA Server Listener event source hands to the process.
 * getOutputType creates a fresh schema under a namespace derived from the configuration and fills
 * one sequence in order: the header part, a string httpMethod element, one node per configured URL
 * parameter, then a data choice read from the EDM file. The schema is then compiled and the root
 * element is looked up by name. Fault types are reported as null.
 */
package com.tibco.bw.palette.odata.design.serverlistener;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.odata.design.server.utils.ServerCommonUtils;
import com.tibco.bw.palette.odata.design.util.ServerUtils;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.URLProperties;
import com.tibco.csdltoxsd.XsdUtils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/***
 * This class is used for handling the signature for the ODATA Server Listener Activity
 */

public class ServerListenerSignature extends BWEventSourceSignature {

    /**
     * Base namespace that createNamespace combines with the configuration and the root element
     * name to give each configuration its own namespace.
     */
    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odata";
    /*
     * Returns null since the ODATA Server Listener Activity will not have Fault
     * 
     * @see BWBaseActivity#getFaultTypes(Configuration)
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
        return null;
    }

    /*
     * This method builds the output schema type corresponding to this
     * Activity: the header part, the HTTP method, the URL parameters and
     * the data choice from the EDM file.
     * 
     * @see
     * BWEventSourceSignature#getOutputType(com.tibco.bw.model.activityconfig.
     * Configuration)
     * @param config
     * @return
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        // The listener model supplies both the URL parameters and the EDM file path that shape the
        // output.
        ServerListener activityConfig = (ServerListener) getDefaultEMFConfigObject(config);
        String namespace = createNamespace(
                new Object[] { TARGET_NS, config, "ODataServerListenerOutput" });
        XSDSchema schema = XSDUtility.createSchema(namespace);
        // The root element name given here must match the name resolved after compilation, or the
        // lookup finds nothing.
        XSDModelGroup rootSequence = XSDUtility.addComplexTypeElement(schema,
                "ODataServerListenerOutput",
                "ODataServerListenerOutputType",
                XSDCompositor.SEQUENCE_LITERAL);
        ServerCommonUtils.createHeaderPart(rootSequence);
        // Elements appear in the sequence in the order they are added, so httpMethod always
        // follows the header part.
        XSDParticle httpMethodParticle = XsdUtils.createParticle(1, 1);
        XSDElementDeclaration httpMethodElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        httpMethodElement.setTypeDefinition(XsdUtils.getSimpleType(schema, "string"));
        httpMethodElement.setName("httpMethod");
        httpMethodParticle.setContent(httpMethodElement);
        rootSequence.getContents().add(httpMethodParticle);
        
        EList<URLProperties> urlParameters = activityConfig.getURLParameters();
        // Adds one node per configured URL parameter after httpMethod; an empty list adds nothing.
        ServerUtils.addURLPropertiesNodes(rootSequence, urlParameters);
        
        String edmFilePath = activityConfig.getEdmFilePath();
        // The EDM path is resolved within the project of the file that holds this configuration.
        IProject project = BWResourceUtil.getIFile(activityConfig.eResource()).getProject();
        // Flags false, true are the same ones ServerResponseSignature passes for POST and PUT; for
        // GET it passes true, true.
        ServerUtils.addCsdlDataChoiceElement(project, edmFilePath, rootSequence, false, true);
        // The compiled schema replaces the built one, and the root element is resolved from it.
        schema = compileSchema(schema);
        XSDElementDeclaration rootType = schema.resolveElementDeclaration("ODataServerListenerOutput");
        return rootType;
    }

}
