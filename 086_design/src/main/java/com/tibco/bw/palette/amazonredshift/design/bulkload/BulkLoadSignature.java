/*
 * Builds the XSD input, output and fault types for a bulk-load activity from its design-time
 * configuration. Input and output follow the same path: read the default EMF config object, create
 * a schema in a namespace, nest anonymous complex-type groups under a root element, compile the
 * schema, then resolve that root element by name. The input's shape depends on the staged flag and
 * the file format. Unstaged data with an entity gives repeating rows of the selected columns.
 * Staged CSV or JSON gives a loadOptions block, and any other combination gives no input type.
 * Faults come from a shared exception holder.
 */
package com.tibco.bw.palette.amazonredshift.design.bulkload;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazonredshift.common.Datatypes;
import com.tibco.bw.palette.amazonredshift.design.exception.AmazonRedshiftJdbcException;
import com.tibco.bw.palette.amazonredshift.design.util.PaletteUtil;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class BulkLoadSignature extends BWActivitySignature{

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return AmazonRedshiftJdbcException.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {

		return getInputXsdElementDeclaration(config);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return getOutputXsdElementDeclaration(config);
	}

	private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {

		// Any configuration object that is not an AmazonRedshiftBulkLoad skips all schema building
		// and falls through to the null return at the end.
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof AmazonRedshiftBulkLoad) {
			AmazonRedshiftBulkLoad bulkload = (AmazonRedshiftBulkLoad) object;
			String entry = bulkload.getEntity();
			String entityName = PaletteUtil.getEntityName(entry);
			
	        boolean isdatastaged = bulkload.isIsdatastaged();
	        String formatName = bulkload.getFileFormat();
	        
			// The entity name is passed to the namespace builder along with the fixed input
			// namespace and the config.
			String namespace = createNamespace("http://tns.tibco.com/bw/activity/amazonredshift/bulkload/input",config,entityName);
			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;

			XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityInput", XSDCompositor.SEQUENCE_LITERAL);

			// The unstaged branch also needs a non-empty entity name. With it, the result is
			// nested ActivityInput/entityName/Records, where the entity element is optional.
			if (!isdatastaged && entityName != null && !"".equals(entityName)) {
				XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, entityName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
                
				// An upper bound of -1 marks Records as unbounded, so one input can carry any
				// number of rows.
				XSDModelGroup valuesModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "Records", 0, -1, XSDCompositor.SEQUENCE_LITERAL);

				EList<EntityColumn> columnList = bulkload.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				while (itrColumn.hasNext()) {
					EntityColumn column = itrColumn.next();
					// Only columns flagged by isValues become row fields, and they keep the column
					// list's order. Unflagged columns are left out of the input entirely.
					if (column.isValues()) {
						// The datatype is upper-cased before the lookup, so a column typed
						// "varchar" and one typed "VARCHAR" map to the same XSD type name.
						XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(valuesModelGroup, column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatype().toUpperCase()), 0, 1);
						element.setNillable(true);
						// A default value is written into the element only when it is non-null and
						// non-empty. Each field is nillable either way.
						if (column.getDefaultValue() != null  && !"".equals(column.getDefaultValue())) {
							element.setValue(column.getDefaultValue());
						}
					} 
				}
			} else {
                  // Only the exact strings "CSV" and "CSV,MANIFEST" match here, so a format such
                  // as "csv" or "CSV, MANIFEST" falls to the final else.
                  if (isdatastaged && ("CSV".equals(formatName) || "CSV,MANIFEST".equals(formatName))) {
                	  	copyCommandOptionsForCsvManifest(inputModelGroup);
                  } else if (isdatastaged && ("JSON".equals(formatName) || "JSON,PATHFILE".equals(formatName))) {
                    	 createLoadOptionsModelGroupForJson(inputModelGroup, formatName);
                  } else {
                    	// Two cases reach this line. Staged data in a format such as "PARQUET" is
                    	// one. Unstaged data with a null or empty entity is the other, because
                    	// isdatastaged is false and neither staged test passes. Either way the
                    	// method returns before timeout is added or the schema is compiled.
                    	return null;
                  }            
			}
            // Added after the branch, so timeout is always the last child of ActivityInput, after
            // the entity or loadOptions element.
            XSDUtility.addSimpleTypeElement(inputModelGroup, "timeout", "long", 0, 1);
			XSDSchema compiledSchema = compileSchema(schema);
			// The compiled schema is refreshed before lookup so that ActivityInput resolves
			// against the updated element content.
			compiledSchema.updateElement();
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");

			return returnVal;

		}
		return null;
	}
	
   /**
    * Adds an optional loadOptions element for staged CSV input. headerRowsToIgnore is the only
    * required child, and it is typed as a string. The other four children are optional and
    * explicitly non-nillable.
    */
   public void copyCommandOptionsForCsvManifest(XSDModelGroup inputModelGroup) {
	   XSDModelGroup loadOptionsModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, "loadOptions", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
       
       XSDElementDeclaration element03 = XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "compression", "string", 0, 1);
       element03.setNillable(false);
       
       XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "headerRowsToIgnore", "string", 1, 1);
       
       XSDElementDeclaration element04 = XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "emptyFieldAsNullValue", "boolean", 0, 1);
       element04.setNillable(false);
       
       XSDElementDeclaration element05 = XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "quoteCharacter", "string", 0, 1);
       element05.setNillable(false);
       
       XSDElementDeclaration element06 = XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "escape", "boolean", 0, 1);
       element06.setNillable(false);
   } 

   /**
    * Adds an optional loadOptions element for staged JSON input, with a nillable compression
    * string. The format adds one more required child: ignoreColumnCase for "JSON" or jsonPathFile
    * for "JSON,PATHFILE". Any other format string adds nothing after compression.
    */
   public void createLoadOptionsModelGroupForJson(XSDModelGroup inputModelGroup, String formatName) {
       XSDModelGroup loadOptionsModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, "loadOptions", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

       XSDElementDeclaration element01 = XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "compression", "string", 0, 1);
       element01.setNillable(true);
       	
       if ("JSON".equals(formatName)) {	
    	   XSDElementDeclaration element02 = XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "ignoreColumnCase", "boolean", 1, 1);
           element02.setNillable(true);
       } else if ("JSON,PATHFILE".equals(formatName)) {
    	   XSDUtility.addSimpleTypeElement(loadOptionsModelGroup, "jsonPathFile", "string", 1, 1);
       }    
   }

	/**
	 * Unlike the input, the output shape does not depend on entity, format or staged flag. Only
	 * the configuration's type is checked.
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if(object instanceof AmazonRedshiftBulkLoad){
			String namespace = createNamespace("http://tns.tibco.com/bw/activity/amazonredshift/bulkload/output",config);
			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema,
					"ActivityOutput", XSDCompositor.SEQUENCE_LITERAL);
			
			// items repeats without limit. Each item carries one load's status, counts and
			// message, and every leaf is an optional nillable element.
			XSDModelGroup itemsModelGroup = XSDUtility.addAnonymousComplexTypeElement(outputModelGroup,
					"items", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "s3_bucket_reference", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "status", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "rows_processed", "int", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "rows_loaded", "int", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "errors_encountered", "int", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "max_error_count", "int", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(itemsModelGroup, "error_message", "string", 0, 1).setNillable(true);
			
			// error_records is nested inside each item and also unbounded, so each item can list
			// any number of failing rows.
			XSDModelGroup errorsModelGroup = XSDUtility.addAnonymousComplexTypeElement(itemsModelGroup,
					"error_records", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			
			XSDUtility.addSimpleTypeElement(errorsModelGroup, "file_name", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(errorsModelGroup, "error_row", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(errorsModelGroup, "error_column", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(errorsModelGroup, "error_column_data", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(errorsModelGroup, "error_data", "string", 0, 1).setNillable(true);
			
			XSDUtility.addSimpleTypeElement(errorsModelGroup, "error_message", "string", 0, 1).setNillable(true);
			
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		}
		return null;

	}
	
}
