package com.tibco.bw.palette.dynamodb.design.tableview.utils;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDModelGroup;

public class ActivityDynamicElementsGenrate {

	/**
	 * Method to gendrate dynamic elements in xsd for input parameters
	 * @param inputParameters
	 * @param inputParametersElement
	 */
	public static void gendrateDynamicElements(
			EList<AttributeProperties> inputParameters,
			XSDModelGroup inputParametersElement) {
		// Each attribute becomes an optional, single-occurrence simple element (min 0, max 1)
		// named after the attribute.
		for (AttributeProperties inputParameter : inputParameters) {
			int min = 0;
			int max = 1;
			String dataType = getDataType(inputParameter
					.getAttributeType());
			XSDUtility.addSimpleTypeElement(
					inputParametersElement, inputParameter.getAttributeName(),
					dataType, min, max);

		}

	}

	/**
	 * Method to get the supported data types
	 * @param dataTypeTemp
	 * @return
	 */
	private static String getDataType(String dataTypeTemp) {
		String dataType = "";
		// Both "S" and "J" map to string. Any other code gives an empty type name. A null code
		// throws NullPointerException in the switch.
		switch (dataTypeTemp) {
		case "S":
			dataType = "string";
			break;

		case "N":
			dataType = "decimal";
			break;

		case "J":
			dataType = "string";
			break;

		case "B":
			dataType = "base64Binary";
			break;

		default:
			break;
		}

		return dataType;
	}

}
