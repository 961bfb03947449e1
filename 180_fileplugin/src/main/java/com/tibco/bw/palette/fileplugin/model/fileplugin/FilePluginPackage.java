package com.tibco.bw.palette.fileplugin.model.fileplugin;

import com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FilePluginPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface FilePluginPackage extends EPackage {
	
	public static final String eNAME = "fileplugin";
	public static final String eNS_URI = "http://ns.tibco.com/bw/palette/fileplugin";
	public static final String eNS_PREFIX = "fileplugin";

	
	public static final FilePluginPackage eINSTANCE = FilePluginPackageImpl.init();

	
	public static final int FILE_PLUGIN = 0;

	
	public static final int FILE_PLUGIN_FEATURE_COUNT = 0;

	/**
	 * The number of operations of the '<em>File Plugin</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FILE_PLUGIN_OPERATION_COUNT = 0;

	
	public static final int FILE_SERIALIZER = 1;

	public static final int FILE_SERIALIZER__WIP_CREATION_MODE = 0;

	public static final int FILE_SERIALIZER__OUTPUT_CREATION_MODE = 1;

	public static final int FILE_SERIALIZER__FILE_NAME = 2;
	public static final int FILE_SERIALIZER__CLOSE_FILE_AFTER_ELAPSED_TIME = 3;
	
	public static final int FILE_SERIALIZER__WORKING_DIRECTORY = 4;
	public static final int FILE_SERIALIZER__OUTPUT_DIRECTORY = 5;
	
	public static final int FILE_SERIALIZER__ERROR_DIRECTORY = 6;
	public static final int FILE_SERIALIZER__PROGRESS_DIRECTORY = 7;
	
	public static final int FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE = 8;
	public static final int FILE_SERIALIZER__POST_PROCESSING_ARGUMENTS = 9;
	public static final int FILE_SERIALIZER__APPEND_TYPE = 10;
	public static final int FILE_SERIALIZER__APPEND_LOCATION = 11;
	public static final int FILE_SERIALIZER__APPEND_SEQUENCE_NUM_WIDTH = 12;
	public static final int FILE_SERIALIZER__FILE_CONTENT_ENCODING = 13;
	public static final int FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER = 14;
	public static final int FILE_SERIALIZER__END_OF_LINE = 15;
	public static final int FILE_SERIALIZER__USER_DEFINED_EOL = 16;
	
	public static final int FILE_SERIALIZER__SHARED_SCHEMA_RESOURCE = 17;
	public static final int FILE_SERIALIZER__OBJECT_PICKER = 18;
	public static final int FILE_SERIALIZER__UNIQUE_ID = 19;
	public static final int FILE_SERIALIZER__TOGGLE_CHILD_RECORDS_ORDERING = 20;
	public static final int FILE_SERIALIZER__BW6_CREATED = 21;

	/**
	 * The number of structural features of the '<em>File Serializer</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FILE_SERIALIZER_FEATURE_COUNT = 22;

	/**
	 * The number of operations of the '<em>File Serializer</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FILE_SERIALIZER_OPERATION_COUNT = 0;
	public static final int FILE_EVENT_SOURCE = 2;

	public static final int FILE_EVENT_SOURCE__INPUT_FILE_NAME = 0;

	public static final int FILE_EVENT_SOURCE__INPUT_DIRECTORY = 1;
	public static final int FILE_EVENT_SOURCE__RECOGNITION_METHOD = 2;

	public static final int FILE_EVENT_SOURCE__DELTA_PUBLISHING_MODE = 3;
	public static final int FILE_EVENT_SOURCE__SHARED_SCHEMA_RESOURCE = 4;

	public static final int FILE_EVENT_SOURCE__POLLING_INTERVAL = 5;
	public static final int FILE_EVENT_SOURCE__FILE_PREFIX = 6;

	public static final int FILE_EVENT_SOURCE__FILE_EXTENSION = 7;
	public static final int FILE_EVENT_SOURCE__TRIGGER_FILE_EXTENSION = 8;
	public static final int FILE_EVENT_SOURCE__WORKING_DIRECTORY = 9;
	public static final int FILE_EVENT_SOURCE__COMPLETION_DIRECTORY = 10;
	public static final int FILE_EVENT_SOURCE__PROGRESS_DIRECTORY = 11;
	public static final int FILE_EVENT_SOURCE__POST_PROCESSING = 12;
	public static final int FILE_EVENT_SOURCE__ADD_TIME_STAMP = 13;
	public static final int FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE = 14;
	public static final int FILE_EVENT_SOURCE__PRE_PROCESSING_ARGUMENTS = 15;
	public static final int FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE = 16;
	public static final int FILE_EVENT_SOURCE__POST_PROCESSING_ARGUMENTS = 17;
	public static final int FILE_EVENT_SOURCE__FILE_SYSTEM_ENCODING = 18;
	public static final int FILE_EVENT_SOURCE__FILE_SYSTEM_ENCODING_OTHER = 19;
	public static final int FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING = 20;
	public static final int FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER = 21;
	public static final int FILE_EVENT_SOURCE__END_OF_LINE = 22;
	public static final int FILE_EVENT_SOURCE__USER_DEFINED_EOL = 23;
	public static final int FILE_EVENT_SOURCE__SCHEMA_PICKER = 24;
	public static final int FILE_EVENT_SOURCE__JOB_OUTPUT_GENERATION = 25;
	public static final int FILE_EVENT_SOURCE__NUMBER_OF_RECORDS = 26;
	public static final int FILE_EVENT_SOURCE__OBJECT_PICKER = 27;
	public static final int FILE_EVENT_SOURCE__DELTA_FLUSH_INTERVAL = 28;
	public static final int FILE_EVENT_SOURCE__UNIQUE_ID = 29;
	public static final int FILE_EVENT_SOURCE__BW6_CREATED = 30;
	public static final int FILE_EVENT_SOURCE__ACKNOWLEDGE_MODE = 31;
	

	public static final int FILE_EVENT_SOURCE_FEATURE_COUNT = 32;

	public static final int FILE_EVENT_SOURCE_OPERATION_COUNT = 0;
	public static final int FILE_PARSER = 3;

	public static final int FILE_PARSER__INPUT_FILE_NAME = 0;

	public static final int FILE_PARSER__INPUT_DIRECTORY = 1;
	public static final int FILE_PARSER__RECOGNITION_METHOD = 2;

	public static final int FILE_PARSER__DELTA_PUBLISHING_MODE = 3;
	public static final int FILE_PARSER__SHARED_SCHEMA_RESOURCE = 4;

	public static final int FILE_PARSER__POLLING_INTERVAL = 5;
	public static final int FILE_PARSER__FILE_PREFIX = 6;

	public static final int FILE_PARSER__FILE_EXTENSION = 7;
	public static final int FILE_PARSER__TRIGGER_FILE_EXTENSION = 8;
	public static final int FILE_PARSER__WORKING_DIRECTORY = 9;
	public static final int FILE_PARSER__COMPLETION_DIRECTORY = 10;
	public static final int FILE_PARSER__PROGRESS_DIRECTORY = 11;
	public static final int FILE_PARSER__POST_PROCESSING = 12;
	public static final int FILE_PARSER__ADD_TIME_STAMP = 13;
	public static final int FILE_PARSER__PRE_PROCESSING_SCRIPT_FILE = 14;
	public static final int FILE_PARSER__PRE_PROCESSING_ARGUMENTS = 15;
	public static final int FILE_PARSER__POST_PROCESSING_SCRIPT_FILE = 16;
	public static final int FILE_PARSER__POST_PROCESSING_ARGUMENTS = 17;
	public static final int FILE_PARSER__FILE_SYSTEM_ENCODING = 18;
	public static final int FILE_PARSER__FILE_SYSTEM_ENCODING_OTHER = 19;
	public static final int FILE_PARSER__FILE_CONTENT_ENCODING = 20;
	public static final int FILE_PARSER__FILE_CONTENT_ENCODING_OTHER = 21;
	public static final int FILE_PARSER__END_OF_LINE = 22;
	public static final int FILE_PARSER__USER_DEFINED_EOL = 23;
	public static final int FILE_PARSER__SCHEMA_PICKER = 24;
	public static final int FILE_PARSER__JOB_OUTPUT_GENERATION = 25;
	public static final int FILE_PARSER__NUMBER_OF_RECORDS = 26;
	public static final int FILE_PARSER__OBJECT_PICKER = 27;
	public static final int FILE_PARSER__DELTA_FLUSH_INTERVAL = 28;
	public static final int FILE_PARSER__UNIQUE_ID = 29;
	public static final int FILE_PARSER__BW6_CREATED = 30;
	public static final int FILE_PARSER__ACKNOWLEDGE_MODE = 31;

	public static final int FILE_PARSER_FEATURE_COUNT = 32;

	public static final int FILE_PARSER_OPERATION_COUNT = 0;

	public EClass getFilePlugin();

    public EClass getFileSerializer();

 
    public EAttribute getFileSerializer_WipCreationMode();

 
    public EAttribute getFileSerializer_OutputCreationMode();

 
	public EAttribute getFileSerializer_FileName();
	public EAttribute getFileSerializer_CloseFileAfterElapsedTime();

	
	public EAttribute getFileSerializer_WorkingDirectory();

	public EAttribute getFileSerializer_OutputDirectory();

	
	public EAttribute getFileSerializer_ErrorDirectory();
	public EAttribute getFileSerializer_ProgressDirectory();

	public EAttribute getFileSerializer_PostProcessingScriptFile();
	public EAttribute getFileSerializer_PostProcessingArguments();
	public EAttribute getFileSerializer_AppendType();
	public EAttribute getFileSerializer_AppendLocation();
	public EAttribute getFileSerializer_AppendSequenceNumWidth();
	public EAttribute getFileSerializer_FileContentEncoding();
	public EAttribute getFileSerializer_FileContentEncodingOther();
	public EAttribute getFileSerializer_EndOfLine();
	public EAttribute getFileSerializer_UserDefinedEol();
	public EAttribute getFileSerializer_SharedSchemaResource();
	public EAttribute getFileSerializer_ObjectPicker();
	public EAttribute getFileSerializer_UniqueId();
	public EAttribute getFileSerializer_ToggleChildRecordsOrdering();
	public EAttribute getFileSerializer_Bw6Created();

	public EClass getFileEventSource();
	public EAttribute getFileEventSource_InputFileName();

	public EAttribute getFileEventSource_InputDirectory();

	public EAttribute getFileEventSource_RecognitionMethod();

	public EAttribute getFileEventSource_DeltaPublishingMode();

	public EAttribute getFileEventSource_SharedSchemaResource();

	public EAttribute getFileEventSource_PollingInterval();


	public EAttribute getFileEventSource_FilePrefix();

	public EAttribute getFileEventSource_FileExtension();
	public EAttribute getFileEventSource_TriggerFileExtension();
	public EAttribute getFileEventSource_WorkingDirectory();
	public EAttribute getFileEventSource_CompletionDirectory();
	public EAttribute getFileEventSource_ProgressDirectory();
	public EAttribute getFileEventSource_PostProcessing();
	public EAttribute getFileEventSource_AddTimeStamp();
	public EAttribute getFileEventSource_PreProcessingScriptFile();
	public EAttribute getFileEventSource_PreProcessingArguments();
	public EAttribute getFileEventSource_PostProcessingScriptFile();
	public EAttribute getFileEventSource_PostProcessingArguments();
	public EAttribute getFileEventSource_FileSystemEncoding();
	public EAttribute getFileEventSource_FileSystemEncodingOther();
	public EAttribute getFileEventSource_FileContentEncoding();
	public EAttribute getFileEventSource_FileContentEncodingOther();
	public EAttribute getFileEventSource_EndOfLine();
	public EAttribute getFileEventSource_UserDefinedEOL();
	public EAttribute getFileEventSource_SchemaPicker();
	public EAttribute getFileEventSource_JobOutputGeneration();
	public EAttribute getFileEventSource_NumberOfRecords();
	public EAttribute getFileEventSource_ObjectPicker();

	public EAttribute getFileEventSource_DeltaFlushInterval();
	public EAttribute getFileEventSource_UniqueId();
	public EAttribute getFileEventSource_Bw6Created();
	public EAttribute getFileEventSource_AcknowledgeMode();


	public EClass getFileParser();

	
	public FilePluginFactory getFilePluginFactory();

	
	public interface Literals {
		
		
		public static final EClass FILE_PLUGIN = eINSTANCE.getFilePlugin();

		
		public static final EClass FILE_SERIALIZER = eINSTANCE.getFileSerializer();

		public static final EAttribute FILE_SERIALIZER__WIP_CREATION_MODE = eINSTANCE.getFileSerializer_WipCreationMode();

 
		public static final EAttribute FILE_SERIALIZER__OUTPUT_CREATION_MODE = eINSTANCE.getFileSerializer_OutputCreationMode();

 
		public static final EAttribute FILE_SERIALIZER__FILE_NAME = eINSTANCE.getFileSerializer_FileName();
		public static final EAttribute FILE_SERIALIZER__CLOSE_FILE_AFTER_ELAPSED_TIME = eINSTANCE
				.getFileSerializer_CloseFileAfterElapsedTime();

	
		public static final EAttribute FILE_SERIALIZER__WORKING_DIRECTORY = eINSTANCE
				.getFileSerializer_WorkingDirectory();

	
		public static final EAttribute FILE_SERIALIZER__OUTPUT_DIRECTORY = eINSTANCE
				.getFileSerializer_OutputDirectory();

		public static final EAttribute FILE_SERIALIZER__ERROR_DIRECTORY = eINSTANCE
				.getFileSerializer_ErrorDirectory();

	
		public static final EAttribute FILE_SERIALIZER__PROGRESS_DIRECTORY = eINSTANCE
				.getFileSerializer_ProgressDirectory();

	
		public static final EAttribute FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE = eINSTANCE
				.getFileSerializer_PostProcessingScriptFile();

		public static final EAttribute FILE_SERIALIZER__POST_PROCESSING_ARGUMENTS = eINSTANCE
				.getFileSerializer_PostProcessingArguments();

		public static final EAttribute FILE_SERIALIZER__APPEND_TYPE = eINSTANCE.getFileSerializer_AppendType();

		public static final EAttribute FILE_SERIALIZER__APPEND_LOCATION = eINSTANCE.getFileSerializer_AppendLocation();

		public static final EAttribute FILE_SERIALIZER__APPEND_SEQUENCE_NUM_WIDTH = eINSTANCE
				.getFileSerializer_AppendSequenceNumWidth();

		public static final EAttribute FILE_SERIALIZER__FILE_CONTENT_ENCODING = eINSTANCE
				.getFileSerializer_FileContentEncoding();

		public static final EAttribute FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER = eINSTANCE
				.getFileSerializer_FileContentEncodingOther();

	
		public static final EAttribute FILE_SERIALIZER__END_OF_LINE = eINSTANCE.getFileSerializer_EndOfLine();

	
		public static final EAttribute FILE_SERIALIZER__USER_DEFINED_EOL = eINSTANCE.getFileSerializer_UserDefinedEol();

	
		public static final EAttribute FILE_SERIALIZER__SHARED_SCHEMA_RESOURCE = eINSTANCE
				.getFileSerializer_SharedSchemaResource();

		public static final EAttribute FILE_SERIALIZER__OBJECT_PICKER = eINSTANCE.getFileSerializer_ObjectPicker();

		public static final EAttribute FILE_SERIALIZER__UNIQUE_ID = eINSTANCE.getFileSerializer_UniqueId();
		public static final EAttribute FILE_SERIALIZER__TOGGLE_CHILD_RECORDS_ORDERING = eINSTANCE
				.getFileSerializer_ToggleChildRecordsOrdering();

		public static final EAttribute FILE_SERIALIZER__BW6_CREATED = eINSTANCE.getFileSerializer_Bw6Created();

	
		public static final EClass FILE_EVENT_SOURCE = eINSTANCE.getFileEventSource();

	
		public static final EAttribute FILE_EVENT_SOURCE__INPUT_FILE_NAME = eINSTANCE
				.getFileEventSource_InputFileName();

	
		public static final EAttribute FILE_EVENT_SOURCE__INPUT_DIRECTORY = eINSTANCE
				.getFileEventSource_InputDirectory();

	
		public static final EAttribute FILE_EVENT_SOURCE__RECOGNITION_METHOD = eINSTANCE
				.getFileEventSource_RecognitionMethod();

		
		public static final EAttribute FILE_EVENT_SOURCE__DELTA_PUBLISHING_MODE = eINSTANCE
				.getFileEventSource_DeltaPublishingMode();

		
		public static final EAttribute FILE_EVENT_SOURCE__SHARED_SCHEMA_RESOURCE = eINSTANCE
				.getFileEventSource_SharedSchemaResource();

		
		public static final EAttribute FILE_EVENT_SOURCE__POLLING_INTERVAL = eINSTANCE
				.getFileEventSource_PollingInterval();


		
		public static final EAttribute FILE_EVENT_SOURCE__FILE_PREFIX = eINSTANCE.getFileEventSource_FilePrefix();

	
		public static final EAttribute FILE_EVENT_SOURCE__FILE_EXTENSION = eINSTANCE.getFileEventSource_FileExtension();
		public static final EAttribute FILE_EVENT_SOURCE__TRIGGER_FILE_EXTENSION = eINSTANCE
				.getFileEventSource_TriggerFileExtension();
		public static final EAttribute FILE_EVENT_SOURCE__WORKING_DIRECTORY = eINSTANCE
				.getFileEventSource_WorkingDirectory();
		public static final EAttribute FILE_EVENT_SOURCE__COMPLETION_DIRECTORY = eINSTANCE
				.getFileEventSource_CompletionDirectory();
		public static final EAttribute FILE_EVENT_SOURCE__PROGRESS_DIRECTORY = eINSTANCE
				.getFileEventSource_ProgressDirectory();
		public static final EAttribute FILE_EVENT_SOURCE__POST_PROCESSING = eINSTANCE
				.getFileEventSource_PostProcessing();
		public static final EAttribute FILE_EVENT_SOURCE__ADD_TIME_STAMP = eINSTANCE
				.getFileEventSource_AddTimeStamp();
		public static final EAttribute FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE = eINSTANCE
				.getFileEventSource_PreProcessingScriptFile();
		public static final EAttribute FILE_EVENT_SOURCE__PRE_PROCESSING_ARGUMENTS = eINSTANCE
				.getFileEventSource_PreProcessingArguments();
		public static final EAttribute FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE = eINSTANCE
				.getFileEventSource_PostProcessingScriptFile();
		public static final EAttribute FILE_EVENT_SOURCE__POST_PROCESSING_ARGUMENTS = eINSTANCE
				.getFileEventSource_PostProcessingArguments();
		public static final EAttribute FILE_EVENT_SOURCE__FILE_SYSTEM_ENCODING = eINSTANCE
				.getFileEventSource_FileSystemEncoding();
		public static final EAttribute FILE_EVENT_SOURCE__FILE_SYSTEM_ENCODING_OTHER = eINSTANCE
				.getFileEventSource_FileSystemEncodingOther();

		
		public static final EAttribute FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING = eINSTANCE
				.getFileEventSource_FileContentEncoding();

		public static final EAttribute FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER = eINSTANCE
				.getFileEventSource_FileContentEncodingOther();

		
		public static final EAttribute FILE_EVENT_SOURCE__END_OF_LINE = eINSTANCE.getFileEventSource_EndOfLine();

	
		public static final EAttribute FILE_EVENT_SOURCE__USER_DEFINED_EOL = eINSTANCE.getFileEventSource_UserDefinedEOL();

	
		public static final EAttribute FILE_EVENT_SOURCE__SCHEMA_PICKER = eINSTANCE.getFileEventSource_SchemaPicker();

		public static final EAttribute FILE_EVENT_SOURCE__JOB_OUTPUT_GENERATION = eINSTANCE
				.getFileEventSource_JobOutputGeneration();

		public static final EAttribute FILE_EVENT_SOURCE__NUMBER_OF_RECORDS = eINSTANCE
				.getFileEventSource_NumberOfRecords();

		public static final EAttribute FILE_EVENT_SOURCE__OBJECT_PICKER = eINSTANCE.getFileEventSource_ObjectPicker();


		
		public static final EAttribute FILE_EVENT_SOURCE__DELTA_FLUSH_INTERVAL = eINSTANCE
				.getFileEventSource_DeltaFlushInterval();

		public static final EAttribute FILE_EVENT_SOURCE__UNIQUE_ID = eINSTANCE.getFileEventSource_UniqueId();
		public static final EAttribute FILE_EVENT_SOURCE__BW6_CREATED = eINSTANCE.getFileEventSource_Bw6Created();
		public static final EAttribute FILE_EVENT_SOURCE__ACKNOWLEDGE_MODE = eINSTANCE
				.getFileEventSource_AcknowledgeMode();

		
		public static final EClass FILE_PARSER = eINSTANCE.getFileParser();

	}

}
