/*
 * Supplies the lookups used while migrating DrariRex activities. Key names for bindings are taken
 * from the first child of a conditional or choose wrapper. CI and IB schema trees are built from
 * an XSD whose path comes from the project's shared resource file and the uid stored in it. The
 * shared resource name itself is derived from the activity's adapterService config parameter.
 * Other helpers fetch the activity's configuration model, test for a custom IB schema and trim a
 * schema path. The schema builders return null when the XSD file is missing, cannot be parsed or
 * has no matching node.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.bindingFixers;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.XSDReadParse;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Helpers that read DrariRex XSDs, shared resource settings and activity models during
 * migration.
 */
public class InputBindingFixerUtils {
	/**
	 * Returns the local name of the first child, or "" when there are none. That "" then becomes a
	 * map key in the binding map.
	 */
	public static String getIfElementName(Binding bindingElement) {
		if (bindingElement.hasChildren()) {
			Binding ifElement = bindingElement.getChild(0);
			String elementName = ifElement.getName().localName;
			return elementName;
		}
		return "";
	}

	/**
	 * Looks two levels down, at the first child of the first branch, and returns "" if either
	 * level is empty.
	 */
	public static String getChooseElementName(Binding bindingElement) {
		if (bindingElement.hasChildren()) {
			Binding whenElement = bindingElement.getChild(0);
			if (whenElement.hasChildren()) {
				String elementName = whenElement.getChild(0).getName().localName;
				return elementName;
			}
		}
		return "";
	}

	public static CISchema populateCiSchemaPropertiesFromXSD(IMigrationContext context, String ciName,
			ActivityReport activityReport) {
		CISchema ciSchema = null;
		// Resolving the path opens the shared resource, so a missing or differently typed resource
		// fails here, before the existence check.
		IFile xsdFile = formXSDPath(context, ciName, activityReport);
		if (xsdFile.exists()) {
			Node node = readXSDFiletoNode(xsdFile);
			if (node == null) return ciSchema;
			for (Node activityNode : node.getComplexList()) {
				if (activityNode.getName().equalsIgnoreCase("ActivityInput")) {
					// The schema is expected to nest ActivityInput, then a body element, then a CI
					// element. The first complex child is taken at each level, and an empty level
					// throws instead of returning null.
					Node bodyNode = activityNode.getComplexList().get(0);
					Node ciNode = bodyNode.getComplexList().get(0);
					for (Node keysNode : ciNode.getComplexList()) {
						// Only complex children named "PROPERTIES" in any case are used. If there
						// are several, the last one wins.
						if (keysNode.getName().equalsIgnoreCase("PROPERTIES")) {
							ciSchema = new CISchema("PROPERTIES");
							iterateNodes(ciSchema, keysNode);
						}
					}
				}
			}
			return ciSchema;
		}
		return ciSchema;
	}

	public static IBSchema populateIbSchemaPropertiesFromXSD(IMigrationContext context, String ciName,
			ActivityReport activityReport) {
		IBSchema ciSchema = null;
		IFile xsdFile = formXSDPathForIB(context, ciName, activityReport);
		if (xsdFile.exists()) {
			Node node = readXSDFiletoNode(xsdFile);
			if (node == null) return ciSchema;
			for (Node activityNode : node.getComplexList()) {
				if (activityNode.getName().equalsIgnoreCase("ActivityInput")) {
					Node bodyNode = activityNode.getComplexList().get(0);
					Node ibNode = bodyNode.getComplexList().get(0);
					Node node1 = ibNode.getComplexList().get(0);
					// For IB, the schema is the body's child whose name equals ciName in any case,
					// and it is named with ciName as passed.
					for (Node keysNode : bodyNode.getComplexList()) {
						if (keysNode.getName().equalsIgnoreCase(ciName)) {
							ciSchema = new IBSchema(ciName);
							iterateNodes(ciSchema, keysNode);
						}
					}
				}
			}
			return ciSchema;
		}
		return ciSchema;
	}

	/**
	 * Simple elements become attributes, in XSD order, with their name and type. Complex elements
	 * become child schemas, filled by recursion to any depth.
	 */
	private static void iterateNodes(IBSchema ibSchema, Node keysNode) {
		for (SimpleNode simpleNode : keysNode.getSimpleList()) {
			IBAttribute ibAttribute = new IBAttribute(simpleNode.getName(), simpleNode.getType());
			ibSchema.getAttributeList().add(ibAttribute);
		}
		for (Node childNode : keysNode.getComplexList()) {
			IBSchema childCISchema = new IBSchema(childNode.getName());
			ibSchema.getChildList().add(childCISchema);
			iterateNodes(childCISchema, childNode);
		}
	}

