/*
 * Checks a file plugin shared resource model and reports each problem through the validation
 * context's createError, always with the code BW-FILEPLUGIN-100001, instead of throwing.
 * validateSharedResourceConfiguration stores the context in a field. It then checks that schemas
 * exist, checks the XSD path in upload mode, validates every schema name across the whole tree,
 * and finally applies type-specific rules to delimited read, positional read and write schemas.
 * The helpers recurse into child schemas and read the context field, so they rely on the entry
 * method having assigned it first. The name check shares one list of seen names across the whole
 * run, so duplicates are caught between different top-level schemas and their descendants.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import com.tibco.bw.sharedresource.fileplugin.model.helper.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;

/***************************************************************************
* Contains BW customized methods for validation of flat file configuration.
***************************************************************************/
public class FilesConfigurationValidator implements
		SharedResourceConfigurationValidator {

	/**
	 * Assigned at the start of validateSharedResourceConfiguration; every helper uses it to raise
	 * errors and to fetch the resource name, so it is null until that method runs.
	 */
	private SharedResourceValidationContext context;

	/**
	 * Holds upper-cased accepted names, making the duplicate test case-insensitive. The list is
	 * never cleared, so it accumulates across every schema visited by this instance.
	 */
	private List<String> seenNames = new ArrayList<String>();

	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context) throws ValidationException {

		this.context = context;
		// The cast requires the shared resource model to be a FilesConfiguration; any other model
		// type fails here with a ClassCastException.
		FilesConfiguration config = (FilesConfiguration) context
				.getSharedResourceModel();

        // An empty list only records an error and does not return, so the later checks still run;
        // both schema loops skip an empty list.
        if(config.getSchemaList().isEmpty()){
         String resolvedSchemaList = "";
         context.createError(NLS.bind(
					Messages.SHAREDRESOURCE_CONFIGURATION_EMPTY,
					new String[] { context.getSharedResourceName() }),null, "BW-FILEPLUGIN-100001",
					FilePluginPackage.Literals.FILES_CONFIGURATION__SCHEMA_LIST);
        }

		if (config.isUploadMode()) {
			String sbValue = context
					.getSubstitutionBindingPropertyName("xsdPath");
			// When xsdPath is bound to a substitution binding property, its value is supplied
			// through that binding, so the literal path is checked only when no binding name is
			// returned.
			if (sbValue == null || sbValue.isEmpty()) {
				String xsdPath = config.getXsdPath();
				if (xsdPath == null || xsdPath.isEmpty()) {
	                 String resolvedXsdPath = "";
					context.createError(NLS.bind(
							Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "XSD Path",
									context.getSharedResourceName() }),
									null,
							"BW-FILEPLUGIN-100001",
							FilePluginPackage.Literals.FILES_CONFIGURATION__XSD_PATH);
				}
			}
		}
		//  BO Name validations for empty name and duplicate name
		if (!config.getSchemaList().isEmpty()) {
			// Names are validated for the whole tree before any type-specific rule runs, which
			// fills seenNames for this run.
			for (Iterator iterator = config.getSchemaList().iterator(); iterator
					.hasNext();) {
				Schema boObject = (Schema) iterator.next();
				validateNames(boObject);
			}
		}

		if (!config.getSchemaList().isEmpty()) {

			// Each schema goes to the branch for the first type it matches; a schema matching none
			// of the three types gets no further checks.
			for (Schema curSchema : config.getSchemaList()) {
				if (curSchema instanceof DelimitedReadSchema) {
					validateDelimitedOther((DelimitedReadSchema) curSchema);
					validateDelimitedConstant((DelimitedReadSchema) curSchema);
				}
				else if (curSchema instanceof PositionalReadSchema) {
					validatePositionalConstant((PositionalReadSchema) curSchema);
					validatePositionalAttributeLength((PositionalReadSchema) curSchema);
					validatePositionalRecordLength((PositionalReadSchema) curSchema);
				}
				else if (curSchema instanceof WriteSchema) {
					validateDelimitedOtherWrite((WriteSchema) curSchema);
					validateWriteAttributeWidth((WriteSchema) curSchema);
				}
			}
		}

	}

	/**
	 * The empty, invalid-character and duplicate tests are mutually exclusive, and only a name
	 * passing all three is added to seenNames. Children are visited even when the parent's name
	 * fails.
	 */
	public void validateNames(Schema readSchema) {

		if (readSchema.getName() == null || (readSchema.getName().isEmpty())) {
			String errorName = "";
			String message = NLS.bind(
					Messages.SHAREDRESOURCE_BO_NAME_EMPTY,
					new String[] {});
			context.createError(message, null,
					"BW-FILEPLUGIN-100001",
					FilePluginPackage.Literals.SCHEMA__NAME);
		}
		else if (readSchema.getName().replaceAll("[a-z]*[A-Z]*\\d*_*\\s*","") .length() !=0 ) 
		{
			// This branch is reached when stripping every run of letters, digits, underscores and
			// whitespace leaves characters behind. For example, "Order_1" strips to "" and passes,
			// while "Order-1" leaves "-" and ends up here.
			String errorName = "";
			
			String message = NLS.bind(
					Messages.SHAREDRESOURCE_BO_NAME_INVALID,
					new String[] {});
			context.createError(message, null,
					"BW-FILEPLUGIN-100001",
					FilePluginPackage.Literals.SCHEMA__NAME);	
		}
		 else if (seenNames.contains(readSchema.getName().toUpperCase())) {
			// The comparison is on the upper-cased name, so "item" following "Item" is reported
			// here.
			String errorName = "";			
			String message = NLS.bind(
					Messages.SHAREDRESOURCE_BO_NAME,
					new String[] { readSchema.getName(),
							context.getSharedResourceName() });
			context.createError(message, null,
					"BW-FILEPLUGIN-100001",
					FilePluginPackage.Literals.SCHEMA__NAME);
		} else {
			// Storing the upper-cased form is what lets a later name differing only in case match
			// in the branch above.
			seenNames.add(readSchema.getName().toUpperCase());
		}

		// Recursing through both read and write children gives names in nested schemas the same
		// uniqueness scope as top-level names.
		if (readSchema instanceof ReadSchema) {
			for (Iterator iterator2 = ((ReadSchema) readSchema).getChildList()
					.iterator(); iterator2.hasNext();) {
				Schema childSchema = (Schema) iterator2.next();
				validateNames(childSchema);
			}
		} else if (readSchema instanceof WriteSchema) {
			for (Iterator iterator2 = ((WriteSchema) readSchema).getChildList()
					.iterator(); iterator2.hasNext();) {
				Schema childSchema = (Schema) iterator2.next();
				validateNames(childSchema);
			}
		}

	}

	public void validateDelimitedOther(DelimitedReadSchema curSchema) {

		// The "Other" delimiter requires a non-empty custom value. This check does not trim, so a
		// value made only of spaces passes here.
		if (curSchema.getDelimiter() != null
				&& curSchema.getDelimiter().equals("Other")) {
			String delimiterOtherValue = curSchema
					.getDelimiterOther();
			if (delimiterOtherValue == null
					|| delimiterOtherValue.isEmpty()) {
				String errorName = "";
				String message = NLS.bind(
						Messages.SHAREDRESOURCE_DELIMITED_OTHER_INVALID,
						new String[] { curSchema.getName(),
								context.getSharedResourceName() });
				context.createError(message, null,
						"BW-FILEPLUGIN-100001",
						FilePluginPackage.Literals.DELIMITED_READ_SCHEMA__DELIMITER_OTHER);
			}
		}

		// Recursion continues only into delimited children; positional children are reached
		// through validatePositionalConstant instead.
		for (Iterator iterator2 = ((ReadSchema) curSchema).getChildList()
				.iterator(); iterator2.hasNext();) {
			Schema childSchema = (Schema) iterator2.next();
			if (childSchema instanceof DelimitedReadSchema)
				validateDelimitedOther((DelimitedReadSchema) childSchema);
		}

	}

	/**
	 * getIdentifierType must be non-null here because equals is called on it directly.
	 */
	public void validateDelimitedConstant(DelimitedReadSchema curSchema) {

		List list = curSchema.getAttributesList();

		if (curSchema.getIdentifierType().equals(
				"Field Value")) {
			// The scan stops at the first attribute with a non-blank constant, and an error is
			// raised only when the last attribute is also blank, meaning every constant is blank.
			// For example, ["", "", ""] errors at index 2, while ["", "A", ""] breaks at index 1.
			// An empty list raises nothing.
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				DelimitedReadAttributes field = (DelimitedReadAttributes) iterator
						.next();

				if (field.getConstant() == null
						|| field.getConstant().trim().length() == 0) {
					if (list.indexOf(field) == list.size() - 1) {
						String errorName = "";
						String message = NLS.bind(
								Messages.SHAREDRESOURCE_DELIMITED_POSITIONAL_CONSTANT,
								new String[] { curSchema.getName(),
										context.getSharedResourceName() });
						context.createError(
								message,
								null,
								"BW-FILEPLUGIN-100001",
								FilePluginPackage.Literals.READ_ATTRIBUTES__CONSTANT);

					}
				} else
					break;
			}
		}

		// Positional children receive all three positional checks from here, because the top-level
		// dispatch only reaches top-level schemas.
		for (ReadSchema child_schema : curSchema.getChildList()) {
			if (child_schema instanceof DelimitedReadSchema)
				validateDelimitedConstant((DelimitedReadSchema) child_schema);
			else if (child_schema instanceof PositionalReadSchema) {
				validatePositionalConstant((PositionalReadSchema) child_schema);
				validatePositionalAttributeLength((PositionalReadSchema) child_schema);
				validatePositionalRecordLength((PositionalReadSchema) child_schema);
			}
		}

	}

	public void validatePositionalConstant(PositionalReadSchema curSchema) {

		List list = curSchema.getAttributesList();

		// This applies the same rule as the delimited version: an error is raised only when no
		// attribute has a non-blank constant.
		if (curSchema.getIdentifierType().equals(
				"Field Value")) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				PositionalReadAttributes field = (PositionalReadAttributes) iterator
						.next();

				if (field.getConstant() == null
						|| field.getConstant().trim().length() == 0) {
					if (list.indexOf(field) == list.size() - 1) {
						String errorName = "";
						String message = NLS.bind(
								Messages.SHAREDRESOURCE_DELIMITED_POSITIONAL_CONSTANT,
								new String[] { curSchema.getName(),
										context.getSharedResourceName() });
						context.createError(
								message,
								null,
								"BW-FILEPLUGIN-100001",
								FilePluginPackage.Literals.READ_ATTRIBUTES__CONSTANT);

					}
				} else
					break;
			}
		}

		// Delimited children receive both the constant check and the "Other" delimiter check here,
		// since validateDelimitedOther recurses only through delimited parents.
		for (ReadSchema child_schema : curSchema.getChildList()) {
			if (child_schema instanceof PositionalReadSchema)
				validatePositionalConstant((PositionalReadSchema) child_schema);
			else if (child_schema instanceof DelimitedReadSchema) {
				validateDelimitedConstant((DelimitedReadSchema) child_schema);
				validateDelimitedOther((DelimitedReadSchema) child_schema);
			}
		}

	}

	/**
	 * Every attribute is checked whatever the identifier type, and each attribute whose length is
	 * zero or negative raises its own error.
	 */
	public void validatePositionalAttributeLength(PositionalReadSchema curSchema) {

		// [Length]for an attribute must be greater than zero
		for (Object obj : curSchema
				.getAttributesList()) {
			int attribLen = ((PositionalReadAttributes) obj).getLength();
			if (attribLen <= 0) {
				String errorName = "";
				String message = NLS.bind(
						Messages.SHAREDRESOURCE_POSITIONAL_ATTRIBUTE_LENGTH,
						new String[] { "Attribute length must be > 0",
								((PositionalReadAttributes) obj).getName(),
								curSchema.getName(),
								context.getSharedResourceName() });
				context.createError(
						message,
						null,
						"BW-FILEPLUGIN-100001",
						FilePluginPackage.Literals.POSITIONAL_READ_ATTRIBUTES__LENGTH);
			}
		}

		// Only positional children are followed; positional schemas under delimited parents are
		// reached through validateDelimitedConstant.
		for (ReadSchema child_schema : curSchema.getChildList()) {
			if (child_schema instanceof PositionalReadSchema)
				validatePositionalAttributeLength((PositionalReadSchema) child_schema);
		}

	}

	/**
	 * The record must reach the furthest attribute end, computed as the maximum of start plus
	 * length. For example, attributes (0, 5) and (5, 10) give 15, so a record length of 12 errors
	 * while 15 passes.
	 */
	public void validatePositionalRecordLength(PositionalReadSchema curSchema) {

		// Starting at 0 means an empty attribute list gives an end of 0, so only a negative record
		// length fails the first test.
		int rightMostEndPosition = 0;
		int startPosition = 0;
		int length = 0;
		List list = curSchema.getAttributesList();
		int recLength = curSchema.getRecordLength();

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			PositionalReadAttributes attribute = (PositionalReadAttributes) iterator.next();
			startPosition = attribute.getStart();
			length = attribute.getLength();
			if ((startPosition + length) > rightMostEndPosition) {
				rightMostEndPosition = startPosition + length;
			}
		}

		// [Record Length] for the record must be greater than the right-most
		// position of the schema
		if ("Record Length".equals(curSchema.getIdentifierType())) {
			if (recLength < rightMostEndPosition) {
				String errorName = "";
				String message = NLS
						.bind(Messages.SHAREDRESOURCE_POSITIONAL_RECORD_LENGTH,
								new String[] {
										"[Length] The record length must be greater than the right-most position specified",
										curSchema.getName(),
										context.getSharedResourceName() });
				context.createError(
						message,
						null,
						"BW-FILEPLUGIN-100001",
						FilePluginPackage.Literals.POSITIONAL_READ_SCHEMA__RECORD_LENGTH);
			}
			if (recLength > 999999999) {
				String errorName = "";
				String message = NLS
						.bind(Messages.SHAREDRESOURCE_POSITIONAL_RECORD_LENGTH,
								new String[] {
										"[Length] Invalid record length",
										curSchema.getName(),
										context.getSharedResourceName() });
				context.createError(
						message,
						null,
						"BW-FILEPLUGIN-100001",
						FilePluginPackage.Literals.POSITIONAL_READ_SCHEMA__RECORD_LENGTH);
			}

		}
		for (ReadSchema child_schema : curSchema.getChildList()) {
			if (child_schema instanceof PositionalReadSchema)
				validatePositionalRecordLength((PositionalReadSchema) child_schema);
		}

	}
	
	/**
	 * Only write schemas with the "Delimited" parse type are checked. Unlike the read variant,
	 * this one trims the value, so whitespace alone counts as empty.
	 */
	public void validateDelimitedOtherWrite(WriteSchema curSchema) {
		if (curSchema.getParseType() != null
				&& curSchema.getParseType().equals("Delimited")) {
			String delim = curSchema
					.getDelimiter();
			if (delim != null && delim.equals("Other")) {

				String delimiterOtherValue = curSchema
						.getDelimiterOther();
				if (delimiterOtherValue == null
						|| delimiterOtherValue.trim().isEmpty()) {
					String errorName = "";
					String message = NLS.bind(
							Messages.SHAREDRESOURCE_DELIMITED_OTHER_INVALID,
							new String[] { curSchema.getName(),
									context.getSharedResourceName() });
					context.createError(message, null,
							"BW-FILEPLUGIN-100001",
							FilePluginPackage.Literals.WRITE_SCHEMA__DELIMITER_OTHER);

				}
			}
		}
		// Children are visited whatever the parent's parse type, so a delimited child under a
		// positional parent is still checked.
		for (WriteSchema child_schema : curSchema.getChildList()) {
			validateDelimitedOtherWrite(child_schema);
		}

	}

	/**
	 * Only the "Positional" parse type is checked, and only negative widths are rejected; a width
	 * of zero passes.
	 */
	public void validateWriteAttributeWidth(WriteSchema curSchema) {

		if (curSchema.getParseType() != null
				&& curSchema.getParseType().equals("Positional")) {

			List list = curSchema.getAttributesList();
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				WriteAttributes attribute = (WriteAttributes) iterator.next();
				if (attribute.getWidth() < 0) {
					String errorName = "";
					String message = NLS
							.bind(Messages.SHAREDRESOURCE_WRITE_POSITIONAL_WIDTH,
									new String[] {
											attribute.getName(),
											curSchema.getName(),
											context.getSharedResourceName() });
					context.createError(
							message,
							null,
							"BW-FILEPLUGIN-100001",
							FilePluginPackage.Literals.WRITE_ATTRIBUTES__WIDTH);

				}
			}

		}
		// Recursion covers every write child, mirroring validateDelimitedOtherWrite, so nested
		// positional write schemas are checked regardless of their parent's type.
		for (WriteSchema child_schema : curSchema.getChildList()) {
			validateWriteAttributeWidth(child_schema);
		}

	}

}
