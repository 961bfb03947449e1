package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.model.xsdext.BWXSDFactoryImpl;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.wc.BWProcessWorkingCopy;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.MigratorDeleteComponentChange;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.OnReceiveEvent;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.OnAlarm;
import org.eclipse.bpel.model.OnEvent;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Static helpers for BW6 migration: moving inline WSDL schemas into separate XSD files, repairing
 * schema and process imports, closing project editors, and deleting composite components for
 * migrated processes and service agents.
 */
public class Bw6MigratorUtils {

	/**
	 * Returns relativeSchemaLoc unchanged when the WSDL has no location. Otherwise every "file:/"
	 * is removed so the rest can be used as a plain path, e.g. "file:/C:/p/a.wsdl" becomes
	 * "C:/p/a.wsdl".
	 */
	private static String fixWsdlImport(IBw6MigrationContext context, String relativeSchemaLoc,
			String tnsForElement, XSDSchema containingSchema, Definition def) {

		String wsdlLocation = def.getLocation();

		if (wsdlLocation == null) {
			return relativeSchemaLoc;
		}

		wsdlLocation = wsdlLocation.replace("file:/", ""); //$NON-NLS-1$ //$NON-NLS-2$

		relativeSchemaLoc = externalizeInlineSchema(context, def, tnsForElement, wsdlLocation, relativeSchemaLoc);

		return relativeSchemaLoc;
	}

