/*
 * Resolves an Action by qualified name, starting from any model object and widening the search
 * stage by stage until the first match. The stages are the schema enclosing the object, then the
 * other schemas of the enclosing DataServices, and, if includeReferencedEdmx is set, the schemas
 * of an Edmx found through a Reference. ODataModelHelper finds the enclosing objects and does each
 * per-schema match through an ActionFilterByQualifiedName. A null result means no stage found a
 * match.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.ActionFilter;
import com.tibco.bw.odata.model.filter.impl.ActionFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.ActionResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ActionResolverImpl implements ActionResolver
{

    @Override
    public Action resolve(EObject eObject, String qualifiedName, boolean unboundOnly, boolean includeReferencedEdmx ) {
        // A null object or null name returns null before any navigation of the model.
        if (eObject == null || qualifiedName == null) {
        return null;
        }

        Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (schema != null) {
        // The enclosing schema is tried once, with a filter that has both boolean flags set;
        // unboundOnly is passed unchanged to every filter built in this method.
        ActionFilter nameFilter = new ActionFilterByQualifiedName(qualifiedName, true, true, unboundOnly);
        Action action = ODataModelHelper.INSTANCE.getAction(schema, nameFilter);
        if (action != null) {
        return action;
        }
        }
        
        // The two flags are split into separate filters so that the other schemas are scanned in
        // two full passes.
        ActionFilter nameFilterByNamespace = new ActionFilterByQualifiedName(qualifiedName, true, false, unboundOnly);
        ActionFilter nameFilterByAlias = new ActionFilterByQualifiedName(qualifiedName, false, true, unboundOnly);
        
        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null) {
        EList<Schema> schemas = dataServices.getSchemas();
        for (Schema currSchema : schemas) {
        // The enclosing schema was already searched with the combined filter, so it is skipped
        // here; when schema is null, no schema is skipped.
        if (currSchema == schema) {
        continue;
        }

	        Action action = ODataModelHelper.INSTANCE.getAction(currSchema, nameFilterByNamespace);
	        if (action != null) {
	        return action;
	        }
        }
        
        // The alias pass begins only after the namespace pass has covered every schema. With
        // schemas [A, B], if B matches through nameFilterByNamespace and A matches through
        // nameFilterByAlias, B's action is returned.
        for (Schema currSchema : schemas) {
	        if (currSchema == schema) {
	        continue;
	        }
	
	        Action action = ODataModelHelper.INSTANCE.getAction(currSchema, nameFilterByAlias);
	        if (action != null) {
	        return action;
	        }
        }
        }

        if (includeReferencedEdmx) {
            Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
            if (edmx != null) {
                Reference targetReference = null;
                Edmx targetEdmx = null;
                // Element 0 is cast to Reference and element 1 to Edmx; both must be non-null for
                // the referenced search to run.
                Object[] referenceAndEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, qualifiedName);
                if (referenceAndEdmx != null) {
                    targetReference = (Reference)referenceAndEdmx[0];
                    targetEdmx = (Edmx)referenceAndEdmx[1];
                }
                
                if (targetReference != null && targetEdmx != null) {
                    DataServices targetDataServices = targetEdmx.getDataServices();
                    if (targetDataServices != null) {
                        // The name is rewritten for the referenced document only at this point,
                        // after every local search has used the original. Referenced schemas get a
                        // single namespace pass, and none of them is skipped.
                        qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(targetReference, qualifiedName);
                        ActionFilter nameFilterByNamespace2 = new ActionFilterByQualifiedName(qualifiedName, true, false, unboundOnly);

                        List<Schema> referencedSchemas = targetDataServices.getSchemas();
                        for ( Schema currReferencedSchema : referencedSchemas ) {
	                        Action action = ODataModelHelper.INSTANCE.getAction(currReferencedSchema, nameFilterByNamespace2);
	                        if (action != null) {
	                        return action;
	                        }
                        }
                    }
                }
            }
        }
        
        // Reached when every stage misses, or when the referenced stage is off or cannot find its
        // target.
        return null;
    }

}
