/*
 * Describes the Redshift data change poller as an event source with output and faults but no
 * conversations. Its output type is built at design time from the connection settings of the
 * shared resource the activity names. Those settings go, with the schema and table names, to a
 * metadata lookup. Each returned column becomes an optional, nillable element under a repeating
 * table element, beside fixed status, error_message and changed_record_count fields. Fault types
 * come from the shared fault schema.
 */
package com.tibco.bw.palette.amazonredshift.design.datachangepoller;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.Datatypes;
import com.tibco.bw.palette.amazonredshift.common.RedshiftColumn;
import com.tibco.bw.palette.amazonredshift.design.exception.AmazonRedshiftJdbcException;
import com.tibco.bw.palette.amazonredshift.design.util.PaletteUtil;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftUtils;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DataChangePollerSignature extends BWEventSourceSignature {

    public DataChangePollerSignature() {
         super();
    }

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault()  {
		return true;
	}
	
	@Override
	public boolean canInitiateConverations(final Configuration config) {
		return false;
	}
	@Override
    public XSDSchema compileSchema(final XSDSchema schema) {
		return super.compileSchema(schema);
    }

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration config) throws BWActivitySignatureUnknown {
		final List<XSDElementDeclaration>  faultType = AmazonRedshiftJdbcException.INSTANCE.getFaultTypes();
		return faultType;
	}
	
	/**
	 * This method creates the output schema for the data change poller activity with the columns
	 * of the selected table, as far as their metadata can be read.
	 */
	@Override
    public XSDElementDeclaration getOutputType(final Configuration config) throws BWActivitySignatureUnknown {
        XSDElementDeclaration returnVal = null;
        
        final AmazonRedshiftDataPoller model = (AmazonRedshiftDataPoller) this.getDefaultEMFConfigObject(config);
		// The namespace is derived from a fixed URI together with the configuration passed in.
		final String namespace = this.createNamespace(new Object[] { "http://tns.tibco.com/bw/activity/amazonredshift/datachangepoller/output", config }); //$NON-NLS-1$
		final XSDSchema schema = XSDUtility.createSchema(namespace);
        
        
      //get the connection credentials from connection shared resource
	    String sr = model.getConnectionReference();
		EObject connModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
		// If the connection reference resolves to nothing, the map stays empty and the database
		// name below is null, yet the metadata lookup is still attempted when schema, entity and
		// table are set.
		Map<String,String> sharedResDetails =new HashMap<String,String>();
	    if(connModel!=null){
	    RedshiftConnection redshiftConn = (RedshiftConnection)connModel ;
	    sharedResDetails.put("dbURL", redshiftConn.getJdbcurl());
	    sharedResDetails.put("user", redshiftConn.getUsername());
	    // If reading one of these three values throws, the exception is printed and the remaining
	    // entries in this block are skipped, but the settings after the block are still added.
	    try {
			sharedResDetails.put("password", RedshiftUtils.unobfuscate(redshiftConn.getPassword()));
			sharedResDetails.put("accessKey", RedshiftUtils.unobfuscate(redshiftConn.getAccesskey()));
			sharedResDetails.put("secretKeyId", RedshiftUtils.unobfuscate(redshiftConn.getSecretkey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    sharedResDetails.put("clusterName", redshiftConn.getClusterName());
	    sharedResDetails.put("regionName", redshiftConn.getAwsRegion());
	    sharedResDetails.put("authenticationType", redshiftConn.getAuthenticationType());
	    // The SSO keys are added only for SAML.
	    if(RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO.equals(redshiftConn.getAuthenticationType())){
	    	 sharedResDetails.put("ssoUrl", redshiftConn.getOktaEndpointUrl());
	 	     sharedResDetails.put("providerName", redshiftConn.getProvider());
	 	     sharedResDetails.put("principalArn", redshiftConn.getPrincipalArn());
	 	     sharedResDetails.put("tokenExpiration", String.valueOf(redshiftConn.getTokenExpirationDuration()));            
	    }
	    sharedResDetails.put("roleArn", redshiftConn.getRolearn());
	    sharedResDetails.put("roleSessionName", redshiftConn.getRedshiftSessionName());
	    sharedResDetails.put("connectionTimeout", String.valueOf(redshiftConn.getConnectiontimeout()));
	    sharedResDetails.put("requestTimeout", String.valueOf(redshiftConn.getRequestTimeout()));
	    sharedResDetails.put("maxErrorRetry", String.valueOf(redshiftConn.getMaxErrorRetry()));
	    sharedResDetails.put("clientExecutionTimeout", String.valueOf(redshiftConn.getClientExecutionTimeout()));
	    // This key holds the database that the JDBC URL names. Its spelling must match the lookup
	    // below, which passes the value on as the database name.
	    String jdbcUrl = redshiftConn.getJdbcurl();
	    // The database is the text after the last slash, cut at the first ? or ;, so a URL ending
	    // in /dev?ssl=true gives dev; a URL with no slash yields the text up to its first ? or ;.
	    sharedResDetails.put("datbaseName", jdbcUrl == null ? null : jdbcUrl.substring(jdbcUrl.lastIndexOf('/') + 1).split("[?;]")[0]);
	    }
      //get the entity and target table details from the activity model
	    String entity = model.getEntity();
	    // The entity value is dot-separated: for db.public.orders the entity name is orders and
	    // the schema name is public.
	    String entityName = PaletteUtil.getEntityName(entity);
	    String schemaName = PaletteUtil.getSchemaName(entity);
        String tableName = model.getTargetTable();		
        if(!PaletteUtil.isEmptyOrNullStr(model.getTargetTable())){

        // The target table is read as schema.table and only the second part is kept, e.g.
        // public.orders gives orders.
        String[] details = model.getTargetTable().split("[.]");
        tableName = details[1];
        }
    
        String dbName = sharedResDetails.get("datbaseName");
        List<RedshiftColumn> columnList=null;
        // Columns are fetched only when table, schema and entity are all non-empty; otherwise, or
        // if the lookup throws, the table element below gets no children.
        if(!PaletteUtil.isEmptyOrNullStr(tableName) && !PaletteUtil.isEmptyOrNullStr(schemaName) && !PaletteUtil.isEmptyOrNullStr(entityName)){
        try {
            columnList = AWSClientUtils.getEntityMetadata(sharedResDetails, dbName, schemaName, tableName);
			

		} catch (Exception e) {
			e.printStackTrace();
		}  
        }
        // The output root always carries these three optional string fields, with error_message
        // nillable, whether or not any column metadata was found.
        final XSDModelGroup outputModelGroup =  XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityOutput", XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(outputModelGroup, "status", "string", 0, 1);
        XSDElementDeclaration errMsgElem = XSDUtility.addSimpleTypeElement(outputModelGroup, "error_message","string", 0, 1);
        errMsgElem.setNillable(true);
        XSDUtility.addSimpleTypeElement(outputModelGroup, "changed_record_count","string",0, 1);
        String tempTableStr = schemaName+"."+ tableName;
        // The repeating element is named schema.table and gets 0 and -1 as its occurrence bounds.
        final XSDModelGroup tableModelGroup =  XSDUtility.addAnonymousComplexTypeElement(outputModelGroup, tempTableStr, 0, -1, XSDCompositor.SEQUENCE_LITERAL);
        if(!PaletteUtil.emptyOrNullList(columnList)){
            for (Iterator<RedshiftColumn> itrColumn = columnList.iterator(); itrColumn.hasNext();) {
                RedshiftColumn column = itrColumn.next();
                // Each column's datatype is upper-cased before mapping to an XSD type name, and
                // each column element is optional and nillable.
                XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(tableModelGroup, column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatype().toUpperCase()), 0, 1);
	            element.setNillable(true);
             }
        }
        final XSDSchema compiledSchema = compileSchema(schema);
		// The output type is looked up by name in the compiled schema, not taken from the
		// uncompiled one built above.
		returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput"); 

        return returnVal;
    }
	
	@Override
	public boolean isConfirmable() {
		return true;
	}

}
