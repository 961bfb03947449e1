package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.ComplexTypeFilter;
import com.tibco.bw.odata.model.filter.impl.ComplexTypeFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.ComplexTypeResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ComplexTypeResolverImpl implements ComplexTypeResolver
{

    @Override
    public ComplexType resolve(EObject eObject, String qualifiedName, boolean includeReferencedEdmx) {
        // Null inputs give null without touching the model.
        if (eObject == null || qualifiedName == null) {
        return null;
        }

        // The containing schema may be null, for example for an object outside any schema; the
        // search then starts at the DataServices stage.
        Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (schema != null) {
	        ComplexTypeFilter nameFilter = new ComplexTypeFilterByQualifiedName(qualifiedName, true, true);
	        ComplexType complexType = ODataModelHelper.INSTANCE.getComplexType(schema, nameFilter);
	        if (complexType != null) {
	        return complexType;
	        }
        }

        ComplexTypeFilter nameFilterByNamespace = new ComplexTypeFilterByQualifiedName(qualifiedName, true, false);
        ComplexTypeFilter nameFilterByAlias = new ComplexTypeFilterByQualifiedName(qualifiedName, false, true);
        
        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null) {
        EList<Schema> schemas = dataServices.getSchemas();
        for (Schema currSchema : schemas) {
        // This skip prevents the containing schema from being searched a second time. It relies on
        // reference identity, so a null schema never matches an element.
        if (currSchema == schema) {
        continue;
        }

	        ComplexType complexType = ODataModelHelper.INSTANCE.getComplexType(currSchema, nameFilterByNamespace);
	        if (complexType != null) {
	        return complexType;
	        }
        }
        
        // A second loop, not a combined filter, gives namespace matches precedence over alias
        // matches across all sibling schemas, whatever their list order.
        for (Schema currSchema : schemas) {
	        if (currSchema == schema) {
	        continue;
	        }
	
	        ComplexType complexType = ODataModelHelper.INSTANCE.getComplexType(currSchema, nameFilterByAlias);
	        if (complexType != null) {
	        return complexType;
	        }
        }
        }

        if (includeReferencedEdmx) {
            Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
            if (edmx != null) {
                Reference targetReference = null;
                Edmx targetEdmx = null;
                // The helper is given the original qualified name. A null array, or a null element
                // in it, ends the search with null.
                Object[] referenceAndEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, qualifiedName);
                if (referenceAndEdmx != null) {
                    targetReference = (Reference)referenceAndEdmx[0];
                    targetEdmx = (Edmx)referenceAndEdmx[1];
                }
                
                if (targetReference != null && targetEdmx != null) {
                    DataServices targetDataServices = targetEdmx.getDataServices();
                    if (targetDataServices != null) {
                        // The reassignment affects only this stage, because the local lookups have
                        // already finished. Only a namespace filter is used on the referenced
                        // schemas, and there is no alias pass.
                        qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(targetReference, qualifiedName);
                        ComplexTypeFilter nameFilterByNamespace2 = new ComplexTypeFilterByQualifiedName(qualifiedName, true, false);

                        EList<Schema> referencedSchemas = targetDataServices.getSchemas();
                        for ( Schema currReferencedSchema : referencedSchemas ) {
	                        ComplexType complexType = ODataModelHelper.INSTANCE.getComplexType(currReferencedSchema, nameFilterByNamespace2);
	                        if (complexType != null) {
	                        return complexType;
	                        }
                        }
                    }
                }
            }
        }
        
        // Null when no stage finds the type.
        return null;
    }

}
