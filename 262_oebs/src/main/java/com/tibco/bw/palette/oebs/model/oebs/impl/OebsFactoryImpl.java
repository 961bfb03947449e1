/*
 * Implements the model factory for the oebs package, turning an EClass or a direct call into a new
 * concrete model object. init() first asks the global EPackage registry for the factory registered
 * under the package's namespace URI and builds a fresh factory only if that lookup yields null or
 * fails. create(EClass) is the reflective entry point: it switches on the classifier ID and
 * forwards to the matching typed createX() method, each of which simply instantiates the
 * implementation class.
 */
package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.CustomPrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig;
import com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class OebsFactoryImpl extends EFactoryImpl implements OebsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static OebsFactory init() {
		// The registry lookup and the cast sit inside the try, so any exception they raise is
		// logged and the method still returns a usable factory.
		try {
			// Returns the factory registered for this namespace URI, so every caller that reaches
			// this line shares that same registered instance.
			OebsFactory theOebsFactory = (OebsFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/oebs"); 
			// The lookup yields null when nothing is registered under the URI, and control then
			// falls through to the fallback below.
			if (theOebsFactory != null) {
				return theOebsFactory;
			}
		}
		catch (Exception exception) {
			// Exceptions are logged through the EMF plugin logger instead of being rethrown, so
			// init() itself never fails.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Each call that reaches this fallback builds a separate, unregistered factory instance.
		return new OebsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public OebsFactoryImpl() {
		super();
	}

	/**
	 * The classifier IDs in the cases must match the IDs that the package assigns to its EClasses,
	 * or create() builds the wrong type or throws.
	 */
	@Override
	public EObject create(EClass eClass) {
		// For example, an EClass whose classifier ID is 16 leads to createOracleBusinessEvent(),
		// and 2 leads to createOracleAPI().
		switch (eClass.getClassifierID()) {
			case 0: return createSharedResourceConfig();
			case 1: return createBaseAPI();
			case 2: return createOracleAPI();
			case 3: return createCustomeAPI();
			case 4: return createBasePrerequisiteProcedure();
			case 5: return createOraclePrerequisiteProcedure();
			case 6: return createCustomPrerequisiteProcedure();
			case 7: return createAPIArguments();
			case 8: return createAPIArgument();
			case 10: return createSimpleAttribute();
			case 11: return createTableTypeAttribute();
			case 12: return createRecordTypeAttribute();
			case 13: return createBaseConcurrentProgram();
			case 14: return createOracleConcurrentProgram();
			case 15: return createCustomConcurrentProgram();
			case 16: return createOracleBusinessEvent();
			case 17: return createConcurrentProgramDetails();
			case 18: return createInterfaceTableModel();
			case 19: return createColumnModel();
			case 20: return createConcurrentProgramDetails_Parameters();
			case 21: return createConcurrentProgramDetails_parameter();
			case 22: return createConcurrentProgramConfiguration();
			case 23: return createItem();
			// Any ID without a case, such as 9 or anything above 23, reaches this branch.
			default:
				// The message uses the EClass name rather than its ID, so the rejected type can be
				// identified from the log.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed create method returns a new object whose fields hold their implementation
	 * defaults, and no instance is cached or reused between calls.
	 */
	public SharedResourceConfig createSharedResourceConfig() {
		SharedResourceConfigImpl sharedResourceConfig = new SharedResourceConfigImpl();
		return sharedResourceConfig;
	}

	public BaseAPI createBaseAPI() {
		BaseAPIImpl baseAPI = new BaseAPIImpl();
		return baseAPI;
	}

	/**
	 * The implementation constructors are protected, so code outside this package obtains
	 * instances through these methods or through create(EClass).
	 */
	public OracleAPI createOracleAPI() {
		OracleAPIImpl oracleAPI = new OracleAPIImpl();
		return oracleAPI;
	}

	public CustomeAPI createCustomeAPI() {
		CustomeAPIImpl customeAPI = new CustomeAPIImpl();
		return customeAPI;
	}

	public BasePrerequisiteProcedure createBasePrerequisiteProcedure() {
		BasePrerequisiteProcedureImpl basePrerequisiteProcedure = new BasePrerequisiteProcedureImpl();
		return basePrerequisiteProcedure;
	}

	public OraclePrerequisiteProcedure createOraclePrerequisiteProcedure() {
		OraclePrerequisiteProcedureImpl oraclePrerequisiteProcedure = new OraclePrerequisiteProcedureImpl();
		return oraclePrerequisiteProcedure;
	}

	public CustomPrerequisiteProcedure createCustomPrerequisiteProcedure() {
		CustomPrerequisiteProcedureImpl customPrerequisiteProcedure = new CustomPrerequisiteProcedureImpl();
		return customPrerequisiteProcedure;
	}

	public APIArguments createAPIArguments() {
		APIArgumentsImpl apiArguments = new APIArgumentsImpl();
		return apiArguments;
	}

	public APIArgument createAPIArgument() {
		APIArgumentImpl apiArgument = new APIArgumentImpl();
		return apiArgument;
	}

	public SimpleAttribute createSimpleAttribute() {
		SimpleAttributeImpl simpleAttribute = new SimpleAttributeImpl();
		return simpleAttribute;
	}

	public TableTypeAttribute createTableTypeAttribute() {
		TableTypeAttributeImpl tableTypeAttribute = new TableTypeAttributeImpl();
		return tableTypeAttribute;
	}

	public RecordTypeAttribute createRecordTypeAttribute() {
		RecordTypeAttributeImpl recordTypeAttribute = new RecordTypeAttributeImpl();
		return recordTypeAttribute;
	}

	public BaseConcurrentProgram createBaseConcurrentProgram() {
		BaseConcurrentProgramImpl baseConcurrentProgram = new BaseConcurrentProgramImpl();
		return baseConcurrentProgram;
	}

	public OracleConcurrentProgram createOracleConcurrentProgram() {
		OracleConcurrentProgramImpl oracleConcurrentProgram = new OracleConcurrentProgramImpl();
		return oracleConcurrentProgram;
	}

	public CustomConcurrentProgram createCustomConcurrentProgram() {
		CustomConcurrentProgramImpl customConcurrentProgram = new CustomConcurrentProgramImpl();
		return customConcurrentProgram;
	}

	/**
	 * A new business event starts with the agent, queue and queue-table names from its EDEFAULT
	 * constants and with an empty child event list that is created on first access.
	 */
	public OracleBusinessEvent createOracleBusinessEvent() {
		OracleBusinessEventImpl oracleBusinessEvent = new OracleBusinessEventImpl();
		return oracleBusinessEvent;
	}

	public ConcurrentProgramDetails createConcurrentProgramDetails() {
		ConcurrentProgramDetailsImpl concurrentProgramDetails = new ConcurrentProgramDetailsImpl();
		return concurrentProgramDetails;
	}

	public InterfaceTableModel createInterfaceTableModel() {
		InterfaceTableModelImpl interfaceTableModel = new InterfaceTableModelImpl();
		return interfaceTableModel;
	}

	public ColumnModel createColumnModel() {
		ColumnModelImpl columnModel = new ColumnModelImpl();
		return columnModel;
	}

	public ConcurrentProgramDetails_Parameters createConcurrentProgramDetails_Parameters() {
		ConcurrentProgramDetails_ParametersImpl concurrentProgramDetails_Parameters = new ConcurrentProgramDetails_ParametersImpl();
		return concurrentProgramDetails_Parameters;
	}

	public ConcurrentProgramDetails_parameter createConcurrentProgramDetails_parameter() {
		ConcurrentProgramDetails_parameterImpl concurrentProgramDetails_parameter = new ConcurrentProgramDetails_parameterImpl();
		return concurrentProgramDetails_parameter;
	}

	public ConcurrentProgramConfiguration createConcurrentProgramConfiguration() {
		ConcurrentProgramConfigurationImpl concurrentProgramConfiguration = new ConcurrentProgramConfigurationImpl();
		return concurrentProgramConfiguration;
	}

	public Item createItem() {
		ItemImpl item = new ItemImpl();
		return item;
	}

	/**
	 * Casts the EPackage held by the base factory to the typed package interface; the cast
	 * succeeds only when this factory is bound to the oebs package.
	 */
	public OebsPackage getOebsPackage() {
		return (OebsPackage)getEPackage();
	}

	/**
	 * Static accessor that skips the factory instance and returns the package singleton directly.
	 */
	@Deprecated
	public static OebsPackage getPackage() {
		return OebsPackage.eINSTANCE;
	}

} //OebsFactoryImpl
