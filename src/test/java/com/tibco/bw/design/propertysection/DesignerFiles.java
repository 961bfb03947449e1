package com.tibco.bw.design.propertysection;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Path;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;

/** Shared-resource files on the disk, as the designer reads them into an editor's working copy. */
public class DesignerFiles {

	/** Writes the configuration, in the named resource of a resource file's document, to the file of that name in the folder. */
	public static Path resourceFile(Path folder, String name, EObject configuration) throws Exception {
		Path file = folder.resolve(name);
		// as the designer registers the shared resource's file extension
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put(name.substring(name.lastIndexOf('.') + 1), new JndiResourceFactoryImpl());
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setName(name.substring(0, name.indexOf('.')));
		named.setConfiguration(configuration);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(named);
		Resource resource = new JndiResourceFactoryImpl().createResource(URI.createFileURI(file.toAbsolutePath().toString()));
		resource.getContents().add(named.eContainer());
		resource.save(Collections.emptyMap());
		return file;
	}

	/** The configuration that the editor's working copy holds. */
	public static <T> T configuration(IEditorPart editor, Class<T> type) {
		WorkingCopy workingCopy = editor.getAdapter(WorkingCopy.class);
		return type.cast(((NamedResource) workingCopy.getRootElement()).getConfiguration());
	}
}
