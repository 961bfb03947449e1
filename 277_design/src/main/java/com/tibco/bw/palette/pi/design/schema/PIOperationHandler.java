/*
 * Maps an activity's model configuration to the XSD element declarations used as that activity's
 * input and output schema. Each static method reads the operation string from the model object,
 * and for some activities also a value type or a flag. It uses these to pick a schema element name
 * from Constants and asks PISchemaHandler to resolve that name in the bundled schema. Input and
 * output methods for the same activity branch the same way, so the two schemas stay matched. The
 * methods share no state and can be called in any order. The result is null when no branch
 * matches, when the schema does not load, or when the name does not resolve.
 */
package com.tibco.bw.palette.pi.design.schema;

import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This is handles the input and output classes.
 * 
 *
 */
public class PIOperationHandler {
	/**
	 * Picks the input element for the tag value activity. The operation decides between reading
	 * and writing, and for a read the value type picks one of four elements. For example,
	 * "getTagValues" with value type "ArcValue" resolves ADPI_GET_TAG_ARC_VALUE_INPUT. A read with
	 * any other value type, including null, passes every inner test and returns null without
	 * printing anything.
	 */
	public static XSDElementDeclaration getTagValueInputClass(TagValues config) {
		XSDElementDeclaration inputElem = null;
		// Each test calls equals on the literal, so a null operation falls to the final else
		// instead of throwing. A null config still throws.
		if ("getTagValues".equals(config.getOperation())) {
			if ("Snapshot".equals(config.getValueType())) {
				inputElem = PISchemaHandler.getInput(Constants.ADPI_GET_TAG_VALUES_INPUT);
			} else if ("ArcValue".equals(config.getValueType())) {
				inputElem = PISchemaHandler.getInput(Constants.ADPI_GET_TAG_ARC_VALUE_INPUT);
			} else if ("ValueHistory".equals(config.getValueType())) {
				inputElem = PISchemaHandler.getInput(Constants.ADPI_GET_TAG_HISTORY_INPUT);
			} else if ("ValueHistoryByCount".equals(config.getValueType())) {
				inputElem = PISchemaHandler.getInput(Constants.ADPI_GET_TAG_HISTORY_BY_COUNT_INPUT);
			}
		} else if ("setTagValues".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_SET_TAG_VALUES_INPUT);
		} else {
			// An unrecognised operation is only reported on standard output, and the caller
			// receives null.
			System.out.println("error selection in PIOperationHandler.java tagValues input");
		}

