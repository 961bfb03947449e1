/*
 * Builds the XSD schemas that describe a Snowflake query activity's input, output and faults,
 * based on the activity's EMF configuration. The input and output builders follow the same steps.
 * Each reads the SnowflakeQuery model and derives an entity name. It creates a schema in a
 * namespace made from a fixed prefix, the config and that entity name, then adds an anonymous
 * top-level element. Finally it compiles the schema and resolves that element by name. When the
 * configuration object is not a SnowflakeQuery, both builders return null.
 */
package com.tibco.bw.palette.snowflake.design.query;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.snowflake.design.exception.SnowflakeJdbcException;
import com.tibco.bw.palette.snowflake.design.util.Datatypes;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QuerySignature extends BWActivitySignature {

	public QuerySignature() {
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		// Fault types do not depend on the configuration; every query activity gets the list held
		// by the shared exception instance.
		return SnowflakeJdbcException.INSTANCE.getFaultTypes();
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

	/**
	 * To create an input schema for snowflake query activity
	 * 
	 * @param config
	 *            configuration of the query activity
	 * @return input schema XSD element declaration
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(
			Configuration config) {
		BWActivitySignature signature = this;
		EObject eObject = signature.getDefaultEMFConfigObject(config);
		// Any other model type skips schema building entirely and falls through to the null return
		// at the end.
		if (eObject instanceof SnowflakeQuery) {
			SnowflakeQuery model = (SnowflakeQuery) eObject;
			String entryName = model.getEntity();
			String entityName = PaletteUtil.getEntityName(entryName);
			String namespace = createNamespace(
					"http://tns.tibco.com/bw/activity/snowflake/query/input",
					config, entityName);
			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup inputModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(schema, "ActivityInput",
							XSDCompositor.SEQUENCE_LITERAL);
			// The entity subtree is added only for a non-empty entity name; without one,
			// ActivityInput holds just timeout and maxRows.
			if (entityName != null && !entityName.isEmpty()) {
				EList<PreparedParameterType> preparedParams = model
						.getPreparedParameters();
				Iterator<PreparedParameterType> definedParams = preparedParams
						.iterator();

				// The entity wrapper is created only when at least one prepared parameter exists.
				// For example, two parameters p1 and p2 give
				// ActivityInput/entity/parameters/{p1,p2}, followed by timeout and maxRows. With
				// zero parameters, no entity element appears at all.
				if (model.getPreparedParameters().size() > 0) {

					XSDModelGroup entityModelGroup = XSDUtility
							.addAnonymousComplexTypeElement(inputModelGroup,
									entityName, 0, 1,
									XSDCompositor.SEQUENCE_LITERAL);

					XSDModelGroup parametersModelGroup = XSDUtility
							.addAnonymousComplexTypeElement(entityModelGroup,
									"parameters", 0, 1,
									XSDCompositor.SEQUENCE_LITERAL);

					while (definedParams.hasNext()) {
						PreparedParameterType param = definedParams.next();
						// Each parameter's XSD type name comes from its numeric data type and its
						// display value. The element uses occurrence bounds 0 and 1.
						XSDElementDeclaration preparedParam = XSDUtility
								.addSimpleTypeElement(parametersModelGroup,
										param.getParameterName(),
										Datatypes.getXSDTypeDefinitionASString(param
												.getDataType(), param
												.getDataTypeDisplayValue()), 0,
										1);

						// setting nillable to true for null value support.
						preparedParam.setNillable(true);
					}
				}
			}
			// These two long elements are appended after the entity element, whatever entity or
			// parameters are configured.
			XSDUtility.addSimpleTypeElement(inputModelGroup, "timeout", "long", 0, 1);
			XSDUtility.addSimpleTypeElement(inputModelGroup, "maxRows", "long", 0, 1);
			// The schema is compiled before the lookup so that resolveElementDeclaration finds the
			// declared ActivityInput element.
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");
			return returnVal;
		}
		return null;
	}


	/**
	 * Scans every column, without stopping at the first match, and returns true if any column is
	 * flagged as a parameter. An empty list gives false.
	 */
	private boolean hasParameterSelected(EList<EntityColumn> columnList) {
		boolean result = false;
		Iterator<EntityColumn> itrColumn = columnList.iterator();
		while (itrColumn.hasNext()) {
			EntityColumn column = (EntityColumn) itrColumn.next();
			if (column.isParameter()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * To create an output schema for snowflake query activity
	 * 
	 * @param config
	 *            configuration of the query activity
	 * @return output schema XSD element declaration
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(
			Configuration config) {
		BWActivitySignature signature = this;
		EObject eObject = signature.getDefaultEMFConfigObject(config);
		if (eObject instanceof SnowflakeQuery) {
			SnowflakeQuery model = (SnowflakeQuery) eObject;
			String entryName = model.getEntity();
			String entityName = PaletteUtil.getEntityName(entryName);
			String namespace = createNamespace(
					"http://tns.tibco.com/bw/activity/snowflake/query/output",
					config, entityName);
	
			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(schema, "ActivityOutput",
							XSDCompositor.SEQUENCE_LITERAL);
			// As on the input side, the entity and items elements exist only when an entity name
			// is set; otherwise ActivityOutput is an empty sequence.
			if (entityName != null && !entityName.isEmpty()) {
				XSDModelGroup entityModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(outputModelGroup,
								entityName, 0, 1,
								XSDCompositor.SEQUENCE_LITERAL);
				// Uses an upper bound of -1, where every other element here uses 1, so that items
				// can repeat, one per returned row.
				XSDModelGroup itemsModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(entityModelGroup,
								"items", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
				
				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				while (itrColumn.hasNext()) {
					EntityColumn column = (EntityColumn) itrColumn.next();
					// Only selected columns become output fields. Each field is typed from the
					// column's integer datatype and its datatype name.
					if (column.isSelected()) {
						XSDElementDeclaration element = XSDUtility
								.addSimpleTypeElement(itemsModelGroup,
										column.getName(),
										 Datatypes.getXSDTypeDefinitionASString(
													column.getDatatypeIntValue(),
													column.getDatatype()), 0, 1);
						// setting nillable to true for null value support.
						element.setNillable(true);
					}
				}

			}
			// The schema is compiled before ActivityOutput is resolved, in the same way as the
			// input side.
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		}
		return null;
	}

}
