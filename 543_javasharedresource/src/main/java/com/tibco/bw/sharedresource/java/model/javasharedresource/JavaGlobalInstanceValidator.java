/*
 * Checks a Java global instance shared resource: it reports an error when the class name or method
 * name is null, then checks each constructor parameter whose value is set against its declared
 * primitive type. Problems are recorded on the validation context with createError, so one run can
 * report several errors.
 */
package com.tibco.bw.sharedresource.java.model.javasharedresource;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class JavaGlobalInstanceValidator implements SharedResourceConfigurationValidator {
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context)
			throws ValidationException {
		JavaGlobalInstance javaSharedResource = (JavaGlobalInstance) context.getSharedResourceModel();
	
		// Only a null class name is reported here; an empty string passes this check.
		if(javaSharedResource.getClassName() == null){
			context.createError(JavaSRMessageBundle.CLASSNAME_NOT_SPECIFIED.format(), null,MessageCode.CLASSNAME_NOT_SPECIFIED,JavasharedresourcePackage.Literals.JAVA_GLOBAL_INSTANCE__CLASS_NAME);

		}
		
		if(javaSharedResource.getMethodName() == null){
			context.createError(JavaSRMessageBundle.METHOD_NOT_SPECIFIED.format(), null,MessageCode.METHOD_NOT_SPECIFIED,JavasharedresourcePackage.Literals.JAVA_GLOBAL_INSTANCE__METHOD_NAME);

		}	
		// Runs even when the checks above have recorded errors, so all problems appear together.
		validateConstructorParameters(javaSharedResource, context);
	}

	private void validateConstructorParameters(
			JavaGlobalInstance javaSharedResource, SharedResourceValidationContext context) {
		EList<JavaConstructorParameters> constructorParameters = javaSharedResource.getJavaConstructorParameter();
		JavaConstructorParameters  constParameter = null;
		Iterator<JavaConstructorParameters> fconstParameter = constructorParameters.iterator();
	    String fieldName = null;
		// A failure on one parameter is caught inside the loop, so later parameters are still
		// checked.
		while (fconstParameter.hasNext()) {
			constParameter = fconstParameter
					.next();
			fieldName = constParameter.getParamName();
			try {
				// Null or empty values are skipped, so an unset value never yields an error.
				if (constParameter.getParamValue() != null
						&& !(constParameter.getParamValue()
								.equalsIgnoreCase(""))) {
					validateTableParameters(constParameter.getParamType(),
							constParameter.getParamValue(), context);
				}
			} catch (NumberFormatException nmfe) {
				context.createError(JavaSRMessageBundle.TYPE_MISMATCH.format(fieldName, constParameter.getParamType()), null,MessageCode.TYPE_MISMATCH,JavasharedresourcePackage.Literals.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE);
				
			} catch (Exception e) {
				context.createError(e.getMessage(), null,MessageCode.TYPE_MISMATCH,JavasharedresourcePackage.Literals.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE);
			}
		}
		
	}

	// Parses the value as the given primitive type; throws if it does not fit.
	static void validateTableParameters(String dataType, String value, SharedResourceValidationContext context)
			throws Exception {
		// Type names are matched case-sensitively against lowercase primitive names.
		if (dataType.equals("string")) {

			if (value != null)
				new String(value);
		} else if (dataType.equals("boolean")) {
			// The Boolean constructor never throws, so any boolean text passes; "true()" is mapped
			// to "true" first.
			String trimmed = value.trim();
			if (trimmed.equals("true()"))
				trimmed = "true";
			new Boolean(trimmed);
		} else if (dataType.equals("byte")) {
			new Byte(value);
		} else if (dataType.equals("short")) {
			new Short(value);
		} else if (dataType.equals("char")) {
			char validCharValue;
			// "ab" throws here while "a" passes.
			if (value.length() > 1)
				throw new Exception("Not a valid character data");
			else
				validCharValue = value.charAt(0);
			new Character(validCharValue);
		} else if (dataType.equals("int")) {
			new Integer(value);
		} else if (dataType.equals("long")) {
			new Long(value);
		} else if (dataType.equals("float")) {
			new Float(value);
		} else if (dataType.equals("double")) {
			new Double(value);
		} else {
			throw new Exception("Invalid Primitive Data Type");
		}
	}

}
