package com.tibco.bw.palette.netsuite.runtime.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDNative;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class RuntimeNSSchemaService {

	static final String SLASH = "/";
	private ILogger logger;
	private String version;
	/**
	 * Read only by the module-resource branch of getXSDSchema, which is not taken.
	 */
	private ModuleResource<?> mr ;
	/**
	 * Memoized namespaces; a null or whitespace-only value makes the next getter call load the
	 * schema again.
	 */
	private String messageNS;
	private String coreNS;

	/**
	 * Only the version is validated, after all three fields are assigned; a null or empty version
	 * throws IllegalArgumentException, while logger and mr are stored unchecked.
	 */
	public RuntimeNSSchemaService(ILogger logger, String version, ModuleResource<?> mr) {
		this.logger = logger;
		this.version = version;
		this.mr = mr;
		if ((version == null) || (version.length() == 0)) {
			throw new IllegalArgumentException("The XSD Version is empty or invalid!");
		}
	}

	public String getVersion() {
		return this.version;
	}

	/**
	 * A blank category or file makes getXSDSchema return null, and that null schema is passed on
	 * unchanged to XSDSchemaUtils.
	 */
	public XSDTypeDefinition getXSDTypeDefinition(String recordCategory, String recordDefinitionFile, String recordName) throws Exception {
		XSDSchema xsdSchema = getXSDSchema(recordCategory, recordDefinitionFile);
		return XSDSchemaUtils.getTypeDefinitionByName(xsdSchema, recordName);
	}

	public String getWSDLMessageNS() {
		if (this.messageNS != null && this.messageNS.trim().length() != 0) {
			return this.messageNS;
		}
		try {
			this.messageNS = getXSDFileNameSpace("platform", "messages");
			return messageNS;
		} catch (Exception ex) {
			// Wraps the checked exception so callers of this getter need no throws clause.
			throw new RuntimeException(ex);
		}

	}

	public String getWSDLCoreNS() {
		if (this.coreNS != null && this.coreNS.trim().length() != 0) {
			return this.coreNS;
		}
		try {
			this.coreNS = getXSDFileNameSpace("platform", "core");
			return coreNS;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Collects complex types in the core schema whose direct base is named CustomFieldRef; types
	 * derived from those further down the chain are not matched, unlike the recursive walk in
	 * isRecordType. Returns an empty list, never null.
	 */
	public List<XSDTypeDefinition> getCustomFieldRefs() throws Exception {
		String recordCategory = "platform";
		String schemaFileName = "core";
		List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);

		if (xsdSchema != null) {

			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null) {

					if (xsdType.getBaseType().getName().equals("CustomFieldRef")) {
						list.add(xsdType);
					}
				}
			}

			return list;
		}
		return list;
	}

	/**
	 * Callers must pass a non-blank category and file, since the schema returned here is
	 * dereferenced without a null check.
	 */
	public String getXSDFileNameSpace(String recordCategory, String recordDefinitionFile) throws Exception {
		XSDSchema schema = getXSDSchema(recordCategory, recordDefinitionFile);
		return schema.getTargetNamespace();
	}

	/**
	 * Same selection as getCustomFieldRefs, but for types whose direct base is named
	 * SearchColumnCustomField.
	 */
	public List<XSDTypeDefinition> getSearchColumnCustomFields() throws Exception {
		String recordCategory = "platform";
		String schemaFileName = "core";
		List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		if (xsdSchema != null) {

			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null) {

					if (xsdType.getBaseType().getName().equals("SearchColumnCustomField")) {
						list.add(xsdType);
					}
				}
			}

			return list;
		}
		return list;
	}

	/**
	 * Returns the sorted names of non-abstract complex types whose base chain reaches Record, e.g.
	 * A extends B extends Record puts "A" in the result; blank arguments give null rather than an
	 * empty array.
	 */
	public String[] getRecordTypes(String recordCategory, String schemaFileName) throws Exception {
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		List<String> list = new ArrayList<String>();
		if (xsdSchema != null) {

			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (!xsdType.isAbstract()) {
					if ((xsdType != null) && (isRecordType(xsdType))) {
						list.add(xsdType.getName());
					}
				}

			}

			// Natural String order, so the sort is case-sensitive.
			Collections.sort(list);
			String[] recordTypes = new String[list.size()];

			return list.toArray(recordTypes);
		}
		return null;
	}

	private XSDSchema getXSDSchema(String recordCategory, String recordDefinitionFile) throws Exception {
		if (NSStringUtils.IsNullOrEmpty(recordCategory) || NSStringUtils.IsNullOrEmpty(recordDefinitionFile)) {
			return null;
		}

		// Both path segments pass through startWithLowerCase before use; with category "platform",
		// file "core" and version v, the file read is "platform/v/core.xsd" under "<WSDL
		// directory>v/schema/".
		String recordCategoryLower = NSStringUtils.startWithLowerCase(recordCategory);
		String recordDefinitionFileLower = NSStringUtils.startWithLowerCase(recordDefinitionFile);
		String resourceRelativePath = new StringBuilder().append("/wsdls/").append(this.version).append("/schema/")
				.append(recordCategoryLower).append("/").append(this.version).append("/")
				.append(recordDefinitionFileLower).append(".xsd").toString();

		String _baseUrl = EnvUtils.getWSDLDirectory() + this.version + "/schema/";
		String filedXSDRelativePath = new StringBuilder().append(recordCategoryLower).append("/").append(version)
				.append("/").append(recordDefinitionFileLower).append(".xsd").toString();
		XSDSchema recordSchema = null;
		// Schemas are always loaded from the WSDL directory on disk, not from the module resources
		boolean isXSDinProcess = false;
		try {
			NSSchemaLoader loader;

			if (isXSDinProcess) {
				URL url = this.mr.getResourceURL(resourceRelativePath);
				loader = new NSSchemaLoader("/wsdls/", this.logger);
				recordSchema = loader.loadSchemaByRelPath(url);
			} else {
				loader = new NSSchemaLoader(_baseUrl, this.logger);
				recordSchema = loader.loadSchemaByRelPath(filedXSDRelativePath);
			}

		} catch (Exception ex) {
			// Logs and rethrows the same exception, so callers still see the original failure.
			logger.error(ex, "Get XSDSchema faild.");
			throw ex;
		}

		return recordSchema;
	}

	/**
	 * Walks the base-type chain recursively, returning true at the first base named "Record" and
	 * false at a missing, non-complex or native base.
	 */
	private boolean isRecordType(XSDTypeDefinition xsdType) {
		if ((xsdType == null) || (!(xsdType instanceof XSDComplexTypeDefinition))) {
			return false;
		}

		XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
		XSDTypeDefinition baseType = ctype.getBaseType();

		// The native-type check ends the walk at built-in types, so recursion only continues
		// through schema-defined complex bases.
		if ((baseType == null) || (XSDNative.isNativeType(baseType))) {
			return false;
		}

		if (baseType.getName().equals("Record")) {
			return true;
		}

		return isRecordType(baseType);
	}
}
