/*
 * Declares the Eclipse Modeling Framework metamodel for the as400 palette model. It holds the
 * package name, namespace URI and prefix, a singleton built by As400PackageImpl.init(), and
 * integer IDs for every classifier and structural feature. It also declares accessors that return
 * the matching EClass, EAttribute, EReference and EEnum objects. The nested Literals interface
 * caches those same meta-objects as constants by calling the accessors on eINSTANCE once. Feature
 * IDs follow a layout in which a class that repeats another class's features keeps their indices
 * and appends its own after them, ending with a FEATURE_COUNT one past its last index.
 */
package com.tibco.bw.palette.as400.model.as400;

import com.tibco.bw.palette.as400.model.as400.impl.As400PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets this metamodel be handled like any other EMF package. Callers reach the
 * typed accessors below either through eINSTANCE or through the cached constants in Literals.
 */
public interface As400Package extends EPackage {
	/**
	 * eNAME, eNS_URI and eNS_PREFIX form the package identity. EMF serialization writes the
	 * namespace URI into saved models, so changing eNS_URI means documents saved with the old
	 * value no longer name this package.
	 */
	public static final String eNAME = "as400";
	public static final String eNS_URI = "http://ns.tibco.com/bw/palette/as400";
	public static final String eNS_PREFIX = "as400";
	/**
	 * This is not a compile-time constant, so reading it runs the interface's initialization and
	 * calls As400PackageImpl.init(). Every Literals constant reads it, so the first touch of any
	 * Literals field also triggers that call. The int IDs below are compile-time constants that
	 * javac inlines, so reading one of them does not run init().
	 */
	As400Package eINSTANCE = As400PackageImpl.init();
	/**
	 * Classifier IDs cover 0 to 16 with no gaps or repeats, but they are not in declaration order.
	 * ABSTRACT_PROGRAM_OBJECT is 8 and ABSTRACT_QUEUE_OBJECT is 9, yet both are declared before
	 * classes numbered 1 to 7. A new classifier must take an unused number, and any code that
	 * switches on these values must agree with them.
	 */
	public static final int ABSTRACT_OBJECT = 0;
	/**
	 * Feature IDs count within one class, not across the package. ABSTRACT_OBJECT uses indices 0
	 * to 3 for PARAMETER, SCHEMA_LIST, REFRESH and INPUT_SOURCE. Every other class here except the
	 * two schema classes repeats those four names at those same positions.
	 */
	public static final int ABSTRACT_OBJECT__PARAMETER = 0;
	public static final int ABSTRACT_OBJECT__SCHEMA_LIST = 1;
	public static final int ABSTRACT_OBJECT__REFRESH = 2;
	public static final int ABSTRACT_OBJECT__INPUT_SOURCE = 3;
	/**
	 * The count is one past the highest index, which makes it the first free index for a class
	 * that appends features after these four. For example, ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT
	 * is 4.
	 */
	public static final int ABSTRACT_OBJECT_FEATURE_COUNT = 4;
	/**
	 * Indices 4 to 10 follow the shared four. SERVICE_PROGRAM_CALL repeats this layout and then
	 * uses 11 and 12. Appending a feature here at 11 would therefore force PROCEDURE_NAME and
	 * RETURN_TYPE to move to 12 and 13 and SERVICE_PROGRAM_CALL_FEATURE_COUNT to become 14.
	 */
	public static final int ABSTRACT_PROGRAM_OBJECT = 8;
	public static final int ABSTRACT_PROGRAM_OBJECT__PARAMETER = 0;
	public static final int ABSTRACT_PROGRAM_OBJECT__SCHEMA_LIST = 1;
	public static final int ABSTRACT_PROGRAM_OBJECT__REFRESH = 2;
	public static final int ABSTRACT_PROGRAM_OBJECT__INPUT_SOURCE = 3;
	public static final int ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT = 4;
	public static final int ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE = 5;
	public static final int ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER = 6;
	public static final int ABSTRACT_PROGRAM_OBJECT__INTERVAL = 7;
	public static final int ABSTRACT_PROGRAM_OBJECT__PCML_FILE = 8;
	public static final int ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME = 9;
	public static final int ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED = 10;
	/**
	 * 11 is the 4 shared indices plus the 7 added ones, 4 through 10.
	 */
	public static final int ABSTRACT_PROGRAM_OBJECT_FEATURE_COUNT = 11;
	/**
	 * PROGRAM_CALL repeats ABSTRACT_PROGRAM_OBJECT's indices 0 to 10 name for name and adds none,
	 * so its count is also 11.
	 */
	public static final int PROGRAM_CALL = 1;
	public static final int PROGRAM_CALL__PARAMETER = 0;
	public static final int PROGRAM_CALL__SCHEMA_LIST = 1;
	public static final int PROGRAM_CALL__REFRESH = 2;
	public static final int PROGRAM_CALL__INPUT_SOURCE = 3;
	public static final int PROGRAM_CALL__PROGRAM_OBJECT = 4;
	public static final int PROGRAM_CALL__SOURCE_FILE = 5;
	public static final int PROGRAM_CALL__SOURCE_MEMBER = 6;
	public static final int PROGRAM_CALL__INTERVAL = 7;
	public static final int PROGRAM_CALL__PCML_FILE = 8;
	public static final int PROGRAM_CALL__PCML_PROGRAM_NAME = 9;
	public static final int PROGRAM_CALL__PCML_ENABLED = 10;
	public static final int PROGRAM_CALL_FEATURE_COUNT = 11;
	/**
	 * The four shared indices are followed by nine of this class's own, at 4 to 12, giving a count
	 * of 4 + 9 = 13.
	 */
	public static final int READ_MESSAGE_QUEUE = 2;
	public static final int READ_MESSAGE_QUEUE__PARAMETER = 0;
	public static final int READ_MESSAGE_QUEUE__SCHEMA_LIST = 1;
	public static final int READ_MESSAGE_QUEUE__REFRESH = 2;
	public static final int READ_MESSAGE_QUEUE__INPUT_SOURCE = 3;
	public static final int READ_MESSAGE_QUEUE__MESSAGE_QUEUE = 4;
	public static final int READ_MESSAGE_QUEUE__TIMEOUT = 5;
	public static final int READ_MESSAGE_QUEUE__JOB_ID = 6;
	public static final int READ_MESSAGE_QUEUE__OFFSET = 7;
	public static final int READ_MESSAGE_QUEUE__NUM_MESSAGES = 8;
	public static final int READ_MESSAGE_QUEUE__MESSAGES_NEED_REPLY = 9;
	public static final int READ_MESSAGE_QUEUE__MESSAGES_NO_NEED_REPLY = 10;
	public static final int READ_MESSAGE_QUEUE__SENDERS_COPY_MESSAGES_NEED_REPLY = 11;
	public static final int READ_MESSAGE_QUEUE__READ_AND_DELETE = 12;
	public static final int READ_MESSAGE_QUEUE_FEATURE_COUNT = 13;
	/**
	 * This class does not start with the shared PARAMETER to INPUT_SOURCE block. Its own features
	 * fill 0 to 13, giving a count of 14.
	 */
	public static final int SCHEMA_OBJECT_METADATA = 3;
	public static final int SCHEMA_OBJECT_METADATA__NAME = 0;
	public static final int SCHEMA_OBJECT_METADATA__USE_ATTRIBUTE = 1;
	public static final int SCHEMA_OBJECT_METADATA__DESCRIPTION = 2;
	public static final int SCHEMA_OBJECT_METADATA__AS400_TYPE = 3;
	public static final int SCHEMA_OBJECT_METADATA__AS400_LENGTH = 4;
	public static final int SCHEMA_OBJECT_METADATA__AS400_PRECISION = 5;
	public static final int SCHEMA_OBJECT_METADATA__PLUGIN_TYPE = 6;
	public static final int SCHEMA_OBJECT_METADATA__SEQUENCE = 7;
	public static final int SCHEMA_OBJECT_METADATA__REQUIRED = 8;
	public static final int SCHEMA_OBJECT_METADATA__IO_TYPE = 9;
	/**
	 * PARENT is the only feature of this class whose accessor returns an EReference. The other
	 * thirteen return EAttribute.
	 */
	public static final int SCHEMA_OBJECT_METADATA__PARENT = 10;
	public static final int SCHEMA_OBJECT_METADATA__FORMAT = 11;
	public static final int SCHEMA_OBJECT_METADATA__CCSID = 12;
	public static final int SCHEMA_OBJECT_METADATA__VARIABILITY = 13;
	public static final int SCHEMA_OBJECT_METADATA_FEATURE_COUNT = 14;
	/**
	 * SCHEMA_OBJECT_NODE repeats SCHEMA_OBJECT_METADATA's indices 0 to 13 and adds CHILD at 14,
	 * giving a count of 15. CHILD, like PARENT, has an EReference accessor.
	 */
	public static final int SCHEMA_OBJECT_NODE = 4;
	public static final int SCHEMA_OBJECT_NODE__NAME = 0;
	public static final int SCHEMA_OBJECT_NODE__USE_ATTRIBUTE = 1;
	public static final int SCHEMA_OBJECT_NODE__DESCRIPTION = 2;
	public static final int SCHEMA_OBJECT_NODE__AS400_TYPE = 3;
	public static final int SCHEMA_OBJECT_NODE__AS400_LENGTH = 4;
	public static final int SCHEMA_OBJECT_NODE__AS400_PRECISION = 5;
	public static final int SCHEMA_OBJECT_NODE__PLUGIN_TYPE = 6;
	public static final int SCHEMA_OBJECT_NODE__SEQUENCE = 7;
	public static final int SCHEMA_OBJECT_NODE__REQUIRED = 8;
	public static final int SCHEMA_OBJECT_NODE__IO_TYPE = 9;
	public static final int SCHEMA_OBJECT_NODE__PARENT = 10;
	public static final int SCHEMA_OBJECT_NODE__FORMAT = 11;
	public static final int SCHEMA_OBJECT_NODE__CCSID = 12;
	public static final int SCHEMA_OBJECT_NODE__VARIABILITY = 13;
	public static final int SCHEMA_OBJECT_NODE__CHILD = 14;
	public static final int SCHEMA_OBJECT_NODE_FEATURE_COUNT = 15;
	/**
	 * The queue family appends 4 to 7 after the shared block, giving a count of 8. The same
	 * feature name can sit at different indices in different families: SOURCE_FILE is 6 here but 5
	 * in ABSTRACT_PROGRAM_OBJECT. A constant from one class must therefore never be used for
	 * another.
	 */
	public static final int ABSTRACT_QUEUE_OBJECT = 9;
	public static final int ABSTRACT_QUEUE_OBJECT__PARAMETER = 0;
	public static final int ABSTRACT_QUEUE_OBJECT__SCHEMA_LIST = 1;
	public static final int ABSTRACT_QUEUE_OBJECT__REFRESH = 2;
	public static final int ABSTRACT_QUEUE_OBJECT__INPUT_SOURCE = 3;
	public static final int ABSTRACT_QUEUE_OBJECT__DATA_QUEUE = 4;
	public static final int ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE = 5;
	public static final int ABSTRACT_QUEUE_OBJECT__SOURCE_FILE = 6;
	public static final int ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER = 7;
	public static final int ABSTRACT_QUEUE_OBJECT_FEATURE_COUNT = 8;
	/**
	 * MONITOR repeats the queue layout 0 to 7 and adds eight features at 8 to 15, giving a count
	 * of 16. INTERVAL is 13 here, 8 in READ_QUEUE and 7 in ABSTRACT_PROGRAM_OBJECT, which again
	 * shows that indices belong to one class only.
	 */
	public static final int MONITOR = 5;
	public static final int MONITOR__PARAMETER = 0;
	public static final int MONITOR__SCHEMA_LIST = 1;
	public static final int MONITOR__REFRESH = 2;
	public static final int MONITOR__INPUT_SOURCE = 3;
	public static final int MONITOR__DATA_QUEUE = 4;
	public static final int MONITOR__SOURCE_TYPE = 5;
	public static final int MONITOR__SOURCE_FILE = 6;
	public static final int MONITOR__SOURCE_MEMBER = 7;
	public static final int MONITOR__IS_PEEK = 8;
	public static final int MONITOR__IS_SHARED = 9;
	public static final int MONITOR__SHARED_MESSAGE = 10;
	public static final int MONITOR__IS_KEY = 11;
	public static final int MONITOR__KEY_VALUE = 12;
	public static final int MONITOR__INTERVAL = 13;
	public static final int MONITOR__TIMEOUT = 14;
	public static final int MONITOR__RECONNINTERVAL = 15;
	public static final int MONITOR_FEATURE_COUNT = 16;
	/**
	 * The full program layout 0 to 10 is followed by PROCEDURE_NAME at 11 and RETURN_TYPE at 12,
	 * giving a count of 13.
	 */
	public static final int SERVICE_PROGRAM_CALL = 6;
	public static final int SERVICE_PROGRAM_CALL__PARAMETER = 0;
	public static final int SERVICE_PROGRAM_CALL__SCHEMA_LIST = 1;
	public static final int SERVICE_PROGRAM_CALL__REFRESH = 2;
	public static final int SERVICE_PROGRAM_CALL__INPUT_SOURCE = 3;
	public static final int SERVICE_PROGRAM_CALL__PROGRAM_OBJECT = 4;
	public static final int SERVICE_PROGRAM_CALL__SOURCE_FILE = 5;
	public static final int SERVICE_PROGRAM_CALL__SOURCE_MEMBER = 6;
	public static final int SERVICE_PROGRAM_CALL__INTERVAL = 7;
	public static final int SERVICE_PROGRAM_CALL__PCML_FILE = 8;
	public static final int SERVICE_PROGRAM_CALL__PCML_PROGRAM_NAME = 9;
	public static final int SERVICE_PROGRAM_CALL__PCML_ENABLED = 10;
	public static final int SERVICE_PROGRAM_CALL__PROCEDURE_NAME = 11;
	public static final int SERVICE_PROGRAM_CALL__RETURN_TYPE = 12;
	public static final int SERVICE_PROGRAM_CALL_FEATURE_COUNT = 13;
	/**
	 * The queue layout 0 to 7 is followed by five of this class's own, at 8 to 12, giving a count
	 * of 13. KEY_VALUE is 9 here but 12 in MONITOR.
	 */
	public static final int READ_QUEUE = 7;
	public static final int READ_QUEUE__PARAMETER = 0;
	public static final int READ_QUEUE__SCHEMA_LIST = 1;
	public static final int READ_QUEUE__REFRESH = 2;
	public static final int READ_QUEUE__INPUT_SOURCE = 3;
	public static final int READ_QUEUE__DATA_QUEUE = 4;
	public static final int READ_QUEUE__SOURCE_TYPE = 5;
	public static final int READ_QUEUE__SOURCE_FILE = 6;
	public static final int READ_QUEUE__SOURCE_MEMBER = 7;
	public static final int READ_QUEUE__INTERVAL = 8;
	public static final int READ_QUEUE__KEY_VALUE = 9;
	public static final int READ_QUEUE__IS_SHARED = 10;
	public static final int READ_QUEUE__SHARED_MESSAGE = 11;
	public static final int READ_QUEUE__IS_BROWSE = 12;
	public static final int READ_QUEUE_FEATURE_COUNT = 13;
	/**
	 * WRITE_QUEUE repeats the queue layout and adds nothing, so its count equals
	 * ABSTRACT_QUEUE_OBJECT_FEATURE_COUNT, 8.
	 */
	public static final int WRITE_QUEUE = 10;
	public static final int WRITE_QUEUE__PARAMETER = 0;
	public static final int WRITE_QUEUE__SCHEMA_LIST = 1;
	public static final int WRITE_QUEUE__REFRESH = 2;
	public static final int WRITE_QUEUE__INPUT_SOURCE = 3;
	public static final int WRITE_QUEUE__DATA_QUEUE = 4;
	public static final int WRITE_QUEUE__SOURCE_TYPE = 5;
	public static final int WRITE_QUEUE__SOURCE_FILE = 6;
	public static final int WRITE_QUEUE__SOURCE_MEMBER = 7;
	public static final int WRITE_QUEUE_FEATURE_COUNT = 8;
	/**
	 * Only the shared four indices appear here, so the count stays at 4.
	 */
	public static final int LIST_SPOOL_FILES = 11;
	public static final int LIST_SPOOL_FILES__PARAMETER = 0;
	public static final int LIST_SPOOL_FILES__SCHEMA_LIST = 1;
	public static final int LIST_SPOOL_FILES__REFRESH = 2;
	public static final int LIST_SPOOL_FILES__INPUT_SOURCE = 3;
	public static final int LIST_SPOOL_FILES_FEATURE_COUNT = 4;
	/**
	 * Seven features of this class's own sit at 4 to 10 after the shared block, giving a count of
	 * 11.
	 */
	public static final int SPOOL_FILE_TO_PDF = 12;
	public static final int SPOOL_FILE_TO_PDF__PARAMETER = 0;
	public static final int SPOOL_FILE_TO_PDF__SCHEMA_LIST = 1;
	public static final int SPOOL_FILE_TO_PDF__REFRESH = 2;
	public static final int SPOOL_FILE_TO_PDF__INPUT_SOURCE = 3;
	public static final int SPOOL_FILE_TO_PDF__UOM = 4;
	public static final int SPOOL_FILE_TO_PDF__ORIENT = 5;
	public static final int SPOOL_FILE_TO_PDF__MARGINE_TOP = 6;
	public static final int SPOOL_FILE_TO_PDF__MARGINE_BOTTOM = 7;
	public static final int SPOOL_FILE_TO_PDF__MARGINE_RIGHT = 8;
	public static final int SPOOL_FILE_TO_PDF__MARGINE_LEFT = 9;
	public static final int SPOOL_FILE_TO_PDF__MEDIA_SIZE = 10;
	public static final int SPOOL_FILE_TO_PDF_FEATURE_COUNT = 11;
	/**
	 * The four enumerations take classifier IDs 13 to 16, after every class. They have no feature
	 * constants because an EEnum carries literals, not structural features.
	 */
	public static final int INPUT_SOURCE_ENUM = 13;
	public static final int UNITS_OF_MEASURE = 14;
	public static final int ORIENTATION = 15;
	public static final int VARIABILITY = 16;

