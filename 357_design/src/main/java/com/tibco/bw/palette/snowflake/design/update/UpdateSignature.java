/*
 * Builds the XSD types that describe a Snowflake update activity's input, output and faults from
 * its EMF configuration. The input type is an ActivityInput sequence holding an optional element
 * named after the selected table and an optional long timeout. That table element holds a "values"
 * group for columns flagged as values and, when any column is flagged as a parameter, a
 * "parameters" group. The output is an ActivityOutput with an optional int rowsAffected. Column
 * types come from Datatypes. Both types are null when the configuration object is not a
 * SnowflakeUpdate, and the input type is also null when no table is chosen.
 */
package com.tibco.bw.palette.snowflake.design.update;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.snowflake.design.exception.SnowflakeJdbcException;
import com.tibco.bw.palette.snowflake.design.util.Datatypes;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class UpdateSignature extends BWActivitySignature {

	/**
	 * The same fault list from the shared exception singleton is returned for every configuration;
	 * config is not read.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {

		return SnowflakeJdbcException.INSTANCE.getFaultTypes();

	}

	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return getInputXsdElementDeclaration(config);
	}

	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return getOutputXsdElementDeclaration(config);

	}

	/**
	 * Builds a fresh schema on each call from the current column flags, so editing the column list
	 * changes the input type the next time it is asked for.
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeUpdate) {

			SnowflakeUpdate model = (SnowflakeUpdate) object;
			String entryName = model.getEntity();
			// The stored entity is a "database.schema.table" key, and only the table part is kept,
			// e.g. "DB.PUBLIC.ORDERS" gives "ORDERS", which becomes the element name and part of
			// the namespace.
			String entityName = PaletteUtil.getEntityName(entryName);
			String namespace = createNamespace(new Object[] { "http://tns.tibco.com/bw/activity/snowflake/update/input", config, entityName });

			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;

			XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema,
					"ActivityInput", XSDCompositor.SEQUENCE_LITERAL);

			// With no table there are no columns to describe, so no input type is produced even
			// though ActivityInput was already added to the local schema.
			if (entityName != null && !entityName.isEmpty()) {

				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();

				// Both the table element and its values group are optional and single (minOccurs
				// 0, maxOccurs 1).
				XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, entityName,
						0, 1, XSDCompositor.SEQUENCE_LITERAL);

				XSDModelGroup valuesModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup,
						"values", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

				// 1st group Values
				while (itrColumn.hasNext()) {
					EntityColumn column = itrColumn.next();
					// The values and parameter flags are checked in separate loops, so a column
					// with both flags set appears in both groups.
					if (column.isValues()) {
						XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(valuesModelGroup,
								column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatypeIntValue()),
								0, 1);
						// Nillable lets an input carry xsi:nil for a column, distinct from leaving
						// the element out.
						element.setNillable(true);
					}
				}

				// 2nd group Parameters

				if (hasParameterSelected(columnList)) {

					// A new iterator is needed because the first one was used up by the values
					// loop.
					Iterator<EntityColumn> itrColumnPara = columnList.iterator();

					XSDModelGroup parametersModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup,
							"parameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

					while (itrColumnPara.hasNext()) {
						EntityColumn column = itrColumnPara.next();
						if (column.isParameter()) {
							XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(parametersModelGroup,
									column.getName(),
									Datatypes.getXSDTypeDefinitionASString(column.getDatatypeIntValue()), 0, 1);
							element.setNillable(true);
						}
					}
				}

				// 3rd group timeout
				XSDUtility.addSimpleTypeElement(inputModelGroup, "timeout", "long", 0, 1);
				XSDSchema compiledSchema = compileSchema(schema);
				// The declaration is looked up by name in the compiled schema rather than taken
				// from the model groups built above.
				returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");
				return returnVal;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns true if any column is flagged as a parameter; an empty list gives false.
	 */
	private boolean hasParameterSelected(EList<EntityColumn> columnList) {
		Iterator<EntityColumn> itrColumn = columnList.iterator();
		boolean result = false;
		while (itrColumn.hasNext()) {
			EntityColumn column = itrColumn.next();
			if (column.isParameter()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The output shape does not depend on the table or its columns, only on the configuration
	 * being a SnowflakeUpdate.
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeUpdate) {
			String namespace = createNamespace(
					new Object[] { "http://tns.tibco.com/bw/activity/snowflake/update/output", config });

			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema,
					"ActivityOutput", XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(outputModelGroup, "rowsAffected", "int", 0, 1);
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		} else {
			return null;
		}
	}

}
