/*
 * Describes the data shape of the Snowflake delete activity for the designer. The fault types come
 * from the shared SnowflakeJdbcException list. The input is an ActivityInput element built from
 * the columns marked as parameters, plus an optional timeout. The output holds only an optional
 * rowsAffected count. Both schemas are built from the default EMF configuration object, and each
 * type getter returns null when that object is not a SnowflakeDelete.
 */
package com.tibco.bw.palette.snowflake.design.delete;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.snowflake.design.exception.SnowflakeJdbcException;
import com.tibco.bw.palette.snowflake.design.util.Datatypes;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DeleteSignature extends BWActivitySignature {

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return SnowflakeJdbcException.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return getInputXsdElementDeclaration(config);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return getOutputXsdElementDeclaration(config);
	}

	/**
	 * @param config
	 * @return XSD element for the input
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeDelete) {
			SnowflakeDelete model = (SnowflakeDelete) object;

			// get entity name
			String entryName = model.getEntity();
			// The entity name is worked out from the stored entity value. It names the nested
			// element and also feeds the namespace, so each entity gets its own input schema.
			String entityName = PaletteUtil.getEntityName(entryName);

			String namespace = createNamespace("http://tns.tibco.com/bw/activity/snowflake/delete/input", config,
					entityName);
			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;
			XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityInput",
					XSDCompositor.SEQUENCE_LITERAL);

			// With no entity name, no column elements are added and ActivityInput holds only
			// timeout.
			if (entityName != null && !entityName.isEmpty()) {

				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();

				// if there is a selected parameter then create this optional element
				if (hasParameterSelected(columnList)) {
					XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup,
							entityName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDModelGroup parametersModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup,
							"parameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

					// add columns to the xsd
					while (itrColumn.hasNext()) {
						EntityColumn column = itrColumn.next();
						if (column.isParameter()) {
							// The XSD type is chosen from the column's numeric datatype together
							// with its datatype name.
							XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(parametersModelGroup,
									column.getName(), Datatypes.getXSDTypeDefinitionASString(
											column.getDatatypeIntValue(), column.getDatatype()),
									0, 1);
							// The element is made nillable so that a parameter can be sent as an
							// explicit null as well as left out.
							element.setNillable(true);
						}

					}

				}

			}
			// timeout is added whether or not any entity or parameter elements were built.
			XSDUtility.addSimpleTypeElement(inputModelGroup, "timeout", "long", 0, 1);

			// The element is looked up in the compiled schema rather than in the schema being
			// built, so the caller receives the compiled declaration.
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");
			return returnVal;
		}
		// A configuration whose default object is not a SnowflakeDelete gets no input type.
		return null;
	}

	/**
	 * @param columnList
	 *            list containing the values of each column and its parameter
	 *            selection state
	 * @return whether there is already a selected parameter
	 */
	private boolean hasParameterSelected(EList<EntityColumn> columnList) {
		// The loop checks every column and never stops early; the result is true if any column is
		// a parameter. An empty list gives false.
		boolean result = false;
		Iterator<EntityColumn> itrColumn = columnList.iterator();
		while (itrColumn.hasNext()) {
			EntityColumn column = itrColumn.next();
			if (column.isParameter()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * @param config
	 * @return xsd element for the output
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeDelete) {
			// The output namespace is built from the configuration alone, with no entity name,
			// because its shape is the same for every entity.
			String namespace = createNamespace("http://tns.tibco.com/bw/activity/snowflake/delete/output", config);
			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityOutput",
					XSDCompositor.SEQUENCE_LITERAL);
			// The output's only content is an optional integer count.
			XSDUtility.addSimpleTypeElement(outputModelGroup, "rowsAffected", "int", 0, 1);
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		}
		return null;
	}
}