	/**
	 * The int constants above are positions; these accessors return the meta-objects themselves.
	 * Each one is declared to return EClass, EAttribute, EReference or EEnum, and the Literals
	 * field with the same name is declared with that same type.
	 */
	public EClass getAbstractObject();

	public EAttribute getAbstractObject_Parameter();

	/**
	 * Among ABSTRACT_OBJECT's features, SchemaList is the only one typed as EReference; Parameter,
	 * Refresh and InputSource are EAttribute.
	 */
	public EReference getAbstractObject_SchemaList();

	public EAttribute getAbstractObject_Refresh();
	
	public EAttribute getAbstractObject_InputSource();

	/**
	 * There are no getProgramCall_ accessors, because PROGRAM_CALL declares no indices beyond the
	 * 0 to 10 it shares by name with ABSTRACT_PROGRAM_OBJECT. Accessors for those names are
	 * declared under getAbstractProgramObject and getAbstractObject.
	 */
	public EClass getProgramCall();

	/**
	 * The nine accessors that follow match READ_MESSAGE_QUEUE's own indices 4 to 12 in order.
	 * Method names such as getReadMessageQueue_JobID do not follow the constant names letter for
	 * letter.
	 */
	public EClass getReadMessageQueue();

	public EAttribute getReadMessageQueue_MessageQueue();

