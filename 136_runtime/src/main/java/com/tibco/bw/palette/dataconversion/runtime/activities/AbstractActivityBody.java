/*
 * Shared run skeleton for the copybook conversion activities. execute asks the subclass for the
 * copybook element. It then stores in fields the XML processing context, the mutable and typed
 * models, the encodings and the record delimiter. Next it builds an empty Output element and
 * passes input and output to the subclass's doExecute. The child-value and foreign-attribute
 * helpers depend on those fields, so they only work once execute has set them up. Any
 * InternalException from setup or doExecute is turned into an ActivityFault by the subclass's
 * createActivityException.
 */
package com.tibco.bw.palette.dataconversion.runtime.activities;

import com.tibco.bw.palette.dataconversion.model.dataconversion.ActivityBase;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMemberNotFoundException;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics.Delimiter;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.InitException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.InternalException;
import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.palette.dataconversion.runtime.utils.RuntimeUtils;
import com.tibco.bw.palette.dataconversion.runtime.utils.SchemaUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.copybook.model.copybook.CopybookType;
import com.tibco.copybook.util.Encoding;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.types.Type;

/**
 * N is the node type of the XML model and A is the atom type used with the typed model's
 * AtomBridge.
 */
public abstract class AbstractActivityBody<N,A> {
	final protected ActivityContext<N> activityContext;
	final private ActivityBase activityBase;
	/**
	 * These fields are overwritten on every execute call and form the state that doExecute and the
	 * helpers read.
	 */
	protected ElementDefinition copybookElement;
	protected String copybookNs;
	protected MutableModel<N> model;
	protected NodeFactory<N> factory;
	protected String copybookType;
	protected Encoding encoding;
	protected Encoding displ1Encoding;
	/**
	 * The delimiter bytes used between records; this is an empty array when the configured
	 * delimiter is NONE.
	 */
	protected byte[] delimiter;
	protected ProcessingContext<N> pcx;
	protected TypedModel<N,A> typedModel;
	protected AtomBridge<A> atomBridge;
	protected String outputNs;

	protected abstract ElementDefinition getCopybookElement();
	protected abstract ActivityFault createActivityException(InternalException e);
	protected abstract void doExecute(N inputNode, N outputNode, ProcessContext<N> processContext) throws InternalException;

