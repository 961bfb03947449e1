/*
 * Feeds a JFace tree viewer with two levels. The input List gives the top-level Service rows, and
 * each Service's ServiceNode list gives its children. No state is kept, so dispose and
 * inputChanged do nothing.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SchemaContentProvider implements ITreeContentProvider {

	 
    @Override
    public void dispose() {

    }
 
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }
 
    @Override
    public Object[] getChildren(Object service) {
    	if (service instanceof Service) {
            Service svc = (Service) service;
            return svc.getChildren().toArray();
        }
        return null;
    }
 
    @Override
    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof List) {
            List result = (List) inputElement;
            return result.toArray();
        }
        return null;
    }
 
    @Override
    public Object getParent(Object element) {
        // Null tells the viewer that a parent cannot be computed for any element.
        return null;
    }
 
    @Override
    public boolean hasChildren(Object svcObj) {
    	// Only a Service with at least one child can expand. ServiceNode leaves and any other
    	// element report false.
    	if (svcObj instanceof Service) {
            Service svc = (Service) svcObj;
            return !svc.getChildren().isEmpty();
        }
        return false;
    }
 
    

}
