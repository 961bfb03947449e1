package com.tibco.bw.tools.migrator.v6.palette.bwmq.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.bwmq.activities.BaseActivityMigrator;
import com.tibco.xml.datamodel.XiNode;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**************
 *  Migrate an XiNode configuration to xsd file. i.e.:
 *  <pre> 
 *  <configProps orderedprops="true" key_0="/bw/xmlSchemas/PropertiesType.xsd" key_1="kind" val_0="sharedresource" val_1="schema">
	    <config id='MessageBody'/>
	    <configProps orderedprops="true" key_0="propertyname" key_1="propertytype" key_2="propertycardinality" >
	    	<config id="row"/>
			<configProps orderedprops="true" key_0="propertyname" val_0="JMSCorrelationID" val_logged_0='false' key_1="propertytype" val_1="string" val_logged_1='false' key_2="propertycardinality" val_2="required" val_logged_2='false' hasChildren_='false'></configProps>	    	
	    </configProps>
	 </configProps>
	 </pre>
 *  To an xsd in the following format:
 *  <pre> 
 *  <xsd:complexType name="PropertiesType">
 *  	<xsd:sequence> 
 *  		<xsd:element name="JMSCorrelationID" type="xsd:string" minOccurs="1" maxOccurs="1"/>
 *      </xsd:sequence> 
 *  </xsd:complexType> 
 *  </pre> 
 *  where:
 *  <ul>
 *  <li>An xsd complex type with the name  "PropertiesType".</li>
 *  <li>An xsd:sequence element typed as "xsd:sequence".</li>
 *  <li>An xsd:element elements in the "PropertiesType" complex type typed according to the mapping between WebSphere MQ types and xsd types</li>  
 *  </ul>
 *  
 *  *Caveats*
 *  <ul>
 *  <li> Only produces the "PropertiesType" complex type</li>
 *  <li> Assumes the property is required unless its cardinality is "optional"</li>  
 *  </ul>
 **************/
public class PropertiesTypeMigrator extends BaseActivityMigrator implements
		IBw5xSharedResourceTypeMigrator {

	/**
	 * Only the "PropertiesType" complex type is produced, read from the "properties" config node.
	 */
	private static String extensionSeparator = ".";
	private static String xsdExtension = "xsd";
	private static String complexTypeName = "PropertiesType";
	private static String configNodeName = "properties";
	ILogger logger = null;
	String bw6ResUri = null;

	@Override
	public void migrateAndWriteResource(IMigrationContext context,
			String destURI, String sharedResourceTypeName,
			String sharedResourceTypeNamespace, String sharedResourceTypeId,
			ConfigProps sharedResourceConfigProps,
			XiNode sharedResourceConfigXiNode)
			throws UnSupportedMigrationException {

		JndiFactory.eINSTANCE.createNamedResource();
		logger = context.getLogger();

		logger.info("Migrating WebSphere MQ Properties");

		// find location of resource and change the extension
		String firstPart = destURI.substring(0, destURI.lastIndexOf("/"));

		// <xmlSchemas id='AlertPropertiesSchema' schemas='/PalettePlugins/WebSphereMQ/Properties/AlertPropertiesSchema.xsd' displayName='AlertPropertiesSchema.xsd'/>
		
	    String reusepath = destURI.substring(destURI.lastIndexOf("/")+1,destURI.length()-1);
	    
	    // now trim off .xsd
	    reusepath = destURI.substring(destURI.lastIndexOf("/")+1,destURI.lastIndexOf(".")).replace(" ", "").trim();// remove leading, trailing white space as well as spaces AlertPropertiesSchema
	 
		// destURI must contain "/" and a "." after it, or the substrings throw. Example:
		// "/proj/Res/P.x" with namespace "Alert" gives "/proj/Res/Alert.xsd".
		String targetfileName = firstPart + "/" + sharedResourceTypeNamespace
				+ extensionSeparator + xsdExtension;
		
		// The namespace suffix is the destURI file name without extension and with all spaces
		// removed. Example: "Alert Properties Schema.xsd" gives
		// ".../appProp/AlertPropertiesSchema".
		String namespace = "http://ns.tibco.com/bwmq/appProp/" + reusepath;
		
		XSDSchema schema = XSDUtility.createSchema(namespace);
	    
		XSDModelGroup contentType = 
    		XSDUtility.addComplextTypeDefinition(schema, complexTypeName, 
    										  XSDCompositor.SEQUENCE_LITERAL);
	
		// The "properties" node must exist, because addPropertyRows reads its children without a
		// null check.
		addPropertyRows(contentType, getConfigNode(sharedResourceConfigXiNode,configNodeName));
		
		ResourceSet rs = context.getResourceSet();
		Resource resource = rs.createResource(URI
				.createFileURI(targetfileName));
		resource.getContents().add(schema);
		MigrationUtils.write(resource);
				
	}

	/**
	 * Adds one element per "row" child, in input order. Each row needs "propertyname",
	 * "propertytype" and "propertycardinality" children, because their values are read without
	 * null checks.
	 */
	private void addPropertyRows(XSDModelGroup contentType, XiNode propertiesNode) {

		Iterator propertiesToVisit = propertiesNode.getChildren();
		while (propertiesToVisit.hasNext()) {
			XiNode propertyNode = ((XiNode)propertiesToVisit.next());
			if (propertyNode.getName() != null && "row".equals(propertyNode.getName().toString())) { // <configProps orderedprops='true' key_0='propertyname' key_1='propertytype' key_2='propertycardinality'></configProps>
				
				//<configProps orderedprops='true' key_0='propertyname' key_1='propertytype' key_2='propertycardinality' val_0="JMSCorrelationID" val_logged_0='false' val_1="string" val_logged_1='false' val_2="required" val_logged_2='false' hasChildren_='false'></configProps>	
				XiNode propertynameNode = getChildByName(propertyNode, "propertyname");
				String propertyName = propertynameNode.getStringValue();

				XiNode propertytypeNode = getChildByName(propertyNode, "propertytype");
				String propertyType = toXsdType(propertytypeNode.getStringValue());

				XiNode propertyCardinalityNode = getChildByName(propertyNode, "propertycardinality");
				String propertyCardinality = propertyCardinalityNode.getStringValue();
				
				// "required", "optional", "optional repeating, or "required repeating." Default is "required."
				if (propertyCardinality != null && propertyCardinality.equals("optional")) {
			    	// minOccurs="0" maxOccurs="1" 
			    	XSDUtility.addSimpleTypeElement(contentType,propertyName,
				    		propertyType,
				    		0, 1);
				}
				else {
			    	// Any cardinality other than exactly "optional", including null and the
			    	// repeating forms, becomes minOccurs 1. maxOccurs is always 1.
			    	XSDUtility.addSimpleTypeElement(contentType,propertyName,
				    		propertyType,
				    		1, 1);
				}

			}
		}
	}

	/**
	 * Only "bytes" is renamed, to "hexBinary". Every other name, such as "string", is used as the
	 * XSD type name unchanged.
	 */
	private String toXsdType(String mqdatatype) {
		if ("bytes".equals(mqdatatype)) {
			return "hexBinary";
		} else {
			return mqdatatype;
		}		
	}

}
