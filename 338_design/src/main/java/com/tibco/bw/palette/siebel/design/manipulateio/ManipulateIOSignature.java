/*
 * Supplies the input, output and fault schema types for the manipulate-IO activity, and can fetch
 * business service method arguments from a live server. Both type methods read the activity's
 * model and split its display reference at "#" into an object name and a schema name. They build a
 * workspace path under the project's Schemas/.Siebel/<uniqueId>/IO folder, make it relative to the
 * configuration's own resource and load the schema found there. The input type is the
 * ActivityInput element of <schema>.xsd and the output type is the ActivityOutput element of
 * <schema>Output.xsd. Each returns null when a step lacks data.
 */
package com.tibco.bw.palette.siebel.design.manipulateio;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.crud.CrudSignature;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ManipulateIOSignature extends CrudSignature {
	/**
	 * Namespace prefix handed to the base class through getTargetNamespacePrefix.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/manipulateio"; //$NON-NLS-1$
	
	/**
	 * The single fault element name reported by getFautTypeNames.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = { "SiebelJDBException" }; //$NON-NLS-1$

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}

	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	/**
	 * Opens its own connection from the activity's shared connection settings, with global
	 * variables resolved, then queries the method arguments and closes the connection again. Any
	 * exception is printed and swallowed, so callers get null both on failure and when nothing was
	 * fetched.
	 */
	protected List<SblBsMethodParameter> obtainParametersFromServer(Configuration config, ManipulateIO model) {
		List<SblBsMethodParameter> args = null;
		JDBHolder jdbHolder = null;
		try {
			SiebelSharedConfig connCfg = getSiebelConnectionCfg(config);
			jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg));
			jdbHolder.connect();
			SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(jdbHolder);
			// For an operation named Insert the spec reads 'Insert' AND [GParent Name] LIKE
			// '<service name>' AND [Name] LIKE '*', where the service name is the same literal
			// passed as the first argument below.
			StringBuffer keySpec = new StringBuffer();
			keySpec.append("'").append(model.getOperation().getName()).append("'") //$NON-NLS-1$ //$NON-NLS-2$
					.append(" AND ").append("[GParent Name] LIKE '").append("EAI Siebel Adapter").append("'") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					.append(" AND ").append("[Name] LIKE '*'"); //$NON-NLS-1$ //$NON-NLS-2$
			args = fetcher.getBusinessServiceMethodArguments("EAI Siebel Adapter", "Parent Name", keySpec.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Disconnect runs in finally so the connection is closed even when the fetch throws;
			// the null and isAlive checks cover a failure before or during connect.
			try {
				if (jdbHolder != null && jdbHolder.isAlive()) {
					jdbHolder.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return args;

	}
	
	@Override
	public XSDElementDeclaration generateOutputType(Configuration config){
		ManipulateIO configuration = (ManipulateIO) getDefaultEMFConfigObject(config);
		
		// Each guard returns null, so the activity has no output type until the object reference,
		// its display text and the unique id are all set.
		if (configuration == null || configuration.getObjectRef() == null) {
			return null;
		}
		if (configuration.getObjectRefDisplay() == null
				|| configuration.getObjectRefDisplay().trim().equalsIgnoreCase("")) {
			return null;
		}
		if (configuration.getUniqueId() == null || configuration.getUniqueId().isEmpty()) {
			return null;
		}
		// Only a split into exactly two parts is accepted: "Account#AccountIO" gives object
		// Account and schema AccountIO. "A#B#C" yields three parts, and "A#" yields one because
		// split drops trailing empty strings. Both of those lead to null.
		String[] objectRef = configuration.getObjectRefDisplay().split("#");
		String inputObject = null;
		String inputSchema = null;

		
		if (objectRef.length == 2) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];
		}
		if(inputSchema == null || inputObject == null){
			return null;
		}
		// The output schema sits beside the input one with Output appended, so AccountIO becomes
		// AccountIOOutput.xsd.
		String outputSchemaFileName = inputSchema + "Output";
		
		URI uri = EcoreUtil.getURI(config);
		String curProjectName = getProjectName(uri);
		Resource baseResource = config.eResource();
		// Gives a path such as /MyProject/Schemas/.Siebel/<uniqueId>/IO/AccountIOOutput.xsd. This
		// method only reads the file from there and does not write it.
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() + "/IO/" + outputSchemaFileName + ".xsd";
		if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;
			if (baseURI != null && schemaURI != null) {
				// Deresolving against the configuration's resource URI yields a relative location,
				// which getSchema resolves from baseResource.
				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
				if (relativeURI != null) {
					relativeLocation = relativeURI.toString();
				}
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
				if (xsdSchema != null) {
					// The schema file is expected to declare a global element named
					// ActivityOutput; whatever resolveElementDeclaration returns is handed back as
					// is.
					XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
					return outputXsdElement;
				}
			}
			
		}
		
		return null;
	}

	@Override
	public XSDElementDeclaration generateInputType(Configuration config) throws Exception {
		// Uses the same checks and path rules as generateOutputType, but reads <schema>.xsd itself
		// and resolves ActivityInput.
		ManipulateIO configuration = (ManipulateIO) getDefaultEMFConfigObject(config);
		
		if (configuration == null || configuration.getObjectRef() == null) {
			return null;
		}
		if (configuration.getObjectRefDisplay() == null
				|| configuration.getObjectRefDisplay().trim().equalsIgnoreCase("")) {
			return null;
		}
		if (configuration.getUniqueId() == null || configuration.getUniqueId().isEmpty()) {
			return null;
		}
		String[] objectRef = configuration.getObjectRefDisplay().split("#");
		String inputObject = null;
		String inputSchema = null;
		
		if (objectRef.length == 2) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];
		}
		
		if(inputSchema == null || inputObject == null){
			return null;
		}
		
		URI uri = EcoreUtil.getURI(config);
		String curProjectName = getProjectName(uri);
		Resource baseResource = config.eResource();
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() + "/IO/" + inputSchema + ".xsd";
		if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;
			if (baseURI != null && schemaURI != null) {
				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
				if (relativeURI != null) {
					relativeLocation = relativeURI.toString();
				}
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
				if (xsdSchema != null) {
					XSDElementDeclaration inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
					return inputType;
				}
			}
			
		}
		
		return null;
	}

}
