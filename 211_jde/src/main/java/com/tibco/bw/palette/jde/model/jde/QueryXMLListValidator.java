/*
 * Checks a Query XML List activity's configuration against four required string fields:
 * connection, table name, table type and list type. Each is tested on its own, so one run can add
 * up to four errors to the context, each tied to that attribute's feature. A null configuration
 * model skips every check.
 */
package com.tibco.bw.palette.jde.model.jde;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class QueryXMLListValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		QueryXMLList queryXMLList = (QueryXMLList) context.getActivityConfigurationModel();
		if(queryXMLList != null
		         && (queryXMLList.getConnection() == null || queryXMLList.getConnection().isEmpty())){
		      // The error is raised only when the context returns no binding property name for the
		      // connection attribute; a blank field with a reported binding passes.
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION.getName()) == null){
		         context.createError("JDE Connection should not be empty in QueryXMLList activity", "", "", JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION);
		      }
		}
		

		
		if(queryXMLList != null
		         && (queryXMLList.getTableName() == null || queryXMLList.getTableName().isEmpty())){
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.QUERY_XML_LIST__TABLE_NAME.getName()) == null){
		         context.createError("Table/TC name should not be empty in QueryXMLList activity", "", "", JdePackage.Literals.QUERY_XML_LIST__TABLE_NAME);
		      }
		}
		
		if(queryXMLList != null
		         && (queryXMLList.getTableType() == null || queryXMLList.getTableType().isEmpty())){
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.QUERY_XML_LIST__TABLE_TYPE.getName()) == null){
		         context.createError("Table type should not be empty in QueryXMLList activity", "", "", JdePackage.Literals.QUERY_XML_LIST__TABLE_TYPE);
		      }
		}
		
		// Same pattern as the checks above: null and empty both count as blank, and a reported
		// binding suppresses the error.
		if(queryXMLList != null
		         && (queryXMLList.getListType() == null || queryXMLList.getListType().isEmpty())){
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.QUERY_XML_LIST__LIST_TYPE.getName()) == null){
		         context.createError("List type should not be empty in QueryXMLList activity", "", "", JdePackage.Literals.QUERY_XML_LIST__LIST_TYPE);
		      }
		}
	}

}
