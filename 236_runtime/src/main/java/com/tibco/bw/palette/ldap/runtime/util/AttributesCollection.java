/*
 * Accumulates attribute names into a required list and an optional list, keeping each name in at
 * most one list and giving a required listing precedence.
 */
package com.tibco.bw.palette.ldap.runtime.util;

import java.util.Vector;

public class AttributesCollection
{
    public Vector<String> requiredAttrs = new Vector<String>();
    public Vector<String> optionalAttrs = new Vector<String>();

    AttributesCollection() {}

    /**
     * type must be "MUST" or "MAY", and a duplicate within the same list is ignored. For example,
     * MAY cn followed by MUST cn leaves cn only in requiredAttrs, and MUST cn followed by MAY cn
     * gives the same result.
     */
    void filterAttributes(String value, String type)
    {
        Vector<String> attrsVec = null;
        if(type.equals("MUST"))
            attrsVec = requiredAttrs;
        else if(type.equals("MAY"))
            attrsVec = optionalAttrs;
        if(!attrsVec.contains(value) && !isAttributeAlreadyExistsInOtherVector(value, type))
            attrsVec.addElement(value);
    }

    /**
     * For MUST it always returns false, but first removes the attribute from optionalAttrs; this
     * side effect is how a later MUST promotes an optional name.
     */
    private boolean isAttributeAlreadyExistsInOtherVector(String attr, String type)
    {
        if(type.equals("MAY"))
            if(requiredAttrs.contains(attr))
                return true;
            else
                return false;
        else
        {
            if(optionalAttrs.contains(attr))
                optionalAttrs.remove(attr);
            return false;
        }
    }
}
