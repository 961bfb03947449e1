/*
 * Resolves a primitive type by qualified name, first through the model around an object and then
 * through a built-in Edmx for the standard EDM namespace. Unlike the entity and function lookups,
 * it accepts a null object: the model search is then skipped and only the built-in fallback can
 * match. The model search and the referenced-Edmx step use nested checks instead of early returns,
 * so a failure there still falls through to the built-in lookup. typeMode is passed unchanged into
 * every filter.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.PrimitiveTypeFilter;
import com.tibco.bw.odata.model.filter.impl.PrimitiveTypeFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.PrimitiveTypeResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class PrimitiveTypeResolverImpl implements PrimitiveTypeResolver {

    @Override public PrimitiveType resolve(EObject eObject, String qualifiedName, int typeMode, boolean includeReferencedEdmx) {
        // Only the name is required here; a null object is handled further down.
        if (qualifiedName == null) {
            return null;
        }
        // All three filters are built before the null check on the object, because the namespace
        // and alias filters are reused for the built-in schemas even when there is no object.
        PrimitiveTypeFilter primitiveTypeFilter = new PrimitiveTypeFilterByQualifiedName(qualifiedName, typeMode, true, true);
        PrimitiveTypeFilter primitiveTypeFilterBySchemaNamespace = new PrimitiveTypeFilterByQualifiedName(qualifiedName, typeMode, true, false);
        PrimitiveTypeFilter primitiveTypeFilterBySchemaAlias = new PrimitiveTypeFilterByQualifiedName(qualifiedName, typeMode, false, true);
        if (eObject != null) {
            Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
            if (schema != null) {
                PrimitiveType primitiveType = ODataModelHelper.INSTANCE.getPrimitiveType(schema, primitiveTypeFilter);
                if (primitiveType != null) {
                    return primitiveType;
                }
            }
            DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
            if (dataServices != null) {
                EList<Schema> schemas = dataServices.getSchemas();
                // Sibling schemas are tried by namespace first and by alias second, and the
                // container schema is skipped by identity since it was already searched with the
                // combined filter.
                for (Schema currSchema : schemas) {
                    if (currSchema == schema) {
                        continue;
                    }
                    PrimitiveType primitiveType = ODataModelHelper.INSTANCE.getPrimitiveType(currSchema, primitiveTypeFilterBySchemaNamespace);
                    if (primitiveType != null) {
                        return primitiveType;
                    }
                }
                for (Schema currSchema : schemas) {
                    if (currSchema == schema) {
                        continue;
                    }
                    PrimitiveType primitiveType = ODataModelHelper.INSTANCE.getPrimitiveType(currSchema, primitiveTypeFilterBySchemaAlias);
                    if (primitiveType != null) {
                        return primitiveType;
                    }
                }
            }
            // This step runs only when requested and no local match was found; it searches the
            // referenced document with a rewritten name and a namespace-only filter.
            if (includeReferencedEdmx) {
                Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
                if (edmx != null) {
                    Reference reference = null;
                    Edmx referencedEdmx = null;
                    Object[] referenceAndResolvedEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, qualifiedName);
                    if (referenceAndResolvedEdmx != null) {
                        reference = (Reference)referenceAndResolvedEdmx[0];
                        referencedEdmx = (Edmx)referenceAndResolvedEdmx[1];
                    }
                    // A missing reference, a missing referenced Edmx or missing data services
                    // skips this step instead of returning null, which leaves the built-in lookup
                    // as the last chance.
                    if (reference != null && referencedEdmx != null) {
                        DataServices otherDataServices = referencedEdmx.getDataServices();
                        if (otherDataServices != null) {
                            String qualifiedName2 = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(reference, qualifiedName);
                            PrimitiveTypeFilter primitiveTypeFilterBySchemaNamespace2 = new PrimitiveTypeFilterByQualifiedName(qualifiedName2, typeMode, true, false);
                            List<Schema> otherSchemas = otherDataServices.getSchemas();
                            for (Schema currOtherSchema : otherSchemas) {
                                PrimitiveType primitiveType = ODataModelHelper.INSTANCE.getPrimitiveType(currOtherSchema, primitiveTypeFilterBySchemaNamespace2);
                                if (primitiveType != null) {
                                    return primitiveType;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The built-in Edmx is used only when the namespace-or-alias part that the naming helper
        // extracts from the name equals the standard EDM namespace URI or the alias Edm. Any other
        // prefix ends the lookup with null.
        String namespaceOrAlias = ODataNamingHelper.INSTANCE.getNamespaceOrAlias(qualifiedName);
        if ("http://docs.oasis-open.org/odata/ns/edm".equals(namespaceOrAlias) || "Edm".equals(namespaceOrAlias)) {
            Edmx buildInEdmx = ODataModelHelper.INSTANCE.getBuildInEdmx();
            // Without a built-in Edmx or its data services, nothing is left to search.
            if (buildInEdmx == null) {
                return null;
            }
            DataServices buildInDataServices = buildInEdmx.getDataServices();
            if (buildInDataServices == null) {
                return null;
            }
            List<Schema> buildInSchemas = buildInDataServices.getSchemas();
            // Every built-in schema is tried, with none skipped, namespace pass first and alias
            // pass second, in the same order as for sibling schemas.
            for (Schema currBuildInSchema : buildInSchemas) {
                PrimitiveType primitiveType = ODataModelHelper.INSTANCE.getPrimitiveType(currBuildInSchema, primitiveTypeFilterBySchemaNamespace);
                if (primitiveType != null) {
                    return primitiveType;
                }
            }
            for (Schema currBuildInSchema : buildInSchemas) {
                PrimitiveType primitiveType = ODataModelHelper.INSTANCE.getPrimitiveType(currBuildInSchema, primitiveTypeFilterBySchemaAlias);
                if (primitiveType != null) {
                    return primitiveType;
                }
            }
        }
        return null;
    }

}
