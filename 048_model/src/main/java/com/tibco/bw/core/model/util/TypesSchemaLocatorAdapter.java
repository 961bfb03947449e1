package com.tibco.bw.core.model.util;

import com.tibco.bw.core.model.process.resource.BWTypesDeserializer;
import com.tibco.bx.bpelExtension.extensions.Types;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocator;

/**
 * Locates and retrieves an inline XSDSchema inside a top level &lt;bpel:types&gt; element in a BPEL file.
 *
 */
public class TypesSchemaLocatorAdapter extends AdapterImpl implements XSDSchemaLocator {

    /**
     * Returning null tells the caller this locator found no schema. Any exception is printed and
     * also ends in null, so a failed lookup never propagates.
     */
    public XSDSchema locateSchema(XSDSchema baseSchema, String otherSchemaNamespace, String rawSchemaLocationURI, String resolvedSchemaLocation) {
        try {
            if (baseSchema == null) {
                return null;
            }
            try {

                boolean lookForInlineSchemas = false;

                /*
                 * Try to find inline definitions, e.g. for parsing MIME attachments,
                 * accumulate expressions and onError expressions.
                 */

                // See if this base schema has inline schemas
                String ns = baseSchema.getTargetNamespace();
                if (ns != null) {
                    // Prefix match, so any namespace that starts with either constant also
                    // triggers the inline search.
                    if (ns.startsWith(BWExtensionElementUtil.ACCUMULATE_OUTPUT_NS)
                            || ns.startsWith(BWExtensionElementUtil.ERROR_LINK_HANDLER_NS)) {
                        lookForInlineSchemas = true;
                    }

                } else if (BWExtensionElementUtil.INTERNAL_FAULT_NS.equals(otherSchemaNamespace)) {
                    // If the targetNamespace of base schema is null, then it is an inline schema.
                    // When it refers to the internal fault namespace,
                    // we need to search the containing document for the inline schemas.
                    //
                    lookForInlineSchemas = true;
                }

                /*
                 * A reference without a schema location may point to an inline schema,
                 * e.g. for MIME attachments.
                 */
                if (!lookForInlineSchemas && rawSchemaLocationURI == null) {
                    // A reference with no schema location can only resolve to a schema declared
                    // inline.
                    lookForInlineSchemas = true;
                }

                if (!lookForInlineSchemas) {
                    return null;
                }

                // Inline schemas are looked up in the registry by the base schema's resource URI.
                // A schema not attached to a resource with a URI finds nothing.
                Types types = getTypes(baseSchema);

                if (types == null) {
                    return null;
                }

                XSDSchema inlineSchema = getInlineSchema(types, otherSchemaNamespace);

                if (inlineSchema == null) {
                    return null;
                }

                return inlineSchema;

            } catch (Exception e) {
                // report failures and continue without an inline schema
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected Types getTypes(XSDSchema baseSchema) {
        Types types = null;

        if (baseSchema != null) {
            Resource baseResource = baseSchema.eResource();

            if (baseResource != null) {
                if (baseResource.getURI() != null) {
                    URI resourceURI = baseResource.getURI();
                    types = BWTypesDeserializer.getTypesRegistry().getTypes(resourceURI);
                }
            }
        }

        return types;
    }

    protected XSDSchema getInlineSchema(Types types, String namespace) {

        // A null namespace returns null here, so an inline schema without a target namespace is
        // never matched.
        if ((types == null) || (namespace == null)) {
            return null;
        }

        EList<?> schemas = types.getSchemas();

        if (schemas == null) {
            return null;
        }

        // Entries that are not XSDSchema are skipped. If several schemas share the namespace, the
        // first in list order wins.
        for (Object object : schemas) {
            if (object instanceof XSDSchema) {

                XSDSchema schema = (XSDSchema) object;

                if (namespace.equals(schema.getTargetNamespace())) {
                    return schema;
                }
            }
        }

        return null;
    }

}
