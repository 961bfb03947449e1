/*
 * Tree content provider for a JFace tree viewer. A List input supplies the root elements.
 * SchemaObjectNode instances supply children through getChild(), and the parent lookup is
 * delegated to AS400SchemaDataUtils.getParent.
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MyContentProvider implements ITreeContentProvider {

	@SuppressWarnings("unchecked")
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof List){
			List<SchemaObjectMetadata> elements = (List<SchemaObjectMetadata>) inputElement;
			// Any other input type returns null rather than an empty array.
			return elements.toArray();
		}else{
			return null;
		}
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getChildren(Object parentElement) {
		if(parentElement instanceof SchemaObjectNode){
			SchemaObjectNode node = (SchemaObjectNode)parentElement;
			return node.getChild().toArray();
		}else{
			return null;
		}
	}

	public Object getParent(Object element) {
		if(element instanceof SchemaObjectMetadata){
			SchemaObjectMetadata data = (SchemaObjectMetadata)element;
			return AS400SchemaDataUtils.getParent(data);
		}else{
			return null;
		}
	}

	public boolean hasChildren(Object element) {
        if(element instanceof SchemaObjectNode) {
        	SchemaObjectNode node = (SchemaObjectNode)element;
            // An item counts as expandable only if it is a node with at least one child. Leaf
            // metadata and empty nodes show no expander.
            if(node.getChild().size()>0) {
            	return true;
            }
        }
        return false;
	}

}
