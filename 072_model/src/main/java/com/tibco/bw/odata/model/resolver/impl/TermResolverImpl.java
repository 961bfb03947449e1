/*
 * Resolves a term from a qualified name as seen from a given model object, searching outward from
 * the nearest scope and returning the first match. It first tries the object's own schema by
 * namespace or alias, then the other schemas of the same DataServices, all by namespace before any
 * by alias. Finally, if inReferencedEdmx is set, it searches the Edmx that a reference supplies
 * for the name, using a rewritten name and namespace matching only. Null is returned when either
 * argument is null or no stage finds a term.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.filter.TermFilter;
import com.tibco.bw.odata.model.filter.impl.TermFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.TermResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class TermResolverImpl implements TermResolver
{

    @Override
    public Term resolve(EObject eObject, String qualifiedName, boolean inReferencedEdmx)
    {
        if (eObject == null || qualifiedName == null)
        {
            return null;
        }
        Term result = null;
        Schema currentSchema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (currentSchema != null)
        {
            // Both flags are set for the current schema; the later loops set only the first flag
            // for namespace matching or only the second for alias matching, per their comments.
            TermFilter filter = new TermFilterByQualifiedName(qualifiedName, true, true);
            result = ODataModelHelper.INSTANCE.getTerm(currentSchema, filter);
            if (result != null)
            {
                return result;
            }
        }
        TermFilter filterByNamespace = new TermFilterByQualifiedName(qualifiedName, true, false);
        TermFilter filterByAlias = new TermFilterByQualifiedName(qualifiedName, false, true);
        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null)
        {
            EList<Schema> schemas = dataServices.getSchemas();
            Iterator<Schema> iter = schemas.iterator();
            while (iter.hasNext())
            {
                Schema schema = iter.next(); // By local namespace
                // Compared by identity because this schema was already searched above with both
                // flags; when currentSchema is null, nothing is skipped.
                if (schema == currentSchema)
                {
                    continue;
                }
                result = ODataModelHelper.INSTANCE.getTerm(schema, filterByNamespace);
                if (result != null)
                {
                    return result;
                }
            }
            // A second full pass gives namespace matches priority: with schemas A then B, if A
            // matches by alias and B by namespace, B's term is returned.
            iter = schemas.iterator();
            while (iter.hasNext())
            {
                Schema schema = iter.next(); // By local alias
                if (schema == currentSchema)
                {
                    continue;
                }
                result = ODataModelHelper.INSTANCE.getTerm(schema, filterByAlias);
                if (result != null)
                {
                    return result;
                }
            }
        }
        if (inReferencedEdmx)
        {
            Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(eObject);
            if (edmx != null)
            {
                Reference reference = null;
                Edmx refEdmx = null;
                // The helper returns the Reference at index 0 and the referenced Edmx at index 1;
                // both must be non-null to go on.
                Object[] referenceAndEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(edmx, qualifiedName);
                if (referenceAndEdmx != null)
                {
                    reference = (Reference)referenceAndEdmx[0];
                    refEdmx = (Edmx)referenceAndEdmx[1];
                }
                if (reference != null && refEdmx != null)
                {
                    dataServices = refEdmx.getDataServices();
                    if (dataServices != null)
                    {
                        // The name is rewritten through the reference before matching, and only
                        // namespace matching is used here, unlike the local search.
                        String refQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(reference, qualifiedName);
                        filterByNamespace = new TermFilterByQualifiedName(refQualifiedName, true, false);
                        EList<Schema> refSchemas = dataServices.getSchemas();
                        Iterator<Schema> iter = refSchemas.iterator();
                        while (iter.hasNext())
                        {
                            Schema refSchema = iter.next(); // By referenced namespace
                            result = ODataModelHelper.INSTANCE.getTerm(refSchema, filterByNamespace);
                            if (result != null)
                            {
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