	AbstractActivityBody(ActivityContext<N> activityContext, ActivityBase activityBase) {
		this.activityContext = activityContext;
		this.activityBase = activityBase;
	}

	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		N output;
		try {
			// This must come first: copybookNs and copybookType are derived from the element, and
			// resolveEncoding checks encodings against copybookType.
			copybookElement = getCopybookElement();
			copybookNs = copybookElement.getTargetNamespace();
			this.pcx = activityContext.getXMLProcessingContext();
			MutableContext mutableCx = pcx.getMutableContext();
			model = mutableCx.getModel();
			factory = mutableCx.getNodeFactory();
			Type copybookElementType = copybookElement.getType();
			// Read from the type's own target namespace, unlike the foreign-attribute helpers,
			// which look in copybookNs.
			copybookType = copybookElementType.getForeignAttributeValue
					(new QName(copybookElementType.getTargetNamespace(), "copybookType"));

			TypedContext typedCx = pcx.getTypedContext(null);
			typedModel = typedCx.getModel();
			atomBridge = typedCx.getAtomBridge();
			outputNs = activityContext.getActivityOutputType().getTargetNamespace();
			// The input child forceCharacterSet, if non-empty, replaces the configured encoding.
			encoding = resolveEncoding(input, activityBase.getEncoding(), "forceCharacterSet");
			// Only COBOL copybooks get a second encoding; for any other type displ1Encoding is
			// null, so later code must not rely on it.
			if (CopybookType.COBOL.getName().equals(copybookType))
				displ1Encoding = resolveEncoding(input, activityBase.getEncodingDisp1(), "forceCharacterSetDisp1");
			else
				displ1Encoding = null;
			// This runs after typedModel and atomBridge are set, because a delimiter supplied in
			// the input is read as a typed value.
			initDelimiter(input, activityBase);

			// The output element is created last, once outputNs and copybookNs are known.
			output = createOutputElement();

			// Executes the activity.
			doExecute(input, output, context);
		} catch (InternalException e) {
			// The subclass builds the fault, so it can add how far its own processing got.
			ActivityFault af = createActivityException(e);
			throw af;
		}
		return output;
	}

	/**
	 * A recordDelimiter child in the input (base64Binary) takes precedence over the configured
	 * choice. For the configured choice, NONE, NEW_LINE and CARRIAGE_RETURN map to their bytes,
	 * and every other member maps to CR LF. A name that is not an enum member becomes an
	 * InitException with INVALID_PARAMETER.
	 */
	private void initDelimiter(N input, ActivityBase activityBase) throws InternalException {
		try {
			N delimiterNode;
			if (input == null)
				delimiterNode = null;
			else
				delimiterNode = model.getFirstChildElementByName(input, null, "recordDelimiter");

			if (delimiterNode == null) {
				EnumMember delimiterEnum = Delimiter.instance.findOrThrow(activityBase.getDelimiter());
				if (delimiterEnum == Delimiter.NONE) {
					delimiter = RuntimeUtils.EMPTY_BYTES;
				} else if (delimiterEnum == Delimiter.NEW_LINE) {
					delimiter = RuntimeUtils.DELIMITER_LF;
				} else if (delimiterEnum == Delimiter.CARRIAGE_RETURN) {
					delimiter = RuntimeUtils.DELIMITER_CR;
				} else {
					delimiter = RuntimeUtils.DELIMITER_CR_LF;
				}
			} else {
				A a;
				try {
					a = atomBridge.unwrapAtom(typedModel.getValue(delimiterNode));
				} catch (AtomCastException e) {
					// This is wrapped as unchecked, so it escapes the catch in execute, which
					// converts only InternalException.
					throw new RuntimeException(e);
				}
				delimiter = atomBridge.getBase64Binary(a);
			}
		} catch (EnumMemberNotFoundException e) {
			throw new InitException(Messages.INVALID_PARAMETER, e.getMessage());
		}
	}

	/**
	 * A null or empty child value keeps the configured default. checkEncoding returns an error
	 * text or null, and the check depends on copybookType, so a name valid for one copybook type
	 * can fail for another.
	 */
	private Encoding resolveEncoding(N input, String defaultOverride, String nodeName) throws InitException {
		String nodeOverride = defaultOverride;
		String encOverride = getStringChildValue(input, nodeName);
		if (encOverride != null && !encOverride.isEmpty())
			nodeOverride = encOverride;

		Encoding enc = Encoding.create(nodeOverride);
		String error = Encoding.checkEncoding(nodeOverride, enc, copybookType, null);
		if (error != null)
			throw new InitException(Messages.INVALID_ENCODING, error);
		return enc;
	}

	private N createOutputElement() {
		FragmentBuilder<N> fb = pcx.newFragmentBuilder();
		// The builder produces a document node, so the element is reached below through
		// getFirstChild on getNodes().get(0).
		fb.startDocument(null, "xml");
		try {
			fb.startElement(outputNs, "Output", "asp");
			fb.endElement();
		} finally {
			fb.endDocument();
		}
		N outputElement = fb.getNodes().get(0);
		outputElement = model.getFirstChild(outputElement);
		// Binds the dcp prefix to the copybook namespace on the Output element itself.
		model.insertNamespace(outputElement, "dcp", copybookNs);
		return outputElement;
	}

	/**
	 * Returns -1 when the parent or the child is absent, so callers treat a negative result as
	 * "not given". The value read is not itself checked for positivity.
	 */
	protected int getPositiveIntChildValue(N parentElement, String childElementName) {
		N childElement;
		if (parentElement == null)
			childElement = null;
		else
			childElement = model.getFirstChildElementByName(parentElement, null, childElementName);
		if (childElement == null)
			return -1;
		A a;
		try {
			a = atomBridge.unwrapAtom(typedModel.getValue(childElement));
		} catch (AtomCastException e) {
			throw new RuntimeException(e);
		}
		return atomBridge.getInt(a);
	}

	/**
	 * Returns null when either the parent or the child is missing.
	 */
	protected byte[] getBase64ChildValue(N parentElement, String childElementName) {
		if (parentElement == null)
			return null;
		N childElement = model.getFirstChildElementByName(parentElement, null, childElementName);
		if (childElement == null)
			return null;
		A a;
		try {
			a = atomBridge.unwrapAtom(typedModel.getValue(childElement));
		} catch (AtomCastException e) {
			throw new RuntimeException(e);
		}
		return atomBridge.getBase64Binary(a);
	}

	protected String getStringChildValue(N parentElement, String childElementName) {
		return getStringChildValue(parentElement, childElementName, null);
	}

	/**
	 * The default applies only when the child is missing; a present but empty child yields its
	 * (empty) string value.
	 */
	protected String getStringChildValue(N parentElement, String childElementName, String defaultValue) {
		N childElement;
		if (parentElement == null)
			childElement = null;
		else
			childElement = model.getFirstChildElementByName(parentElement, null, childElementName);
		return childElement == null ? defaultValue : model.getStringValue(childElement);
	}

	/**
	 * These three helpers resolve attributes in copybookNs, so they need execute to have set it
	 * first.
	 */
	protected int getForeignAttrPositiveInt(SchemaComponent component, String attributeName) {
		return SchemaUtils.getForeignAttrPositiveInt(component, attributeName, copybookNs);
	}

	protected String getForeignAttribute(SchemaComponent component, String attributeName) {
		return SchemaUtils.getForeignAttribute(component, attributeName, copybookNs);
	}

	protected boolean getForeignAttrBool(SchemaComponent component, String attributeName) {
		return SchemaUtils.getForeignAttrBool(component, attributeName, copybookNs);
	}

}
