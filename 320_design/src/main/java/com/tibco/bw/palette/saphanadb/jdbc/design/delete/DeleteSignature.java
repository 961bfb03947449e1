/*
 * Derives the delete activity's input, output and fault schemas from its configuration. The input
 * schema has an ActivityInput element. When an entity is set, it contains an optional element
 * named after the entity, and that element holds an optional parameters group with one element per
 * column flagged as a parameter. The output schema carries only an optional int count of affected
 * rows, and faults come from the shared exception definition. Each schema is built with
 * XSDUtility, compiled, and resolved by its global element name.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.delete;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.saphanadb.jdbc.design.exception.SapHanaDbJdbcException;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.Datatypes;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;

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
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		// Faults do not depend on the configuration, so every delete activity reports the same
		// fault list.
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
	 * Returns null when the configuration does not hold a SapHanaDbDelete model.
	 */
	private XSDElementDeclaration getInputXsdElementDeclaration(
			Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SapHanaDbDelete) {
			SapHanaDbDelete model = (SapHanaDbDelete) object;

			String entityName = model.getEntity();

			// The entity name is part of the namespace inputs, alongside the fixed base and the
			// configuration.
			String namespace = createNamespace(new Object[] {
					"http://tns.tibco.com/bw/activity/saphanadbjdbc/delete/input",
					config,
					entityName });
			
			XSDSchema schema = XSDUtility.createSchema(namespace);

			XSDElementDeclaration returnVal = null;
			//global element 
			XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityInput", XSDCompositor.SEQUENCE_LITERAL);
			
			// Without an entity name, ActivityInput stays an empty sequence. The entity and
			// parameters elements each occur zero or one time.
			if(entityName != null && !entityName.isEmpty()){
				   XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, entityName, 0,1,XSDCompositor.SEQUENCE_LITERAL);
				   XSDModelGroup parametersModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "parameters", 0,1,XSDCompositor.SEQUENCE_LITERAL);
				   EList<EntityColumn> columnList =  model.getColumnList();
				   Iterator<EntityColumn> itrColumn = columnList.iterator();
				   while(itrColumn.hasNext()){
					   EntityColumn column = itrColumn.next();
					   // Only flagged columns become fields, in list order. For example, with
					   // entity EMP, ID flagged and NAME unflagged, the only field is
					   // ActivityInput/EMP/parameters/ID.
					   if(column.isParameter()){
						   // Each field's XSD type is mapped from the column's database type name.
						   // The field is optional and nillable, so a mapping can send an explicit
						   // nil.
						   XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(parametersModelGroup, column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatype()),0,1);
						   element.setNillable(true);
					   }
				   }
			}
			XSDSchema compiledSchema = compileSchema(schema);
			// The element is looked up in the compiled schema instead of the draft, so references
			// between types are resolved.
			returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");

			return returnVal;
		}
		return null;
	}

	private XSDElementDeclaration getOutputXsdElementDeclaration(
			Configuration config) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof SapHanaDbDelete) {

			String namespace = createNamespace(new Object[] {
					"http://tns.tibco.com/bw/activity/saphanadbjdbc/delete/output",
					config });
			XSDSchema schema = XSDUtility.createSchema(namespace);
			
			XSDElementDeclaration returnVal = null;
			XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityOutput", XSDCompositor.SEQUENCE_LITERAL);

			// rowsAffected is optional (zero or one) and typed int.
			XSDUtility.addSimpleTypeElement(outputModelGroup, "rowsAffected", "int", 0, 1);
			
			XSDSchema compiledSchema = compileSchema(schema);
			returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
			
			return returnVal;
		}
		return null;
	}
}
