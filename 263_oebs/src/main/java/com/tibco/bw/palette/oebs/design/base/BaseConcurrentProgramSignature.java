/*
 * Builds the XSD input, output and fault types for a concurrent-program activity from its
 * BaseConcurrentProgram configuration model. getInputType falls back to an empty ConcurrentProgram
 * element when required model fields are missing. Otherwise it builds a new schema on each call:
 * optional FND_REQUEST parameter groups (only when the concurrent-response flag is set) and
 * interface-table groups, each typed from the model's Oracle type names. getOutputType builds an
 * element whose children depend on the concurrent and synchronous response flags. Subclasses
 * supply the target namespace and activity type, and two static maps keyed by namespace-prefixed
 * strings hold input and output schemas.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.oebs.design.schema.OEBSExceptionsSchema;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public abstract class BaseConcurrentProgramSignature extends BWActivitySignature implements OracleEBSDataConstants {
	// corresponds to the output XSD schema element
	private static final String EVENTACTIVITY_CP_RESULT_REQUESTID = "REQUEST_ID";
	private static final String EVENTACTIVITY_CP_RESULT_PHASE = "PHASE";
	private static final String EVENTACTIVITY_CP_RESULT_STATUS = "STATUS";
	private static final String EVENTACTIVITY_CP_RESULT_MESSAGE = "MESSAGE";
	/**
	 * Parameter group names, compared case-insensitively with each
	 * ConcurrentProgramDetails_Parameters name. OPTIONS becomes an all-optional group;
	 * SUBMIT_REQUEST becomes a group whose elements follow each parameter's required flag.
	 */
	private static final String FND_REQUEST_OPTIONS = "FND_REQUEST.OPTIONS";
	private static final String FND_REQUEST_SUBMIT_REQUEST = "FND_REQUEST.SUBMIT_REQUEST";
	/**
	 * Static, so one map is shared by every instance of every subclass. Keys built by
	 * generateKeyWithModel begin with the namespace, which removeOldSchema relies on to find
	 * earlier entries for the same configuration.
	 */
	public static Map<String, XSDSchema> inputSchemaCache = new HashMap<String, XSDSchema>();
	public static Map<String, XSDSchema> outputSchemaCache = new HashMap<String, XSDSchema>();

	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;

		BaseConcurrentProgram baseCP = (BaseConcurrentProgram) getDefaultEMFConfigObject(config);

		// Any missing model reference gives an empty element instead of a partial schema. This
		// lets the later input steps dereference the details reference without their own null
		// checks.
		if (isInvalidModel(baseCP)) {
			return getTheDefaultSchema("Input",config);
		}
		
		 XSDSchema inputSchema = getInputXSDSchemaByModel(baseCP, config);
		inputType = inputSchema.resolveElementDeclaration("ConcurrentProgram");
		
		return inputType;
	}

	protected XSDSchema getInputXSDSchemaByModel(BaseConcurrentProgram baseCP, Configuration config) {
				
		// The "Input" suffix keeps this namespace apart from the one getOutputType builds for the
		// same configuration.
		String namespace = createNamespace(new Object[] { getTARGET_NS(), config, "Input" });
		XSDSchema xsdSchema = createInputXSDSchemaByModel(baseCP,namespace);
		return xsdSchema;
	}

	private void updateInputSchemaToInputCache(XSDSchema inputSchema, String key,String namespace) {
		
		// Clearing every key that starts with the namespace before the put leaves one cached
		// schema for that namespace, as long as the new key itself starts with it.
		removeOldSchema(namespace);
		inputSchemaCache.put(key, inputSchema);
	}

	private void removeOldSchema(String namespace) {
        // An explicit iterator is used so entries can be removed while the key set is being
        // walked.
        Iterator<String> keyIte = inputSchemaCache.keySet().iterator();
		
		while (keyIte.hasNext()) {
				String key =  keyIte.next();			
				if (key.startsWith(namespace)) {
					keyIte.remove();
					inputSchemaCache.remove(key);
				}			
					
     	}
	}

	private XSDSchema createInputXSDSchemaByModel(BaseConcurrentProgram baseCP,String namespace) {
		
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,
				"ConcurrentProgram", "ConcurrentProgram",
				XSDCompositor.SEQUENCE_LITERAL);
		// Parameter groups appear only with the concurrent-response flag. Interface tables are
		// added regardless and come after the parameters in the sequence.
		if (baseCP.isConcurrentResponse()) {
			addTheParametersStructure(rootInput, baseCP);
		}
		if (baseCP.getConcurrentProgramDetailsRef() != null
				&& baseCP.getConcurrentProgramDetailsRef().getInterfaceTableRef().size() > 0) {
			addInterfaceTableStucture(rootInput, baseCP);
		}
		// Callers resolve ConcurrentProgram from the schema that compileSchema returns, not from
		// the one built above.
		inputSchema = compileSchema(inputSchema);
		return inputSchema;
	}
	private XSDSchema getSchemaInTheCache(String key) {		
		return inputSchemaCache.get(key);
	}

	/**
	 * Example: namespace "ns", type "T", language "US", program "P", responsibility "R", user "U"
	 * and flag true give "ns.T-US-P-R-U-true". Then comes either the submit-parameter names or
	 * "!!_!!", then each table name followed by "-".
	 */
	private String generateKeyWithModel(BaseConcurrentProgram baseCP, String namespace) {
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(namespace).append(".");
		keyBuilder.append(getType()).append("-");
		keyBuilder.append(baseCP.getLanguage()).append("-").append(baseCP.getConcurrentProgramName()).append("-")
		.append(baseCP.getResponsibilityName()).append("-").append(baseCP.getUserName()).append("-").append(
				baseCP.isConcurrentResponse());
		// Only the custom program type folds its visible SUBMIT_REQUEST parameter names into the
		// key, so editing those parameters changes the key. Other types get the fixed "!!_!!"
		// marker.
		if (getType().equals(ACTIVITY_TYPE.CUSTOM_CP)) {
			keyBuilder.append(generateKeyFromSubmitRequestParameters(baseCP));
		} else {
			keyBuilder.append("!!_!!");
		}

		// The details reference is dereferenced without a check here, so the model must already
		// have passed isInvalidModel.
		for (InterfaceTableModel table : baseCP.getConcurrentProgramDetailsRef().getInterfaceTableRef()) {
			keyBuilder.append(table.getName()).append("-");
		}
		return keyBuilder.toString();
	}
	
	/**
	 * Collects names only from the SUBMIT_REQUEST group, skipping hidden ones. For example,
	 * visible parameters a and b give "a-b-"; with no such group the builder stays empty.
	 */
	protected StringBuilder generateKeyFromSubmitRequestParameters(BaseConcurrentProgram baseCP) {
		StringBuilder sBuilder = new StringBuilder();
		EList<ConcurrentProgramDetails_Parameters> parametersRef = baseCP.getConcurrentProgramDetailsRef().getParametersRef();
		for (ConcurrentProgramDetails_Parameters parameters : parametersRef) {
			String parametersName = parameters.getName();
			if (FND_REQUEST_SUBMIT_REQUEST.equalsIgnoreCase(parametersName)) {
						
				for (ConcurrentProgramDetails_parameter parameter : parameters.getParameterRef()) {
					if (willNotShow(parameter.getName())) {
						continue;
					}
					sBuilder.append(new StringBuilder(parameter.getName()+"-"));
				}
			}
		} 
        return sBuilder;
	}

