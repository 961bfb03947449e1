/*
 * Holds the shared static helpers for fixing Siebel activity bindings during migration.
 * getActivity takes the Siebel configuration model from the migration context, and the is* checks
 * classify it by type and settings. getListOfElementfromXsd parses a schema and, through
 * iterateNodes, collects the element names under its ActivityInput type. getElement and the
 * first-child lookups build and inspect ElementBinding trees. escapeXMLName and
 * revertEscapeXMLName map free text to XML names through underscore tokens and back.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.sblcom.utils.XMLNameValidator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.XSDReadParse;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.ecore.EObject;

public class SblBindingFixerUtils implements ISblBindingFixerConstants {

	/**
	 * True only for an InvokeBusinessService whose request schema reference is non-null and
	 * non-empty; other activity types, and a business service without a schema, give false.
	 */
	public static boolean isCustomBusinessServiceActivity(SblBaseActivity bw6activity) {
		if (bw6activity instanceof InvokeBusinessService) {
			InvokeBusinessService bsActivity = (InvokeBusinessService) bw6activity;
			if (bsActivity.getRequestSchemaRef() != null && !bsActivity.getRequestSchemaRef().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when the migrated activity is not an ActivityExtension. A configuration model
	 * that is none of the first three types nor a reply is cast to ManipulateBO.
	 */
	public static SblBaseActivity getActivity(IMigrationContext context) {
		Activity activity = ((IBw6MigrationContext) context).get6xActivityMigrationContext().getActivity();
		if (activity instanceof ActivityExtension) {
			Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
			// The default EMF object of the activity configuration is the Siebel palette model
			// that the branches below test by type.
			EObject model = BWResourceUtil.getDefaultEMFConfigObject(config);
			if (model instanceof InvokeBusinessService) {
				InvokeBusinessService bw6Activity = (InvokeBusinessService) model;
				return bw6Activity;
			} else if (model instanceof InvokeWorkflow) {
				InvokeWorkflow bw6Activity = (InvokeWorkflow) model;
				return bw6Activity;
			} else if (model instanceof ManipulateIO) {
				ManipulateIO bw6Activity = (ManipulateIO) model;
				return bw6Activity;
			} else if (model instanceof ReplyToSiebelEvent) {
				return (ReplyToSiebelEvent) model;
			} else {
				ManipulateBO bw6Activity = (ManipulateBO) model;
				return bw6Activity;
			}
		}
		return null;
	}

	/**
	 * Strips a leading "Schemas/" only, so "Schemas/Order.xsd" gives "Order.xsd" while
	 * "schemas/Order.xsd" comes back unchanged.
	 */
	public static String getFileName(String requestSchemaRef) {
		String folderName = "Schemas/";
		if (requestSchemaRef.startsWith(folderName))
			return requestSchemaRef.substring(folderName.length());
		return requestSchemaRef;
	}

	/**
	 * Returns null, not an empty list, when parsing throws or yields no root node; the exception
	 * is only printed. Each complex type named ActivityInput, in any case, adds its names to the
	 * same list.
	 */
	public static List<String> getListOfElementfromXsd(String fileName) {
		Node node = null;
		List<String> eleNameList = new ArrayList<>();
		try {
			XSDReadParse xsdReadParse = new XSDReadParse(fileName);
			node = xsdReadParse.parse();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (node == null) {
			return null;
		}
		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				iterateNodes(complex, eleNameList);
			}
		}

		return eleNameList;
	}

	/**
	 * Adds the names of all direct simple children, then, for each direct complex child named
	 * exactly "SiebelMessage", the names of that child's complex children; nothing deeper is
	 * visited. Example: simple "Op" plus SiebelMessage holding Account and Contact gives ["Op",
	 * "Account", "Contact"].
	 */
	public static void iterateNodes(Node list, List<String> eleNameList) {

		for (SimpleNode simpleNode : list.getSimpleList()) {
			String eleName = simpleNode.getName();
			eleNameList.add(eleName);
		}
		if (list.getComplexList() != null) {
			for (Node complexNode : list.getComplexList()) {

				String sblMessage = complexNode.getName();
				if ("SiebelMessage".equals(sblMessage)) {
					for (Node childComplexNode : complexNode.getComplexList()) {
						eleNameList.add(childComplexNode.getName());
					}
				}
			}

			return;
		}
	}

	/**
	 * Each call returns a new binding with empty element info, so the result can be attached to a
	 * tree without sharing.
	 */
	public static ElementBinding getSiebelMessageElement() {
		ElementBinding sblMessageEle = new ElementBinding(BindingElementInfo.EMPTY_INFO,
				ExpandedName.makeName("SiebelMessage"));
		return sblMessageEle;
	}

	public static ElementBinding getElement(String eleName) {
		ElementBinding sblEle = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(eleName));
		return sblEle;
	}

	/**
	 * Returns the local part of the name only, dropping any namespace of the found element.
	 */
	public static String getIntObjectName(ElementBinding eventNameElement) {
		// The first element under the element, also inside a loop or a condition; null when there
		// is none.
		ElementBinding childElement = getFirstElementChild(eventNameElement);
		if (childElement == null)
			return null;
		String eventName = childElement.getName().getLocalName();
		return eventName;
	}

	/**
	 * Depth-first in child order: an element child is returned at once, and any other child is
	 * searched recursively before its next sibling.
	 */
	public static ElementBinding getFirstElementChild(Binding parent) {
		for (Binding b : parent.getChildren()) {
			if (b instanceof ElementBinding)
				return (ElementBinding) b;
			ElementBinding nested = getFirstElementChild(b);
			if (nested != null)
				return nested;
		}
		return null;
	}

	/**
	 * True only for an InvokeWorkflow whose integration object choice is a valid string equal to
	 * "NO" in any case; "no" counts, while null, empty or "YES" give false.
	 */
	public static boolean isNonIOWorkflowActivity(SblBaseActivity bw6Activity) {

		if (isWorkflowActivity(bw6Activity)) {
			InvokeWorkflow wfActivity = (InvokeWorkflow) bw6Activity;
			if (SiebelUtils.isValidString(wfActivity.getIntegrationObjectChoice())
					&& "NO".equalsIgnoreCase(wfActivity.getIntegrationObjectChoice()))

				return true;

		}

		return false;

	}

	public static boolean isWorkflowActivity(SblBaseActivity bw6Activity) {

		if (bw6Activity instanceof InvokeWorkflow)

			return true;

		return false;

	}

	/**
	 * Patterns are regexes, so the parentheses and the question mark are backslash-escaped. The
	 * leading underscore before a digit, the prefix escapeXMLName adds, is dropped after _und is
	 * rewritten, so "_1abc" becomes "1abc".
	 */
	public static String revertEscapeXMLName(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		// The underscore step of escapeXMLName is undone first, so "a_undb" becomes "a_b" before
		// the other tokens are looked for.
		text = text.replaceAll("_und", "_");
		if (text.startsWith("_") && text.length() > 1 && Character.isDigit(text.charAt(1))) {
			text = text.substring(1);
		}
		// Both "__slash__" and, further down, "_slh" become "/"; likewise "_lpar_" and "_lpr" give
		// "(", and "_rpar_" and "_rpr" give ")".
		text = text.replaceAll("__slash__", "/");
		text = text.replaceAll("_sp_", " ");
		text = text.replaceAll("_dqt", "\"");
		text = text.replaceAll("_sqt", "'");
		text = text.replaceAll("_cln", ":");
		text = text.replaceAll("_scn", ";");
		text = text.replaceAll("_lpar_", "\\(");
		text = text.replaceAll("_rpar_", "\\)");
		text = text.replaceAll("_lpr", "\\(");
		text = text.replaceAll("_rpr", "\\)");
		text = text.replaceAll("_slh", "/");
		text = text.replaceAll("_amp", "&");
		text = text.replaceAll("_cma", ",");
		text = text.replaceAll("_pnd", "#");
		text = text.replaceAll("_qst", "\\?");
		text = text.replaceAll("_lst", "<");
		text = text.replaceAll("_grt", ">");
		text = text.replaceAll("_percent_", "%");
		return text;

	}

	/**
	 * Works in three passes: underscore runs and a leading digit, then punctuation to tokens, then
	 * dropping code points XMLNameValidator rejects. Example: "1 a(b)" becomes "_1_sp_a_lprb_rpr".
	 * Null or empty input is returned as is.
	 */
	public static String escapeXMLName(String text) {
		if (text == null || text.length() == 0)
			return text;

		// Underscores are rewritten before any token is inserted, since the tokens themselves
		// contain underscores; a run such as "a___b" becomes "a_undb".
		text = text.replaceAll("_+", "_und");
		// prepend if name starting with digit
		if (Character.isDigit(text.charAt(0)))
			text = ("_" + text);

		// Each whitespace run becomes a single token, so "a   b" gives "a_sp_b".
		text = text.replaceAll("\\s+", "_sp_");
		text = text.replaceAll("\"", "_dqt");
		text = text.replaceAll("'", "_sqt");
		text = text.replaceAll(":", "_cln");
		text = text.replaceAll(";", "_scn");
		text = text.replaceAll("\\(", "_lpr");
		text = text.replaceAll("\\)", "_rpr");
		text = text.replaceAll("&", "_amp");
		text = text.replaceAll(",", "_cma");
		text = text.replaceAll("#", "_pnd");
		text = text.replaceAll("/", "_slh");
		text = text.replaceAll("\\?", "_qst");
		text = text.replaceAll("<", "_lst");
		text = text.replaceAll(">", "_grt");
		text = text.replaceAll("%", "_percent_");

		// Walks code points, not chars, so supplementary characters are tested and copied whole;
		// rejected ones are dropped, not replaced.
		StringBuffer buf = new StringBuffer();
		boolean skip = false;
		for (int offset = 0, codePoint; offset < text.length(); offset += Character.charCount(codePoint)) {
			codePoint = text.codePointAt(offset);
			skip = false;
			// Only the first code point is held to the name-start rule; the rest use the wider
			// name-char rule.
			if (offset == 0) {
				if (!XMLNameValidator.isValidNameStartChar(codePoint))
					skip = true;
			} else if (!XMLNameValidator.isValidNameChar(codePoint)) {
				skip = true;
			}
			if (skip) {
				continue;
			}
			buf.append(Character.toChars(codePoint));

		}
		return buf.toString();

	}

}
