/*
 * Turns a shared resource's configuration map into a FilesConfigurationResource wrapped in a
 * ResourceDependencyHandler. create calls createResourceDescriptor, which calls populateResource;
 * that reads the top-level keys and passes the same schemaList to both the read builders and the
 * write builders, each keeping only its own schema types. Nested read schemas are built by
 * recursion in buildReadSchemas, nested write schemas in buildWriteChildSchemas. After the
 * descriptor is built, the application's ApplicationProperties service is found through the
 * activator's static bundle context to set the PARSE_FA6 flag. update rebuilds everything by
 * calling create.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import com.tibco.bw.sharedresource.fileplugin.model.helper.FilePluginConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class FilesConfigurationResourceFactory implements SharedResourceFactory {

	/**
	 * Turns each attribute map into a DelimitedReadAttr or PositionalReadAttr chosen by
	 * schemaType, keeping input order; null or empty input gives an empty list. Callers in this
	 * class pass only READ_DELIMITED or READ_POSITIONAL.
	 */
	@SuppressWarnings("unchecked")
	private List<ReadAttr> buildReadAttributes(final List<?> schemaAttr, final String schemaType) {
		List<ReadAttr> attrList = new ArrayList<>();
		ReadAttr readattr = null;
		if (schemaAttr != null && schemaAttr.size() > 0) {
			for (Map<String, ?> attr : (List<Map<String, ?>>) schemaAttr) {
				// The type is compared ignoring case, so read_delimited matches as well.
				if (schemaType.equalsIgnoreCase("READ_DELIMITED")) {
					readattr = new DelimitedReadAttr();
				} else if (schemaType.equalsIgnoreCase("READ_POSITIONAL")) {
					// Positional fields also carry start and length; the casts to int unbox
					// Integer values, so a missing key throws NullPointerException.
					readattr = new PositionalReadAttr();
					((PositionalReadAttr) readattr).setLength((int) attr.get("length"));
					((PositionalReadAttr) readattr).setStart((int) attr.get("start"));
				}
				readattr.setName((String) attr.get("name"));
				readattr.setType((String) attr.get("dataType"));
				readattr.setConstant((String) attr.get("constant"));
				readattr.setUse((Boolean) attr.get("use"));
				readattr.setPos((int) attr.get("position"));

				// Date-time settings are copied only for dateTime fields, compared ignoring case;
				// fields of other types keep a null locale and pattern.
				if (readattr.getType().equalsIgnoreCase("dateTime")) {
					String datetimeLocale = (String) attr.get("dateTimeLocale");
					// The literal default becomes a single space, the same marker
					// buildWriteAttributes uses for the write side.
					if (datetimeLocale.equalsIgnoreCase("default")) {
						readattr.setDateTimeLocale(" ");
					} else {
						readattr.setDateTimeLocale(datetimeLocale);
					}
					String dtpattren = (String) attr.get("dateTimePattern");
					// When the pattern choice is the label user defined, the custom pattern is
					// stored instead of the label: dateTimePattern=User Defined with
					// userDefinedPattern=yyyy-MM-dd stores yyyy-MM-dd.
					if (dtpattren.equalsIgnoreCase("user defined")) {
						readattr.setDateTimePattern((String) attr.get("userDefinedPattern"));
					} else {
						readattr.setDateTimePattern((String) attr.get("dateTimePattern"));
					}
				}

				attrList.add(readattr);
			}
		}
		return attrList;
	}

	/**
	 * Builds one ReadSchema from key and attaches it either to the top-level list schema, when
	 * readSchema is null, or as a child of readSchema, then recurses into childList with the new
	 * schema as parent. At top level it returns the same list it was given; during recursion
	 * schema is null and is returned as null, since children never touch it.
	 */
	@SuppressWarnings("unchecked")
	private List<FileSchema> buildReadSchemas(final Map<String, ?> key, final List<FileSchema> schema,
			final ReadSchema readSchema) {
		ReadSchema schema1 = null;
		String schemaType1 = (String) key.get("schemaType");
		// A missing schemaType counts as READ_DELIMITED, matching buildReadSchemaList.
		if (schemaType1 == null) {
			schemaType1 = "READ_DELIMITED";
		}
		if (schemaType1.equalsIgnoreCase("READ_DELIMITED")) {
			schema1 = new DelReadSchema();
			List<?> list1 = (List<?>) key.get("attributesList");
			((DelReadSchema) schema1).getAttrList().addAll(buildReadAttributes(list1, schemaType1));

			((DelReadSchema) schema1).setRepeatingDelimiter((Boolean) key.get("repeatingDelimiter"));
			// The delimiter label Other means the actual delimiter text is in delimiterOther; any
			// other label is stored as given.
			if (((String) key.get("delimiter")).equalsIgnoreCase("Other")) {
				((DelReadSchema) schema1).setDelimiter((String) key.get("delimiterOther"));
			} else {
				((DelReadSchema) schema1).setDelimiter((String) key.get("delimiter"));
			}

		} else if (schemaType1.equalsIgnoreCase("READ_POSITIONAL")) {
			// Positional schemas add recordLength, unboxed from an Integer.
			schema1 = new PosReadSchema();
			List<?> list1 = (List<?>) key.get("attributesList");
			((PosReadSchema) schema1).getAttrList().addAll(buildReadAttributes(list1, schemaType1));

			((PosReadSchema) schema1).setRecordLength((int) key.get("recordLength"));
		}

		// Fields shared by both read schema types are set after the type-specific branch.
		schema1.setUid((String) key.get("uid"));
		schema1.setSchemaType(schemaType1);
		// Maps the identifier labels to runtime codes: Field Value to const, Record Length to
		// recordLength, Number of Fields to fieldsNumber; any other label leaves identifierType
		// null, and switching on a null string throws NullPointerException.
		switch ((String) key.get("identifierType")) {
		case "Field Value":
			schema1.setIdentifierType("const");
			break;
		case "Record Length":
			schema1.setIdentifierType("recordLength");
			break;
		case "Number of Fields":
			schema1.setIdentifierType("fieldsNumber");
			break;
		default:
			break;
		}
		schema1.setStripBlanks((Boolean) key.get("stripBlanks"));
		// Top-level schemas keep their name and join the result list; children get the
		// _caret_child suffix, so Header becomes Header_caret_child, and are appended to the
		// parent's childList.
		if (readSchema == null) {
			schema1.setName((String) key.get("name"));
			schema.add(schema1);
		} else {
			schema1.setName((String) key.get("name") + "_caret_child");
			readSchema.setChildList(schema1);
		}
		// Each child map is built with schema1 as parent, so the nesting depth follows the
		// configuration.
		List<Map<String, ?>> list = (List<Map<String, ?>>) key.get("childList");
		if (list != null && list.size() > 0) {
			for (Map<String, ?> map : list) {
				buildReadSchemas(map, null, schema1);
			}
		}
		return schema;

	}

	/**
	 * Collects the top-level read schemas from the shared schemaList, skipping entries whose type
	 * is neither read type; write entries are picked up by buildWriteSchemas. Reassigning
	 * initialSchema keeps the same list, because buildReadSchemas returns the list it was given at
	 * top level.
	 */
	@SuppressWarnings("unchecked")
	private List<FileSchema> buildReadSchemaList(final List<?> schema) {
		List<FileSchema> initialSchema = new ArrayList<>();
		if (schema != null && schema.size() > 0) {
			for (Map<String, ?> key : ((List<Map<String, ?>>) schema)) {
				String schemaType = (String) key.get("schemaType");
				// A missing type counts as delimited, so entries without schemaType become read
				// schemas.
				if (schemaType == null) {
					schemaType = "READ_DELIMITED";
				}
				if (schemaType.equalsIgnoreCase("READ_DELIMITED")
						|| schemaType.equalsIgnoreCase("READ_POSITIONAL")) {
					initialSchema = buildReadSchemas(key, initialSchema, null);
				} else {
					continue;
				}
			}
		}
		return initialSchema;
	}

	/**
	 * Builds a WriteSchemaRuntime for each WRITE_MANUAL or WRITE_CLASSIC entry, compared exactly
	 * and case-sensitively, and skips every other entry; attributes and children come from the
	 * helper builders.
	 */
	@SuppressWarnings("unchecked")
	private List<FileSchema> buildWriteSchemas(final List<?> schema) {
		List<FileSchema> initialSchema = new ArrayList<>();
		if (schema != null && schema.size() > 0) {
			for (Map<String, ?> key : ((List<Map<String, ?>>) schema)) {
				if ("WRITE_MANUAL".equals(key.get("schemaType"))
						|| "WRITE_CLASSIC".equals(key.get("schemaType"))) {
					WriteSchemaRuntime writeschema = new WriteSchemaRuntime();
					writeschema.setName((String) key.get("name"));
					writeschema.setParseType((String) key.get("parseType"));
					writeschema.setSchemaType((String) key.get("schemaType"));
					writeschema.setUid((String) key.get("uid"));
					// For delimited output the labels Space and Tab become the actual characters;
					// any other value is kept as the delimiter and delimiterOther is recorded as
					// well, so delimiter Other with delimiterOther | stores both strings.
					if (writeschema.getParseType().equals("Delimited")) {
						writeschema.setDelimiter((String) key.get("delimiter"));
						if (writeschema.getDelimiter().equals("Space")) {
							writeschema.setDelimiter(" ");
						} else if (writeschema.getDelimiter().equals("Tab")) {
							writeschema.setDelimiter("\t");
						} else {
							writeschema.setDelimiterOther((String) key.get("delimiterOther"));
						}
					}

					writeschema.setIsClassic((Boolean) key.get("isClassic"));
					List<?> attributesList = (List<?>) key.get("attributesList");
					// Attributes and children are appended to the lists the schema object
					// supplies, in input order.
					writeschema.getAttributesList().addAll(buildWriteAttributes(attributesList));
					List<?> childList = (List<?>) key.get("childList");
					writeschema.getChildList().addAll(buildWriteChildSchemas(childList));

					initialSchema.add(writeschema);
				} else {
					continue;
				}
			}
		}
		return initialSchema;
	}

	/**
	 * Copies each attribute map field by field into a WriteAttributesRuntime, keeping input order;
	 * null or empty input gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	private List<WriteAttributesRuntime> buildWriteAttributes(final List<?> attributesList) {
		List<WriteAttributesRuntime> attributes = new ArrayList<>();
		if (attributesList != null && attributesList.size() > 0) {
			for (Map<String, ?> key : ((List<Map<String, ?>>) attributesList)) {
				WriteAttributesRuntime writeattr = new WriteAttributesRuntime();

				writeattr.setAlignment((String) key.get("alignment"));
				writeattr.setDataType((String) key.get("dataType"));
				String datetimeLocale = (String) key.get("dateTimeLocale");
				// default, in any case, becomes a single space as on the read side; a null locale
				// stays null because equalsIgnoreCase is called on the literal.
				if ("default".equalsIgnoreCase(datetimeLocale)) {
					datetimeLocale = " ";
				}
				writeattr.setDateTimeLocale(datetimeLocale);
				writeattr.setDateTimePattern((String) key.get("dateTimePattern"));
				writeattr.setDefaultValue((String) key.get("defaultValue"));
				writeattr.setName((String) key.get("name"));
				writeattr.setPadding((String) key.get("padding"));
				// position, precision and width are cast to int, so each must be present as an
				// Integer or unboxing throws.
				writeattr.setPosition((int) key.get("position"));
				writeattr.setPrecision((int) key.get("precision"));
				writeattr.setScientificNotation((Boolean) key.get("scientificNotation"));
				writeattr.setShowSign((Boolean) key.get("showSign"));
				writeattr.setUpperCase((Boolean) key.get("upperCase"));
				writeattr.setUserDefinedPattern((String) key.get("userDefinedPattern"));
				writeattr.setWidth((int) key.get("width"));

				attributes.add(writeattr);
			}
		}
		return attributes;
	}

	/**
	 * Mirrors buildWriteSchemas for nested schemas, but keeps every entry whatever its schemaType
	 * and adds the _caret_child suffix to names. It recurses on each child's childList and stops
	 * where that list is null or empty.
	 */
	@SuppressWarnings("unchecked")
	private List<WriteSchemaRuntime> buildWriteChildSchemas(final List<?> childList) {
		List<WriteSchemaRuntime> initialschema = new ArrayList<>();
		if (childList != null && childList.size() > 0) {
			for (Map<String, ?> key : ((List<Map<String, ?>>) childList)) {
				WriteSchemaRuntime writeschema1 = new WriteSchemaRuntime();
				writeschema1.setName((String) key.get("name") + "_caret_child");
				writeschema1.setParseType((String) key.get("parseType"));
				writeschema1.setSchemaType((String) key.get("schemaType"));
				writeschema1.setUid((String) key.get("uid"));
				// Same delimiter translation as for top-level write schemas: Space and Tab become
				// characters, other values also record delimiterOther.
				if (writeschema1.getParseType().equals("Delimited")) {
					writeschema1.setDelimiter((String) key.get("delimiter"));
					if (writeschema1.getDelimiter().equals("Space")) {
						writeschema1.setDelimiter(" ");
					} else if (writeschema1.getDelimiter().equals("Tab")) {
						writeschema1.setDelimiter("\t");
					} else {
						writeschema1.setDelimiterOther((String) key.get("delimiterOther"));
					}
				}

				writeschema1.setIsClassic((Boolean) key.get("isClassic"));
				List<?> list2 = (List<?>) key.get("attributesList");
				writeschema1.getAttributesList().addAll(buildWriteAttributes(list2));
				List<?> list3 = (List<?>) key.get("childList");
				writeschema1.getChildList().addAll(buildWriteChildSchemas(list3));
				initialschema.add(writeschema1);
			}
		}
		return initialschema;

	}

	/**
	 * Fills resource from the top-level configuration keys. The one schemaList goes to both
	 * builders; read schemas are appended first, then write schemas, so their order in the
	 * resource follows that split rather than the original order.
	 */
	private void populateResource(final Map<String, ?> configuration, final FilesConfigurationResource resource) {
		resource.setUid((String) configuration.get("uid"));
		// manualMode and uploadMode are unboxed, so both keys must be present.
		resource.setManualMode((Boolean) configuration.get("manualMode"));
		resource.setUploadMode((boolean) configuration.get("uploadMode"));
		resource.setXsdPath((String) configuration.get("xsdPath"));
		List<?> list = (List<?>) configuration.get("schemaList");
		resource.getSchemaList().addAll(buildReadSchemaList(list));
		resource.getSchemaList().addAll(buildWriteSchemas(list));
	}

	/**
	 * Builds the resource descriptor for the shared resource.
	 *
	 * @param srContext
	 *            SharedResource context
	 * @return resourceDescriptor
	 * @throws ResourceException
	 */
	@SuppressWarnings("unchecked")
	private ResourceReferenceDescriptor createResourceDescriptor(final SharedResourceContext srContext)
			throws ResourceException {

		FilesConfigurationResource resource = new FilesConfigurationResource();
		// Retrieve the properties containing the configurations
		Map<String, ?> props = srContext.getSharedResourceConfiguration();

		// The resource is filled before the descriptor is built; only the PARSE_FA6 flag is set on
		// it afterwards.
		populateResource(props, resource);

		// The descriptor carries the resource, the raw configuration and the business interface
		// name; its name comes from the .name key.
		ResourceReferenceDescriptor resourceDescriptor = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) props.get(".name"))
				.withType(FilePluginConstants.FILE_PLUGIN_QNAME.toString()).withResource(resource)
				.withConfiguration(props).withBusinessInterface(FilesConfigurationResource.class.getName()).build();

		String applicationName1 = srContext.getDeploymentUnitName();
		String applicationVersion1 = srContext.getDeploymentUnitVersion();
		String moduleName = srContext.getModuleName();
		String moduleName1 = null;
		ApplicationProperties appProperties = null;
		Property property = null;
		ServiceReference<?> appPropertiesRef = null;
		try {
			ServiceReference<?>[] serviceRefs = null;
			// Lists every ApplicationProperties service through the activator's static context,
			// which holds a value only while the bundle is started.
			serviceRefs = FilePluginSRBundleActivator.bundleContext
					.getAllServiceReferences(ApplicationProperties.class.getName(), null);
			if (serviceRefs != null) {
				for (final ServiceReference<?> serviceRef : serviceRefs) {
					// A service matches only when both its .application.name and
					// .application.version properties equal this deployment unit's non-blank name
					// and version; the first match ends the search.
					if (applicationName1 != null && applicationName1.trim().length() != 0
							&& applicationName1.equals(serviceRef.getProperty(".application.name"))) {
						if (applicationVersion1 != null && applicationVersion1.trim().length() != 0
								&& applicationVersion1.equals(serviceRef.getProperty(".application.version"))) {
							appProperties = (ApplicationProperties) FilePluginSRBundleActivator.bundleContext
									.getService(serviceRef);
							appPropertiesRef = serviceRef;
							break;
						}
					}
				}
				// The PARSE_FA6 property is read for this module; without a matching service or a
				// non-blank module name the flag keeps its default false.
				if (appProperties != null && moduleName != null && moduleName.trim().length() != 0) {
					moduleName1 = moduleName;
					property = appProperties.getProperty(moduleName1, "com.tibco.bw.palette.fileplugin.PARSE_FA6");

					if (property != null && property.getValue() != null) {
						try {
							// A value that is not a Boolean throws ClassCastException, which is
							// logged and leaves the flag unchanged.
							boolean parseFA6 = (boolean) property.getValue();
							if (srContext.getSharedResourceLogger().isInfoEnabled()) {
								srContext.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_PARSE_FA6,
										new Object[] { parseFA6 });
							}
							resource.setParseFA6(parseFA6);

						} catch (ClassCastException e) {
							if (srContext.getSharedResourceLogger().isErrorEnabled()) {
								srContext.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_PARSE_FA6);
							}
						}
					}
				}
			}
		} catch (InvalidSyntaxException e) {
			// Lookup failures are logged, not thrown, so the descriptor is still returned without
			// the PARSE_FA6 setting.
			if (srContext.getSharedResourceLogger().isErrorEnabled()) {
				srContext.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_INVALID_SYNTAX);
			}
		} catch (Exception e) {
			if (srContext.getSharedResourceLogger().isErrorEnabled()) {
				srContext.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_BUILD_RESOURCE_REFERENCE_EXCEPTION);
			}
		} finally {
			// Releases the service obtained with getService whether or not reading the property
			// succeeded.
			if (appPropertiesRef != null) {
				FilePluginSRBundleActivator.bundleContext.ungetService(appPropertiesRef);
			}
		}
		return resourceDescriptor;
	}

	/**
	 * Any failure while building the descriptor is logged with the resource name and exception
	 * message, then rethrown as FilePluginSRException carrying the same localized text and the
	 * cause.
	 */
	@Override
	public ResourceDependencyHandler create(final SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		if (srContext.getSharedResourceLogger().isInfoEnabled())
			srContext.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_ADDING_NEW_CONFIG,
					new String[] { "Creating shared resource: " + srContext.getSharedResourceName() });
		try {
			ResourceReferenceDescriptor resourceDescriptor = createResourceDescriptor(srContext);
			ResourceDependencyHandler resourceHandler = new ResourceDependencyHandler(resourceDescriptor);
			return resourceHandler;
		} catch (Exception e) {
			Object[] params = { srContext.getSharedResourceName(), e.getMessage() };
			if (srContext.getSharedResourceLogger().isErrorEnabled())
				srContext.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_FORMAT1, params);

			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, params);
			throw new FilePluginSRException(message,e);
		}
	}

	/**
	 * Only logs the deletion; no state is held here to release.
	 */
	@Override
	public void delete(final SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		if (srContext.getSharedResourceLogger().isInfoEnabled())
			srContext.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG,
					new String[] { "Deleting shared resource: " + srContext.getSharedResourceName() });

	}

	@Override
	public String getName() {
		return "Service Factory for Files for Unix and Windows Resource Manager";
	}

	/**
	 * Starting and stopping only write trace messages.
	 */
	@Override
	public void start(final SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		if (srContext.getSharedResourceLogger().isTraceEnabled())
			srContext.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_FORMAT1,
					new String[] { "Starting shared resource: " + srContext.getSharedResourceName() });
	}

	@Override
	public void stop(final SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		if (srContext.getSharedResourceLogger().isTraceEnabled())
			srContext.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_FORMAT1,
					new String[] { "Stopping shared resource: " + srContext.getSharedResourceName() });
	}

	/**
	 * Builds a fresh handler from the current configuration through create, so updates follow the
	 * same path and failures as creation.
	 */
	@Override
	public ResourceDependencyHandler update(final SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		if (srContext.getSharedResourceLogger().isTraceEnabled())
			srContext.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_FORMAT1,
					new String[] { "Updating shared resource: " + srContext.getSharedResourceName() });
		return create(srContext);
	}

}
