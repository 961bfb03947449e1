/*
 * Accepts an include when its namespace or its alias equals a value that ODataNamingHelper derives
 * from the configured qualified name. The reference is only checked for null. Namespace comparison
 * is done before alias comparison, and each flag can disable its step.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.filter.IncludeFilter;
import com.tibco.bw.odata.model.util.ODataNamingHelper;

/**
 * The filter definition of include by qualified name.
 */
public class IncludeFilterByQualifiedName implements IncludeFilter{

    protected String qualifiedName;

    /**
     * whether filter by the namespace of include
     */
    protected boolean byIncludeNamespace;

    /**
     * whether filter by the alias of include
     */
    protected boolean byIncludeAlias;

    public IncludeFilterByQualifiedName(String qualifiedName, boolean byIncludeNamespace, boolean byIncludeAlias) {
        this.qualifiedName = qualifiedName;
        this.byIncludeNamespace = byIncludeNamespace;
        this.byIncludeAlias = byIncludeAlias;
    }

    @Override
    public boolean accept(Reference reference, Include include) {
        if (reference == null || include == null) {
            return false;
        }

        // The value is derived once per call, before either branch, and compared whole against the
        // include's namespace or alias.
        String namespaceOrAlias = ODataNamingHelper.INSTANCE.getNamespaceOrAlias(qualifiedName);

        if (byIncludeNamespace) {
            String includeNamespace = include.getNamespace();

            // A null namespace or alias on the include never matches, and putting the include's
            // value on the left keeps that comparison from throwing.
            if (includeNamespace != null && includeNamespace.equals(namespaceOrAlias)) {
                return true;
            }
        }

        if (byIncludeAlias) {
            String includeAlias = include.getAlias();

            if (includeAlias != null && includeAlias.equals(namespaceOrAlias)) {
                return true;
            }
        }

        return false;
    }

}