	public EAttribute getReadMessageQueue_Timeout();

	public EAttribute getReadMessageQueue_JobID();

	public EAttribute getReadMessageQueue_Offset();

	public EAttribute getReadMessageQueue_NumMessages();

	public EAttribute getReadMessageQueue_MessagesNeedReply();

	public EAttribute getReadMessageQueue_MessagesNoNeedReply();

	public EAttribute getReadMessageQueue_SendersCopyMessagesNeedReply();

	public EAttribute getReadMessageQueue_ReadAndDelete();

	/**
	 * The fourteen SchemaObjectMetadata accessors that follow match indices 0 to 13 of
	 * SCHEMA_OBJECT_METADATA in order.
	 */
	public EClass getSchemaObjectMetadata();

	public EAttribute getSchemaObjectMetadata_Name();

	public EAttribute getSchemaObjectMetadata_UseAttribute();

	public EAttribute getSchemaObjectMetadata_Description();

	public EAttribute getSchemaObjectMetadata_As400Type();

	public EAttribute getSchemaObjectMetadata_As400Length();

	public EAttribute getSchemaObjectMetadata_As400Precision();

	public EAttribute getSchemaObjectMetadata_PluginType();

	public EAttribute getSchemaObjectMetadata_Sequence();

	public EAttribute getSchemaObjectMetadata_Required();

