/*
 * Describes one node of a schema used for writing, adding to FileSchema a parse type, delimiter
 * settings, a classic flag, nested child schemas and the field attributes. Child schemas are
 * themselves WriteSchemaRuntime objects, so the nodes form a tree.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import java.util.ArrayList;
import java.util.List;

public class WriteSchemaRuntime extends FileSchema
{

    /**
     * Package-private, so other classes in this package can read or assign these fields directly
     * and skip the lazy list creation in the getters.
     */
    String parseType;
    String delimiter;
    String delimiterOther;
    boolean isClassic;
    List<WriteSchemaRuntime> childList;
    List<WriteAttributesRuntime> attributesList;

    public String getParseType()
    {
        return parseType;
    }

    public void setParseType(String parseType)
    {
        this.parseType = parseType;
    }

    public String getDelimiter()
    {
        return delimiter;
    }

    public void setDelimiter(String delimiter)
    {
        this.delimiter = delimiter;
    }

    public String getDelimiterOther()
    {
        return delimiterOther;
    }

    public void setDelimiterOther(String delimiterOther)
    {
        this.delimiterOther = delimiterOther;
    }

    public void setIsClassic(boolean isClassic)
    {
        this.isClassic = isClassic;
    }

    public boolean getIsClassic()
    {
        return isClassic;
    }

    /**
     * Creates the list on the first call and returns the live list, so callers add children
     * through it; the field itself stays null until this runs.
     */
    public List<WriteSchemaRuntime> getChildList()
    {
        if (childList == null)
            childList = new ArrayList<WriteSchemaRuntime>();
        return childList;
    }

    /**
     * Lazily created in the same way as the child list, and returned live rather than copied.
     */
    public List<WriteAttributesRuntime> getAttributesList()
    {
        if (attributesList == null)
            attributesList = new ArrayList<WriteAttributesRuntime>();
        return attributesList;
    }

}
