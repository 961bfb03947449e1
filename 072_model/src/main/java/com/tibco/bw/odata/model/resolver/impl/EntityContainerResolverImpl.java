package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntityContainerFilter;
import com.tibco.bw.odata.model.filter.impl.EntityContainerFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.EntityContainerResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EntityContainerResolverImpl implements EntityContainerResolver
{

    @Override
    public EntityContainer resolve(EObject eObject, String qualifiedName, boolean includeReferencedEdmx) {
        // Null for a null object or a null name.
        if (eObject == null || qualifiedName == null) {
        return null;
        }

        Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (schema != null) {
	        // This combined filter is used only on the enclosing schema; the other schemas never
	        // see it.
	        EntityContainerFilter nameFilter = new EntityContainerFilterByQualifiedName(qualifiedName, true, true);
	        EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(schema, nameFilter);
	        if (entityContainer != null) {
	        return entityContainer;
	        }
        }

        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null) {
        // Unlike the other resolvers, these two filters are built only when a DataServices exists,
        // because they are used nowhere else.
        EntityContainerFilter nameFilterByNamespace = new EntityContainerFilterByQualifiedName(qualifiedName, true, false);
        EntityContainerFilter nameFilterByAlias = new EntityContainerFilterByQualifiedName(qualifiedName, false, true);

        EList<Schema> schemas = dataServices.getSchemas();
        for (Schema currSchema : schemas) {
        // Skips the schema already searched at the first stage; with a null schema every entry is
        // searched.
        if (currSchema == schema) {
        continue;
        }

	        EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(currSchema, nameFilterByNamespace);
	        if (entityContainer != null) {
	        return entityContainer;
	        }
        }
        
        // Because this loop runs after the namespace loop finishes, a namespace match in any
        // sibling schema beats an alias match in an earlier one.
        for (Schema currSchema : schemas) {
	        if (currSchema == schema) {
	        continue;
	        }
	
	        EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(currSchema, nameFilterByAlias);
	        if (entityContainer != null) {
	        return entityContainer;
	        }
        }
        }

        if (includeReferencedEdmx) {
            Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
            if (edmx != null) {
                Reference targetReference = null;
                Edmx targetEdmx = null;
                // The result array carries the Reference at index 0 and the target Edmx at index
                // 1. Both must be present, and the target must have DataServices, before anything
                // is searched.
                Object[] referenceAndEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, qualifiedName);
                if (referenceAndEdmx != null) {
                    targetReference = (Reference)referenceAndEdmx[0];
                    targetEdmx = (Edmx)referenceAndEdmx[1];
                }
                
                if (targetReference != null && targetEdmx != null) {
                    DataServices targetDataServices = targetEdmx.getDataServices();
                    if (targetDataServices != null) {
                        // The qualified name is translated for the referenced document through the
                        // Reference. Since this happens last, the earlier stages kept the caller's
                        // name.
                        qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(targetReference, qualifiedName);
                        EntityContainerFilter nameFilterByNamespace2 = new EntityContainerFilterByQualifiedName(qualifiedName, true, false);


                        EList<Schema> referencedSchemas = targetDataServices.getSchemas();
                        // Every referenced schema is scanned, with no skip and no alias pass.
                        for ( Schema currReferencedSchema : referencedSchemas ) {
	                        EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(currReferencedSchema, nameFilterByNamespace2);
	                        if (entityContainer != null) {
	                        return entityContainer;
	                        }
                        }
                    }
                }
            }
        }
        
        // Null when every stage misses.
        return null;
    }

}
