/*
 * Turns a JMS application-properties shared resource into an XML schema file named after
 * systemName with an .xsd suffix, placed beside the source. Property definitions come from
 * ConfigProps, or from the raw XiNode through grabConfigFromXiNode when reading ConfigProps fails.
 * The resource name, with spaces removed, sets both the target namespace suffix and the name of a
 * sequence complex type. Each property becomes one element in that sequence, in list order, typed
 * by its numeric type code.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.properties;

import com.tibco.ae.designerapi.xml.XiNodeUtilities;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.config.impl.jms.JMSDataConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ApplicationPropertiesMigrator implements IBw5xSharedResourceTypeMigrator {

	public void migrateAndWriteResource(IMigrationContext iMigrationContext,
			String uri, String displayName, String systemName, String qname,
			ConfigProps configProps, XiNode config)
			throws UnSupportedMigrationException {
		// First thing we will see if we have to populate from the config props obj or not
		boolean validConfigProps = true;
		// Probe: any exception while reading index 0 marks configProps as unusable, and every
		// later branch in the method follows this flag.
		try {
			configProps.getPropertyValueAsString((byte) 0);
		} catch (Exception exception) {
			validConfigProps = false;
		}

		String resourceName = null;
		// Single-slot array used as an out-parameter so grabConfigFromXiNode can return the name
		// alongside the filled list.
		String [] resourceNameParam = new String [1];
		List<Param> properties = new ArrayList<Param>();
		if (!validConfigProps) {
			grabConfigFromXiNode(iMigrationContext, config, properties, resourceNameParam);
			resourceName = resourceNameParam[0];
		}

		boolean isCharacterTypeCreated = false;
		XSDSimpleTypeDefinition characterType = null;

		if (validConfigProps) {
			resourceName = configProps.getPropertyValueAsString((byte) 0).replaceAll(" ", ""); 	
		} else {
			resourceName = resourceName.replaceAll(" ", "");
		}
		String namespace = new StringBuilder("http://ns.tibco.com/jms/appProp/")
		.append(resourceName).toString();

		// create schema with the target namespace
		XSDSchema schema = XSDUtility.createSchema(namespace);
		// create complex type schema element with SEQUENCE compositor and add to schema
		XSDModelGroup group = XSDUtility.addComplextTypeDefinition(schema , 
				resourceName,
				XSDCompositor.SEQUENCE_LITERAL);

		if (validConfigProps) {
			// On this path the list is replaced wholesale; a null or empty result skips the loop
			// and still writes a schema with an empty sequence.
			properties = configProps.getPropertyValueAsParamList((byte) 11);
		}

		if(properties != null && properties.size() > 0) {
			for (Param param : properties) {
				int type = param.getType();
				String name = param.getName();
				boolean isRequired = param.isRequired();
				boolean isRepeating = param.isRepeating();

				// A required, repeating property gets minOccur 1 and maxOccur -1; a plain optional
				// one keeps 0 and 1.
				int minOccur = 0;
				int maxOccur = 1;
				if (isRequired) {
					minOccur = 1;
				}
				if (isRepeating) {
					maxOccur = -1;
				}

				// Type codes: 0 boolean, 1 byte, 2 short, 3 char, 4 int, 5 long, 6 float, 7 double, 8 string
				switch (type) {

				case 0:
					XSDUtility.addSimpleTypeElement(group, name, "boolean", minOccur, maxOccur);
					break;
				case 1:
					XSDUtility.addSimpleTypeElement(group, name, "byte", minOccur, maxOccur);
					break;
				case 2:
					XSDUtility.addSimpleTypeElement(group, name, "short", minOccur, maxOccur);
					break;
				case 3:
					// The "Character" restricted type is added to the schema on the first char
					// property and reused by every later one, so the schema holds at most one such
					// definition.
					if (!isCharacterTypeCreated) {
						characterType = XSDUtility.addRestrictedSimpleType(schema, "string", "Character", 1);
						isCharacterTypeCreated =  true;
					}
					XSDUtility.addSimpleTypeRef(group, name, characterType, minOccur, maxOccur);
					break;
				case 4:
					XSDUtility.addSimpleTypeElement(group, name, "int", minOccur, maxOccur);
					break;
				case 5:
					XSDUtility.addSimpleTypeElement(group, name, "long", minOccur, maxOccur);
					break;
				case 6:
					XSDUtility.addSimpleTypeElement(group, name, "float", minOccur, maxOccur);
					break;
				case 7:
					XSDUtility.addSimpleTypeElement(group, name, "double", minOccur, maxOccur);
					break;
				case 8:
					XSDUtility.addSimpleTypeElement(group, name, "string", minOccur, maxOccur);
					break;
				}
			}
		}

		// As in the JNDI migrator, uri must contain "/"; for example, "/p/Resources/App.res" with
		// systemName "App" gives "/p/Resources/App.xsd".
		String resPath=uri.substring(0,uri.lastIndexOf("/"));
		String bw6ResUri  =new StringBuilder(resPath).append("/").append(systemName).append(".").append("xsd").toString();
		ResourceSet resourceSet = iMigrationContext.getResourceSet();
		Resource resource = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		resource.getContents().add(schema);
		MigrationUtils.write(resource);
	}

	/**
	 * Fills properties in row order, which becomes the element order. The name goes into
	 * qNameName[0]. Any exception while reading is rethrown as an IllegalStateException, so no
	 * partial list or missing name is handed back.
	 */
	private void grabConfigFromXiNode(IMigrationContext context, XiNode node,
			List<Param> properties, String [] qNameName) {
		try {
			// Expects the name and a config child under the node's first child, with property rows
			// under the app-props element inside config.
			XiNode bwSharedResource = node.getFirstChild();
			qNameName[0] = XiChild.getString(bwSharedResource, 
					JMSDataConstants.JMS_ELEMENT_NAME_EN);
			XiNode config = XiChild.getChild(bwSharedResource, 
					ExpandedName.makeName("config"));

			XiNode appPropsNode = XiChild.getChild(config, JMSDataConstants.APP_PROPS_EN);
			XiNode[] rowNodes = XiNodeUtilities.getChildNodes(appPropsNode, null, "row");
			for (XiNode row : rowNodes) {
				String propertyName = XiChild.getString(row, JMSDataConstants.PROPERTY_NAME_EN);
				String propertyTypeStr = XiChild.getString(row, JMSDataConstants.PROPERTY_TYPE_EN);
				String cardinality = XiChild.getString(row, JMSDataConstants.CARDINALITY_EN);
				// Type strings map to the same codes the switch in migrateAndWriteResource reads;
				// an empty or unlisted string such as "Integer" stays -1, which matches no case,
				// so that property adds no element.
				byte propertyType = -1;
				if (propertyTypeStr != null && !propertyTypeStr.equals("")) {
					if (propertyTypeStr.equals("string")) {
						propertyType = 8;
					} else if (propertyTypeStr.equals("boolean")) {
						propertyType = 0;
					} else if (propertyTypeStr.equals("byte")) {
						propertyType = 1;
					} else if (propertyTypeStr.equals("short")) {
						propertyType = 2;
					} else if (propertyTypeStr.equals("char")) {
						propertyType = 3;
					} else if (propertyTypeStr.equals("int")) {
						propertyType = 4;
					} else if (propertyTypeStr.equals("long")) {
						propertyType = 5;
					} else if (propertyTypeStr.equals("float")) {
						propertyType = 6;
					} else if (propertyTypeStr.equals("double")) {
						propertyType = 7;
					}
				}
				// A cardinality other than "required" or "optional" leaves the required flag at
				// whatever ParamImpl sets by default.
				ParamImpl paramImpl = new ParamImpl(propertyName, propertyType, null);

				if (cardinality != null && !cardinality.equals("")) {
					if (cardinality.equals("required")) {
						paramImpl.setRequired(true);
					} else if (cardinality.equals("optional")) {
						paramImpl.setRequired(false);
					}
				}

				properties.add(paramImpl);
			}
		} catch (Exception exception) {
			// Wrapping every failure, including one from the first-child lookup, means the caller
			// gets either a full list and name or an exception.
			throw new IllegalStateException("Unable to read the application properties configuration", exception);
		}
	}

}
