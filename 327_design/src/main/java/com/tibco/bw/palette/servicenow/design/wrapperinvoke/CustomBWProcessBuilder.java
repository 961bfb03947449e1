/*
 * Reads and writes "tibex:"-prefixed attributes on BPEL extensible elements through one shared
 * builder instance. setTibexProperty asks hasTibexProperty for a child extensibility element that
 * already carries the attribute and rewrites it with modifyExtensibilityElement; if there is none,
 * it adds an extension attribute to the parent. getTibexPropertyValue reads the same key, first
 * from the children and then from the parent's own DOM element.
 */
package com.tibco.bw.palette.servicenow.design.wrapperinvoke;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.design.util.BWResourceUtil;

import java.util.List;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.w3c.dom.Element;

public class CustomBWProcessBuilder extends BWProcessBuilder {

    /**
     * The constructor is private, so callers such as the invoke model helper share this one
     * instance.
     */
    public static CustomBWProcessBuilder INSTANCE = new CustomBWProcessBuilder();

    private CustomBWProcessBuilder() {
    }

    /**
     * extKey is the bare name, and a null key makes this a no-op. For extKey "operation" the
     * attribute written is "tibex:operation".
     */
    public void setTibexProperty(ExtensibleElement parent, String value, String extKey) {
        if (extKey == null) {
            return;
        }
        String attribute = "tibex:" + extKey;
        // hasTibexProperty returns only ExtensibilityElement objects or null, so the instanceof
        // test below holds whenever a match is found.
        Object element = hasTibexProperty(parent, extKey);
        if (element != null) {
            if (element instanceof ExtensibilityElement) {
                modifyExtensibilityElement((ExtensibilityElement) element, attribute, value);
            }
        } else {
            // then add extension attribute to parent
            addExtensionAttribute(parent, extKey, value);
        }
    }

    /**
     * key must already carry the "tibex:" prefix, because it is written straight onto the child's
     * DOM element.
     */
    public void modifyExtensibilityElement(ExtensibilityElement existingExensibil, String key, String value) {
        Element element = existingExensibil.getElement();
        element.removeAttribute(key);
        element.setAttribute(key, value);
    }

    /**
     * A value counts only when it is non-empty, and the first such child value wins over the
     * parent's own attribute. Objects that are not ExtensibleElement yield null.
     */
    public String getTibexPropertyValue(EObject eObject, String name) {
        String value = null;
        if (eObject instanceof ExtensibleElement) {
            ExtensibleElement eExtensibleElement = (ExtensibleElement) eObject;
            name = "tibex:" + name;
            List<?> extensibilityElements = eExtensibleElement.getEExtensibilityElements();
            for (Object obj : extensibilityElements) {
                if (obj instanceof ExtensibilityElement) {
                    ExtensibilityElement extensibilityElement = (ExtensibilityElement) obj;
                    if (extensibilityElement.getElement() != null) {
                        value = extensibilityElement.getElement().getAttribute(name);
                        if (value != null && !value.isEmpty()) {
                            return value;
                        }
                    }
                }
            }
            if (eExtensibleElement.getElement() == null) {
                return null;
            }
            value = eExtensibleElement.getElement().getAttribute(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
            return null;
        }
        return value;
    }

    /**
     * This matches on presence alone, so an attribute holding an empty string still counts here
     * even though getTibexPropertyValue would skip it.
     */
    public Object hasTibexProperty(ExtensibleElement extensibleElement, String extKey) {
        String extKeyWithTibex = "tibex:" + extKey;
        List<?> extensibilityElements = extensibleElement.getExtensibilityElements();
        for (Object object : extensibilityElements) {
            if (object instanceof ExtensibilityElement) {
                ExtensibilityElement extensionObj = (ExtensibilityElement) object;
                Element element = extensionObj.getElement();
                if (element != null) {
                    if (element.hasAttribute(extKeyWithTibex)) {
                        return extensionObj;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the object is null or is not held in an EMF resource.
     */
    public IProject getCurrentProject(EObject element) {
        if (element != null) {
            Resource resource = element.eResource();
            if (resource != null) {
                IFile ifile = BWResourceUtil.getIFile(resource);
                return ifile.getProject();
            }
        }
        return null;
    }
}
