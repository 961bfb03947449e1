/*
 * Looks up an entity type by qualified name for a model object, trying wider and wider scopes and
 * returning the first match. resolve first strips a Collection(...) wrapper from the name. It then
 * searches the object's own schema, then the other schemas of the same data services by namespace
 * and then by alias. Last, and only when asked, it searches the schemas of an Edmx reached through
 * a reference. Every successful path goes through handleCollectionEntityType, so the collection
 * flag taken from the name is reapplied to whatever was found.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntityTypeFilter;
import com.tibco.bw.odata.model.filter.impl.EntityTypeFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.EntityTypeResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EntityTypeResolverImpl implements EntityTypeResolver {

    @Override public EntityType resolve(EObject eObject, String qualifiedName, boolean includeReferencedEdmx) {
        // Both inputs are required; a null object or a null name gives null rather than an
        // exception.
        if (eObject == null || qualifiedName == null) {
            return null;
        }
        boolean isCollection = false;
        // Unwraps a collection name so that the lookups below see only the element type. For
        // "Collection(NS.Order)", index1 is 10 and index2 is 19, so qualifiedName becomes
        // "NS.Order" and isCollection is set. If no closing parenthesis follows the first opening
        // one, the name is left as it is and treated as a single type.
        if (qualifiedName.contains("Collection(")) {
            int index1 = qualifiedName.indexOf("(");
            int index2 = qualifiedName.lastIndexOf(")");
            if (index1 < index2) {
                isCollection = true;
                qualifiedName = qualifiedName.substring(index1+1, index2);
            }
        }
        Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (schema != null) {
            // The own schema is checked first, with a filter whose two flags are both true, so a
            // match here wins over a type of the same name elsewhere.
            EntityTypeFilter filter = new EntityTypeFilterByQualifiedName(qualifiedName, true, true);
            EntityType entityType = ODataModelHelper.INSTANCE.getEntityType(schema, filter);
            if (entityType != null) {
                return handleCollectionEntityType(entityType, isCollection);
            }
        }
        EntityTypeFilter filterBySchemaNamespace = new EntityTypeFilterByQualifiedName(qualifiedName, true, false);
        EntityTypeFilter filterBySchemaAlias = new EntityTypeFilterByQualifiedName(qualifiedName, false, true);
        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null) {
            EList<Schema> schemas = dataServices.getSchemas();
            // The namespace pass runs over all sibling schemas before the alias pass starts, so a
            // namespace match in a later schema beats an alias match in an earlier one. The
            // container schema is skipped by identity because it was already searched.
            for (Schema currSchema : schemas) {
                if (currSchema == schema) {
                    continue;
                }
                EntityType entityType = ODataModelHelper.INSTANCE.getEntityType(currSchema, filterBySchemaNamespace);
                if (entityType != null) {
                    return handleCollectionEntityType(entityType, isCollection);
                }
            }
            for (Schema currSchema : schemas) {
                if (currSchema == schema) {
                    continue;
                }
                EntityType entityType = ODataModelHelper.INSTANCE.getEntityType(currSchema, filterBySchemaAlias);
                if (entityType != null) {
                    return handleCollectionEntityType(entityType, isCollection);
                }
            }
        }
        // Reached only when nothing local matched; each failure in this step returns null at once.
        if (includeReferencedEdmx) {
            Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
            if (edmx == null) {
                return null;
            }
            Reference reference = null;
            Edmx referencedEdmx = null;
            // The helper's result is read as a two-element array, the Reference at index 0 and the
            // resolved Edmx at index 1; a null array or a null entry ends the search.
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
            // The name is rewritten for the referenced document through the reference before
            // searching, and only the namespace filter is used on that side, with no alias pass.
            String qualifiedName2 = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(reference, qualifiedName);
            EntityTypeFilter filterBySchemaNamespace2 = new EntityTypeFilterByQualifiedName(qualifiedName2, true, false);
            EList<Schema> otherSchemas = otherDataServices.getSchemas();
            for (Schema currOtherSchema : otherSchemas) {
                EntityType otherEntityType = ODataModelHelper.INSTANCE.getEntityType(currOtherSchema, filterBySchemaNamespace2);
                if (otherEntityType != null) {
                    return handleCollectionEntityType(otherEntityType, isCollection);
                }
            }
        }
        return null;
    }

    /**
     * When the request named a collection, returns a newly created CollectionEntityType that wraps
     * the found type, so each call yields a fresh wrapper. Otherwise the model's own entity type
     * is returned unchanged.
     */
    protected EntityType handleCollectionEntityType(EntityType entityType, boolean isCollection) {
        if (isCollection) {
            CollectionEntityType collectionEntityType = ODataFactory.eINSTANCE.createCollectionEntityType();
            collectionEntityType.setCollection(true);
            collectionEntityType.setType(entityType);
            return collectionEntityType;
        } else {
            return entityType;
        }
    }

}
