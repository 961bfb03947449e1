/*
 * Base class for restjson activity migrators. createEObjectActivity builds a model object for the
 * subclass's EClass through the registered model helper, and falls back to the subclass's factory
 * object when there is none. getEditorSchema turns an XSD string into an element declaration.
 * Inline schema text is written to a new numbered file under Schemas, and the first element
 * declaration is returned. A string ending in ".xsd" is a reference: its path is re-rooted from
 * the source to the target project, the schema is imported, and the named element is resolved.
 * getDestFile and max choose the next free file name.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public abstract class RestjsonActivityMigrator implements IBw5xActivityTypeMigrator {
	protected EObject createEObjectActivity(ILogger logger) {
		logger.debug("Creating EObject activity");  //$NON-NLS-1$
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(getActivityEClass());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();
		EObject activityModel = null;
		if (activityModelHelper != null) {
			activityModel = activityModelHelper.createInstance();

		} else {
			activityModel = getActivityEObject();
		}
		return activityModel;
	}

	protected abstract EClass getActivityEClass();

	protected abstract EObject getActivityEObject();

	protected XSDElementDeclaration getEditorSchema(IMigrationContext migrationContext, ConfigProps configProps, String DestFileName,
			String xsdString) {
		IProject project  = ((IMigrationContextExtension)migrationContext).getProject();
		ResourceSet rs = migrationContext.getResourceSet();
		if (xsdString != null) {
			// A trailing ".xsd" marks a reference to an existing schema; anything else is treated
			// as inline schema text.
			if(!xsdString.endsWith(".xsd")){//$NON-NLS-1$ //inline
				// getBytes encodes the text with the platform default charset.
				InputStream xsdStream = new ByteArrayInputStream(xsdString.getBytes());
				IFile ifile = null;
				try {
					ifile = getDestFile(DestFileName,project);
					// If getDestFile throws, ifile stays null and the method returns null. If only
					// create fails, loading from the new path is still attempted.
					ifile.create(xsdStream, 256, null);
				} catch (CoreException e) {
					migrationContext.getLogger().error(e.getLocalizedMessage(), e);
				}
				if (ifile == null) {
					return null;
				}
				String subPath = ifile.getName();
				// Loads the schema from <targetProjectDir>/Schemas/<name>, with backslashes turned
				// into '/'. It returns the first element declaration of the first schema that has
				// any.
				Resource resource = rs.getResource(URI.createFileURI(new StringBuilder(migrationContext.getTargetProjectDir().replace("\\", "/")).append("/Schemas/").append(subPath).toString()),true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (resource != null) {
					EList<EObject> contents = resource.getContents();
					for (EObject content : contents) {
						XSDSchema schema = (XSDSchema) content;
						List<?> elemDecls = schema.getElementDeclarations();
						if (elemDecls != null && elemDecls.size() > 0)
							return (XSDElementDeclaration) elemDecls.get(0);
					}
				}
			}else{//existing schema
				// Expects "element@@@encodedPath". For example, "Order@@@/work/src/Schemas/o.xsd"
				// with source dir "/work/src" splits into "" and "/Schemas/o.xsd", and the file is
				// then loaded from the target dir plus that remainder. Pattern.quote keeps
				// characters in the directory from acting as regex syntax.
				String[] split = xsdString.split("@@@");//$NON-NLS-1$
				if(split != null && split.length == 2){
					String elementName = split[0];
					String path = URI.decode(split[1]);
					String SourceProjectDir = migrationContext.getSourceProjectDir().replace("\\", "/");
					String pathSplit[] = path.split(Pattern.quote(SourceProjectDir));
					if(pathSplit != null && pathSplit.length == 2){
						path = pathSplit[1];
						Resource resource = rs.getResource(URI.createFileURI(new StringBuilder(migrationContext.getTargetProjectDir().replace("\\", "/")).append(path).toString()),true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (resource != null) {
							EList<EObject> contents = resource.getContents();
							// Only the first content object is used. It is imported into the
							// migration context, and then the element is resolved by name.
							for (EObject content : contents) {
								XSDSchema schema = (XSDSchema) content;
								MigrationUtils.addImport(migrationContext, schema);
								return schema.resolveElementDeclaration(elementName);
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Picks a free name in Schemas. With Req.xsd, Req1.xsd and Req3.xsd present, the suffixes are
	 * 0, 1 and 3, so the result is Req4.xsd. With none present, the result is Req.xsd. A name such
	 * as ReqX.xsd is skipped because its suffix does not parse.
	 */
	private IFile getDestFile(String fileName,IProject currentproject) throws CoreException {
		IFolder folder = currentproject.getFolder("Schemas");//$NON-NLS-1$
		if (!folder.exists()) {
			folder.create(true, true, null);// Create a Schemas folder if it
											// doesn't exist.
		}
		List<Integer> suffixs = new ArrayList<Integer>();
		for (IResource ir : folder.members()) {
			if (ir.getType() == IResource.FILE) {
				String name = ir.getName().toString();
				if (name.startsWith(fileName) && name.endsWith(".xsd")) {//$NON-NLS-1$//exclude others
					name = name.substring(0, name.length() - 4);// exclude *.xsd
					if (name.length() == fileName.length()) {
						suffixs.add(0);
					} else {
						String suffix = name.substring(fileName.length());
						try {
							suffixs.add(Integer.parseInt(suffix));
						} catch (NumberFormatException e) {
							// not a numbered copy of this file
						}
					}
				}
			}
		}
		int maxSuffix = max(suffixs);
		if (maxSuffix != -1) {
			fileName += (maxSuffix + 1);
		}
		IFile ifile = folder.getFile(new StringBuilder(fileName).append(".xsd").toString());//$NON-NLS-1$
		return ifile;
	}

	/**
	 * Returns -1 for an empty list, which the caller reads as "no existing file". A negative
	 * parsed suffix never rises above this starting value.
	 */
	private int max(List<Integer> values) {
		int max = -1;
		for (int i : values) {
			if (i > max) {
				max = i;
			}
		}
		return max;
	}
}