	public EAttribute getSchemaObjectMetadata_IOType();

	/**
	 * This returns EReference, unlike its neighbours. A caller that handles every feature of this
	 * class as an attribute must treat this one separately.
	 */
	public EReference getSchemaObjectMetadata_Parent();

	public EAttribute getSchemaObjectMetadata_Format();

	public EAttribute getSchemaObjectMetadata_Ccsid();

	public EAttribute getSchemaObjectMetadata_Variability();

	/**
	 * Only CHILD, index 14, gets a SchemaObjectNode accessor. The fourteen names
	 * SCHEMA_OBJECT_NODE shares with SCHEMA_OBJECT_METADATA are reached through the
	 * getSchemaObjectMetadata_ accessors.
	 */
	public EClass getSchemaObjectNode();

	public EReference getSchemaObjectNode_Child();

	/**
	 * Monitor accessors cover only MONITOR's own indices 8 to 15. Its first eight names match
	 * those with getAbstractQueueObject_ and getAbstractObject_ accessors.
	 */
	public EClass getMonitor();

	public EAttribute getMonitor_IsPeek();

	public EAttribute getMonitor_IsShared();

	public EAttribute getMonitor_SharedMessage();

	public EAttribute getMonitor_IsKey();

	public EAttribute getMonitor_KeyValue();

