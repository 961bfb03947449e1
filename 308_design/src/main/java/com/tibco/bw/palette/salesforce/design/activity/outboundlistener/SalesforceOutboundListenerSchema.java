/*
 * Builds the output schema of the Salesforce outbound listener from a WSDL chosen in the project.
 * getOutputType loads the WSDL stream through the project-aware getSchemaAsInputStream and
 * registers it with ServiceFacade under the project name. It then parses the "notifications"
 * operation and adds each input parameter under a qualified "notifications" root element. Any
 * exception is printed and yields null. The shared instance is what the listener signature calls.
 */
package com.tibco.bw.palette.salesforce.design.activity.outboundlistener;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;
import com.tibco.bw.sharedresource.salesforce.design.axis.OperationParse;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceOutboundListenerSchema extends BWExtensionActivitySchema {

	private static final String OUTPUT_TYPE_ELEMENT_NAME = "notifications";

	/**
	 * Single shared instance used by SalesforceOutboundListenerSignature.
	 */
	public static final SalesforceOutboundListenerSchema instance = new SalesforceOutboundListenerSchema();

	public XSDElementDeclaration getOutputType(final Configuration config, final IProject currentproject, final String schemaFilePath) {
		XSDElementDeclaration root = null;
		try {
			ServiceFacade.initOutboundService(currentproject.getName(), schemaFilePath, getSchemaAsInputStream(currentproject, schemaFilePath), true);
			final OperationParse parse = new OperationParse(ServiceFacade.getOutboundService(currentproject.getName()),
					"notifications");
			final List<Parameter> inputs = parse.getInputs();
			// The target namespace is the fixed outbound namespace with "_notifications" appended.
			final XSDSchema outboundOutputSchema = XSDUtility.createSchema("http://soap.sforce.com/2005/09/outbound".concat("_" + OUTPUT_TYPE_ELEMENT_NAME));
			// Qualified element form makes local elements carry the target namespace.
			outboundOutputSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
			final XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(outboundOutputSchema, OUTPUT_TYPE_ELEMENT_NAME, OUTPUT_TYPE_ELEMENT_NAME.concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
			final Iterator<Parameter> iter = inputs.iterator();
			while (iter.hasNext()) {
				final Parameter para = iter.next();
				DesigntimeFactory.createParameters(para, outRootGroup, currentproject.getName(), true);
			}
			final List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
			// Only the first schema content item is checked. If it is an import, its resolved
			// schema is passed to ModelHelper so compilation can see the imported types; otherwise
			// the schema is compiled alone.
			final XSDSchemaContent content = outboundOutputSchema.getContents().get(0);
			if(content instanceof XSDImport){
				XSDImport xi = (XSDImport) content;
				XSDSchema referedSchema = xi.getResolvedSchema();
				referencedSchemas.add(referedSchema);
			}
			XSDSchema compiledoutboundSchema;
			if(referencedSchemas.size() > 0){
				compiledoutboundSchema = ModelHelper.INSTANCE.compileSchema(config, outboundOutputSchema, referencedSchemas);
			} else {
				compiledoutboundSchema = compileSchema(outboundOutputSchema);
			}

			root = compiledoutboundSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return root;
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The no-argument form returns null; the overload taking a project and path is used
		// instead.
		return null;
	}
	protected InputStream getSchemaAsInputStream(final IProject currentProject, final String schemaFilePath) {
		InputStream wsdlInput = null;
		try {
			// An empty or null path gives no stream.
			if(("").equals(schemaFilePath) || schemaFilePath ==null){
				return null;
			}
			IResource resource = currentProject.findMember(schemaFilePath);

			if (resource != null && resource.exists() && resource instanceof IFile) {
				final IFile wsdlFile = (IFile) resource;
				wsdlInput = wsdlFile.getContents();
			}
			else {
				// If the path is not found in the current project, each referenced project is
				// searched. A later match closes the earlier stream and replaces it, so the last
				// matching project wins.
				final IProject[] ps = currentProject.getReferencedProjects();
				for (final IProject p : ps) {
					// drop the leading project segment of the path
					String relativePath = schemaFilePath.substring(1);
					// For "/Proj/Resources/a.wsdl", substring(1) gives "Proj/Resources/a.wsdl" and
					// cutting at the first "/" gives "/Resources/a.wsdl", which is looked up in
					// the referenced project.
					relativePath = relativePath.substring(relativePath.indexOf("/"));
					resource = p.findMember(relativePath);

					if (resource != null && resource.exists() && resource instanceof IFile) {
						final IFile wsdlFile = (IFile) resource;
						if (wsdlInput != null) {
							try {
								wsdlInput.close();
							} catch (final IOException ioe) {
								ioe.printStackTrace();
							}
						}
						wsdlInput = wsdlFile.getContents();
					}
				}
			}
		} catch (final CoreException e) {
			e.printStackTrace();
		}
		// The caller owns the returned stream.
		return wsdlInput;
	}
}