	/**
	 * Writes the inline schema for tnsForElement next to its WSDL as "<wsdl
	 * name>-Externalized-Inline-Schema.xsd" and returns the import location rewritten to that
	 * file. If a schema for this namespace is already registered, nothing is written and only the
	 * location is rewritten.
	 */
	private static String externalizeInlineSchema(IBw6MigrationContext context, Definition wsdlDef,
			String tnsForElement, String bw6WsdlLoc, String relativeSchemaLoc) {

		// check if some schema has already been externalized for the given namespace
		if (haveExternalizedSchema(context, tnsForElement)) {
			relativeSchemaLoc = recomputeRelativePath(context, relativeSchemaLoc); // needed for import fixing
			return relativeSchemaLoc;
		}

		ResourceSet resourceSet = context.getResourceSet();

		// copy the inline schema of the namespace out of the wsdl def
		// and put the copy into a new resource

		XSDSchema clonedSchema = null;

		Types types = (Types) wsdlDef.getTypes();

		List<?> schemas = types.getSchemas();

		Iterator<?> iter = schemas.iterator();

		while (iter.hasNext()) {
			XSDSchema schema = (XSDSchema) iter.next();
			// If several inline schemas share the namespace, each is cloned in turn and only the
			// last clone is kept.
			if (schema.getTargetNamespace().equals(tnsForElement)) {
				// Deep copy that does not share the DOM, so the clone can be changed and saved
				// without touching the WSDL.
				clonedSchema = (XSDSchema) schema.cloneConcreteComponent(true, false);
				EList<XSDSchemaContent> schemaContents = clonedSchema.getContents();
				// make the imports of the copy use their schema location
				for (XSDSchemaContent schemaContent : schemaContents) {
					if (schemaContent instanceof XSDImport) {
						XSDImport xsdi = (XSDImport) schemaContent;
						// updateElement(true) pushes the location change into the clone's DOM so
						// that it appears in the saved file.
						XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) schemaContent, true);
						((BWXSDImportImpl) schemaContent).updateElement(true);
					}
				}
			}
		}

		// No inline schema has this namespace: nothing is written or registered.
		if (clonedSchema == null) {
			return relativeSchemaLoc;
		}

		clonedSchema.update();

		// Decodes escapes such as "%20" so the path names the real file. UTF-8 is always
		// supported, so the catch cannot be reached.
		try {
			bw6WsdlLoc = URLDecoder.decode(bw6WsdlLoc, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// ignore
		}

		// Everything from the first ".wsdl" on is dropped, e.g. "/p/Svc.wsdl" gives
		// "/p/Svc-Externalized-Inline-Schema.xsd".
		String pathWithoutWsdlExtension = bw6WsdlLoc.substring(0, bw6WsdlLoc.indexOf(".wsdl")); //$NON-NLS-1$
		String externalSchemaLocation = pathWithoutWsdlExtension + "-Externalized-Inline-Schema.xsd"; //$NON-NLS-1$

		URI schemaURI = URI.createFileURI(externalSchemaLocation);
		// Passing false looks up without loading. If the resource set already has this URI, the
		// clone is not added and the existing resource is saved instead.
		Resource wsdlExtSchemaRes = resourceSet.getResource(schemaURI, false);

		if (wsdlExtSchemaRes == null) {
			wsdlExtSchemaRes = resourceSet.createResource(schemaURI);
			try {
				wsdlExtSchemaRes.getContents().add(clonedSchema); /*
				 * the copied inline schema is added to a separate resource.
				 */
			} catch (Exception ioe) {
				context.getLogger().error(ioe.getLocalizedMessage(), ioe);
			}
		}

		try {
			Map<String, Boolean> options = new java.util.HashMap<String, Boolean>();
			options.put("DECLARE_XML", Boolean.TRUE); //$NON-NLS-1$
			options.put("FORMATTED", Boolean.TRUE); //$NON-NLS-1$

			wsdlExtSchemaRes.save(options);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Later calls for this namespace take the early return only if this schema's location ends
		// with the externalized suffix.
		context.addToExternalSchemas(tnsForElement, clonedSchema);

		// change the relativeSchemaLoc so that we get a valid import
		relativeSchemaLoc = recomputeRelativePath(context, relativeSchemaLoc);

		return relativeSchemaLoc;
	}

	/**
	 * Swaps the ".wsdl" ending for the externalized XSD name, e.g. "../R/Svc.wsdl" becomes
	 * "../R/Svc-Externalized-Inline-Schema.xsd". Locations without ".wsdl" are returned unchanged.
	 */
	private static String recomputeRelativePath(IBw6MigrationContext context, String relativeSchemaLoc) {
		int indexToExtension = relativeSchemaLoc.indexOf(".wsdl"); //$NON-NLS-1$
		if (indexToExtension < 0) {
			return relativeSchemaLoc;
		}
		relativeSchemaLoc = relativeSchemaLoc.substring(0, indexToExtension);

		relativeSchemaLoc = relativeSchemaLoc + "-Externalized-Inline-Schema.xsd"; //$NON-NLS-1$

		return relativeSchemaLoc;
	}

	/**
	 * Schemas registered for the namespace that came from other files do not count; only one whose
	 * location ends with the externalized suffix does.
	 */
	private static boolean haveExternalizedSchema(IBw6MigrationContext context, String tnsForElement) {

		List<XSDSchema> schemas = context.getExternalSchemas(tnsForElement);

		if (schemas.size() > 0) {

			for (XSDSchema schema : schemas) {

				String loc = schema.getSchemaLocation();

				if (loc != null && loc.endsWith("-Externalized-Inline-Schema.xsd")) { //$NON-NLS-1$
					return true;
				}
			}
			return false;
		}
		return false;
	}

	private static boolean isWsdl(String location) {
		return FileUtils.getExtension(location).equalsIgnoreCase("wsdl"); //$NON-NLS-1$
	}

	/**
	 * defref is an out-parameter: element 0 receives the WSDL definition when a location is found
	 * and is left untouched otherwise. Process imports are tried first, using the first
	 * case-insensitive namespace match. The inline-namespace table is the fallback. Returns null
	 * if neither finds a location.
	 */
	private static String findRelativePathToResource(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process, String tnsForElement, Definition[] defref) {

		EList<org.eclipse.bpel.model.Import> imports = process.getImports();
		String relativeSchemaLoc = null;

		for (org.eclipse.bpel.model.Import imp : imports) {

			String ns = imp.getNamespace();

			if (ns != null && ns.equalsIgnoreCase(tnsForElement)) {

				relativeSchemaLoc = imp.getLocation();
				defref[0] = WsdlUtils.getWsdlDefinition(context, tnsForElement);

				break;
			}
		}
		if (relativeSchemaLoc == null) {
			MigrationResources resources = (MigrationResources) context.getResourceFromVault(
					EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
					MigrationResources.class);

			Set<String> set = (Set) resources.getWsdlInlineNamespace2Location().get(tnsForElement);

			if (!set.isEmpty()) {

				// calculate a relative path to the resource

				String processRelativePath = context.get5xProcessReport().getProcessURI()
						.substring(context.getSourceProjectDir().length());

				String processURI = context.getTargetProjectDir() + processRelativePath;

				// Only the first location yielded by the set is used.
				String wsdlLocation = set.iterator().next();

				relativeSchemaLoc = FileUtils.getRelativePath(wsdlLocation, processURI);
				defref[0] = MigrationUtils.getWsdlDefinition(context, wsdlLocation);
			}
		}
		return relativeSchemaLoc;
	}

	/*
	 * Returns the schema of the element, or else looks for a loaded XSD resource
	 * whose schema has the given target namespace.
	 */
	private static XSDSchema findContainingSchema(IBw6MigrationContext context, String xsdtargetNamespace,
			XSDElementDeclaration xsdElement) {

		XSDSchema returnSchema = xsdElement.getSchema();

		if (returnSchema != null) {
			return returnSchema;
		}

		EList<Resource> list = context.getResourceSet().getResources();

		for (Resource wresource : list) {

			if (wresource instanceof XSDResourceImpl) {
				XSDResourceImpl xsddlrs = (XSDResourceImpl) wresource;

				returnSchema = xsddlrs.getSchema();

				if ((returnSchema != null) && (returnSchema.getTargetNamespace() != null)) {

					String _tns = returnSchema.getTargetNamespace();

					if (_tns != null && _tns.equalsIgnoreCase(xsdtargetNamespace)) {

						return returnSchema;
					}
				}
			}
		}

		return returnSchema;
	}

	/**
	 * Replaces each import of ns (case-insensitive) that has no schemaLocation with a new import
	 * that points at schemaLocation. The schema's resource is saved only if something was
	 * replaced. Changes are collected first so that contents is not modified while it is being
	 * iterated.
	 */
	public static void fixImports(XSDSchema schema, String ns, String schemaLocation) {
		List<XSDSchemaContent> contents = schema.getContents();
		XSDImport imprt = null;
		List<XSDSchemaContent> importsToRemove = new ArrayList<XSDSchemaContent>();
		List<XSDSchemaContent> importsToAdd = new ArrayList<XSDSchemaContent>();
		for (XSDSchemaContent content : contents) {
			if (content instanceof XSDImport) {
				imprt = (XSDImport) content;
				if (ns.equalsIgnoreCase(imprt.getNamespace()) && imprt.getSchemaLocation() == null && imprt != null) {
					contents.indexOf(imprt);
					importsToRemove.add(imprt);

					XSDImport xsdImport = BWXSDFactoryImpl.eINSTANCE.createXSDImport();
					XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) xsdImport, true);
					xsdImport.setNamespace(ns);
					xsdImport.setSchemaLocation(schemaLocation);
					importsToAdd.add(xsdImport);
				}
			}
		}
		if (!importsToRemove.isEmpty()) {
			try {
				// The index is taken before removal, and all new imports go in together at the
				// first removed import's position, e.g. imports removed from 2 and 5 are re-added
				// at 2 and 3.
				int i = contents.indexOf(importsToRemove.get(0));
				contents.removeAll(importsToRemove);
				contents.addAll(i, importsToAdd);
				Map options = new HashMap();
				options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
				options.put("DISABLE_NOTIFY", Boolean.TRUE); //$NON-NLS-1$
				schema.eResource().save(options);
			} catch (IOException exception) {
				exception.printStackTrace();
			}

		}
	}

	/**
	 * Saves each open editor of the project without asking, then closes them. Project names are
	 * compared case-insensitively. Editors whose input cannot be obtained are skipped. Returns the
	 * result of closeEditors.
	 */
	public static boolean savedAndCloseEditor(String projectName) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchPage activePage = workbench.getActiveWorkbenchWindow().getActivePage();
		ArrayList<IEditorReference> list = new ArrayList<IEditorReference>();
		for (IEditorReference ed : activePage.getEditorReferences()) {
			try {
				if (ed.getEditorInput() instanceof FileEditorInput) {
					String pName = ((FileEditorInput) ed.getEditorInput()).getFile().getProject().getName();
					if (pName.equalsIgnoreCase(projectName)) {
						list.add(ed);
					}
				}
			} catch (PartInitException e1) {
				e1.printStackTrace();
			}
		}
		for (IEditorReference editor : list) {
			activePage.saveEditor(editor.getEditor(true), false);
		}
		return activePage.closeEditors(list.toArray(new IEditorReference[list.size()]), true);
	}

	/**
	 * Walks the whole repository from "/". Repository errors are logged, not thrown.
	 */
	public static void removeComponentForServiceAgent(IBw6MigrationContext migrationContext, RepoAgent repoAgent) {

		IMigrationArguments args = migrationContext.getArguments();

		String projectDir = args.getTargetProjectDir();

		VFile vFile;
		try {
			vFile = repoAgent.getVFileFactory().get("/"); //$NON-NLS-1$
			removeComponentForServiceAgent(migrationContext, repoAgent, projectDir, vFile);
		} catch (ObjectRepoException e) {

			migrationContext.getLogger().error(e.getMessage(), e);
		}

	}

	private static void removeComponentForServiceAgent(IMigrationContext migrationContext, RepoAgent repoAgent,
			String projectDir, VFile vFile) {

		if (vFile != null && vFile instanceof VFileDirectory) {
			VFileDirectory vd = (VFileDirectory) vFile;
			try {

				Iterator<?> itChildren = vd.getChildren();
				while (itChildren.hasNext()) {

					VFile currentFile = (VFile) itChildren.next();
					try {
						// Each child is handled on its own, so one failure is logged and its
						// siblings are still processed.
						removeComponentForServiceAgent(migrationContext, repoAgent, currentFile);
					} catch (Exception e) {

						migrationContext.getLogger().error(e.getMessage(), e);
					}
				}
			} catch (ObjectRepoException e) {

				migrationContext.getLogger().error(e.getMessage(), e);
			}
		}
	}

	private static void removeComponentForServiceAgent(IMigrationContext migrationCtx, RepoAgent agent, VFile vFile)
			throws Exception {

		VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));
		if (cvFile instanceof VFileDirectory) {
			VFileDirectory vd = (VFileDirectory) cvFile;
			Iterator<?> itChildren = vd.getChildren();
			while (itChildren.hasNext()) {
				VFile currentFile = (VFile) itChildren.next();
				removeComponentForServiceAgent(migrationCtx, agent, currentFile);
			}
			return;
		}

		// Also returns when the factory yields null.
		if (!(cvFile instanceof VFile)) {
			return;
		}

		String bw6ResUri = migrationCtx.getTargetProjectDir() + //
				"/" + NCNameUtils.makeFilePathNCNameCompliant(((VFile) cvFile).getURI());//$NON-NLS-1$

		// In selective mode, only the selected service agents and processes are handled. Otherwise
		// all of them are.
		if ((bw6ResUri.endsWith(".serviceagent") && checkForExistingServiceAgent(migrationCtx, cvFile.getURI())) //$NON-NLS-1$
				|| (bw6ResUri.endsWith(".process") && checkForExistingProcess(migrationCtx, cvFile.getURI()))) { //$NON-NLS-1$

			IProject project = ((IBw6MigrationContext) migrationCtx).getMigrationWizardContext().getProject();
			if (project == null) {
				return;
			}

			// The repository path minus its extension is made NCName-compliant and given ".bwp",
			// e.g. "/P/A.process" becomes the compliant form of "/P/A" followed by ".bwp".
			String name = null;
			if (bw6ResUri.endsWith(".serviceagent")) { //$NON-NLS-1$
				name = ((VFile) cvFile).getURI().replace(".serviceagent", ""); //$NON-NLS-1$ //$NON-NLS-2$
				name = NCNameUtils.makeFilePathNCNameCompliant(name);
				name = name + ".bwp"; //$NON-NLS-1$
			} else {
				name = ((VFile) cvFile).getURI().replace(".process", ""); //$NON-NLS-1$ //$NON-NLS-2$
				name = NCNameUtils.makeFilePathNCNameCompliant(name);
				name = name + ".bwp"; //$NON-NLS-1$
			}

			IFile file = PDEProject.getBundleRelativeFile(project, new Path(name));

			if (file.exists()) {

				org.eclipse.bpel.model.Process process = Bw6MigratorUtils.loadProcess(file);

				// The composite is reloaded so that the delete change is built against the current
				// application composite.
				Bw6MigratorUtils.reloadApplicationComposite((IBw6MigrationContext) migrationCtx);

				com.tibco.amf.sca.model.composite.Composite composite = ((IBw6MigrationContext) migrationCtx)
						.getApplicationComposite();
				com.tibco.amf.sca.model.composite.Component component = BWCompositeHelper.INSTANCE
						.getComponentFromProcess(process);
				// Processes without a component in the composite are left alone.
				if (component != null) {
					MigratorDeleteComponentChange del = new MigratorDeleteComponentChange(project, composite, process);

					del.performChange(new NullProgressMonitor());
				}

			}
		}

	}

	private static boolean checkForExistingServiceAgent(IMigrationContext context, String uri) {
		return ((IBw6MigrationContext) context).getMigrationWizardContext().isSelective() ? ((IBw6MigrationContext) context)
				.getMigrationWizardContext().getSelectedServiceAgents().contains(uri)
				: true;

	}

	private static boolean checkForExistingProcess(IMigrationContext context, String uri) {
		return ((IBw6MigrationContext) context).getMigrationWizardContext().isSelective() ? ((IBw6MigrationContext) context)
				.getMigrationWizardContext().getSelectedProcesses().contains(uri)
				: true;
	}

	/**
	 * Returns null unless the file's working copy is a BW process whose root is a Process. An
	 * unloaded working copy is reloaded first.
	 */
	public static org.eclipse.bpel.model.Process loadProcess(IFile iFile) {

		org.eclipse.bpel.model.Process process = null;

		WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(iFile);

		if (workingCopy instanceof BWProcessWorkingCopy) {

			if (!workingCopy.isLoaded()) {
				workingCopy.reLoad();
			}

			BWProcessWorkingCopy wc = (BWProcessWorkingCopy) workingCopy;
			EObject rootElement = wc.getRootElement();

			if (rootElement instanceof org.eclipse.bpel.model.Process) {
				process = (org.eclipse.bpel.model.Process) rootElement;
			}
		}
		return process;
	}

	/**
	 * The listed model types are accepted silently. Any other type is only logged at debug level.
	 */
	public static void processReportImplemented(IMigrationContext context, EObject configModel) {
		if ((configModel instanceof Activity) || (configModel instanceof OnMessage)
				|| (configModel instanceof OnAlarm) || (configModel instanceof OnEvent)
				|| (configModel instanceof OnReceiveEvent) || (configModel instanceof Catch)
				|| (configModel instanceof CatchAll) || (configModel instanceof PartnerLinks)
				|| (configModel instanceof PartnerLink)) {

		} else {

			context.getLogger().debug("############## ProcessReportImpl->addReport() not implemented for: " //$NON-NLS-1$
					+ configModel.getClass() + " ####################"); //$NON-NLS-1$
		}

	}

	/**
	 * A BPEL import whose location ends with ".wsdl" but whose type is the XML Schema namespace is
	 * retyped as a WSDL import. The extension check is case-sensitive.
	 */
	public static void fixImports(org.eclipse.bpel.model.Process process) {

		EList<org.eclipse.bpel.model.Import> imports = process.getImports();
		for (org.eclipse.bpel.model.Import imp : imports) {
			String location = imp.getLocation();
			String importType = imp.getImportType();

			if (location != null && !location.equals("") && location.endsWith(".wsdl") //$NON-NLS-1$ //$NON-NLS-2$
					&& importType.equalsIgnoreCase("http://www.w3.org/2001/XMLSchema")) { //$NON-NLS-1$

				imp.setImportType("http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$
			}

		}
	}

}