	public EAttribute getMonitor_Interval();

	public EAttribute getMonitor_Timeout();

	public EAttribute getMonitor_Reconninterval();

	/**
	 * Only PROCEDURE_NAME and RETURN_TYPE, indices 11 and 12, get accessors here.
	 */
	public EClass getServiceProgramCall();

	public EAttribute getServiceProgramCall_ProcedureName();

	public EAttribute getServiceProgramCall_ReturnType();

	/**
	 * These five accessors cover READ_QUEUE's indices 8 to 12, from Interval through IsBrowse.
	 */
	public EClass getReadQueue();

	public EAttribute getReadQueue_Interval();

	public EAttribute getReadQueue_KeyValue();

	public EAttribute getReadQueue_IsShared();

	public EAttribute getReadQueue_SharedMessage();

	public EAttribute getReadQueue_IsBrowse();

	/**
	 * Although ABSTRACT_PROGRAM_OBJECT is declared here after the concrete classes, lookups go by
	 * method name, not by position. Its classifier ID stays 8 whatever the order of these
	 * declarations.
	 */
	public EClass getAbstractProgramObject();

	public EAttribute getAbstractProgramObject_ProgramObject();

	public EAttribute getAbstractProgramObject_SourceFile();

	public EAttribute getAbstractProgramObject_SourceMember();

	public EAttribute getAbstractProgramObject_Interval();

	public EAttribute getAbstractProgramObject_PCMLFile();

