/*
 * Feeds a JFace tree viewer with schema metadata: a List input gives the top level,
 * SchemaObjectNode items give their child lists, and JDEPluginUtil finds each item's parent.
 */
package com.tibco.bw.palette.jde.design.control;

import com.tibco.bw.palette.jde.design.util.JDEPluginUtil;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MyContentProvider implements ITreeContentProvider {

	public MyContentProvider() {
	}

	/**
	 * Input that is not a list yields null rather than an empty array, and the list is assumed to
	 * hold SchemaObjectMetadata items.
	 */
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof List<?>) {
			List<SchemaObjectMetadata> elements = (List<SchemaObjectMetadata>) inputElement;
			return elements.toArray();
		}
		return null;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getChildren(Object parentElement) {
		if(parentElement instanceof SchemaObjectNode){
			SchemaObjectNode node = ((SchemaObjectNode) parentElement);
			return node.getChild().toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		if(element instanceof SchemaObjectMetadata){
			SchemaObjectMetadata data = ((SchemaObjectMetadata) element);
			return JDEPluginUtil.getParent(data);
		}
		return null;
	}

	/**
	 * Agrees with getChildren: only a node with at least one child can be expanded, so an empty
	 * child list gives false.
	 */
	public boolean hasChildren(Object element) {
		if(element instanceof SchemaObjectNode){
			SchemaObjectNode node = ((SchemaObjectNode) element);
			if(node.getChild().size()>0){
				return true;
			}
		}
		return false;
	}


}
