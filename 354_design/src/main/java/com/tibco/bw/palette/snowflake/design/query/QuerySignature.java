/*
 * Supplies the input, output and fault schemas of the query activity from its SnowflakeQuery
 * configuration. Each schema is built fresh in a namespace that createNamespace forms from a fixed
 * base URI, the configuration and the entity name. It is then compiled and searched by the element
 * name it was built under. The input lists the columns flagged as parameters, plus optional
 * timeout and maxRows values; the output lists the columns flagged as selected under an items
 * element. Faults come from SnowflakeJdbcException.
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
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QuerySignature  extends BWActivitySignature {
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
	 * Returns null when the configuration object is not a SnowflakeQuery. With a null or empty
	 * entity name, or with no parameter column, ActivityInput holds only timeout and maxRows.
	 * Example: column ID flagged as parameter and NAME not flagged give ActivityInput with the
	 * entity element, its parameters child holding only ID, then timeout and maxRows.
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeQuery) {
			SnowflakeQuery model = (SnowflakeQuery) object;
			String entryName = model.getEntity();
			String entityName = PaletteUtil.getEntityName(entryName);
			String namespace = createNamespace(new Object[] { "http://tns.tibco.com/bw/activity/snowflake/query/input", config, entityName });
			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityInput", XSDCompositor.SEQUENCE_LITERAL);
			if (entityName != null && !entityName.isEmpty()) {
				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				// Without this check, an empty entity and parameters wrapper would be emitted
				// whenever no column is a parameter.
				if(hasParameterSelected(columnList)) {
					XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, entityName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDModelGroup parametersModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "parameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					while (itrColumn.hasNext()) {
						EntityColumn column = itrColumn.next();
						if (column.isParameter()) {
							XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(parametersModelGroup, column.getName(),
									Datatypes.getXSDTypeDefinitionASString(column.getDatatypeIntValue(), column.getDatatype()), 0, 1);
							// Each parameter element is optional and nillable, so it may be
							// omitted or passed as nil; its XSD type comes from Datatypes using
							// both the numeric and the named datatype.
							element.setNillable(true);
						}
	
					}
				}
			}
			XSDUtility.addSimpleTypeElement(inputModelGroup, "timeout", "long", 0, 1);
			XSDUtility.addSimpleTypeElement(inputModelGroup, "maxRows", "long", 0, 1);
			XSDSchema compiledSchema = compileSchema(schema);
			// The lookup name must match the element name added above; renaming one without the
			// other means the built element is no longer found.
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");
			return returnVal;
		} else {
			return null;
		}
	}
	
	/**
	 * True when at least one column is flagged as a parameter; the scan runs through the whole
	 * list without stopping early, and an empty list gives false.
	 */
	private boolean hasParameterSelected(EList<EntityColumn> columnList) {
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
	 * Mirrors the input builder but keys on isSelected, and it adds the entity element whenever
	 * the entity name is non-empty, even if no column is selected. Example: selected columns NAME
	 * and AGE give ActivityOutput, then the entity element, then items holding NAME and AGE. A
	 * null or empty entity name leaves ActivityOutput with no children.
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeQuery) {
			SnowflakeQuery model = (SnowflakeQuery) object;
			String entryName = model.getEntity();
			String entityName = PaletteUtil.getEntityName(entryName);
			String namespace = createNamespace(new Object[] { "http://tns.tibco.com/bw/activity/snowflake/query/output", config, entityName });
			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityOutput", XSDCompositor.SEQUENCE_LITERAL);
			if (entityName != null && !entityName.isEmpty()) {
				XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(outputModelGroup, entityName, 0, 1,XSDCompositor.SEQUENCE_LITERAL);
				XSDModelGroup itemsModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "items", 0, -1,XSDCompositor.SEQUENCE_LITERAL);
				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				while (itrColumn.hasNext()) {
					EntityColumn column = itrColumn.next();
					if (column.isSelected()) {
						XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(itemsModelGroup, column.getName(),
								Datatypes.getXSDTypeDefinitionASString(column.getDatatypeIntValue(), column.getDatatype()), 0, 1);
						element.setNillable(true);
					}

				}
			}
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		} else {
			return null;
		}

	}
}