private XSDElementDeclaration getTheDefaultSchema(String type, Configuration config) {

		// The namespace includes the type ("Input" or "Output"), so the empty fallback schemas for
		// the two directions differ.
		String namespace = createNamespace(new Object[] { getTARGET_NS(), config, type });

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		XSDUtility.addComplexTypeElement(inputSchema, "ConcurrentProgram",
				"ConcurrentProgram", XSDCompositor.SEQUENCE_LITERAL);
		inputSchema = compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration("ConcurrentProgram");
	}

	/**
	 * Returns true for a missing configuration object or when any of the six references checked
	 * below is null.
	 */
	private boolean isInvalidModel(BaseConcurrentProgram baseCP) {
		if (baseCP == null) {
			return true;
		}
		if (baseCP.getSharedConnection() == null
				|| baseCP.getLanguage() == null
				|| baseCP.getConcurrentProgramName() == null
				|| baseCP.getResponsibilityName() == null
				|| baseCP.getUserName() == null
				|| baseCP.getConcurrentProgramDetailsRef() == null) {
			return true;
		}

		return false;

	}

	private void addTheParametersStructure(XSDModelGroup rootInput,
			BaseConcurrentProgram baseCP) {
		if (baseCP.getConcurrentProgramDetailsRef() == null) {
			return;
		}		
		EList<ConcurrentProgramDetails_Parameters> parametersRef = baseCP.getConcurrentProgramDetailsRef().getParametersRef();
		for (ConcurrentProgramDetails_Parameters parameters : parametersRef) {
			String parametersName = parameters.getName();
			if (FND_REQUEST_OPTIONS.equalsIgnoreCase(parametersName)) {
				// The group is a 0..1 complex element named after the constant, not after the
				// model's name, which may differ in case.
				XSDModelGroup group = XSDUtility.addComplexTypeElement(
						rootInput, FND_REQUEST_OPTIONS, FND_REQUEST_OPTIONS, 0,
						1, XSDCompositor.SEQUENCE_LITERAL);
				// Every OPTIONS parameter is optional whatever its required flag, and none is
				// filtered by willNotShow.
				for (ConcurrentProgramDetails_parameter parameter : parameters.getParameterRef()) {
					addOptionalLocalElement(group, parameter.getName(), parameter.getType());
				}
			} else if (FND_REQUEST_SUBMIT_REQUEST.equalsIgnoreCase(parametersName)) {
				XSDModelGroup group = XSDUtility.addComplexTypeElement(
						rootInput, FND_REQUEST_SUBMIT_REQUEST, FND_REQUEST_SUBMIT_REQUEST, 0,
						1, XSDCompositor.SEQUENCE_LITERAL);
				for (ConcurrentProgramDetails_parameter parameter : parameters.getParameterRef()) {
					// Hidden SUBMIT_REQUEST parameters are left out of the schema, matching the
					// names skipped in generateKeyFromSubmitRequestParameters.
					if (willNotShow(parameter.getName())) {
						continue;
					}		
					addTypeElement(group, parameter);
				}				
			} 
		}
		
	}


	private void addTypeElement(XSDModelGroup group, ConcurrentProgramDetails_parameter parameter) {
		if(parameter.isRequired()){
			addRequiredLocalElement(group, parameter.getName(),
					parameter.getType());
		}else {
			addOptionalLocalElement(group, parameter.getName(),
					parameter.getType());
		}		
	}

    private void addTypeElement(XSDModelGroup group, ColumnModel column) {
		if(column.isRequired()){
			addRequiredLocalElement(group, column.getName(),
					column.getType());
		}else {
			addOptionalLocalElement(group, column.getName(),
					column.getType());
		}
	}

	/**
	 * Maps Oracle type names case-insensitively to XSD types with exactly one occurrence. For
	 * example, "number" gives a double, "DATE" a dateTime, and any unlisted name such as "INTEGER"
	 * falls through to string.
	 */
	private void addRequiredLocalElement(XSDModelGroup group, String name,
			String type) {
		if ("BOOLEAN".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "boolean", 1, 1);
		} else if ("VARCHAR2".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 1, 1);
		} else if ("NUMBER".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "double", 1, 1);
		} else if ("DATE".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "dateTime", 1, 1);
		} else if ("CHAR".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 1, 1);
		} else if ("CLOB".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 1, 1);
		} else if ("LONG".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 1, 1);
		}else {
			XSDUtility.addSimpleTypeElement(group, name, "string", 1, 1);
		}
	}
	
	/**
	 * Uses the same type mapping as addRequiredLocalElement, but with minOccurs 0, so the element
	 * may be omitted.
	 */
	private void addOptionalLocalElement(XSDModelGroup group, String name,
			String type) {
		if ("BOOLEAN".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "boolean", 0, 1);
		} else if ("VARCHAR2".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 0, 1);
		} else if ("NUMBER".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "double", 0, 1);
		} else if ("DATE".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "dateTime", 0, 1);
		} else if ("CHAR".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 0, 1);
		} else if ("CLOB".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 0, 1);
		} else if ("LONG".equalsIgnoreCase(type)) {
			XSDUtility.addSimpleTypeElement(group, name, "string", 0, 1);
		}else {
			XSDUtility.addSimpleTypeElement(group, name, "string", 0, 1);
		}
	}

	/**
	 * Matches are exact and case-sensitive, so "Program" is not hidden, even though group names
	 * are matched ignoring case.
	 */
	private boolean willNotShow(String paremeterName) {
		if ("application".equals(paremeterName)) {
			return true;
		}
		if ("program".equals(paremeterName)) {
			return true;
		}
		if ("description".equals(paremeterName)) {
			return true;
		}
		if ("start_time".equals(paremeterName)) {
			return true;
		}
		if ("sub_request".equals(paremeterName)) {
			return true;
		}
		return false;
	}
	
	private void addInterfaceTableStucture(XSDModelGroup rootInput,BaseConcurrentProgram baseCP) {
		if (baseCP.getConcurrentProgramDetailsRef() == null) {
			return;
		}
		EList<InterfaceTableModel> interfaceTableRef = baseCP.getConcurrentProgramDetailsRef().getInterfaceTableRef();
		for (InterfaceTableModel table : interfaceTableRef) {
			// Each table becomes an optional element named after the table, holding an Item
			// element. Item's maximum of -1 is the value EMF XSD particles use for unbounded; each
			// column of the item follows its own required flag.
			XSDModelGroup tableGroup = XSDUtility.addComplexTypeElement(
					rootInput, table.getName(), table.getName(), 0,
					1, XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup itemGroup = XSDUtility.addComplexTypeElement(
					tableGroup, "Item", "Item", 0,
					-1, XSDCompositor.SEQUENCE_LITERAL);
			
			for (ColumnModel column : table.getColumn()) {
				addTypeElement(itemGroup, column);
			}
		}
	}




	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		
		
		// Unlike getInputType, only a missing configuration object is checked here; it yields an
		// empty ConcurrentProgram element.
		BaseConcurrentProgram baseCP = (BaseConcurrentProgram) getDefaultEMFConfigObject(config);
		if (baseCP == null) {
			return getTheDefaultSchema("Output", config);
		}
		XSDSchema outPutSchema = null;
		// Joins the two flags. For example, concurrent true and synchronous false give
		// "truefalse", and the namespace then gets the suffix "truefalseOutput", so each flag
		// combination has its own namespace.
		String keySymble = new StringBuilder().append(baseCP.isConcurrentResponse()).append(baseCP.isSynchronousResponse()).toString();
		
		String namespace = createNamespace(new Object[] { getTARGET_NS(), config, new StringBuilder(keySymble).append("Output").toString() });
		
		outPutSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(
				outPutSchema, "ConcurrentProgram", "ConcurrentProgram",
				XSDCompositor.SEQUENCE_LITERAL);
		// Without the concurrent flag the element is empty. With it, REQUEST_ID is added, and
		// PHASE, STATUS and MESSAGE are added only when the synchronous flag is also set.
		if (baseCP.isConcurrentResponse()) {
			XSDUtility.addSimpleTypeElement(rootOutPut,
					EVENTACTIVITY_CP_RESULT_REQUESTID, "long", 0, 1);

			if (baseCP.isSynchronousResponse()) {
				XSDUtility.addSimpleTypeElement(rootOutPut,
						EVENTACTIVITY_CP_RESULT_PHASE, "string", 0, 1);
				XSDUtility.addSimpleTypeElement(rootOutPut,
						EVENTACTIVITY_CP_RESULT_STATUS, "string", 0, 1);
				XSDUtility.addSimpleTypeElement(rootOutPut,
						EVENTACTIVITY_CP_RESULT_MESSAGE, "string", 0, 1);
			}
		}

		outPutSchema = compileSchema(outPutSchema);
		
		outPutType = outPutSchema.resolveElementDeclaration("ConcurrentProgram");
		return outPutType;
	}
	

	/**
	 * Supplies the first part of every namespace built here, both input and output.
	 */
	protected abstract Object getTARGET_NS();

	/**
	 * The activity type, which generateKeyWithModel writes into the cache key and compares with
	 * the custom program type.
	 */
	protected abstract String getType();

	/**
	 * Returns the same fault list for every configuration; the config argument is not read.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return OEBSExceptionsSchema.getPluginFaultTypesForBaseCP();
	}

}
