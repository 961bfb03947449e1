// Stand-in for the older plug-in framework's activity failure: a message code, its text from the message catalogue, and an XML error document of the plug-in's exception element.
package com.tibco.plugin;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.sdk.MMessageBundle;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.build.MutableSchema;

public class PluginException extends ActivityException {

	private static final long serialVersionUID = 1L;

	protected Throwable cause;

	private final String messageCode;

	public PluginException(String messageCode, Object... args) {
		this(null, null, messageCode, args);
	}

	public PluginException(XiNode data, String messageCode, Object... args) {
		this(null, data, messageCode, args);
	}

	public PluginException(Throwable cause, String messageCode, Object... args) {
		this(cause, null, messageCode, args);
	}

	public PluginException(Throwable cause, XiNode data, String messageCode, Object... args) {
		this(cause, data, getMessage(messageCode, args), messageCode);
	}

	/** A failure whose message is already made. */
	public PluginException(Throwable cause, XiNode data, String message, String messageCode) {
		super(message, data, cause);
		this.cause = cause;
		this.messageCode = messageCode;
	}

	/** Registers the bundle that holds the texts of the codes that start with the prefix. */
	public static void addResourceBundle(String prefix, String bundleName) {
		MMessageBundle.addResourceBundle(prefix, bundleName);
	}

	/** The code's text with its arguments (see MMessageBundle); null for no code. */
	public static String getMessage(String code, Object... args) {
		return code == null ? null : MMessageBundle.getMessage(code, args);
	}

	public String getErrorCode() {
		return messageCode;
	}

	/** The message code, as getErrorCode. */
	public String getCode() {
		return messageCode;
	}

	@Override
	public synchronized Throwable getCause() {
		return cause;
	}

	/** The element that this plug-in's error documents are made of; none here. */
	protected SmElement getExceptionType() {
		return null;
	}

	/** The element of the error documents that createErrorMessageElement makes. */
	protected SmElement getExceptionElement() {
		return getExceptionType();
	}

	/** An element of the exception type (or of the class's name) holding msg and msgCode. */
	protected XiNode createErrorMessageElement() {
		SmElement type = getExceptionElement();
		String ns = type != null && type.getSchema() instanceof MutableSchema ? ((MutableSchema) type.getSchema()).getNamespace() : "";
		XiFactory factory = XiFactoryFactory.newInstance();
		XiNode element = factory.createElement(ExpandedName.makeName(ns,
				type != null ? type.getName() : getClass().getSimpleName()));
		element.appendElement(ExpandedName.makeName("msg"), getMessage());
		element.appendElement(ExpandedName.makeName("msgCode"), messageCode);
		return element;
	}

	/** A document whose root is the element. */
	protected XiNode wrappInADocument(XiNode element) {
		XiNode document = XiFactoryFactory.newInstance().createDocument();
		document.appendChild(element);
		return document;
	}

	/** The failure that caused this one, or null. */
	public Throwable getExceptionCause() {
		return getCause();
	}
}
