/*
 * Generates an XSD for the columns a query returns, writes it into the project, and records its
 * root element as the query operation's output QName. exportSchema picks the namespace suffix from
 * the query's sql value and builds the schema tree in memory. It then calls generateForXsdSchema,
 * which resolves the destination resource, creates missing folders with createPath and writes the
 * serialized schema over any existing file. Only after that write succeeds is the QName set,
 * inside a RecordingCommand on the section's transactional editing domain.
 */
package com.tibco.bw.palette.pijdbc.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.pijdbc.design.invokepiapi.InvokePIAPIGeneralSection;
import com.tibco.bw.palette.pijdbc.model.common.XSDGenUtils;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

public class ExportOutputSchemaButtonHelper {
	/**
	 * Supplies the JDBCQuery input and the working copy, whose name, editing domain and resource
	 * set are used for naming, model changes and loading destinations.
	 */
	private InvokePIAPIGeneralSection piapiSection;

	public ExportOutputSchemaButtonHelper(InvokePIAPIGeneralSection piapisection) {
		this.piapiSection = piapisection;
	}
	
	public String exportSchema() throws Exception {
		
		// A random name is kept when sql is null or empty, or when its first '/'-separated part is
		// the text "null". For sql "orders/3" the name becomes "orders", and the namespace ends in
		// /pijdbc/orders.
		String Schemaname =  UUID.randomUUID().toString();
		
		JDBCQuery model = (JDBCQuery) piapiSection.getInput();
		if (model.getSql() !=null && ! model.getSql().equals("")) {
			String[] parts = model.getSql().split("/");
			if (!parts[0].equals("null")) {
				Schemaname = parts[0];
			}
		}

		String prefix = "pijdbc";
		String targetNamespaceURI = "http://ns.tibco.com/bw/palette/pijdbc/" + Schemaname;
		
		final XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(targetNamespaceURI);

		// Binding the schema-for-schema prefix and "pijdbc" lets serialized type references
		// resolve to the XML Schema namespace and the target namespace.
		Map<String, String> qNamePrefixToNsMap = schema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		qNamePrefixToNsMap.put(prefix, targetNamespaceURI);

		//create top level element
		XSDComplexTypeDefinition topLevelElement = XSDGenUtils.addComplexTypeDefinition(schema, "root", XSDCompositor.SEQUENCE_LITERAL);
		XSDGenUtils.createXSDElementDeclaration(schema, "root", topLevelElement);
			

		// create the mapping and extension parts under the root
		XSDComplexTypeDefinition mappingVariableComplexType = XSDGenUtils.addComplexTypeDefinition(schema, "mxsd_root", XSDCompositor.CHOICE_LITERAL);
		XSDGenUtils.createXSDElementDeclaration(schema, "mxsd_root", mappingVariableComplexType);
		// Each part is both a global element and a required local child of root, so root is a
		// sequence of mxsd_root followed by exsd_root.
		XSDGenUtils.addRequiredLocalElement(topLevelElement, "mxsd_root", mappingVariableComplexType);

		XSDComplexTypeDefinition extendComplexType = XSDGenUtils.addComplexTypeDefinition(schema, "exsd_root", XSDCompositor.SEQUENCE_LITERAL);
		XSDGenUtils.createXSDElementDeclaration(schema, "exsd_root", extendComplexType);
		XSDGenUtils.addRequiredLocalElement(topLevelElement, "exsd_root", extendComplexType);
		
		XSDGenUtils.addRequiredLocalElement(extendComplexType, "Host", "string");
		XSDGenUtils.addRequiredLocalElement(extendComplexType, "Server", "string");
		
		//create the output element
		XSDComplexTypeDefinition  outputtypelement = XSDGenUtils.addComplexTypeDefinition(schema, "output");
		XSDGenUtils.createXSDElementDeclaration(schema, "output", outputtypelement);
		// output may repeat inside the mxsd_root choice; 0 and -1 are passed as its occurrence
		// bounds.
		XSDGenUtils.addLocalElement(mappingVariableComplexType, "output",outputtypelement, 0, -1);

		//add element value
		List<Outputschema>outputs = model.getOperation().getOutputs();
		// Field 1 of each Outputschema is the selection flag written by
		// SharedResourceMergeUtil.mapTable. Only rows whose flag is "true" (in any case) become
		// optional string children of output, named by the field ID. An Outputschema with fewer
		// than two fields throws IndexOutOfBoundsException.
		for (Outputschema output : outputs) {
			DynamicField column = output.getField().get(1);
			if ("true".equalsIgnoreCase(column.getFieldValue())) {
				XSDGenUtils.addOptionalLocalElement(outputtypelement, column.getFieldID(), "string");
			}
		}
	
		
		// Builds the DOM element from the schema model. generateForXsdSchema serializes
		// schema.getElement(), so this must run before it.
		schema.updateElement();
		
		// Write errors are printed and rethrown inside this call, so the QName below is only set
		// when the file was written.
		generateForXsdSchema(model, schema);

		//point the operation's output QName at the root element
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) piapiSection.getWorkingCopy().getEditingDomain();
		// Changing the model through the command stack gives the write transaction a transactional
		// editing domain requires, and makes the change undoable. Only the global element named
		// "root" is matched, so the QName is built from its target namespace, its name and the
		// "pijdbc" prefix.
		RecordingCommand cmd = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				List<XSDElementDeclaration> elementDeclarations = schema.getElementDeclarations();
				for (XSDElementDeclaration xsd : elementDeclarations) {
					if ("root".equals(xsd.getName())) {
						QName qName = new QName(xsd.getTargetNamespace(), xsd.getAliasName(), "pijdbc");
						model.getOperation().setOutputsQName(qName);
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(cmd);

		// The returned name is the namespace suffix, whether it was taken from sql or generated.
		return Schemaname;
		
	}
	
	/**
	 * Writes to <project>/Schemas/.RalvaRiaPI/JDBC/<name>_<activity>.xsd. For example, working copy
	 * "Res.x" with label "Query (Invoke)" gives "Res_Query.xsd". A name with no '.' or a label
	 * with no '(' throws here, outside the try.
	 */
	private void generateForXsdSchema(EObject eObject, final XSDSchema schema)  {
		String shareResourceName =  piapiSection.getWorkingCopy().getName();
		String schemaName = shareResourceName.substring(0, shareResourceName.lastIndexOf("."));	
		IProject project = ProjectResourceHelper.getCurrentProject(eObject);
				
		String projectName = project.getName();
		IPath savePath = new Path(projectName);
		EObject activity =  SelectionModelObjectProvider.INSTANCE.getModelObject();
		String activityLabel = ModelHelper.INSTANCE.getActivityModelHelper(activity).getLabelProvider().getText(activity);
		int index = activityLabel.lastIndexOf("(");
		String activityName = activityLabel.substring(0, index).trim();
		// The path starts with the project name, so URI.createPlatformResourceURI later yields
		// platform:/resource/<project>/Schemas/... .
		savePath = savePath.append("Schemas");
		savePath = savePath.append(".RalvaRiaPI");
		savePath = savePath.append("JDBC");
		savePath = savePath.append(schemaName + "_" + activityName + ".xsd" );
		
		try {
			// With shouldCreate true, an empty resource is created when loading fails, as when the
			// file does not exist yet. Only its URI is used below.
			Resource destResource = getDestinationResource(savePath, true);
			URI uri = destResource.getURI();
            String segmentName = uri.segment(uri.segmentCount() - 1);
            // For a platform resource URI, segment 0 is "resource" and segment 1 is the project
            // name.
            String projectSegment = uri.segment(1);
            IPath containerPath = getContainerPath(destResource);
            // Creates each missing folder between the project and the file name, and returns the
            // folder the file goes in.
            IContainer destFolderContainer = createPath(containerPath,
                    getProject(projectSegment));

            IFile destinationFile = destFolderContainer.getFile(new Path(segmentName));
            // Removing the old file first means the append-mode stream below starts on an empty
            // file, so a repeat export replaces the schema rather than extending it.
            if (destinationFile.exists()) {
                destinationFile.delete(true, null);
            }

            // The file is written through java.io at its local location, outside the workspace
            // API.
            FileOutputStream outputStream = new FileOutputStream(destinationFile.getLocation().toFile(), true);
				Element element = schema.getElement();

				if (element != null) {
					// A copy of the schema is also printed to standard output when the element
					// exists.
					XSDResourceImpl.serialize(System.out, element);
				}

				XSDResourceImpl.serialize(outputStream, schema.getElement());
				outputStream.close();
            
            // Refreshing brings the workspace in line with the bytes written outside its API, so
            // Eclipse sees the new content.
            destinationFile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Wrapping rethrows the failure unchecked, so exportSchema stops before it sets the
			// output QName.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates each missing folder from the first segment after the scheme and project prefix up
	 * to, but not including, the last segment, and returns the deepest folder. For example,
	 * platform:/resource/P/Schemas/.RalvaRiaPI/JDBC/f.xsd has segments resource, P, Schemas,
	 * .RalvaRiaPI, JDBC, f.xsd. With index 2 and count 5, it creates Schemas, .RalvaRiaPI and JDBC.
	 */
	private IContainer createPath(IPath path, IContainer startContainer)
			throws CoreException {
		// Ensures the start container's ancestors exist first, by recursing on its parent with the
		// container's own path. For a project, whose full path has one segment, count is 0 and no
		// folder is created.
		if (!startContainer.exists()) {
			createPath(startContainer.getFullPath(),
					startContainer.getParent());

		}

		IContainer currLeaf = startContainer;
		IPath rest = path;
		// count leaves out the last segment, the file name, so only folders are created.
		int count = rest.segmentCount() - 1;
		int index = 1;
		String device = path.getDevice();
		// Index 2 skips "resource" and the project when the device is parsed as "platform:". Index
		// 3 covers "platform:/resource/" kept as plain segments. Otherwise index 1 skips only the
		// first segment.
		if (device != null && device.equals("platform:")) {
			index = 2;
		} else if (path.toString().startsWith("platform:/resource/")) {
			index = 3;
		}

		while (index < count) {
			String seg = rest.segment(index);
			currLeaf = currLeaf.getFolder(new Path(seg));
			if (!currLeaf.exists()) {
				createFolder(currLeaf);
			}
			index++;
		}

		return currLeaf;
	}
	
	private void createFolder(final IContainer folder) throws CoreException {
		IFolder undoFolder = (IFolder) folder;
		// Passing force false makes creation fail rather than overwrite when the workspace and
		// disk disagree; local true creates the folder on disk.
		undoFolder.create(false, true, null);
	}
	
	private IContainer getProject(final String projectName) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// Returns a handle whether or not the project exists.
		return workspaceRoot.getProject(projectName);
	}
	
	private IPath getContainerPath(Resource destResource) {
        // The whole URI text, file name included, becomes the path. createPath drops the leading
        // segments and the last one.
        Path p = new Path( destResource.getURI().toString());
		return p;
	}
	
	private Resource getDestinationResource(IPath destinationPath, boolean shouldCreate) throws Exception {
		Resource destResource = null;

		// Normalizing applies the resource set's URI mappings, so the URI matches one the set may
		// already have loaded.
		URI newDestResourceURI = getDestinationResourceSet().getURIConverter().normalize(
				URI.createPlatformResourceURI(destinationPath.toString()));
		if (newDestResourceURI != null) {
			try {
				// Loading with true throws when the file is absent or unreadable. The catch then
				// creates an empty resource under the same URI instead of failing.
				destResource = getDestinationResourceSet().getResource(
						newDestResourceURI, true);
			} catch (Exception e) {
				if (destResource == null && shouldCreate) {
					destResource = getDestinationResourceSet().createResource(newDestResourceURI);
				}
			}
		}
		return destResource;

	}

	private ResourceSet getDestinationResourceSet() {
		// Destinations share the working copy's resource set, so an already loaded schema resource
		// is reused.
		return piapiSection.getWorkingCopy().getEditingDomain().getResourceSet();
	}
}
