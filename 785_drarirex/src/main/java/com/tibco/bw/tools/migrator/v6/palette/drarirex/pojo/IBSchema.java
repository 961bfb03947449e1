package com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has the same tree shape as CISchema, with IBAttribute entries: a name, its attributes and nested
 * child schemas.
 */
public class IBSchema {
    private String name;
    /**
     * Both lists start empty, not null. The getters return these same lists, so additions by
     * callers change this node.
     */
    private List<IBAttribute> attributeList = new ArrayList<IBAttribute>();
    private List<IBSchema> childList = new ArrayList<IBSchema>();
    
    
    public IBSchema(String name) {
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
    public List<IBAttribute> getAttributeList() {
        return attributeList;
    }
    /**
     * @param attributeList the attributeList to set
     */
    public void setAttributeList(List<IBAttribute> attributeList) {
        this.attributeList = attributeList;
    }
    /**
     * @return the childList
     */
    public List<IBSchema> getChildList() {
        return childList;
    }
    /**
     * @param childList the childList to set
     */
    public void setChildList(List<IBSchema> childList) {
        this.childList = childList;
    }
}
