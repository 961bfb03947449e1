/*
 * Finds the one part of a WSDL message that carries the payload and wraps its schema element or
 * type as a ModelWrapper for JSON Schema generation. extractModel walks the parts in order and
 * uses canProcessPart to skip REST message, header, parameter and status element parts. It
 * resolves element or type QNames through schema component caches that the module resolver returns
 * for a namespace. The first part that is processable, or is named message, ends the walk.
 * getNamespace gives the namespace of an operation's port type.
 */
package com.tibco.bw.binding.rest.runtime.schema;

import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

public class Wsdl4JsonUtils  {

    public Wsdl4JsonUtils(){

    }

    /**
     * Returns null when no part qualifies, e.g. a message whose only parts are REST httpHeaders
     * and parameters elements; resolver exceptions propagate to the caller.
     */
    public static ModelWrapper extractModel(MessageDefinition message, final Operation operation,
                                            BWModuleSchemaWsdlResolver resolver)
            throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {

        ModelWrapper modelWrapper = null;

        // The message's namespace is where every lookup starts, so the WSDL's own schemas are
        // searched before the component's own namespace.
        String wsdlNs = message.getQName().getNamespaceURI();

        boolean endProcessing = false;

        Iterator itParts =  message.getParts().iterator();
        // endProcessing stops the walk at the first usable part, so later parts are never examined
        // even if they also qualify.
        while (itParts.hasNext() && !endProcessing ) {

            MessageDefinition.Part part = (MessageDefinition.Part) itParts.next();

            // Any part that is not excluded lands here, including every type-based part, since
            // canProcessPart can only exclude element parts.
            if (canProcessPart(part)) {

                endProcessing = true;

                QName elementReferenceName = part.getElement();
                if (elementReferenceName != null) {

                    // Look the element up in the WSDL's schemas, then in the element's own namespace.
                    ElementDefinition element = getSchemaComponentCache(resolver, wsdlNs).getComponentProvider()
                            .getElementDeclaration(elementReferenceName);

                    // The second lookup runs only when the element's namespace differs from the
                    // WSDL's; when the namespaces are the same, a failed lookup is not retried.
                    if (element == null && !wsdlNs.equals(elementReferenceName.getNamespaceURI())) {
                        element =
                                getSchemaComponentCache(resolver, elementReferenceName.getNamespaceURI()).getComponentProvider()
                                        .getElementDeclaration(elementReferenceName);
                    }


                    modelWrapper = new ModelWrapper(element);

                } else {

                    // Look the type up in the WSDL's schemas, then in the type's own namespace.
                    QName typeQName = part.getType();
                    Type type = getSchemaComponentCache(resolver, wsdlNs).getComponentProvider().getTypeDefinition(typeQName);
                    if (type == null && !wsdlNs.equals(typeQName.getNamespaceURI())) {
                        type = getSchemaComponentCache(resolver, typeQName.getNamespaceURI()).getComponentProvider()
                                .getTypeDefinition(typeQName);
                    }
                    String typeName = type.getName().getLocalPart();

                    String typeNs = type.getTargetNamespace();
                    // A type from the XML Schema namespace, e.g. xs:string, becomes a SIMPLE_TYPE
                    // wrapper named after the part, with simple type string; any other type
                    // becomes a COMPLEX_TYPE wrapper.
                    if(typeNs.equals(XMLSchemaToJSONSchemaUtils.SCHEMA_TNS)) {
                        //Simple type 
                    	modelWrapper = new ModelWrapper(part.getName(), typeName);
                    } else {
                    	modelWrapper = new ModelWrapper(part.getName(), type);
                    }
                }

            } else if (isPassthroughMessagePart(part)) {

                // Reached only for excluded parts named message, i.e. the REST pass-through body;
                // it ends the walk in the same way as a processable part.
                endProcessing = true;
                ElementDefinition documentationElement = getDocumentationElement(part, operation);
                if (documentationElement != null) {
                    modelWrapper = new ModelWrapper(documentationElement);
                }

                // When the part names an element, the looked-up element replaces any wrapper
                // already set; otherwise the earlier wrapper, or null, is the result.
                QName elementReferenceName = part.getElement();
                if (elementReferenceName != null) {

                    // Look the element up in the WSDL's schemas, then in the element's own namespace.
                    ElementDefinition element = getSchemaComponentCache(resolver, wsdlNs).getComponentProvider()
                            .getElementDeclaration(elementReferenceName);

                    if (element == null && !wsdlNs.equals(elementReferenceName.getNamespaceURI())) {
                        element =
                                getSchemaComponentCache(resolver, elementReferenceName.getNamespaceURI()).getComponentProvider()
                                        .getElementDeclaration(elementReferenceName);
                    }

                    modelWrapper = new ModelWrapper(element);

                }
            }
        }
        return modelWrapper;
    }

