/*
 * Resolves a slash-separated property path relative to a model object by walking it one segment at
 * a time through property types. Each segment is looked up by local name in the type of the
 * previous property; the first segment is looked up in the container type of the object. Every
 * property found is collected along the way. A single-segment path returns the plain Property, and
 * a longer one returns a PropertyByPathExpression holding the original path and the chain of
 * properties.
 */
package com.tibco.bw.odata.model.resolver.impl;

import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.PropertyFilter;
import com.tibco.bw.odata.model.filter.impl.PropertyFilterByLocalName;
import com.tibco.bw.odata.model.proxy.PropertyByPathExpression;
import com.tibco.bw.odata.model.resolver.PropertyResolver;
import com.tibco.bw.odata.model.util.ODataModelHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class PropertyResolverImpl implements PropertyResolver {

    @Override public Property resolve(EObject eObject, String pathExpression) {
        // A null or empty path, or a null object, gives null.
        if (eObject == null || pathExpression == null ||pathExpression.isEmpty()) {
            return null;
        }
        
        List<Property> propertiesInPath = new ArrayList<Property>();
        Property prevIntermediateProperty = null, result = null;
        String remainingPath = pathExpression;
        
        // The loop ends only through one of the returns inside it: the last segment returns a
        // result, and any segment that is not found returns null.
        while (remainingPath != null) {
            
            if (!remainingPath.contains("/")) {
                PropertyFilter propertyFilter = new PropertyFilterByLocalName(remainingPath);
                if (prevIntermediateProperty != null) {
                    Type containerType = prevIntermediateProperty.getType();
                    result = ODataModelHelper.INSTANCE.getProperty(containerType, propertyFilter);
                } else {
                    Type containerType = ODataModelHelper.INSTANCE.getContainerType(eObject);
                    result = ODataModelHelper.INSTANCE.getProperty(containerType, propertyFilter);
                }
                if (result != null) {
                    propertiesInPath.add(result);
                    // For "Address/City", the first pass adds Address and the second adds City, so
                    // the list has two entries and a path wrapper is returned. For "City" alone,
                    // the list has one entry and the property itself is returned.
                    if (propertiesInPath.size() > 1) {
                        return new PropertyByPathExpression(pathExpression, propertiesInPath);
                    } else {
                        return result;
                    }
                } else {
                    return null;
                }
            }
            
            
            // Splits at the first slash, so "A/B/C" gives localName "A" and nextPath "B/C". A
            // trailing slash leaves an empty final segment, which is then looked up as an empty
            // name.
            int index = remainingPath.indexOf("/");
            String localName = remainingPath.substring(0, index);
            String nextPath = remainingPath.substring(index+1);
            Property currProperty = null;
            
            PropertyFilter propertyFilterNext = new PropertyFilterByLocalName(localName);
            if (prevIntermediateProperty != null) {
                Type containerType = prevIntermediateProperty.getType();
                currProperty = ODataModelHelper.INSTANCE.getProperty(containerType, propertyFilterNext);
            } else {
                Type containerType = ODataModelHelper.INSTANCE.getContainerType(eObject);
                currProperty = ODataModelHelper.INSTANCE.getProperty(containerType, propertyFilterNext);
            }
            if (currProperty == null) {
                return null;
            }
            remainingPath = nextPath;
            propertiesInPath.add(currProperty);
            prevIntermediateProperty = currProperty;
            
        }

        return null;
    }

    /**
     * Returns true only when every bit set in targetMode is also set in propertyTypeMode. Mode 6
     * with target 2 gives 6 & 2 = 2, so true; with target 1 it gives 0, so false. A target of 0
     * always yields true.
     */
    protected boolean hasModel(int propertyTypeMode, int targetMode) {
        if ((propertyTypeMode & targetMode) == targetMode) {
            return true;
        } else {
            return false;
        }
    }

}
