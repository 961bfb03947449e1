/*
 * Supplies a flat element array to a JFace viewer. An Object[] input is returned as is, a List is
 * copied into a new array, and any other input yields null. hasChildren always answers false and
 * getParent always answers null, so the viewer shows a single level with no expandable nodes.
 */
package com.tibco.bw.binding.odata.design.section;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ODataListContentProvider  implements ITreeContentProvider{


    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

    @Override
    public void dispose() {}

    @Override
    public boolean hasChildren(Object parentElement){
        return false;
    }

    @Override
    public Object getParent(Object element){
        return null;
    }
    @Override
    public Object[] getElements(Object inputElement) {

        Object[] elements = null;
        if (inputElement instanceof Object[]) {
            elements = (Object[]) inputElement;
        } else if (inputElement instanceof List<?>) {
            List<?> list = (List<?>) inputElement;
            // Sizing the target array to the list length lets toArray fill it in place; for an
            // empty list the result is an empty array, not null.
            elements = list.toArray(new Object[list.size()]);
        }

        return elements;
    }

    @Override
    public Object[] getChildren(Object parent) {
        Object[] children = null;
        if (parent instanceof Object[]) {
            children = (Object[]) parent;
        } else if (parent instanceof List<?>) {
            List<?> list = (List<?>) parent;
            children = list.toArray(new Object[list.size()]);
        }

        return children;
    }
}