    /**
     *
     * @param resolver
     * @param wsdlNs
     * @return
     * @throws SchemaWsdlNotFoundException
     * @throws SchemaWsdlResolveException
     */
    public static SchemaComponentCache getSchemaComponentCache(BWModuleSchemaWsdlResolver resolver, String wsdlNs)
            throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {

        // Resolves the WSDL module for the namespace and returns its schema component cache, whose
        // component provider looks up element and type declarations by QName.
        ModuleCache wsdlModuleCache = resolver.resolveWsdl(wsdlNs, null, null);

        SchemaComponentCache cache = wsdlModuleCache.getSchemaComponentCache();

        return cache;
    }

    /**
     * * REST Message Parts:
     *
     * HTTP Headers:
     *
     * <wsdl:part name="httpHeaders" element="tns:httpHeaders"/>
     *
     * Parameters:
     *
     * <wsdl:part name="parameters" .../>
     *
     * <wsdl:part name="status" .../>
     *
     * Message Passthrough:
     *
     * <wsdl:part name="message" .../>
     *
     */

    public static boolean canProcessPart(MessageDefinition.Part part) {

        // REST Exclusion Rules:
        //
        // Exclude HTTP Headers element
        // Exclude Parameters, Status part & Message Passthrough element part

        boolean canProcess = true;

        if (part.isElement()) {
            String elementNS = part.getElement().getNamespaceURI();
            // A part is excluded only if its element is in REST_SCHEMA_NS and its name is message,
            // httpHeaders, parameters or status; e.g. a part named message whose element is in
            // another namespace stays processable.
            if (elementNS != null && elementNS.equals(RestConstants.REST_SCHEMA_NS)
                && (part.getName().equals(RestConstants.MESSAGE_BODY_PART_NAME) // message
				|| part.getName().equals(RestConstants.HTTP_HEADERS_PART_NAME) // httpHeaders
                || part.getName().equals(RestConstants.PARAMETERS_PART_NAME) // parameters
                || part.getName().equals(RestConstants.STATUS_PART_NAME)  // status
                )
            ) {
                // Exclude part
                canProcess = false;
            }
        }

        return canProcess;
    }

    private static boolean isPassthroughMessagePart(MessageDefinition.Part part) {
        // Matches by part name alone, which is enough because it is consulted only after
        // canProcessPart has rejected the part.
        return part.getName().equals(RestConstants.MESSAGE_BODY_PART_NAME);
    }

    private static ElementDefinition getDocumentationElement(MessageDefinition.Part part, Operation operation) {

        ElementDefinition element = null;
        return element;
    }

    public static String getNamespace(Operation operation, String prefix) {

        // The cast expects the operation's parent to be a WSDL 1.1 PortType; with no parent the
        // result is the empty string.
        Object ptObj = operation.getParent();
        PortType pt = (PortType) ptObj;
        String ns = "";
        if (pt != null) {
            ns = pt.getQName().getNamespaceURI();
        }
        return ns;
    }
}
