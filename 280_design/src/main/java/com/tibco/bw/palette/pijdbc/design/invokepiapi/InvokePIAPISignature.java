/*
 * Supplies the design-time input, output and fault schemas of the Invoke PI API activity from its
 * JDBCQuery configuration. Input comes from the bundled input schema, keyed by operation type. For
 * setTagValues and getValueHistory, output comes from the bundled output schema. For other
 * operations it comes from a per-activity XSD in the project's Schemas/.RalvaRiaPI/JDBC folder. To
 * reach that file, the private helpers resolve a platform resource URI through the working copy's
 * resource set, create missing folders along the path, and hand the file stream to PInvokeOutput.
 */
package com.tibco.bw.palette.pijdbc.design.invokepiapi;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pijdbc.design.PijdbcExceptionsSchema;
import com.tibco.bw.palette.pijdbc.design.invokepiapi.schema.PInvokeInput;
import com.tibco.bw.palette.pijdbc.design.invokepiapi.schema.PInvokeOutput;
import com.tibco.bw.palette.pijdbc.design.utils.ProjectResourceHelper;
import com.tibco.bw.palette.pijdbc.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.FileInputStream;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Each lookup casts the configuration's default EMF object to JDBCQuery.
 */
public class InvokePIAPISignature extends BWActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokepiapi";

	/**
	 * Input and output are always declared, though the type getters below can still return null
	 * for a given configuration.
	 */
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		JDBCQuery parseData = (JDBCQuery) getDefaultEMFConfigObject(config);
		DynamicOperation op = parseData.getOperation();
		// With no operation chosen there is no input type.
		if (op != null) {
			final OperationType optype = op.getOperationtype();
			// PInvokeInput resolves an element named after the operation literal. It appends
			// "_wildcards" when the model's wildcards flag is on, except for getArcvalue,
			// setTagValues and getValueHistory.
			return PInvokeInput.getInputSchema(optype, parseData);
		}
		return null;
	}

	/**
	 * Loads the resource for path's platform resource URI in the working copy's resource set. If
	 * loading throws and create is true, it creates an empty resource for that URI instead; if
	 * create is false it returns null. Callers here use the result only for its URI.
	 */
	private Resource getDestinationResource(EObject eObject, IPath path,
			boolean create) throws Exception {
		Resource resource = null;

		URI uri = getDestinationResourceSet(eObject).getURIConverter()
				.normalize(URI.createPlatformResourceURI(path.toString()));

		if (uri != null) {
			try {
				resource = getDestinationResourceSet(eObject).getResource(uri,
						true);
			} catch (Exception e) {
				if (resource == null && create) {
					resource = getDestinationResourceSet(
							eObject).createResource(uri);
				}
			}
		}

		return resource;
	}
	
	/**
	 * Resources loaded or created here share the editing domain of the working copy that owns
	 * eObject.
	 */
	private ResourceSet getDestinationResourceSet(EObject eObject) {
		return WorkingCopyUtil.getWorkingCopyFor(eObject).getEditingDomain()
				.getResourceSet();
	}

	/**
	 * Returns a workspace handle for the named project, which need not exist yet.
	 */
	private IContainer getProject(String name) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

		IProject project = workspaceRoot.getProject(name);
		return project;
	}

	/**
	 * Wraps the whole URI string, e.g.
	 * "platform:/resource/Proj/Schemas/.RalvaRiaPI/JDBC/Main_Invoke.xsd", as a path for
	 * createPath.
	 */
	private IPath getContainerPath(Resource resource) {
		IPath path = new Path(resource.getURI().toString());
		return path;
	}

	/**
	 * Walks the folder segments of path beneath project, creating each missing folder, and returns
	 * the innermost one. The last segment is the file name and is skipped.
	 */
	private IContainer createPath(IPath path, IContainer project)
			throws CoreException {
		if (!project.exists()) {
			createPath(project.getFullPath(), project.getParent());
		}

		IContainer parent = project;
		int segNum = path.segmentCount() - 1;
		// From index 1 because of the first project will be created.
		int index = 1;
		// With "platform:" parsed as the device, segments are resource, Proj, Schemas,
		// .RalvaRiaPI, JDBC, Main_Invoke.xsd (segNum 5). Index 2 then skips resource and Proj, and
		// the loop visits Schemas through JDBC. Without a device, "platform:" is segment 0, segNum
		// is 6, and index 3 skips it as well.
		String device = path.getDevice();
		if (device != null && device.equals("platform:")) {
			index = 2;
		} else {
			if (path.toString().startsWith("platform:/resource/")) {
				index = 3;
			}
		}

		for (int i = index; i < segNum; i++) {
			String seg = path.segment(i);
			IPath tmpPath = new Path(seg);
			parent = parent.getFolder(tmpPath);
			if (!parent.exists()) {
				createFolder(parent);
			}
		}

		return parent;
	}

	/**
	 * Only reached with handles from getFolder, so the cast holds. The call passes force=false,
	 * local=true and no progress monitor.
	 */
	private void createFolder(IContainer folder) throws CoreException {
		IFolder iFolder = (IFolder) folder;
		iFolder.create(false, true, null);

	}

	/**
	 * Reads <project>/Schemas/.RalvaRiaPI/JDBC/<shared name without extension>_<activity
	 * label>.xsd. For example, "Main.bwp" with label "Invoke (Invoke PI API)" gives
	 * "Main_Invoke.xsd". The shared name must contain "." and the label must contain "(", else
	 * substring throws before the try.
	 */
	private XSDElementDeclaration loadXsdSchema(EObject eObject,DynamicOperation op) {
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(eObject);

		String shareResourceName = workingCopy.getName();
		String tempName = shareResourceName.substring(0,
				shareResourceName.lastIndexOf("."));

		IProject iProject = ProjectResourceHelper.getCurrentProject(eObject);

		String resourceName = iProject.getName();

		// The label comes from the current selection, not from eObject, so the file name matches
		// only while this activity is the selected model object.
		EObject activity = SelectionModelObjectProvider.INSTANCE
				.getModelObject();

		String getCurrentActivityName = ModelHelper.INSTANCE
				.getActivityModelHelper(activity).getLabelProvider()
				.getText(activity);

		int index = getCurrentActivityName.lastIndexOf("(");
		getCurrentActivityName = getCurrentActivityName.substring(0, index)
				.trim();
		IPath savePath = new Path(resourceName);
		savePath = savePath.append("Schemas");

		savePath = savePath.append(".RalvaRiaPI");
		savePath = savePath.append("JDBC");

		savePath = savePath.append(tempName
				+ "_"+getCurrentActivityName + ".xsd");

		try {

			// create=true yields a URI even when the file cannot be loaded; whether the file
			// exists is checked below.
			Resource destResource = getDestinationResource(eObject, savePath,
					true);

			URI uri = destResource.getURI();
			String fileName = uri.segment(uri.segmentCount() - 1);

			// Segment 0 of a platform resource URI is "resource", so segment 1 is the project
			// name.
			String destProjectName = uri.segment(1);

			IPath path = getContainerPath(destResource);

			IContainer folder = getProject(destProjectName);

			// The folders are created even when the XSD itself turns out to be absent.
			IContainer parent = createPath(path, folder);

			IPath resourcePath = new Path(fileName);

			IFile iFile = parent.getFile(resourcePath);

			// A missing XSD gives no output type rather than an error.
			if (!iFile.exists()) {
				return null;
			}

			String inputStr = iFile.getLocation().toFile().getAbsolutePath();
			System.out.println("path:" + inputStr);
			FileInputStream inputStream = new FileInputStream(iFile
					.getLocation().toFile());

			try {
				// The generated file is expected to declare a top-level element named "root". The
				// finally block closes the stream once parsing ends.
				XSDElementDeclaration readActivityInputClass = PInvokeOutput
						.getInputSchema(inputStream, "root", op);
				
				return readActivityInputClass;
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			// Any failure while locating or parsing yields null, leaving the output type unset.
			e.printStackTrace();
			return null;
		}

	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		JDBCQuery parseData = (JDBCQuery) getDefaultEMFConfigObject(config);
		DynamicOperation op = parseData.getOperation();
		
		
		if(op!=null){
		// Both bundled-schema operations pass no stream, because PInvokeOutput reads its packaged
		// file for them; they differ only in the element resolved.
		if(op.getOperationtype().getLiteral().equals("setTagValues")){
			outPutType = PInvokeOutput.getInputSchema(null,"setTagValues_output",op);
		}
		else if(op.getOperationtype().getLiteral().equals("getValueHistory")){
			outPutType = PInvokeOutput.getInputSchema(null,"root",op);
		}
		else {
			
			// Other operations need an outputs QName before the per-activity XSD is read. Without
			// one, or without the file, the output type stays null.
			QName fileSchemaString = op.getOutputsQName();
			
			XSDElementDeclaration fileSchema = null;
			if (fileSchemaString != null)
			{
				fileSchema = loadXsdSchema(parseData,op);
				 if (fileSchema != null)
				 { 
					 outPutType = fileSchema;
				 }
			}
		}
		}
		
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType = PijdbcExceptionsSchema.getPijdbcPluginFaultTypes();
		return faultType;
	}

	
}
