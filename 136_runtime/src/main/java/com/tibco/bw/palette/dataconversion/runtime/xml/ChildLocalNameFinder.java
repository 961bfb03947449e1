/*
 * Finds, during a schema walk, the first element at visit level 1 whose local name equals the name
 * given to the constructor or init, and stops the walk by returning false once it is found;
 * getFound then returns that element, or null if nothing matched.
 */
package com.tibco.bw.palette.dataconversion.runtime.xml;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;

/**
 * A schema element visitor that helps to find the immediate child element of an element definition.
 */
public class ChildLocalNameFinder extends DefaultVisitor {

    private ElementDefinition found;

    private String localName;

    public ChildLocalNameFinder() {
        super();
    }

    public ChildLocalNameFinder(String localName) {
        super();
        init(localName);
    }

    @Override
    public boolean startElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) {
        // Level 1 is the first model group below the element where the walk began, so elements
        // inside nested groups get higher levels and never match; a null localName never matches
        // either.
        if (level == 1 && element.getLocalName().equals(localName)) {
            found = element;
            // stop to search further
            return false;
        }
        return super.startElement(element, modelGroup, level, occurrence, almostMaxOccurs);
    }

    @Override
    public boolean endElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int maxOccurs) {
        return true;
    }

    /**
     * Clears the earlier result so that one finder can be reused for another walk.
     */
    public void init(String localName) {
        this.found = null;
        this.localName = localName;
    }

    public ElementDefinition getFound() {
        return found;
    }

}
