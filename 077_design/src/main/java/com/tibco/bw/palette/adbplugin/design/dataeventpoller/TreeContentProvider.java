/*
 * Supplies content to a JFace tree viewer of string names tied to an EMF object. getElements
 * returns the viewer input as an array and records each top-level name, and hasChildren reports
 * true only for names recorded this way. getChildren finds the object's project from its platform
 * URI and looks for Resources/<name>.adfilesbomodel there. getParent returns null, so the viewer
 * cannot walk upward from a node.
 */
package com.tibco.bw.palette.adbplugin.design.dataeventpoller;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TreeContentProvider implements ITreeContentProvider {
	private EObject eObject;
	private List<String> parentElements;
	public TreeContentProvider(EObject eObject) {
		// The EMF object is used only to find the workspace project that holds the model files.
		this.eObject  = eObject;
		this.parentElements = new ArrayList<String>();
	}
	@Override
	public boolean hasChildren(Object element) {
		return parentElements.contains((String)element);
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// ArrayContentProvider accepts an array or a collection and returns its elements as an
		// array.
		Object[] elements = ArrayContentProvider.getInstance().getElements(inputElement);
		for(Object object:elements){
			// Every input element must be a String. Any other type fails this cast.
			parentElements.add((String)object);
		}
		return elements;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		String editorObject = (String) parentElement;
		List<String> schemaNames = new ArrayList<String>();
		URI uri = EcoreUtil.getURI(eObject);
		// This assumes a platform resource URI, where segment 1 is the project name.
		String curProjectName = uri.segment(1);


		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

		IProject curProject = workspaceRoot.getProject(curProjectName);

		IFile file = curProject.getFile("Resources/"+editorObject+".adfilesbomodel");
		file.exists();
		return schemaNames.toArray();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
