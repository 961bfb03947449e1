/*
 * Finds a function by qualified name for a model object, using the same search order as the entity
 * type lookup. It searches the object's own schema first, then the other schemas of its data
 * services by namespace and then by alias, then, if requested, the schemas of a referenced Edmx.
 * The unboundOnly flag is handed to every filter it builds, so it narrows each stage in the same
 * way. The first function that any stage finds is returned as it is.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.FunctionFilter;
import com.tibco.bw.odata.model.filter.impl.FunctionFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.FunctionResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class FunctionResolverImpl implements FunctionResolver {

    @Override public Function resolve(EObject eObject, String qualifiedName, boolean unboundOnly, boolean includeReferencedEdmx) {
        // A null object or a null name gives null before any search.
        if (eObject == null || qualifiedName == null) {
            return null;
        }
        Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (schema != null) {
            // The container schema is searched first, with both filter flags set, so a function
            // defined there takes precedence over one of the same name in a sibling schema.
            FunctionFilter filter = new FunctionFilterByQualifiedName(qualifiedName, true, true, unboundOnly);
            Function function = ODataModelHelper.INSTANCE.getFunction(schema, filter);
            if (function != null) {
                return function;
            }
        }
        FunctionFilter filterBySchemaNamespace = new FunctionFilterByQualifiedName(qualifiedName, true, false, unboundOnly);
        FunctionFilter filterBySchemaAlias = new FunctionFilterByQualifiedName(qualifiedName, false, true, unboundOnly);
        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null) {
            EList<Schema> schemas = dataServices.getSchemas();
            // All sibling schemas are tried by namespace before any is tried by alias, and the
            // already searched container schema is skipped by identity.
            for (Schema currSchema : schemas) {
                if (currSchema == schema) {
                    continue;
                }
                Function function = ODataModelHelper.INSTANCE.getFunction(currSchema, filterBySchemaNamespace);
                if (function != null) {
                    return function;
                }
            }
            for (Schema currSchema : schemas) {
                if (currSchema == schema) {
                    continue;
                }
                Function function = ODataModelHelper.INSTANCE.getFunction(currSchema, filterBySchemaAlias);
                if (function != null) {
                    return function;
                }
            }
        }
        // This step runs only when requested and nothing local matched; a missing Edmx, reference,
        // referenced Edmx or data services returns null immediately.
        if (includeReferencedEdmx) {
            Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
            if (edmx == null) {
                return null;
            }
            Reference reference = null;
            Edmx referencedEdmx = null;
            // The result is read as a two-element array, holding the Reference at index 0 and the
            // loaded Edmx at index 1.
            Object[] referenceAndResolvedEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, qualifiedName);
            if (referenceAndResolvedEdmx != null) {
                reference = (Reference)referenceAndResolvedEdmx[0];
                referencedEdmx = (Edmx)referenceAndResolvedEdmx[1];
            }
            if (reference == null || referencedEdmx == null) {
                return null;
            }
            DataServices otherDataServices = referencedEdmx.getDataServices();
            if (otherDataServices == null) {
                return null;
            }
            // The name is translated through the reference for the other document, and only a
            // namespace filter is applied there.
            String qualifiedName2 = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(reference, qualifiedName);
            FunctionFilter filterBySchemaNamespace2 = new FunctionFilterByQualifiedName(qualifiedName2, true, false, unboundOnly);
            List<Schema> otherSchemas = otherDataServices.getSchemas();
            for (Schema currOtherSchema : otherSchemas) {
                Function function = ODataModelHelper.INSTANCE.getFunction(currOtherSchema, filterBySchemaNamespace2);
                if (function != null) {
                    return function;
                }
            }
        }
        return null;
    }

}
