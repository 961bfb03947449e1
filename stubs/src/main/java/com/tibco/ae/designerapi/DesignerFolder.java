// Stand-in for the older designer's project folder: a folder of the project's files, its resources; its lock is the designer's and only noted (the designer is not here).
package com.tibco.ae.designerapi;

import com.tibco.ae.tools.palettes.wsdl.WsdlEditor;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DesignerFolder extends AEResource {

	private boolean locked;

	public DesignerFolder(String name) {
		setURI("/" + name);
	}

	public String getResourceType() {
		return "folder";
	}

	/** The folder's files: a .wsdl file as the WSDL editor's resource. */
	public AEResource[] getChildren() {
		List<AEResource> children = new ArrayList<AEResource>();
		try {
			VFile dir = getResourceStore() == null ? null : getResourceStore().getVFileFactory().get(getURI());
			if (dir instanceof VFileDirectory) {
				for (Iterator<VFile> i = ((VFileDirectory) dir).getChildren(); i.hasNext();) {
					final VFile f = i.next();
					AEResource child = f.getName().endsWith(".wsdl") ? new WsdlEditor() : new AEResource() {
						public String getResourceType() {
							return f.getName().substring(f.getName().lastIndexOf('.') + 1);
						}
					};
					child.setURI(getURI() + "/" + f.getName());
					child.setDesignerDocument(getDesignerDocument());
					children.add(child);
				}
			}
		} catch (ObjectRepoException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return children.toArray(new AEResource[0]);
	}

	/** Takes the resource out of the folder and deletes its file. */
	public void removeResource(AEResource resource) {
		new File(getResourceStore().getVFileFactory().getRoot(), resource.getURI()).delete();
	}

	public void lock() {
		locked = true;
	}

	public void unlock() {
		locked = false;
	}

	/** Its resources follow the folder's lock: nothing more to lock without a designer. */
	public void lockChildrenRecursively() {
	}
}
