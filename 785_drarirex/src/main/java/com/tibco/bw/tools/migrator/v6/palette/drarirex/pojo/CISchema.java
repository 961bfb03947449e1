package com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo;

import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * A named node in a schema tree: it holds its own attributes and nested child schemas. Deeper
 * levels are built by adding CISchema instances to childList.
 */
public class CISchema {
    private String name;
    /**
     * Both lists start empty, not null. The getters return these same lists, so callers add to
     * them in place.
     */
    private List<CIAttribute> attributeList = new ArrayList<CIAttribute>();
    private List<CISchema> childList = new ArrayList<CISchema>();
    
    public CISchema(String name) {
        super();
        this.name = name;
    }
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return the attributeList
     */
    public List<CIAttribute> getAttributeList() {
        return attributeList;
    }
    
    /**
     * @param attributeList the attributeList to set
     */
    public void setAttributeList(List<CIAttribute> attributeList) {
        this.attributeList = attributeList;
    }
    
    /**
     * @return the childList
     */
    public List<CISchema> getChildList() {
        return childList;
    }
    
    /**
     * @param childList the childList to set
     */
    public void setChildList(List<CISchema> childList) {
        this.childList = childList;
    }
    
    
}