		return inputElem;
	}

	/**
	 * Uses the same branching as getTagValueInputClass so that each input element is paired with
	 * its matching output element. For example, "setTagValues" resolves ADPI_SET_TAG_VALUES_OUTPUT
	 * whatever the value type is.
	 */
	public static XSDElementDeclaration getTagValueOutputClass(TagValues config) {
		XSDElementDeclaration outputElem = null;
		if ("getTagValues".equals(config.getOperation())) {
			if ("Snapshot".equals(config.getValueType())) {
				outputElem = PISchemaHandler.getOutput(Constants.ADPI_GET_TAG_VALUES_OUTPUT);
			} else if ("ArcValue".equals(config.getValueType())) {
				outputElem = PISchemaHandler.getOutput(Constants.ADPI_GET_TAG_ARC_VALUE_OUTPUT);
			} else if ("ValueHistory".equals(config.getValueType())) {
				outputElem = PISchemaHandler.getOutput(Constants.ADPI_GET_TAG_HISTORY_OUTPUT);
			} else if ("ValueHistoryByCount".equals(config.getValueType())) {
				outputElem = PISchemaHandler.getOutput(Constants.ADPI_GET_TAG_HISTORY_BY_COUNT_OUTPUT);
			}
		} else if ("setTagValues".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_SET_TAG_VALUES_OUTPUT);
		} else {
			System.out.println("error selection in PIOperationHandler.java tagValues output");
		}
                                                                                                      
		return outputElem;
	}

	/**
	 * "getTagDefinitions" resolves the definitions-read element, and "upsertTags" resolves the
	 * create-tags element. Any other operation prints a message and returns null.
	 */
	public static XSDElementDeclaration getTagDefinitionInputClass(TagDefinition config) {
		XSDElementDeclaration inputElem = null;
		if ("getTagDefinitions".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_GET_TAG_DEFINITIONS_INPUT);
		} else if ("upsertTags".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_CREATE_TAGS_INPUT);
		} else if ("upsertTags".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_MODIFY_TAGS_INPUT);
		} else {
			System.out.println("error selection in PIOperationHandler.java tagDefinitions input");
		}

		return inputElem;
	}

	/**
	 * Output counterpart of getTagDefinitionInputClass, with the same operation tests in the same
	 * order.
	 */
	public static XSDElementDeclaration getTagDefinitionOutputClass(TagDefinition config) {
		XSDElementDeclaration outputElem = null;
		if ("getTagDefinitions".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_GET_TAG_DEFINITIONS_OUTPUT);
		} else if ("upsertTags".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_CREATE_TAGS_OUTPUT);
		} else if ("upsertTags".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_MODIFY_TAGS_OUTPUT);
		} else {
			System.out.println("error selection in PIOperationHandler.java tagDefinitions output");
		}

		return outputElem;
	}

	/**
	 * Chooses among three search inputs using both the operation and isIsGetAttributesEnabled.
	 * "searchElements" with the flag false gives the plain elements search. "searchElements" with
	 * the flag true skips the first test and reaches the elements-with-attributes branch.
	 * "searchAttributes" ignores the flag.
	 */
	public static XSDElementDeclaration getAFMetaDataSearchInputClass(AFMetaDataSearchRpc config) {
		XSDElementDeclaration inputElem = null;
		if ("searchElements".equals(config.getOperation()) && !config.isIsGetAttributesEnabled()) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_SEARCH_ELEMENTS_INPUT);
		} else if ("searchAttributes".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_SEARCH_ATTRIBUTES_INPUT);
		} else if ("searchElements".equals(config.getOperation()) && config.isIsGetAttributesEnabled()) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_INPUT);
		} else {
		  System.out.println("error selection in PIOperationHandler.java afsearchmetadata input");
                }
                
		return inputElem;
        }

	/**
	 * Same three-way choice as the input method. For example, "searchElements" with the flag true
	 * resolves ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_OUTPUT.
	 */
	public static XSDElementDeclaration getAFMetaDataSearchOutputClass(AFMetaDataSearchRpc config) {
		XSDElementDeclaration outputElem = null;
		if ("searchElements".equals(config.getOperation()) && !config.isIsGetAttributesEnabled()) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_SEARCH_ELEMENTS_OUTPUT);
		} else if ("searchAttributes".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_SEARCH_ATTRIBUTES_OUTPUT);
		} else if ("searchElements".equals(config.getOperation()) && config.isIsGetAttributesEnabled()) {
			outputElem = PISchemaHandler.getOutput(Constants.ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_OUTPUT);
		} else {
			System.out.println("error selection in PIOperationHandler.java afsearchmetadata output");
		}

		return outputElem;
	}
        
	/**
	 * "registerAttribute" and "unregisterAttribute" each resolve their own input element. Any
	 * other operation prints a message and returns null.
	 */
	public static XSDElementDeclaration getAttributeRegistrationRpcInputClass(AttributeRegistrationRpc config) {
		XSDElementDeclaration inputElem = null;
		if ("registerAttribute".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_REGISTER_ATTRIBUTES_INPUT);
		} else if ("unregisterAttribute".equals(config.getOperation())) {
			inputElem = PISchemaHandler.getInput(Constants.ADPI_UNREGISTER_ATTRIBUTES_INPUT);
                } else {
		  System.out.println("error selection in PIOperationHandler.java tagDefinitions input");
		}
		return inputElem;
        }

	/**
	 * Resolves the output name through PISchemaHandler.getInput, which performs the same lookup as
	 * getOutput, so the element returned is the same.
	 */
	public static XSDElementDeclaration getAttributeRegistrationRpcOutputClass(AttributeRegistrationRpc config) {
		XSDElementDeclaration outputElem = null;
		if ("registerAttribute".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getInput(Constants.ADPI_REGISTER_ATTRIBUTES_OUTPUT);
		} else if ("unregisterAttribute".equals(config.getOperation())) {
			outputElem = PISchemaHandler.getInput(Constants.ADPI_UNREGISTER_ATTRIBUTES_OUTPUT);
		} else {
                        System.out.println("error selection in PIOperationHandler.java tagDefinitions input");
                }
		return outputElem;
	}
        
	/**
	 * Only the "getAttributeValues" operation with value type "ValueHistory" yields an element.
	 * That operation with any other value type returns null without printing a message.
	 */
	public static XSDElementDeclaration getAttributeValuesInputClass(AFAttributeValues config) {
		XSDElementDeclaration inputElem = null;
		if ("getAttributeValues".equals(config.getOperation())) {
			if("ValueHistory".equals(config.getValueType()))
				inputElem = PISchemaHandler.getInput(Constants.ADPI_GET_AFATTRIBUTE_HISTORY_INPUT);
		} else {
                        System.out.println("error selection in PIOperationHandler.java afAttributeValues input");
                }
		return inputElem;
	}

	/**
	 * Mirrors getAttributeValuesInputClass. The output name is resolved through getInput, which
	 * does the same lookup as getOutput.
	 */
	public static XSDElementDeclaration getAttributeValuesOutputClass(AFAttributeValues config) {
		XSDElementDeclaration outputElem = null;
		if ("getAttributeValues".equals(config.getOperation())) {
			if("ValueHistory".equals(config.getValueType()))
				outputElem = PISchemaHandler.getInput(Constants.ADPI_GET_AFATTRIBUTE_HISTORY_OUTPUT);
		} else {
                        System.out.println("error selection in PIOperationHandler.java afAttributeValues input");
                }
		return outputElem;
	}
        
	/**
	 * The operation is compared with Constants.SEARCH_EVENT_FRAME rather than with a literal.
	 * Because equals is called on the constant, a null operation reaches the else branch.
	 */
	public static XSDElementDeclaration getAFEventFrameSearchInputClass(AFEventFrameSearch config) {
        	XSDElementDeclaration inputElem = null;
		if (Constants.SEARCH_EVENT_FRAME.equals(config.getOperation())) {
                	inputElem = PISchemaHandler.getInput(Constants.ADPI_SEARCH_EVENT_FRAME_INPUT);
                } else {
			System.out.println("error selection in PIOperationHandler.java afEventFrameSearch input");
		}
        	return inputElem;
	}
        
	/**
	 * Output counterpart of the event frame input method. It resolves through getInput, which is
	 * equivalent to getOutput.
	 */
	public static XSDElementDeclaration getAFEventFrameSearchOutputClass(AFEventFrameSearch config) {
        	XSDElementDeclaration outputElem = null;
		if (Constants.SEARCH_EVENT_FRAME.equals(config.getOperation())) {
			outputElem = PISchemaHandler.getInput(Constants.ADPI_SEARCH_EVENT_FRAME_OUTPUT);
                } else {
			System.out.println("error selection in PIOperationHandler.java afEventFrameSearch output");
                }
		return outputElem;
	}
}
