/*
 * Runs the file shared resource's validator on models built with the package factory and checks
 * which errors it reports. The cases are a configuration without schema, two schema names that
 * differ only in case, and a positional write schema with one negative and one zero width.
 * validate wraps the model in a Context, calls validateSharedResourceConfiguration and returns the
 * context. The tests then compare the recorded messages and the model objects attached to them.
 * The context gives the resource name Files, which appears in every expected message, and it drops
 * warnings and info.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

/**
 * The file shared resource's validation rules, run on models built through the package's factory.
 */
class FilesConfigurationValidatorTest {

	private static final FilePluginFactory FACTORY = FilePluginFactory.eINSTANCE;

	@Test
	void configurationWithoutSchemaIsReported() throws Exception {
		Context context = validate(FACTORY.createFilesConfiguration());
		assertEquals(List.of("Shared resource Files has no schema."), context.messages);
		// The error is attached to the schemaList feature literal rather than to a model object.
		assertSame(FilePluginPackage.Literals.FILES_CONFIGURATION__SCHEMA_LIST, context.models.get(0));
	}

	@Test
	void schemaNamesAreUniqueWhateverTheirCase() throws Exception {
		FilesConfiguration config = FACTORY.createFilesConfiguration();
		config.getSchemaList().add(writeSchema("Orders"));
		config.getSchemaList().add(writeSchema("ORDERS"));
		Context context = validate(config);
		// Orders and ORDERS collide, and only the later name, ORDERS, appears in the single
		// message.
		assertEquals(List.of("Schema name ORDERS is used more than once in shared resource Files."), context.messages);
		assertSame(FilePluginPackage.Literals.SCHEMA__NAME, context.models.get(0));
	}

	@Test
	void negativeWidthOfPositionalWriteIsReportedAndZeroIsNot() throws Exception {
		FilesConfiguration config = FACTORY.createFilesConfiguration();
		WriteSchema schema = writeSchema("Orders");
		// With the Positional parse type the widths are checked: id at 0 gives no message and
		// amount at -1 gives the only one.
		schema.setParseType("Positional");
		schema.getAttributesList().add(attribute("id", 0));
		schema.getAttributesList().add(attribute("amount", -1));
		config.getSchemaList().add(schema);
		Context context = validate(config);
		assertEquals(List.of("Attribute amount of schema Orders in shared resource Files has a negative width."), context.messages);
	}

	private static WriteSchema writeSchema(String name) {
		// Only the name is set; every other schema value stays at the factory default.
		WriteSchema schema = FACTORY.createWriteSchema();
		schema.setName(name);
		return schema;
	}

	private static WriteAttributes attribute(String name, int width) {
		WriteAttributes attribute = FACTORY.createWriteAttributes();
		attribute.setName(name);
		attribute.setWidth(width);
		return attribute;
	}

	private static Context validate(FilesConfiguration config) throws Exception {
		Context context = new Context(config);
		new FilesConfigurationValidator().validateSharedResourceConfiguration(context);
		return context;
	}

	/** Collects the errors that the validator reports, as the designer's context would. */
	private static final class Context implements SharedResourceValidationContext {
		/**
		 * messages and models are parallel lists: index i in both comes from the same createError
		 * call.
		 */
		final List<String> messages = new ArrayList<>();
		final List<Object> models = new ArrayList<>();
		private final Object model;

		Context(Object model) {
			this.model = model;
		}

		/**
		 * Both getSharedResourceModel and getModel return the configuration given to the
		 * constructor.
		 */
		public Object getSharedResourceModel() { return model; }
		public Object getReferencedSharedResourceModel(String binding) { return null; }
		public String getSubstitutionBindingPropertyName(String modelValue) { return null; }
		/**
		 * This name is the Files that every expected message contains.
		 */
		public String getSharedResourceName() { return "Files"; }
		/**
		 * The three-argument form adds a null attached model, so models keeps one entry per
		 * message.
		 */
		public void createError(String message, String sourceId, String code) { createError(message, sourceId, code, null); }
		public void createError(String message, String sourceId, String code, Object attachedModel) {
			messages.add(message);
			models.add(attachedModel);
		}
		/**
		 * Warnings, info and problems are ignored, so the lists hold errors only.
		 */
		public void createWarning(String message, String sourceId, String code) { }
		public void createWarning(String message, String sourceId, String code, Object attachedModel) { }
		public void createInfo(String message) { }
		public void createInfo(String message, Object attachedModel) { }
		public Problem[] getProblems() { return new Problem[0]; }
		public String getResourcePath() { return "Resources/Files.fileResource"; }
		public void setReferencedResourceLoader(ReferencedResourceResolver loader) { }
		public Object getModel() { return model; }
		public void addProblem(Problem problem) { }
		public String[] validateXPathExpression(String xPathExpression, String namespaceURI) { return new String[0]; }
	}
}
