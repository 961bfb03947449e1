package com.tibco.bw.sharedresource.dataformat.design.schema;

import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.model.helper.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The schema of a data format: a global element whose complex type holds the record's fields in a sequence.
 */
public class DataFormatSchema {

	public static final DataFormatSchema INSTANCE = new DataFormatSchema();

	/** A new schema with the default record element, of an anonymous complex type with an empty sequence. */
	public XSDSchema createOutputHeaderSchemaWithElement() {
		XSDSchema schema = XSDUtility.createSchema(DataFormatConstants.DATA_FORMAT_QNAME.getNamespaceURI());
		XSDUtility.addAnonymousComplexTypeElement(schema, DataFormatConstants.DATA_FORMAT_SCHEMA, XSDCompositor.SEQUENCE_LITERAL);
		return schema;
	}

	/** The schema's default record element, else its first global element; null when it has none. */
	public XSDElementDeclaration getDefaultComplexElement(XSDSchema schema) {
		XSDElementDeclaration first = null;
		for (XSDSchemaContent content : schema.getContents()) {
			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;
				if (DataFormatConstants.DATA_FORMAT_SCHEMA.equals(element.getName())) {
					return element;
				}
				first = first == null ? element : first;
			}
		}
		return first;
	}

	/** A data format's element is a global element of a complex type whose content is a sequence (its fields). */
	public IStatus validateOutputHeaderElement(XSDElementDeclaration element, boolean matchExtension) {
		XSDTypeDefinition type = element.getAnonymousTypeDefinition() != null ? element.getAnonymousTypeDefinition()
				: element.getTypeDefinition();
		XSDComplexTypeDefinition complex = type instanceof XSDComplexTypeDefinition ? (XSDComplexTypeDefinition) type : null;
		if (element.isGlobal() && complex != null && complex.getContent() instanceof XSDParticle
				&& ((XSDParticle) complex.getContent()).getTerm() instanceof XSDModelGroup
				&& ((XSDModelGroup) ((XSDParticle) complex.getContent()).getTerm()).getCompositor() == XSDCompositor.SEQUENCE_LITERAL) {
			return Status.OK_STATUS;
		}
		return BWDesign.createErrorStatus(Messages.DataFormatSchema_inputHeader_elementValidationError_label);
	}
}
