package com.tibco.bw.palette.ejb.design.util;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annox.util.AnnoxResourceFactoryImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Writes annox descriptor files for a parsed class into the project's
 * .annoxfiles and bin folders.
 *
 */

public class AnnoxSerializer {
	
	private IProject project;

	public AnnoxSerializer(IProject project) {
		this.project = project;
	}

	/**
	 * For each package this writes package-info.ann.xml plus one <SimpleName>.ann.xml per class.
	 * Any exception is printed and not rethrown, so files written before it remain.
	 */
	public void generateAnnoxDescriptor(Class<?> clazz) {
		Map<String, com.tibco.bw.ejb.model.jaxb.annox.annox.Package> packages = null;
		Map<String, List<com.tibco.bw.ejb.model.jaxb.annox.annox.Class>> package2Classes = null;
		DocumentRoot documentRoot = null;
		// For each package create a folder structure in annox-files folder
		// location and
		// create and save class specific package-info.ann.xml file and annox
		// descriptor files.
		Map<String, Map<String, IFile>> packageClassAnnoxJavaFileMap = null;
		try {
			Map<String, IFile> classAnnoxFile = null;
			// Now call the parser passing the class
			AnnoxClassParser parser = new AnnoxClassParser();
			parser.parse(clazz);
			packages = parser.getAnnoxPackageList();
			package2Classes = parser.getAnnoxPackage2ClassList();
			packageClassAnnoxJavaFileMap = new HashMap<String, Map<String, IFile>>();

			for (Iterator<String> itr = packages.keySet().iterator(); itr
					.hasNext();) {
				classAnnoxFile = new HashMap<String, IFile>();
				String packageName = itr.next();
				// Write package-info.ann.xml
				com.tibco.bw.ejb.model.jaxb.annox.annox.Package pkg = packages
						.get(packageName);
				// A fresh root per file: one root holds either the package or a single class.
				documentRoot = AnnoxFactory.eINSTANCE.createDocumentRoot(); // root
																			// of
																			// the
																			// annox
																			// package
																			// info
				documentRoot.setPackage(pkg);
				// Create the IFile for this package
				{
					String fileName = "package-info.ann.xml";
					IFile eclipseFile = getAnnoxEclipseFile(
							documentRoot,
							packageName, fileName);
					classAnnoxFile.put(fileName, eclipseFile);
				}

				// Now write class-specific Annox descriptors to the respective
				// folder

				// Write Annox descriptors
				for (com.tibco.bw.ejb.model.jaxb.annox.annox.Class javaClass : package2Classes
						.get(packageName)) {
					documentRoot = AnnoxFactory.eINSTANCE.createDocumentRoot();
					documentRoot.setClass(javaClass);
					IFile eclipseFile = getAnnoxEclipseFile(
							documentRoot, packageName,
							javaClass.getName() + ".ann.xml");
					classAnnoxFile.put(javaClass.getName() + ".ann.xml",
							eclipseFile);
				}
				packageClassAnnoxJavaFileMap.put(packageName, classAnnoxFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Recursively creates the IFolders if they are not present
	 * 
	 * @param folder
	 */

	private void createFolders(IContainer folder) {

		// Parents are handled first, so folders are created from the top down. Folders that
		// already exist are skipped, and creation errors are ignored.
		IContainer parent = folder.getParent();
		if (parent instanceof IFolder) {
			createFolders((IFolder) parent);
		}

		if (!folder.exists()) {
			try {
				((IFolder) folder)
						.create(1, true, new NullProgressMonitor());
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Writes the annox file under the project's .annoxfiles folder
	 * and a copy under bin.
	 * 
	 */

	public IFile getAnnoxEclipseFile(
			DocumentRoot documentRoot,
			String packageName, String fileName) {
		new ResourceSetImpl();
		// The URI given here is replaced by setURI before any save.
		XMLResource xmlResource = (XMLResource) new AnnoxResourceFactoryImpl()
				.createResource(URI.createURI("*.xml"));
		
		// Adding files under .annoxfiles folder
		// .annoxfiles/com/model/instruction/types/account.ann.xml
		// Example: package "com.model.types" and file "Account.ann.xml" give
		// ".annoxfiles/com/model/types/Account.ann.xml".
		String packageLocation = packageName.replace(".", "/");
		IFile annoxFile = project.getFile(".annoxfiles/" + packageLocation + "/"
				+ fileName);
		// The .annoxfiles folders must exist before the save.
		createFolders(annoxFile.getParent());
		// Built from the workspace-relative full path; false means the path segments are not
		// percent-encoded.
		xmlResource.setURI(URI.createPlatformResourceURI(annoxFile
				.getFullPath().toOSString(), false));

		xmlResource.getContents().add(documentRoot);
		try {
			xmlResource.save(null);
		} catch (IOException e) {
			// The error is printed and the IFile is still returned.
			e.printStackTrace();
		}
		// save to bin as well

		//bin/com/model/instruction/types/Instructions.ann.xml
		saveToBin(packageLocation, fileName, xmlResource, documentRoot);
		return annoxFile;
	}

	/**
	 * @param packageLocation
	 * @param fileName
	 * @param xmlResource
	 * @param documentRoot
	 */
	private void saveToBin(String packageLocation, String fileName,
			XMLResource xmlResource, DocumentRoot documentRoot) {
		// Mirrors the .annoxfiles layout under bin, e.g. "bin/com/model/types/Account.ann.xml".
		IFile annoxFileBin = project.getFile("bin" + "/" + packageLocation + "/"
				+ fileName);
		xmlResource.setURI(URI.createPlatformResourceURI(annoxFileBin
				.getFullPath().toOSString(), false));

		xmlResource.getContents().add(documentRoot);
		try {
			xmlResource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
