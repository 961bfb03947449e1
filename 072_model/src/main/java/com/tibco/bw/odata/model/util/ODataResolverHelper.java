/*
 * Resolves OData model elements by qualified name through one shared entry point. Each resolve
 * method fetches the matching resolver from the ODataResolverRegistry singleton at call time and
 * passes its arguments on, so no state is held here. Referenced Edmx models are found in two
 * steps. The context Edmx's references are filtered first by namespace and then by alias, and each
 * candidate reference is handed to the registry's reference resolvers until one yields a non-proxy
 * Edmx.
 */
package com.tibco.bw.odata.model.util;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.ReferenceFilter;
import com.tibco.bw.odata.model.filter.impl.ReferenceFilterByQualifiedName;
import com.tibco.bw.odata.model.resolver.ODataResolverRegistry;
import com.tibco.bw.odata.model.resolver.ReferenceResolver;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ODataResolverHelper {

    /**
     * Shared instance; the class has no instance fields, so every call behaves the same whichever
     * instance is used.
     */
    public static ODataResolverHelper INSTANCE = new ODataResolverHelper();

    public EntityContainer resolveEntityContainer(EObject context, String qualifiedName, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getEntityContainerResolver().resolve(context, qualifiedName,
                contextEdmxIncluded);
    }

    public EntitySet resolveEntitySet(EObject context, String qualifiedName, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getEntitySetResolver().resolve(context, qualifiedName, contextEdmxIncluded);
    }

    /**
     * isActionNameGiven is passed straight to the action resolver with the qualified name;
     * resolveFunction does the same with isFunctionNameGiven.
     */
    public Action resolveAction(EObject context, String qualifiedName, boolean isActionNameGiven, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getActionResolver().resolve(context, qualifiedName, isActionNameGiven,
                contextEdmxIncluded);
    }

    public Function resolveFunction(EObject context, String qualifiedName, boolean isFunctionNameGiven, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getFunctionResolver()
                .resolve(context, qualifiedName, isFunctionNameGiven, contextEdmxIncluded);
    }

    public Type resolveType(EObject context, String qualifiedName, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getTypeResolver().resolve(context, qualifiedName, contextEdmxIncluded);
    }

    /**
     * Shortcut with no context object: passes null as the context, a fixed type mode of 2 and
     * false for contextEdmxIncluded.
     */
    public PrimitiveType resolvePrimitiveType(String qualifiedName) {
        return ODataResolverRegistry.getInstance().getPrimitiveTypeResolver().resolve(null, qualifiedName,
                2, false);
    }

    public PrimitiveType resolvePrimitiveType(EObject context, String qualifiedName, int typeMode, boolean contextEdmxIncluded) {
        // -1 means no type mode was given
        if (typeMode == -1) {
            // The sentinel is replaced by mode 6 before delegating, so a caller passing -1 gets
            // the same result as one passing 6.
            typeMode = 6;
        }

        return ODataResolverRegistry.getInstance().getPrimitiveTypeResolver()
                .resolve(context, qualifiedName, typeMode, contextEdmxIncluded);
    }

    public ComplexType resolveComplexType(EObject context, String qualifiedName, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getComplexTypeResolver().resolve(context, qualifiedName, contextEdmxIncluded);
    }

    public EntityType resolveEntityType(EObject context, String qualifiedName, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getEntityTypeResolver().resolve(context, qualifiedName, contextEdmxIncluded);
    }

    /**
     * Unlike the other methods, this one takes a path expression rather than a qualified name and
     * has no contextEdmxIncluded flag.
     */
    public Property resolveProperty(EObject context, String pathExpression) {
        return ODataResolverRegistry.getInstance().getPropertyResolver().resolve(context, pathExpression);
    }

    public Term resolveTerm(EObject context, String qualifiedName, boolean contextEdmxIncluded) {
        return ODataResolverRegistry.getInstance().getTermResolver().resolve(context, qualifiedName, contextEdmxIncluded);
    }

    /**
     * Returns a two-element array with the matching Reference at index 0 and its resolved Edmx at
     * index 1. It returns null when contextEdmx is null or when no filtered reference resolves.
     * Namespace matches are tried before alias matches, so a reference matching by namespace wins
     * even if another reference matches by alias.
     */
    public Object[] resolveReferencedEdmx(Edmx contextEdmx, String qualifiedName) {
        Edmx referencedEdmx = null;
        Reference reference = null;
        if (contextEdmx != null) {
            // Filter references by Namespace
            ReferenceFilter namespaceReferenceFilter = new ReferenceFilterByQualifiedName(qualifiedName, true, false);

            // Filter references by Alias
            ReferenceFilter aliasReferenceFilter = new ReferenceFilterByQualifiedName(qualifiedName, false, true);

            // Get each Reference of the given Edmx model from which the Edmx element is included
            List<Reference> references = ODataModelHelper.INSTANCE.getReferences(contextEdmx, namespaceReferenceFilter);
            // Stops at the first reference whose Edmx resolves; references that fail to resolve
            // are skipped rather than treated as errors.
            for (Reference ref : references) {
                Edmx refdEdmx = resolveReferencedEdmx(ref);
                if (refdEdmx != null) {
                    // We have found a referenced edmx that match the reference.
                    referencedEdmx = refdEdmx;
                    reference = ref;
                    break;
                }
            }

            // The alias pass runs only when no namespace-matching reference resolved, including
            // the case where some references matched but none of them resolved.
            if (referencedEdmx == null) {

                // Get each Reference of the given Edmx model from which the Edmx element is included
                references = ODataModelHelper.INSTANCE.getReferences(contextEdmx, aliasReferenceFilter);
                for (Reference ref : references) {
                    Edmx refdEdmx = resolveReferencedEdmx(ref);
                    if (refdEdmx != null) {
                        // We have found a referenced edmx that match the reference.
                        referencedEdmx = refdEdmx;
                        reference = ref;
                        break;
                    }
                }
            }
        }

        // Both variables are assigned together inside the loops, so this check holds exactly when
        // some reference resolved.
        if (reference != null && referencedEdmx != null) {
            return new Object[] { reference, referencedEdmx };
        }

        return null;
    }

    public Edmx resolveReferencedEdmx(Reference reference) {
        Edmx referencedEdmx = null;

        ReferenceResolver[] referenceResolvers = ODataResolverRegistry.getInstance().getReferenceResolvers();
        // Resolvers are tried in the array order the registry gives; a null or proxy result lets
        // the next one try, and if all fail, or the array is empty, null is returned.
        for (ReferenceResolver rr : referenceResolvers) {
            Edmx refdEdmx = rr.resolve(reference);
            if (refdEdmx != null && !refdEdmx.eIsProxy()) {
                // The first resolver returning a non-proxy Edmx wins.
                referencedEdmx = refdEdmx;
                break;
            }
        }

        return referencedEdmx;
    }
}
