/*
 * Defines the read-queue activity's schema signature, which reports both an input and an output.
 * The input always holds optional data queue, key and search type strings, and the search type is
 * limited to a fixed set of values. The output depends on the configured model: a binary input
 * source yields a key string plus base64 bytes. Otherwise the model's schema list, when not empty,
 * is turned into output elements by the inherited generateSchema.
 */
package com.tibco.bw.palette.as400.design.readqueue;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.section.AbstractAS400Signature;
import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.design.util.AS400XSDUtility;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.helper.Constants;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ReadQueueSignature extends AbstractAS400Signature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/readqueue"; //$NON-NLS-1$

	@Override
	public String getSpaceName() {

		return "readqueue"; // $NON-NLS-1$
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@SuppressWarnings("nls")
	@Override
	public void createSchemaInputType(final Configuration config,
			final XSDModelGroup rootInput) {

		XSDUtility.addSimpleTypeElement(rootInput, "dataqueue",
				"string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "key",
				"string", 0, 1);
		// The searchtype element gets its own restricted string type, with an item length
		// restriction of 2 and enumeration values from Constants.SEARCH_SEMANTICS.
		XSDElementDeclaration addSimpleTypeElement = AS400XSDUtility
				.addAnonymousSimpleTypeElement(rootInput, "searchtype",
						"string", 0, 1);
		// The type name ends with the current time in milliseconds, so each schema build produces
		// a differently named type.
		XSDSimpleTypeDefinition type = AS400XSDUtility
				.createSimpleTypeDefinitionWithRestriction(rootInput,
						"searchtype", "string",
						"searchtype" + System.currentTimeMillis());
		AS400SchemaDataUtils.addItemLengthRestriction(type, 2);
		AS400SchemaDataUtils.addEnumRestriction(type,
				Constants.SEARCH_SEMANTICS);
		addSimpleTypeElement.setTypeDefinition(type);
		// updateElement runs only when the declaration has no DOM element yet, so the declaration
		// and its new type are written into the schema document.
		if (addSimpleTypeElement.getElement() == null) {
			addSimpleTypeElement.updateElement();
		}
	}

	@SuppressWarnings("nls")
	@Override
	public void createSchemaOutType(final Configuration config,
			final XSDModelGroup resultsOutPut) {

		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);

		// A non-binary source with an empty schema list adds no output elements at all.
		if (model.getInputSource().equals(InputSourceEnum.BINARY)) {
			XSDUtility.addSimpleTypeElement(resultsOutPut, "key",
					"string", 0, 1);
			AS400XSDUtility.addSimpleTypeElement(resultsOutPut, "bytes",
					"base64Binary", 0, 1);
		} else if (!model.getSchemaList().isEmpty()) {
			generateSchema(model.getSchemaList(), resultsOutPut, false);
		}
	}
}