	public EAttribute getAbstractProgramObject_PCMLProgramName();

	public EAttribute getAbstractProgramObject_PCMLEnabled();

	/**
	 * These four accessors cover the queue family's indices 4 to 7, which MONITOR, READ_QUEUE and
	 * WRITE_QUEUE all repeat.
	 */
	public EClass getAbstractQueueObject();

	public EAttribute getAbstractQueueObject_DataQueue();

	public EAttribute getAbstractQueueObject_SourceType();

	public EAttribute getAbstractQueueObject_SourceFile();

	public EAttribute getAbstractQueueObject_SourceMember();

	/**
	 * WriteQueue and ListSpoolFiles get only their EClass, because neither class declares an index
	 * of its own past the layout it repeats.
	 */
	public EClass getWriteQueue();

	public EClass getListSpoolFiles();

	/**
	 * The seven accessors that follow match SPOOL_FILE_TO_PDF's indices 4 to 10 in order, with
	 * names spelled as in the constants.
	 */
	public EClass getSpoolFileToPDF();

	public EAttribute getSpoolFileToPDF_UOM();

	public EAttribute getSpoolFileToPDF_Orient();

	public EAttribute getSpoolFileToPDF_MargineTop();

	public EAttribute getSpoolFileToPDF_MargineBottom();

	public EAttribute getSpoolFileToPDF_MargineRight();

	public EAttribute getSpoolFileToPDF_MargineLeft();

	public EAttribute getSpoolFileToPDF_MediaSize();

	/**
	 * These return the enumerations with classifier IDs 13 to 16.
	 */
	public EEnum getInputSourceEnum();

	public EEnum getUnitsOfMeasure();

	public EEnum getOrientation();

	public EEnum getVariability();

	/**
	 * This is a typed accessor for the As400Factory tied to this package. EPackage itself offers
	 * only getEFactoryInstance, which is declared to return the untyped EFactory.
	 */
	public As400Factory getAs400Factory();

	/**
	 * Each constant is computed once, when Literals is first initialized, by calling the matching
	 * accessor on eINSTANCE, and the same reference is returned on every later read. The names
	 * repeat the outer int constants, so As400Package.MONITOR is the int 5 while Literals.MONITOR
	 * is an EClass. The two must not be confused when static imports are used.
	 */
	public interface Literals {
		/**
		 * Field initializers run in textual order, and every one dereferences eINSTANCE. That
		 * instance must already be fully set up, or a getter may return an object not yet filled
		 * in.
		 */
		public static final EClass ABSTRACT_OBJECT = As400Package.eINSTANCE
				.getAbstractObject();

		public static final EAttribute ABSTRACT_OBJECT__PARAMETER = As400Package.eINSTANCE
				.getAbstractObject_Parameter();

		/**
		 * This field is declared as EReference to match getAbstractObject_SchemaList. Changing one
		 * of the two types without the other stops this line from compiling.
		 */
		public static final EReference ABSTRACT_OBJECT__SCHEMA_LIST = As400Package.eINSTANCE
				.getAbstractObject_SchemaList();

		public static final EAttribute ABSTRACT_OBJECT__REFRESH = As400Package.eINSTANCE
				.getAbstractObject_Refresh();
		
		public static final EAttribute ABSTRACT_OBJECT__INPUT_SOURCE = As400Package.eINSTANCE
				.getAbstractObject_InputSource();

		/**
		 * Only the EClass is cached for PROGRAM_CALL, mirroring the absence of getProgramCall_
		 * feature accessors.
		 */
		public static final EClass PROGRAM_CALL = As400Package.eINSTANCE
				.getProgramCall();

		public static final EClass READ_MESSAGE_QUEUE = As400Package.eINSTANCE
				.getReadMessageQueue();

		public static final EAttribute READ_MESSAGE_QUEUE__MESSAGE_QUEUE = As400Package.eINSTANCE
				.getReadMessageQueue_MessageQueue();

		public static final EAttribute READ_MESSAGE_QUEUE__TIMEOUT = As400Package.eINSTANCE
				.getReadMessageQueue_Timeout();

		public static final EAttribute READ_MESSAGE_QUEUE__JOB_ID = As400Package.eINSTANCE
				.getReadMessageQueue_JobID();

		public static final EAttribute READ_MESSAGE_QUEUE__OFFSET = As400Package.eINSTANCE
				.getReadMessageQueue_Offset();

		public static final EAttribute READ_MESSAGE_QUEUE__NUM_MESSAGES = As400Package.eINSTANCE
				.getReadMessageQueue_NumMessages();

		public static final EAttribute READ_MESSAGE_QUEUE__MESSAGES_NEED_REPLY = As400Package.eINSTANCE
				.getReadMessageQueue_MessagesNeedReply();

		public static final EAttribute READ_MESSAGE_QUEUE__MESSAGES_NO_NEED_REPLY = As400Package.eINSTANCE
				.getReadMessageQueue_MessagesNoNeedReply();

