/*
 * Builds the XML Schema element declarations that describe the bulk data loader activity's input,
 * output and faults at design time. Input and output are each built as a new schema under a
 * namespace made from the configuration, filled with element groups chosen from model values,
 * compiled through the base class and then resolved by their top-level element name. The input
 * shape depends on the source and file type settings, and the output shape is keyed on the data
 * table name, read either from the model or from a bound process property's default value. Faults
 * come straight from the plugin exception type.
 */
package com.tibco.bw.palette.bigquery.design.bulkdataloader;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bigquery.design.exception.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.design.util.DesignUtil;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;

import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class BulkDataLoaderSignature extends BWActivitySignature {

	public static final String BASE_SCHEMA_LOCATION = "Schemas/.BigQuery/";

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		
		// The fault list does not depend on the configuration, so every configuration gets the
		// same fault types.
		return BigQueryPluginException.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return getInputXsdElementDeclaration(config);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return getOutputXsdElementDeclaration(config);
	}

	private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
		// Any configuration object that is not a BulkDataLoader yields a null input type through
		// the else branch below.
		EObject object = super.getDefaultEMFConfigObject(config);
		if (object instanceof BulkDataLoader) {
			BulkDataLoader model = (BulkDataLoader) object;
			/* Fetching model values - Starts */
		
			model.getConnectionReference();
			// Both values are matched below against exact literals, so a value differing only in
			// case or spacing adds no options group.
			String fileType = model.getFileTypes();
			String sourceType = model.getSource();
			
			
			/* Fetching model values - Ends */

			String namespace = createNamespace(
					"http://tns.palette.example/bw/activity/bigquery/insert/input",config);

			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;
			// ActivityInput is an anonymous complex type with a sequence, so children appear in
			// the order they are added: the optional bulkloadOptions group first, then timeout.
			XSDModelGroup inputModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(schema, "ActivityInput",
							XSDCompositor.SEQUENCE_LITERAL);

			// Any other source value, including null, adds no bulkloadOptions group. For example,
			// source "GCS - Google Cloud Storage" with file type "JSON" gives an input that holds
			// only timeout.
			if("GCS - Google Cloud Storage".equals(sourceType) ) {
			
				if(!DesignUtil.isEmptyOrNullStr(fileType) && "CSV".equals(fileType) ) {
					fileFormatOptionsForCsv(inputModelGroup);
				} else if(!DesignUtil.isEmptyOrNullStr(fileType) && "AVRO".equals(fileType) ) {
					fileFormatOptionsForAvro(inputModelGroup);
			
				}
			} else if("DRIVE - Google Drive".equals(sourceType) ) {
			
				formatOptionsForGoogleSheets(inputModelGroup);
			}
		

			// Timeout is added for every source and file type, after any options group, with the
			// same 0 and 1 occurrence bounds used for the other optional fields.
			XSDUtility
			.addSimpleTypeElement(
					inputModelGroup,
					"timeout",
					"long",
					0,
					1);
			/* Compiling schema and resolving element declaration - starts  */
			XSDSchema compiledSchema = super.compileSchema(schema);
			// This refresh runs on the compiled schema before the lookup, and only the input path
			// does it.
			compiledSchema.updateElement();

			// The name must match the one given to addAnonymousComplexTypeElement above; renaming
			// one without the other makes this lookup fail to find the element.
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");
			/* Compiling schema and resolving element declaration - ends */

			return returnVal;

		} else {
			return null;
		}
	}

	/**
	 * Adds an optional bulkloadOptions element with four optional, non-nillable CSV settings:
	 * encoding, header rows to skip as a long, quote character, and a jagged-rows flag.
	 */
	public void fileFormatOptionsForCsv(XSDModelGroup inputModelGroup) {
		XSDModelGroup loadOptionsModelGroup = XSDUtility
				.addAnonymousComplexTypeElement(
						inputModelGroup,
						"bulkloadOptions",
						0,
						1, XSDCompositor.SEQUENCE_LITERAL);
		
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"encoding", "string", 0, 1).setNillable(false);
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"headerRowsToSkip", "long", 0, 1).setNillable(false);
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"quoteCharacter", "string", 0, 1).setNillable(false);
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"allowJaggedRows", "boolean", 0, 1).setNillable(false);
	}

	/**
	 * The AVRO variant uses the same bulkloadOptions name but holds only the logical-types flag.
	 */
	public void fileFormatOptionsForAvro(XSDModelGroup inputModelGroup) {
		XSDModelGroup loadOptionsModelGroup = XSDUtility
				.addAnonymousComplexTypeElement(
						inputModelGroup,
						"bulkloadOptions",
						0,
						1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"useAvroLogicalTypes", "boolean", 0, 1).setNillable(false);
	}

	/**
	 * Used for the drive source regardless of file type, with a header row count and a data range
	 * string.
	 */
	public void formatOptionsForGoogleSheets(XSDModelGroup inputModelGroup) {
		XSDModelGroup loadOptionsModelGroup = XSDUtility
				.addAnonymousComplexTypeElement(
						inputModelGroup,
						"bulkloadOptions",
						0,
						1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"headerRowsToSkip", "long", 0, 1).setNillable(false);
		XSDUtility.addSimpleTypeElement(loadOptionsModelGroup,"dataRange", "string", 0, 1).setNillable(false);
	}

	/**
	 * Builds ActivityOutput holding one repeating element named after the data table. Returns null
	 * when the configuration object is not a BulkDataLoader or no table name is found.
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		EObject object = super.getDefaultEMFConfigObject(config);
		if (object instanceof BulkDataLoader) {
			BulkDataLoader model = (BulkDataLoader) object;
			/* Fetching model values - Starts */
		
			String dataTableName="";
			
			// A null table name means the attribute may be bound to a process property instead.
			// The loop scans the activity's bindings for that attribute name and takes the
			// property's default value. If several bindings match, the last one with a property
			// found wins. If none match, the name stays empty and the method returns null.
			if(model.getDataTableName()==null) {
				
				EAttribute newDataTableNameEAttr = BigqueryPackage.eINSTANCE
						.getBulkDataLoader_DataTableName();
					Activity activity = BWProcessHelper.INSTANCE.getActivity(model);
					BWActivity bwActivity = BWProcessHelper.INSTANCE.getBWActivity(activity);
					// With no BW activity found, the name stays empty, which leads to the null
					// return below.
					if (bwActivity != null) {
						EList<AttributeBinding> attributeBindings = bwActivity.getAttributeBindings();
						for (AttributeBinding attributeBinding : attributeBindings) {
	
							if (attributeBinding.getEAttributeName().equals(
									newDataTableNameEAttr.getName())) {
								ProcessProperty processProp = ModelHelper.INSTANCE
										.getProperty(model,
												attributeBinding
														.getProcessProperty());
								if (processProp != null) {
									dataTableName = processProp.getDefaultValue();
								}
							}
						}
					}
			}else {
				// An empty string stored on the model also ends in the null return below.
				dataTableName = model.getDataTableName();
			}
			
			
			
			/* Fetching model values - Ends */

			if (DesignUtil.isEmptyOrNullStr(dataTableName)) {
				return null;
			}

			String namespace = createNamespace(
					"http://tns.palette.example/bw/activity/bigquery/bulkdataloader/output",config);

			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(schema, "ActivityOutput",
							XSDCompositor.SEQUENCE_LITERAL);

			// The repeating element is named after the data table, so the output element's name
			// changes whenever the table name changes. The -1 upper bound allows any number of
			// occurrences.
			XSDModelGroup tablesModelGroup = XSDUtility.addAnonymousComplexTypeElement(outputModelGroup, dataTableName,
					0,
					-1, XSDCompositor.SEQUENCE_LITERAL);

			// Status and row counts are all nillable strings, not numbers.
			XSDUtility.addSimpleTypeElement(tablesModelGroup, "BQ_STATUS", "string", 0, 1).setNillable(true);
			XSDUtility.addSimpleTypeElement(tablesModelGroup, "ROWS_ATTEMPTED", "string", 0, 1).setNillable(true);
			XSDUtility.addSimpleTypeElement(tablesModelGroup, "ROWS_UPLOADED", "string", 0, 1).setNillable(true);

			// BQ_ERRORS holds repeating BQ_ERROR_TEXT lines and repeating VALIDATION_ERRORS
			// entries, each with a LOCATION and an ERROR.
			XSDModelGroup errorsModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(
							tablesModelGroup,
							"BQ_ERRORS",
							0,
							1, XSDCompositor.SEQUENCE_LITERAL);

			XSDUtility.addSimpleTypeElement(errorsModelGroup, "BQ_ERROR_TEXT", "string", 0, -1).setNillable(true);

			XSDModelGroup validationErrorsGroup = XSDUtility
			.addAnonymousComplexTypeElement(
					errorsModelGroup,
					"VALIDATION_ERRORS",
					0,
					-1, XSDCompositor.SEQUENCE_LITERAL);
			
			XSDUtility.addSimpleTypeElement(validationErrorsGroup,"LOCATION", "string", 0, 1).setNillable(true);
			XSDUtility.addSimpleTypeElement(validationErrorsGroup,"ERROR", "string", 0, 1).setNillable(true);
			
			/* Compiling schema and resolving element declaration - starts  */
			XSDSchema compiledSchema = super.compileSchema(schema);

			// Unlike the input path, no updateElement call comes before this lookup.
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			/* Compiling schema and resolving element declaration - ends */

			return returnVal;

		} else {
			return null;
		}
	}


}
