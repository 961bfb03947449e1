/*
 * Converts a 5.x WebSphere MQ message body shared resource into a BW6 MsgBodySchema wrapped in a
 * NamedResource and saved as a .mqmsgbdy file. migrateAndWriteResource reads the messageFields
 * node, saves an empty schema, then fills it through addRows and saves again to the same path.
 * Each row's field name is split by stripLengthSuffix and parseLength into a name and, for string
 * types, a length. toDataType maps the 5.x type name onto MqDataTypes.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;
import com.tibco.bw.tools.migrator.v6.palette.bwmq.activities.BaseActivityMigrator;
import com.tibco.xml.datamodel.XiNode;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**************
 * Perform 5.x WebSphere MQ MessageBody migration for bw6 WebSphere MQ shared resources.
 **************/
public class MessageBodyTypeMigrator extends BaseActivityMigrator implements
IBw5xSharedResourceTypeMigrator {

	private static String extensionSeparator = ".";
	/**
	 * This extension forms the target file name and is the key for the factory registered in
	 * writeResource.
	 */
	private static String mqmsgbdyExtension = "mqmsgbdy";
	ILogger logger = null;
	String bw6ResUri = null;

	@Override
	public void migrateAndWriteResource(IMigrationContext context,
			String destURI, String sharedResourceTypeName,
			String sharedResourceTypeNamespace, String sharedResourceTypeId,
			ConfigProps sharedResourceConfigProps,
			XiNode sharedResourceConfigXiNode)
					throws UnSupportedMigrationException {

		NamedResource bw6Resource = JndiFactory.eINSTANCE.createNamedResource();
		logger = context.getLogger();

		logger.info("Migrating WebSphere MQ Message body fields");

		//Saving an object of resource
		//find location of resource and change the extension
		String firstPart = destURI.substring(0, destURI.lastIndexOf("/"));

		// Example: destURI "proj/Resources/Body.sharedmqmsg" with namespace "Body1" gives
		// "proj/Resources/Body1.mqmsgbdy".
		String targetfileName = firstPart + "/" + sharedResourceTypeNamespace + extensionSeparator + mqmsgbdyExtension;

		// The messageFields node holds one row child per message field. Without it, migration
		// fails below and nothing is written.
		XiNode rowsNode = getConfigNode(sharedResourceConfigXiNode, "messageFields");// holds list of rows
		MsgBodySchema schema = MessagebodyFactory.eINSTANCE.createMsgBodySchema();
		if (rowsNode != null) {
			// An empty schema is saved first, and the populated one overwrites it at the same path
			// after addRows.
			writeResource(context, schema, targetfileName, sharedResourceTypeId, bw6Resource);
			// create the rows and write it
			schema = addRows(schema, rowsNode, context, targetfileName);
			writeResource(context, schema, targetfileName, sharedResourceTypeId, bw6Resource);
		} else {
			logger.info("WebSphere MQ migration failed: No WebSphere MQ message body schema in input");
			throw new UnSupportedMigrationException("No WebSphere MQ message body schema in input");
		}
	}
	
	/**
	 * Rows are added in document order, and only children named row are read. Each row needs
	 * fieldname and fieldtype children, whose string values are read directly.
	 */
	private MsgBodySchema addRows(MsgBodySchema schema, XiNode rowsNode, IMigrationContext context, String sourcePath) {
		String fieldName, fieldType = null;
		XiNode fieldNameNode = null, fieldTypeNode = null;
		Iterator rowsToVisit = rowsNode.getChildren();
		while (rowsToVisit.hasNext()) {
			XiNode rowNode = (XiNode)rowsToVisit.next();
			if (rowNode.getName() != null && "row".equals(rowNode.getName().toString())) {
				fieldNameNode = getChildByName(rowNode, "fieldname");
				fieldName = fieldNameNode.getStringValue();
				fieldTypeNode = getChildByName(rowNode, "fieldtype");
				fieldType = fieldTypeNode.getStringValue();

				MessageBodyRow bodyRow = MessagebodyFactory.eINSTANCE.createMessageBodyRow();
				// Worked example: fieldname "ACCOUNT_ID_12" with fieldtype "string" gives name
				// "ACCOUNT_ID" and length 12. Only the text after the last underscore is treated
				// as the length.
				bodyRow.setName(stripLengthSuffix(fieldName));
				bodyRow.setType(toDataType(fieldType));
				// Only STRING rows get a length. The chars type also maps to STRING, so "CODE_8"
				// typed chars gets length 8.
				if (bodyRow.getType().equals(MqDataTypes.STRING)) {					
					try{
						bodyRow.setLen(parseLength(fieldName));
					}catch (IllegalArgumentException e) {
						// A name with no underscore, such as "NAME", or with a non-numeric suffix,
						// such as "ACCT_ID", gets length 0. That name still loses its "_ID" part
						// in stripLengthSuffix.
						bodyRow.setLen(0);
					}
				}
			
				schema.getMessageBodyRows().add(bodyRow);
			}
		}
		return schema;
	}

	/**
	 * The parameter named sharedResourceTypeName receives sharedResourceTypeId, which becomes the
	 * resource name. The NamedResource is moved into a new resource at targetfileName on each
	 * call.
	 */
	private void writeResource(IMigrationContext context,
			MsgBodySchema mqMsgBodySchemaConfig, final String targetfileName, String sharedResourceTypeName, NamedResource bw6Resource) {
		bw6Resource.setConfiguration(mqMsgBodySchemaConfig);
		bw6Resource.setType(new QName("http://ns.tibco.com/bw/palette/mqmessagebody", "MqMessageBodyConfiguration"));
		bw6Resource.setName(sharedResourceTypeName);

		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(bw6Resource);
		ResourceSet rs = context.getResourceSet();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put(mqmsgbdyExtension, new JndiResourceFactoryImpl());
		// save the document
		Resource resource = rs.createResource(URI.createFileURI(targetfileName));
		resource.getContents().add(bw6Resource);
		MigrationUtils.write(resource);
		MigrationUtils.write(bw6Resource.eResource());
		return;
	}

	/**
	 * Matching is exact and case-sensitive against the 5.x type names.
	 */
	private MqDataTypes toDataType(String bw5DataType) {
		if ("boolean".equals(bw5DataType)) {
			return MqDataTypes.BOOLEAN;	
		} else if ("byte".equals(bw5DataType)) {
			return MqDataTypes.BYTE; 
		} else if ("bytes".equals(bw5DataType)) {
			return MqDataTypes.BYTES; 
		} else if ("short".equals(bw5DataType)) {
			return MqDataTypes.SHORT;
		} else if ("int".equals(bw5DataType)) {
			return MqDataTypes.INT;
		} else if ("long".equals(bw5DataType)) {
			return MqDataTypes.LONG;
		} else if ("float".equals(bw5DataType)) {
			return MqDataTypes.FLOAT;
		} else if ("double".equals(bw5DataType)) {
			return MqDataTypes.DOUBLE;
		} else if ("string".equals(bw5DataType)) {
			return MqDataTypes.STRING;
		} else if ("line".equals(bw5DataType)) {
			return MqDataTypes.LINE;
		} else if ("utf".equals(bw5DataType)) {
			return MqDataTypes.UTF;
		} else if ("char".equals(bw5DataType)) {
			return MqDataTypes.CHAR;
		} else if ("chars".equals(bw5DataType)) {
			// The 5.x chars type has no separate target type and becomes STRING, so it takes part
			// in length parsing.
			return MqDataTypes.STRING;
		} else if ("decimal2".equals(bw5DataType)) {
			return MqDataTypes.DECIMAL2;
		} else if ("decimal4".equals(bw5DataType)) {
			return MqDataTypes.DECIMAL4;
		} else if ("decimal8".equals(bw5DataType)) {
			return MqDataTypes.DECIMAL8;
		} else if ("unsignedbyte".equals(bw5DataType)) {
			return MqDataTypes.UNSIGNEDBYTE;
		} else if ("unsignedshort".equals(bw5DataType)) {
			return MqDataTypes.UNSIGNEDSHORT;
		}
		// Any unlisted type name yields null.
		return null;
	}

	/**
	 * Signals "no usable length" by throwing IllegalArgumentException, either when the name has no
	 * underscore or when the suffix fails Integer.parseInt. For example, "F_x" fails and "F_20"
	 * returns 20.
	 */
	private int parseLength(String fieldName) throws IllegalArgumentException {

		if (!fieldName.contains("_")) {
			// No Length 
			throw new IllegalArgumentException();
		} else {
			int len = -1;
			try {
				len = Integer.parseInt(fieldName.substring(fieldName.lastIndexOf("_")+1));
			}
			catch (NumberFormatException e) {
				throw new IllegalArgumentException(e.getLocalizedMessage());
			}
			return len;
		}
	}

	/**
	 * Removes everything from the last underscore on, for example "A_B_5" becomes "A_B". Names
	 * without an underscore are returned unchanged.
	 */
	private String stripLengthSuffix(String fieldName) {
		if (!fieldName.contains("_")) {
			return fieldName;
		} else {
			return fieldName.substring(0, fieldName.lastIndexOf("_"));
		}
	}
}