	private static Node readXSDFiletoNode(IFile xsdFile) {
		Node node = null;
		try {
			// The parser is given the file's absolute location on disk, not a workspace path. Any
			// failure is printed and turned into a null result, which callers treat as "no
			// schema".
			XSDReadParse xsdReadParse = new XSDReadParse(xsdFile.getLocation().toString());
			node = xsdReadParse.parse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return node;
	}

	private static void iterateNodes(CISchema ciSchema, Node keysNode) {
		for (SimpleNode simpleNode : keysNode.getSimpleList()) {
			CIAttribute ciAttribute = new CIAttribute(simpleNode.getName(), simpleNode.getType());
			ciSchema.getAttributeList().add(ciAttribute);
		}
		for (Node childNode : keysNode.getComplexList()) {
			CISchema childCISchema = new CISchema(childNode.getName());
			ciSchema.getChildList().add(childCISchema);
			iterateNodes(childCISchema, childNode);
		}
	}

	/**
	 * The shared resource file "<name>.drariRexResource" sits at the project root. Its uid
	 * selects the folder: Schemas/.PS/CI/<uid>/<ciName>.xsd.
	 */
	private static IFile formXSDPath(IMigrationContext context, String ciName, ActivityReport activityReport) {
		IProject targetIProj = MigrationHelper.getTargetIProject(context);
		String sharedResourceName = getSrNameFromActivityReport(activityReport);
		sharedResourceName = sharedResourceName + "." + "drariRexResource";
		IFile file = targetIProj.getFile(sharedResourceName);
		// The root element is cast to NamedResource and its configuration to
		// DrariRexConfiguration, so a resource of another kind throws ClassCastException.
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
		NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
		String uuid = drariRexConfiguration.getUid();
		// File.separator is used in a workspace-relative path. For example, uid "u1" and ciName
		// "Order" give Schemas/.PS/CI/u1/Order.xsd on Unix.
		String xsdPath = "Schemas" + File.separator + ".PS" + File.separator + "CI" + File.separator + uuid
				+ File.separator + ciName + ".xsd";
		IFile xsdFile = targetIProj.getFile(xsdPath);
		return xsdFile;
	}

	private static IFile formXSDPathForIB(IMigrationContext context, String ciName, ActivityReport activityReport) {
		IProject targetIProj = MigrationHelper.getTargetIProject(context);
		String sharedResourceName = getSrNameFromActivityReport(activityReport);
		sharedResourceName = sharedResourceName + "." + "drariRexResource";
		IFile file = targetIProj.getFile(sharedResourceName);
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
		NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
		String uuid = drariRexConfiguration.getUid();
		// Same resolution as formXSDPath, but the folder is IB instead of CI.
		String xsdPath = "Schemas" + File.separator + ".PS" + File.separator + "IB" + File.separator + uuid
				+ File.separator + ciName + ".xsd";
		IFile xsdFile = targetIProj.getFile(xsdPath);
		return xsdFile;
	}

	// Derives the shared resource name from the part of the adapter service before '#'.
	private static String getSrNameFromActivityReport(ActivityReport activityReport) {
		String adapterService = getServiceNameFromActivityReport(activityReport);
		String[] entireString = adapterService.split("#");
		// The first character is dropped, along with everything from the last dot onward; the
		// remaining dots become underscores. For example, "/a.b.ext#x" gives "/a.b.ext", then
		// "a.b", then "a_b". A part before '#' with no dot makes substring throw.
		String sharedResourceName = entireString[0].substring(1, entireString[0].lastIndexOf("."));
		if (sharedResourceName.contains(".")) {
			sharedResourceName = sharedResourceName.replace(".", "_");
		}
		return sharedResourceName;
	}

	public static String getServiceNameFromActivityReport(final ActivityReport activityReport) {
		final XiNode configParams = activityReport.getActivity().getConfigParms();
		// The value is read from the config parameter named
		// ae.aepalette.sharedProperties.adapterService in the empty namespace.
		final XiNode serviceNode = XiChild.getChild(configParams,
				ExpandedName.makeName("", "ae.aepalette.sharedProperties.adapterService"));
		final String serviceName = serviceNode.getStringValue();
		return serviceName;
	}

	/**
	 * Returns true only for an IBRequest whose schema string is non-null and non-empty; CIRequest
	 * and ReplyToIBEvent always give false.
	 */
	public static boolean isCustomBusinessServiceActivity(Drarirex bw6activity) {
		if (bw6activity instanceof IBRequest) {
			IBRequest bsActivity = (IBRequest) bw6activity;
			if (bsActivity.getSchema() != null && !bsActivity.getSchema().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public static String getFileName(String requestSchemaRef) {
		// The match is case-sensitive and uses a forward slash. For example, "Schemas/a/b.xsd"
		// gives "a/b.xsd", and other strings come back unchanged.
		String folderName = "Schemas/";
		if (requestSchemaRef.startsWith(folderName)) {
			return requestSchemaRef.substring(folderName.length());

		}
		return requestSchemaRef;
	}

	public static Drarirex getActivity(IMigrationContext context) {
		// The context must be an IBw6MigrationContext, or the cast throws.
		Activity activity = ((IBw6MigrationContext) context).get6xActivityMigrationContext().getActivity();
		if (activity instanceof ActivityExtension) {
			Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
			// The activity's default EMF configuration object is returned when it is an IBRequest,
			// CIRequest or ReplyToIBEvent. Any other model, or an activity that is not an
			// ActivityExtension, yields null.
			EObject model = BWResourceUtil.getDefaultEMFConfigObject(config);
			if (model instanceof IBRequest) {
				IBRequest bw6Activity = (IBRequest) model;
				return bw6Activity;
			}
			if (model instanceof CIRequest) {
				CIRequest bw6Activity = (CIRequest) model;
				return bw6Activity;
			}
			if (model instanceof ReplyToIBEvent) {
				ReplyToIBEvent bw6Activity = (ReplyToIBEvent) model;
				return bw6Activity;
			}
		}
		return null;
	}
}