		public static final EAttribute READ_MESSAGE_QUEUE__SENDERS_COPY_MESSAGES_NEED_REPLY = As400Package.eINSTANCE
				.getReadMessageQueue_SendersCopyMessagesNeedReply();

		public static final EAttribute READ_MESSAGE_QUEUE__READ_AND_DELETE = As400Package.eINSTANCE
				.getReadMessageQueue_ReadAndDelete();

		public static final EClass SCHEMA_OBJECT_METADATA = As400Package.eINSTANCE
				.getSchemaObjectMetadata();

		public static final EAttribute SCHEMA_OBJECT_METADATA__NAME = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Name();

		public static final EAttribute SCHEMA_OBJECT_METADATA__USE_ATTRIBUTE = As400Package.eINSTANCE
				.getSchemaObjectMetadata_UseAttribute();

		public static final EAttribute SCHEMA_OBJECT_METADATA__DESCRIPTION = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Description();

		public static final EAttribute SCHEMA_OBJECT_METADATA__AS400_TYPE = As400Package.eINSTANCE
				.getSchemaObjectMetadata_As400Type();

		public static final EAttribute SCHEMA_OBJECT_METADATA__AS400_LENGTH = As400Package.eINSTANCE
				.getSchemaObjectMetadata_As400Length();

		public static final EAttribute SCHEMA_OBJECT_METADATA__AS400_PRECISION = As400Package.eINSTANCE
				.getSchemaObjectMetadata_As400Precision();

		public static final EAttribute SCHEMA_OBJECT_METADATA__PLUGIN_TYPE = As400Package.eINSTANCE
				.getSchemaObjectMetadata_PluginType();

		public static final EAttribute SCHEMA_OBJECT_METADATA__SEQUENCE = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Sequence();

		public static final EAttribute SCHEMA_OBJECT_METADATA__REQUIRED = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Required();

		public static final EAttribute SCHEMA_OBJECT_METADATA__IO_TYPE = As400Package.eINSTANCE
				.getSchemaObjectMetadata_IOType();

		/**
		 * This field is an EReference, like its accessor. It is the only non-attribute constant
		 * among the SCHEMA_OBJECT_METADATA literals.
		 */
		public static final EReference SCHEMA_OBJECT_METADATA__PARENT = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Parent();

		public static final EAttribute SCHEMA_OBJECT_METADATA__FORMAT = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Format();

		public static final EAttribute SCHEMA_OBJECT_METADATA__CCSID = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Ccsid();

		public static final EAttribute SCHEMA_OBJECT_METADATA__VARIABILITY = As400Package.eINSTANCE
				.getSchemaObjectMetadata_Variability();

		public static final EClass SCHEMA_OBJECT_NODE = As400Package.eINSTANCE
				.getSchemaObjectNode();

		/**
		 * This is the single feature constant for SCHEMA_OBJECT_NODE. Its other thirteen names
		 * resolve through the SCHEMA_OBJECT_METADATA constants above.
		 */
		public static final EReference SCHEMA_OBJECT_NODE__CHILD = As400Package.eINSTANCE
				.getSchemaObjectNode_Child();

		public static final EClass MONITOR = As400Package.eINSTANCE
				.getMonitor();

		public static final EAttribute MONITOR__IS_PEEK = As400Package.eINSTANCE
				.getMonitor_IsPeek();

		public static final EAttribute MONITOR__IS_SHARED = As400Package.eINSTANCE
				.getMonitor_IsShared();

		public static final EAttribute MONITOR__SHARED_MESSAGE = As400Package.eINSTANCE
				.getMonitor_SharedMessage();

		public static final EAttribute MONITOR__IS_KEY = As400Package.eINSTANCE
				.getMonitor_IsKey();

		public static final EAttribute MONITOR__KEY_VALUE = As400Package.eINSTANCE
				.getMonitor_KeyValue();

		public static final EAttribute MONITOR__INTERVAL = As400Package.eINSTANCE
				.getMonitor_Interval();

		public static final EAttribute MONITOR__TIMEOUT = As400Package.eINSTANCE
				.getMonitor_Timeout();

		public static final EAttribute MONITOR__RECONNINTERVAL = As400Package.eINSTANCE
				.getMonitor_Reconninterval();

		public static final EClass SERVICE_PROGRAM_CALL = As400Package.eINSTANCE
				.getServiceProgramCall();

		public static final EAttribute SERVICE_PROGRAM_CALL__PROCEDURE_NAME = As400Package.eINSTANCE
				.getServiceProgramCall_ProcedureName();

		public static final EAttribute SERVICE_PROGRAM_CALL__RETURN_TYPE = As400Package.eINSTANCE
				.getServiceProgramCall_ReturnType();

