package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntityContainerFilter;
import com.tibco.bw.odata.model.filter.EntitySetFilter;
import com.tibco.bw.odata.model.filter.impl.EntityContainerFilterByQualifiedName;
import com.tibco.bw.odata.model.filter.impl.EntitySetFilterByLocalName;
import com.tibco.bw.odata.model.proxy.EntitySetByTargetPath;
import com.tibco.bw.odata.model.resolver.EntitySetResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EntitySetResolverImpl implements EntitySetResolver
{

    @Override
    public EntitySet resolve(EObject eObject, String idOrTargetPath, boolean includeReferencedEdmx) {
        // Null object or null input returns null.
        if (eObject == null || idOrTargetPath == null) {
        return null;
        }

        boolean isTargetPath = false;

        String targetPath = null;
        // A single "/" anywhere selects the target-path branch; otherwise the whole input is used
        // as a local entity set name.
        if (idOrTargetPath.contains("/")) {
        isTargetPath = true;
        targetPath = idOrTargetPath;
        }

        if (isTargetPath) {
            String entitySetName = null;
            String entityContainerName = null;
            
            String qualifiedName = targetPath;

            // Target path form: <entity container qualified name>/<entity set name>[/...]
            int firstIdx = qualifiedName.indexOf("/");
            // A path that begins with "/" gives firstIdx 0. Both names then stay null and the
            // branch returns null without searching.
            if (firstIdx > 0) {
                entityContainerName = qualifiedName.substring(0, firstIdx);
                String remaining = qualifiedName.substring(firstIdx+1);

                if (remaining != null) {
                    // Only the segment directly after the container is used. For
                    // "NS.Box/Orders/Items", container is "NS.Box" and set is "Orders"; for
                    // "NS.Box/Orders", secondIdx is -1, so the whole remainder "Orders" becomes
                    // the set name.
                    int secondIdx = remaining.indexOf("/");
                    if (secondIdx > 0) {
                        entitySetName = remaining.substring(0, secondIdx);
                    }
                    else {
                        entitySetName = remaining;
                    }
                }
            }

            if (entityContainerName != null && entitySetName != null) {
                // One local-name filter for the set is shared by every stage below; only the
                // container filter changes between stages.
                EntitySetFilter entitySetNameFilterByLocalName = new EntitySetFilterByLocalName(entitySetName);

		            Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
		            if (schema != null) {
			            // If the container is found here but lacks the set, the search still goes
			            // on to the sibling schemas rather than returning null.
			            EntityContainerFilter entityContainerNameFilter = new EntityContainerFilterByQualifiedName(entityContainerName, true, true);
			            EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(schema, entityContainerNameFilter);
			            if (entityContainer != null) {
				            EntitySet entitySet = ODataModelHelper.INSTANCE.getEntitySet(entityContainer, entitySetNameFilterByLocalName);
				            if (entitySet != null) {
				            	// The wrapper keeps the caller's full targetPath, including any
				            	// segments past the set name, together with the resolved container
				            	// and set.
				            	EntitySetByTargetPath entitySetWithTargetPath = new EntitySetByTargetPath(eObject, targetPath, entityContainer, entitySet);
				            	return entitySetWithTargetPath;
				            }
			            }
		            }
		            
		            DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
		            if (dataServices != null) {
			            EntityContainerFilter entityContainerNameFilterByNamespace = new EntityContainerFilterByQualifiedName(entityContainerName, true, false);
			            EntityContainerFilter entityContainerNameFilterByAlias = new EntityContainerFilterByQualifiedName(entityContainerName, false, true);
		
			            EList<Schema> schemas = dataServices.getSchemas();
			            for (Schema currSchema : schemas) {
			            // The enclosing schema was checked above, so it is skipped; when schema is
			            // null nothing is skipped.
			            if (currSchema == schema) {
			            continue;
			            }
			
				            // A container that matches but holds no such set does not stop the
				            // loop, so a later schema whose container has the set can still be
				            // returned.
				            EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(currSchema, entityContainerNameFilterByNamespace);
				            if (entityContainer != null) {
				            EntitySet entitySet = ODataModelHelper.INSTANCE.getEntitySet(entityContainer, entitySetNameFilterByLocalName);
				            if (entitySet != null) {
				            	EntitySetByTargetPath entitySetWithTargetPath = new EntitySetByTargetPath(eObject, targetPath, entityContainer, entitySet);
				            	return entitySetWithTargetPath;
				            }
				            }
			            }
			            
			            // The alias pass runs only after the namespace pass has tried every
			            // sibling schema, so namespace matches take precedence.
			            for (Schema currSchema : schemas) {
			            if (currSchema == schema) {
			            continue;
			            }
			
				            EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(currSchema, entityContainerNameFilterByAlias);
				            if (entityContainer != null) {
				            EntitySet entitySet = ODataModelHelper.INSTANCE.getEntitySet(entityContainer, entitySetNameFilterByLocalName);
				            if (entitySet != null) {
				            	EntitySetByTargetPath entitySetWithTargetPath = new EntitySetByTargetPath(eObject, targetPath, entityContainer, entitySet);
				            	return entitySetWithTargetPath;
				            }
				            }
			            }
		            }

                
                if (includeReferencedEdmx) {
                    Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
                    if (edmx != null) {
                        Reference targetReference = null;
                        Edmx targetEdmx = null;
                        // Only the container name, not the full path, is passed to the
                        // referenced-Edmx lookup. Index 0 of the result is the Reference and index
                        // 1 is the Edmx.
                        Object[] referenceAndEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, entityContainerName);
                        if (referenceAndEdmx != null) {
                            targetReference = (Reference)referenceAndEdmx[0];
                            targetEdmx = (Edmx)referenceAndEdmx[1];
                        }
                        
                        if (targetReference != null && targetEdmx != null) {
                            DataServices targetDataServices = targetEdmx.getDataServices();
                            if (targetDataServices != null) {
                                // The container name is rewritten for the referenced document, but
                                // the wrapper below still receives the original targetPath.
                                entityContainerName = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(targetReference, entityContainerName);
                                EntityContainerFilter entityContainerNameFilterByNamespace2 = new EntityContainerFilterByQualifiedName(entityContainerName, true, false);
                                
                                EList<Schema> referencedSchemas = targetDataServices.getSchemas();
                                // Each referenced schema is tried with the namespace filter alone,
                                // and the first container holding the set wins.
                                for ( Schema currReferencedSchema : referencedSchemas ) {
                                    EntityContainer entityContainer = ODataModelHelper.INSTANCE.getEntityContainer(currReferencedSchema, entityContainerNameFilterByNamespace2);
                                    if (entityContainer != null) {
                                        EntitySet entitySet = ODataModelHelper.INSTANCE.getEntitySet(entityContainer, entitySetNameFilterByLocalName);
                                        if (entitySet != null) {
                                        	EntitySetByTargetPath entitySetWithTargetPath = new EntitySetByTargetPath(eObject, targetPath, entityContainer, entitySet);
                                        	return entitySetWithTargetPath;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            	
            }
            
        }
        else {
            // In the plain-name branch includeReferencedEdmx has no effect. Neither DataServices
            // nor referenced documents are searched, and the result is returned unwrapped.
            String entitySetName = idOrTargetPath;
            Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
            if (schema != null) {
	            EntitySetFilter nameFilter = new EntitySetFilterByLocalName(entitySetName);
	            // The set is searched directly under the enclosing schema by local name, with no
	            // container name involved.
	            EntitySet entitySet = ODataModelHelper.INSTANCE.getEntitySet(schema, nameFilter);
	            if (entitySet != null) {
	            return entitySet;
	            }
            }
        }

        // Reached when no path stage, or the enclosing-schema lookup for a plain name, finds a
        // set.
        return null;
    }

}
