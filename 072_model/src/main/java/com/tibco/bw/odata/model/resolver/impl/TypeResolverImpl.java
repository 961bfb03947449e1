/*
 * Resolves a type from a qualified name as seen from a given model object, following the same
 * outward search as term resolution. Before searching, a Collection(...) wrapper is removed and
 * remembered. After the local and referenced-Edmx stages, names in the standard EDM namespace or
 * the Edm alias fall back to the built-in Edmx. Whichever stage matches first,
 * handleCollectionType rewraps the found type when the input named a collection. Null is returned
 * when either argument is null or nothing matches.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.TypeFilter;
import com.tibco.bw.odata.model.filter.impl.TypeFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.TypeResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class TypeResolverImpl implements TypeResolver
{

    @Override
    public Type resolve(EObject eObject, String qualifiedName, boolean inReferencedEdmx)
    {
        if (eObject == null || qualifiedName == null)
        {
            return null;
        }
        boolean isCollection = false;
        // Example: "Collection(NS.Order)" has "(" at 10 and ")" at 19, so the name becomes
        // "NS.Order" and isCollection is true. If ")" is missing or comes before "(", the name is
        // left whole and treated as a plain type.
        if (qualifiedName.contains("Collection(")) //$NON-NLS-1$
        {
            final int startIndex = qualifiedName.indexOf("("); //$NON-NLS-1$
            final int endIndex = qualifiedName.lastIndexOf(")"); //$NON-NLS-1$
            if (startIndex < endIndex)
            {
                isCollection = true;
                qualifiedName = qualifiedName.substring(startIndex+1,endIndex);
            }
        }
        Type result = null;
        Schema currentSchema = ODataModelHelper.INSTANCE.getContainerSchema(eObject);
        if (currentSchema != null)
        {
            // The unwrapped name is used from here on, so every filter and lookup below sees the
            // element type name, not the Collection(...) text.
            TypeFilter filter = new TypeFilterByQualifiedName(qualifiedName, true, true);
            result = ODataModelHelper.INSTANCE.getType(currentSchema, filter);
            if (result != null)
            {
                return handleCollectionType(result,isCollection);
            }
        }
        // These two filters are also reused by the built-in fallback further down.
        TypeFilter filterByNamespace = new TypeFilterByQualifiedName(qualifiedName, true, false);
        TypeFilter filterByAlias = new TypeFilterByQualifiedName(qualifiedName, false, true);
        DataServices dataServices = ODataModelHelper.INSTANCE.getContainerDataServices(eObject);
        if (dataServices != null)
        {
            EList<Schema> schemas = dataServices.getSchemas();
            Iterator<Schema> iter = schemas.iterator();
            while (iter.hasNext())
            {
                Schema schema = iter.next(); // By local namespace
                // Already searched above with both flags, so it is skipped by identity; a null
                // currentSchema skips nothing.
                if (schema == currentSchema)
                {
                    continue;
                }
                result = ODataModelHelper.INSTANCE.getType(schema, filterByNamespace);
                if (result != null)
                {
                    return handleCollectionType(result,isCollection);
                }
            }
            // Runs only after every schema failed by namespace, so a namespace match in any schema
            // beats an alias match in an earlier one.
            iter = schemas.iterator();
            while (iter.hasNext())
            {
                Schema schema = iter.next(); // By local alias
                if (schema == currentSchema)
                {
                    continue;
                }
                result = ODataModelHelper.INSTANCE.getType(schema, filterByAlias);
                if (result != null)
                {
                    return handleCollectionType(result,isCollection);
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
                // both must be non-null to continue.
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
                        // Unlike the local search, only namespace matching is tried here, on the
                        // name rewritten through the reference.
                        String refQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedNameForReferencedEdmx(reference, qualifiedName);
                        TypeFilter refFilterByNamespace = new TypeFilterByQualifiedName(refQualifiedName, true, false);
                        List<Schema> refSchemas = dataServices.getSchemas();
                        Iterator<Schema> iter = refSchemas.iterator();
                        while (iter.hasNext())
                        {
                            Schema refSchema = iter.next(); // By referenced namespace
                            result = ODataModelHelper.INSTANCE.getType(refSchema, refFilterByNamespace);
                            if (result != null)
                            {
                                return handleCollectionType(result,isCollection);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when all earlier stages fail, and regardless of inReferencedEdmx. It
        // applies only when the namespace-or-alias part taken from the name is the EDM namespace
        // URI or "Edm".
        final String namespaceOrAlias = ODataNamingHelper.INSTANCE.getNamespaceOrAlias(qualifiedName);
        if ("http://docs.oasis-open.org/odata/ns/edm".equals(namespaceOrAlias) || "Edm".equals(namespaceOrAlias)) //$NON-NLS-1$ //$NON-NLS-2$
        {
            Edmx edmx = ODataModelHelper.INSTANCE.getBuildInEdmx();
            if (edmx != null)
            {
                dataServices = edmx.getDataServices();
                if (dataServices != null)
                {
                    List<Schema> schemas = dataServices.getSchemas();
                    Iterator<Schema> iter = schemas.iterator();
                    while (iter.hasNext())
                    {
                        Schema schema = iter.next(); // By build-in namespace
                        // The built-in schemas are searched with the local filters, all by
                        // namespace first and then all by alias, as in the local search.
                        result = ODataModelHelper.INSTANCE.getType(schema, filterByNamespace);
                        if (result != null)
                        {
                            return handleCollectionType(result,isCollection);
                        }
                    }
                    iter = schemas.iterator();
                    while (iter.hasNext())
                    {
                        Schema schema = iter.next(); // By build-in alias
                        result = ODataModelHelper.INSTANCE.getType(schema, filterByAlias);
                        if (result != null)
                        {
                            return handleCollectionType(result,isCollection);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * When isCollection is true, each call creates a new CollectionType with the resolved type as
     * its element, so resolving the same collection name twice gives two distinct wrappers;
     * otherwise the type is returned unchanged.
     */
    protected Type handleCollectionType(Type type,boolean isCollection)
    {
        if(isCollection)
        {
            CollectionType collectionType = ODataFactory.eINSTANCE.createCollectionType();
            collectionType.setCollection(true);
            collectionType.setType(type);
            return collectionType;
        }
        return type;
    }
}