		public static final EClass READ_QUEUE = As400Package.eINSTANCE
				.getReadQueue();

		public static final EAttribute READ_QUEUE__INTERVAL = As400Package.eINSTANCE
				.getReadQueue_Interval();

		public static final EAttribute READ_QUEUE__KEY_VALUE = As400Package.eINSTANCE
				.getReadQueue_KeyValue();

		public static final EAttribute READ_QUEUE__IS_SHARED = As400Package.eINSTANCE
				.getReadQueue_IsShared();

		public static final EAttribute READ_QUEUE__SHARED_MESSAGE = As400Package.eINSTANCE
				.getReadQueue_SharedMessage();

		public static final EAttribute READ_QUEUE__IS_BROWSE = As400Package.eINSTANCE
				.getReadQueue_IsBrowse();

		/**
		 * As in the accessor list, this class is grouped after READ_QUEUE. Because each constant
		 * is looked up by method, the grouping has no effect on its classifier ID of 8.
		 */
		public static final EClass ABSTRACT_PROGRAM_OBJECT = As400Package.eINSTANCE
				.getAbstractProgramObject();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT = As400Package.eINSTANCE
				.getAbstractProgramObject_ProgramObject();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE = As400Package.eINSTANCE
				.getAbstractProgramObject_SourceFile();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER = As400Package.eINSTANCE
				.getAbstractProgramObject_SourceMember();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__INTERVAL = As400Package.eINSTANCE
				.getAbstractProgramObject_Interval();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__PCML_FILE = As400Package.eINSTANCE
				.getAbstractProgramObject_PCMLFile();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME = As400Package.eINSTANCE
				.getAbstractProgramObject_PCMLProgramName();

		public static final EAttribute ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED = As400Package.eINSTANCE
				.getAbstractProgramObject_PCMLEnabled();

		public static final EClass ABSTRACT_QUEUE_OBJECT = As400Package.eINSTANCE
				.getAbstractQueueObject();

		public static final EAttribute ABSTRACT_QUEUE_OBJECT__DATA_QUEUE = As400Package.eINSTANCE
				.getAbstractQueueObject_DataQueue();

		public static final EAttribute ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE = As400Package.eINSTANCE
				.getAbstractQueueObject_SourceType();

		public static final EAttribute ABSTRACT_QUEUE_OBJECT__SOURCE_FILE = As400Package.eINSTANCE
				.getAbstractQueueObject_SourceFile();

		public static final EAttribute ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER = As400Package.eINSTANCE
				.getAbstractQueueObject_SourceMember();

		/**
		 * WRITE_QUEUE and LIST_SPOOL_FILES cache only their EClass, since they add no feature
		 * indices of their own.
		 */
		public static final EClass WRITE_QUEUE = As400Package.eINSTANCE
				.getWriteQueue();

		public static final EClass LIST_SPOOL_FILES = As400Package.eINSTANCE
				.getListSpoolFiles();

		public static final EClass SPOOL_FILE_TO_PDF = As400Package.eINSTANCE
				.getSpoolFileToPDF();

		public static final EAttribute SPOOL_FILE_TO_PDF__UOM = As400Package.eINSTANCE
				.getSpoolFileToPDF_UOM();

		public static final EAttribute SPOOL_FILE_TO_PDF__ORIENT = As400Package.eINSTANCE
				.getSpoolFileToPDF_Orient();

		public static final EAttribute SPOOL_FILE_TO_PDF__MARGINE_TOP = As400Package.eINSTANCE
				.getSpoolFileToPDF_MargineTop();

		public static final EAttribute SPOOL_FILE_TO_PDF__MARGINE_BOTTOM = As400Package.eINSTANCE
				.getSpoolFileToPDF_MargineBottom();

		public static final EAttribute SPOOL_FILE_TO_PDF__MARGINE_RIGHT = As400Package.eINSTANCE
				.getSpoolFileToPDF_MargineRight();

		public static final EAttribute SPOOL_FILE_TO_PDF__MARGINE_LEFT = As400Package.eINSTANCE
				.getSpoolFileToPDF_MargineLeft();

		public static final EAttribute SPOOL_FILE_TO_PDF__MEDIA_SIZE = As400Package.eINSTANCE
				.getSpoolFileToPDF_MediaSize();

		/**
		 * The enumeration constants come last and are declared as EEnum, matching the accessors
		 * that return classifiers 13 to 16.
		 */
		public static final EEnum INPUT_SOURCE_ENUM = As400Package.eINSTANCE
				.getInputSourceEnum();

		public static final EEnum UNITS_OF_MEASURE = As400Package.eINSTANCE
				.getUnitsOfMeasure();

		public static final EEnum ORIENTATION = As400Package.eINSTANCE
				.getOrientation();

		public static final EEnum VARIABILITY = As400Package.eINSTANCE
				.getVariability();
	}
}
