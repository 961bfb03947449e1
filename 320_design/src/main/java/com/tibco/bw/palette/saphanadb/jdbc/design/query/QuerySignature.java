/*
 * Builds the XML schema element declarations that describe the input and output of a SAP HANA
 * query activity, based on its configured entity and columns. The input is an ActivityInput
 * element holding an optional entity element with a "parameters" group. That group has one
 * optional, nillable element for each column flagged as a parameter. The output is an
 * ActivityOutput element whose entity element contains "results" with a repeating "items" group,
 * which has one element for each selected column. Each call builds a fresh schema in a namespace
 * derived from a base URI, the configuration and the entity name, then compiles it and resolves
 * the top element by name. Fault types come from the shared exception singleton.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.saphanadb.jdbc.design.exception.SapHanaDbJdbcException;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.Datatypes;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QuerySignature extends BWActivitySignature {
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		// Fault types do not depend on the configuration; every query activity reports the same
		// list.
		return SapHanaDbJdbcException.INSTANCE.getFaultTypes();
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
	 * Returns null when the default configuration object is not a SapHanaDbQuery, so getInputType
	 * yields null for any other model.
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(
			Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SapHanaDbQuery) {
			SapHanaDbQuery model = (SapHanaDbQuery) object;
			String entityName = model.getEntity();

			// The namespace includes the entity name, so two activities with different entities
			// get distinct input schemas.
			String namespace = createNamespace(
					"http://tns.tibco.com/bw/activity/saphanadbjdbc/query/input",
					config, entityName);
			
			XSDSchema schema = XSDUtility.createSchema(namespace);

			// This pre-assignment is overwritten before it is returned, so the method only returns
			// null through the final fallback.
			XSDElementDeclaration returnVal = null;

			XSDModelGroup inputModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(schema,
							"ActivityInput", XSDCompositor.SEQUENCE_LITERAL);

			// With no entity chosen (null or ""), ActivityInput is still produced, but as an empty
			// sequence.
			if (entityName != null && !entityName.isEmpty()) {
				XSDModelGroup entityModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(inputModelGroup,
								entityName, 0, 1,
								XSDCompositor.SEQUENCE_LITERAL);

				XSDModelGroup parametersModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(entityModelGroup,
								"parameters", 0, 1,
								XSDCompositor.SEQUENCE_LITERAL);

				// Columns are visited in list order, so the parameter elements appear in the
				// schema in the same order as the model's column list.
				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				while (itrColumn.hasNext()) {
					EntityColumn column = itrColumn.next();
					// Only columns flagged as parameters become input fields; the rest are
					// skipped. For example, columns A(param), B, C(param) give parameters A, C.
					if (column.isParameter()) {
						XSDElementDeclaration element = XSDUtility
								.addSimpleTypeElement(
										parametersModelGroup,
										column.getName(),
										Datatypes
												.getXSDTypeDefinitionASString(column
														.getDatatype()),
										0, 1);
						// Nillable lets a mapped parameter carry an explicit nil instead of being
						// omitted.
						element.setNillable(true);
					}
				}

			}

			// The schema is compiled first so that the name lookup resolves against the compiled
			// result rather than the raw builder schema.
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");			
			return returnVal;
		}

		return null;
	}

	private XSDElementDeclaration getOutputXsdElementDeclaration(
			Configuration config) {
		// The output side mirrors the input side, but uses a different namespace base and selects
		// columns by isSelected instead of isParameter.
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SapHanaDbQuery) {
			SapHanaDbQuery model = (SapHanaDbQuery) object;
			String entityName = model.getEntity();

			String namespace = createNamespace(
					"http://tns.tibco.com/bw/activity/saphanadbjdbc/query/output",
					config, entityName);
			
			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;

			XSDModelGroup outputModelGroup = XSDUtility
					.addAnonymousComplexTypeElement(schema, "ActivityOutput",
							XSDCompositor.SEQUENCE_LITERAL);
			if (entityName != null && !entityName.isEmpty()) {
				XSDModelGroup entityModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(outputModelGroup,
								entityName, 0, 1,
								XSDCompositor.SEQUENCE_LITERAL);

				XSDModelGroup resultsModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(entityModelGroup,
								"results", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

				// The upper bound of -1, unlike the 1 used elsewhere, makes "items" unbounded, so
				// there is one item per result row.
				XSDModelGroup itemsModelGroup = XSDUtility
						.addAnonymousComplexTypeElement(resultsModelGroup,
								"items", 0, -1, XSDCompositor.SEQUENCE_LITERAL);

				EList<EntityColumn> columnList = model.getColumnList();
				Iterator<EntityColumn> itrColumn = columnList.iterator();
				while (itrColumn.hasNext()) {
					EntityColumn column = itrColumn.next();
					// Only selected columns become fields of each item; a column can be selected
					// without being a parameter, and the reverse.
					if (column.isSelected()) {
						XSDElementDeclaration element = XSDUtility
								.addSimpleTypeElement(itemsModelGroup,
										column.getName(),
										Datatypes
												.getXSDTypeDefinitionASString(column
														.getDatatype()), 0, 1);
						element.setNillable(true);
					}
				}

			}

			// The output schema is compiled and resolved the same way as the input, returning the
			// ActivityOutput declaration.
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			return returnVal;
		}
		return null;
	}
}
