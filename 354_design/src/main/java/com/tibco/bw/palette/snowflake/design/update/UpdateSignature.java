/*
 * Supplies the input, output and fault schemas of the update activity from its SnowflakeUpdate
 * configuration. The input is followed by an optional timeout. Before that, under an element named
 * for the entity, it groups the columns flagged as values and, when any exist, the columns flagged
 * as parameters. The output is fixed: a single optional rowsAffected integer, whatever the entity.
 * Each schema is compiled and then looked up by the name it was built under; faults come from
 * SnowflakeJdbcException.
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
	 * Unlike the query signature, this returns null when the entity name is null or empty, as well
	 * as when the configuration is not a SnowflakeUpdate. The values group is always emitted, even
	 * when empty, while parameters appears only if some column is a parameter. Example: column A
	 * flagged as values and B as parameter give the entity element with values holding A and
	 * parameters holding B, then timeout. A column flagged both ways appears in both groups.
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeUpdate) {
			SnowflakeUpdate model = (SnowflakeUpdate) object;
			String entryName = model.getEntity();
			String entityName = PaletteUtil.getEntityName(entryName);
			String namespace = createNamespace(new Object[] { "http://tns.tibco.com/bw/activity/snowflake/update/input", config, entityName });
			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityInput", XSDCompositor.SEQUENCE_LITERAL);
			if (entityName != null && !entityName.isEmpty()) {
				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, entityName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
				XSDModelGroup valuesModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "values", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
				while (itrColumn.hasNext()) {
					EntityColumn column = itrColumn.next();
					if (column.isValues()) {
						XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(valuesModelGroup, column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatypeIntValue(), column.getDatatype()), 0, 1);
						element.setNillable(true);
					}
				}
				if (hasParameterSelected(columnList)) {
					// A fresh iterator is needed because the values loop has already used up the
					// first one.
					Iterator<EntityColumn> itrColumnPara = columnList.iterator();
					XSDModelGroup parametersModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "parameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					while (itrColumnPara.hasNext()) {
						EntityColumn column = itrColumnPara.next();
						if (column.isParameter()) {
							XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(parametersModelGroup, column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatypeIntValue(), column.getDatatype()), 0, 1);
							element.setNillable(true);
						}
					}
				}
				// timeout is added after the entity element, so it follows it in the sequence;
				// unlike the query input, there is no maxRows.
				XSDUtility.addSimpleTypeElement(inputModelGroup, "timeout", "long", 0, 1);
				XSDSchema compiledSchema = compileSchema(schema);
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
	 * Same scan as in the query signature: true if any column is a parameter, false for an empty
	 * list.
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
	 * The namespace omits the entity name, and the model is read only for its type check, so the
	 * output structure is the same for every entity.
	 */
	private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SnowflakeUpdate) {
			
			String namespace = createNamespace(new Object[] { "http://tns.tibco.com/bw/activity/snowflake/update/output", config });
			XSDSchema schema = XSDUtility.createSchema(namespace);
			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityOutput", XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(outputModelGroup, "rowsAffected", "int", 0, 1);
		
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		} else {
			return null;
		}

	}
}
