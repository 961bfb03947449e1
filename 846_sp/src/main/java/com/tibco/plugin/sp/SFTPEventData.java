/*
 * Builds one in-memory XML schema, when constructed, that declares the configuration, input,
 * output and error structures for SFTP get, put, delete, directory, quote and command operations.
 * Each structure is made as a mutable type filled with required, optional or repeating local
 * elements, then wrapped as a named element and stored in a static field. The schema is locked
 * once the last element is added, and the instance getters only hand back those static elements.
 * Every construction overwrites all the static fields, so the getters return null until some
 * instance has been built; getSingleton gives callers one shared instance to go through.
 */
package com.tibco.plugin.sp;

import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public class SFTPEventData{

	/**
	 * The schema that every type and element in the constructor is added to. It is created first
	 * and locked last.
	 */
	MutableSchema schema;
	SmElement transportType;
	
	
	/**
	 * Instance cached by getSingleton; null until its first call.
	 */
	private static SFTPEventData singleton;

	//SFTP Config Structure
	protected static SmElement ConfigType;
	
	//SFTP Config Structure for PUT service
	protected static SmElement ConfigTypePut;
	
	//SFTP Config Structure for getDir
	protected static SmElement ConfigTypeDir;
	
	//SFTP Config Structure for quote
	protected static SmElement ConfigTypeQuote;
	
	//SFTP Config Structure for command
	protected static SmElement ConfigTypeCommand;
	
	//SFTP PutText Input Data structure
	protected static SmElement InputTypePutText;
	
	//SFTP PutBinary Input data structure
	protected static SmElement InputTypePutBinary;

	//SFTP PutTextLocal Input data structure
	protected static SmElement InputTypePutTextLocal;
	
	//SFTP PutBinaryLocal Input Data structure
	protected static SmElement InputTypePutBinaryLocal;
	
	//SFTP Put Output Data Structure
	protected static SmElement OutputTypePut;
	
	//SFTP Put Output Data Structure
	protected static SmElement OutputTypePut50;
	
	/**
	 * Put fault element: a repeating list of successful file names and a repeating list of failed
	 * files, each with a Filename and an Error string.
	 */
	protected static SmElement PutErrorType;
	
	/**
	 * Get fault element, with the same shape as the put fault.
	 */
	protected static SmElement GetErrorType;
	
	/**
	 * Connection fault element carrying a required msg and msgCode string; the command and timeout
	 * faults below share this two-field shape.
	 */
	protected static SmElement ConnectionErrorType;
	
	protected static SmElement CommandExecutionErrorType;
	
	protected static SmElement ConnectionTimeoutErrorType;
	
	/**
	 * Text get input: RemoteFileName is required and the connection fields are optional. It
	 * differs from the binary get input only by its optional Encoding element.
	 */
	protected static SmElement InputTypeGet;
	
	/**
	 * Get input for writing to a local file: same as the text input but also requires
	 * LocalFileName, and has no Encoding.
	 */
	protected static SmElement InputTypeGetLocal;
	
	/**
	 * Binary get input: the text get input without Encoding.
	 */
	protected static SmElement InputTypeGetBinary;
	
	/**
	 * Built as element SFTPGetOutputASCII20, which adds a required Success flag and an optional
	 * Errormsg to the data and transfer list.
	 */
	protected static SmElement OutputTypeGetText;
	
	protected static SmElement OutputTypeGetBinary;
	
	/**
	 * Built as element SFTPGetOutputASCII, which holds only ASCIIData and the FileTransferred
	 * list, with no Success or Errormsg.
	 */
	protected static SmElement OutputTypeGetText50;
	
	/**
	 * Built as element SFTPGetOutputBinary, which holds only base64 BinaryData and the
	 * FileTransferred list.
	 */
	protected static SmElement OutputTypeGetBinary50;
	
	/**
	 * Built as element SFTPGetOutputFile20: no data payload, only the FileTransferred list plus
	 * Success and Errormsg.
	 */
	protected static SmElement OutputTypeGetTextLocal;
	
	/**
	 * Built as element SFTPGetOutputFile, which holds only the FileTransferred list.
	 */
	protected static SmElement OutputTypeGetTextLocal50;
	
	/**
	 * Delete input element, holding one required Filename string.
	 */
	protected static SmElement InputTypeDel;
	
	protected static SmElement OutputTypeDel;

	/**
	 * All types and elements are built here in one pass and assigned to the static fields. The
	 * work runs again on every construction, replacing elements that earlier instances' getters
	 * return.
	 */
	public SFTPEventData(){
		schema = SmFactory.newInstance().createMutableSchema();
		
		// Base transfer configuration: four required settings (SharedUserData, Timeout as int,
		// isBinary and Overwrite flags) followed by three optional boolean flags.
		MutableType transportTypeMt = MutableSupport.createType(schema, "SFTPConfigClass"); 
		MutableSupport.addRequiredLocalElement(transportTypeMt, "SharedUserData", XSDL.STRING); 
		MutableSupport.addRequiredLocalElement(transportTypeMt, "Timeout", XSDL.INT); 
		MutableSupport.addRequiredLocalElement(transportTypeMt, "isBinary", XSDL.BOOLEAN); 
		MutableSupport.addRequiredLocalElement(transportTypeMt, "Overwrite", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(transportTypeMt, "writeToLocalFile" , XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(transportTypeMt, "useProcessData" , XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(transportTypeMt, "compat20" , XSDL.BOOLEAN);
		// Wraps the type as a named element in the schema; the static field keeps that element,
		// not the type.
		ConfigType = MutableSupport.createElement(schema, "SFTPConfigClass", transportTypeMt); 
		// The type holding both the successful-file list and the failed-file list of the put
		// fault.
		MutableType errorType = MutableSupport.createType(schema, "PutFilesException");
		
		MutableSupport.addRepeatingLocalElement(errorType, "SuccessfulFiles", XSDL.STRING);
		// Element type for each failed entry. It is added to the fault below as a repeating
		// element, so one fault can carry any number of Filename/Error pairs.
		MutableType failType = MutableSupport.createType(schema, "FAIL_TYPE");
		MutableSupport.addRequiredLocalElement(failType, "Filename", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(failType, "Error", XSDL.STRING);
		MutableSupport.addRepeatingLocalElement(errorType, "FailedFiles", failType);
		PutErrorType = MutableSupport.createElement(schema, "PutFilesException", errorType);
		
		MutableType geterrorType = MutableSupport.createType(schema, "GetFilesException");
		
		MutableSupport.addRepeatingLocalElement(geterrorType, "SuccessfulFiles", XSDL.STRING);
		// A second FAIL_TYPE with the same two fields, built separately for the get fault.
		MutableType getfailType = MutableSupport.createType(schema, "FAIL_TYPE");
		MutableSupport.addRequiredLocalElement(getfailType, "Filename", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(getfailType, "Error", XSDL.STRING);
		MutableSupport.addRepeatingLocalElement(geterrorType, "FailedFiles", getfailType);
		GetErrorType = MutableSupport.createElement(schema, "GetFilesException", geterrorType);
		
		MutableType connectionErrorType = MutableSupport.createType(schema, "ConnectionErrorException");
		
		MutableSupport.addRequiredLocalElement(connectionErrorType, "msg", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(connectionErrorType, "msgCode", XSDL.STRING);
		
		ConnectionErrorType = MutableSupport.createElement(schema, "ConnectionErrorException", connectionErrorType);
		
		MutableType commandErrorType = MutableSupport.createType(schema, "CommandExecutionException");
		
		MutableSupport.addRequiredLocalElement(commandErrorType, "msg", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(commandErrorType, "msgCode", XSDL.STRING);
		
		CommandExecutionErrorType = MutableSupport.createElement(schema, "CommandExecutionException", commandErrorType);
		
		
		MutableType timeoutType = MutableSupport.createType(schema, "ConnectionTimeoutException");
		
		MutableSupport.addRequiredLocalElement(timeoutType, "msg", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(timeoutType, "msgCode", XSDL.STRING);
		
		ConnectionTimeoutErrorType = MutableSupport.createElement(schema, "ConnectionTimeoutException", timeoutType);
		

		// Port is typed as a string in the get inputs, whereas every put input below types it as
		// an int, so mappings into the two sides need different value types.
		MutableType inputTypeMtGet = MutableSupport.createType(schema, "SFTPInputType");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtGet, "RemoteFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "Port", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "Encoding", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGet, "Timeout", XSDL.INT);
		
		InputTypeGet = MutableSupport.createElement(schema, "SFTPGetInputData", inputTypeMtGet);
		
		// Same fields as the text get input except Encoding, which is left out for binary
		// transfers.
		MutableType inputTypeMtGetBIN = MutableSupport.createType(schema, "SFTPInputType");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtGetBIN, "RemoteFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "Port", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetBIN, "Timeout", XSDL.INT);
		
		InputTypeGetBinary = MutableSupport.createElement(schema, "SFTPGetInputData", inputTypeMtGetBIN);
		
		
		// LocalFileName is the only added required element; the remote side still comes from
		// RemoteFileName.
		MutableType inputTypeMtGetLocal = MutableSupport.createType(schema, "SFTPInputType");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtGetLocal, "RemoteFileName", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(inputTypeMtGetLocal, "LocalFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "Port", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtGetLocal, "Timeout", XSDL.INT);
		
		InputTypeGetLocal = MutableSupport.createElement(schema, "SFTPGetInputDataFile", inputTypeMtGetLocal);
		
		// Per-file transfer record reused by every output type below. NumOfBytes is a 32-bit XSD
		// int, so the largest count it can carry is 2147483647 bytes, about 2 GB.
		MutableType transferType = MutableSupport.createType(schema, "SFTPTransferFile");
		
		MutableSupport.addOptionalLocalElement(transferType, "Name", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(transferType, "NumOfBytes", XSDL.INT);
		
		// The get outputs come in pairs: the types suffixed 50 drop Success and Errormsg, and
		// their element names lose the 20 suffix, so the field OutputTypeGetText maps to
		// SFTPGetOutputASCII20 while OutputTypeGetText50 maps to SFTPGetOutputASCII.
		MutableType outputTypeMtGet = MutableSupport.createType(schema, "SFTPGetOutputClass");
		
		MutableSupport.addRequiredLocalElement(outputTypeMtGet, "ASCIIData", XSDL.STRING);
		MutableSupport.addRepeatingLocalElement(outputTypeMtGet, "FileTransferred", transferType);
		MutableSupport.addRequiredLocalElement(outputTypeMtGet, "Success", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(outputTypeMtGet, "Errormsg", XSDL.STRING);
		
		OutputTypeGetText = MutableSupport.createElement(schema, "SFTPGetOutputASCII20", outputTypeMtGet);
		
		
		// Binary counterpart of the text get output, with Data typed as base64Binary instead of
		// string.
		MutableType outputTypeMtGetB = MutableSupport.createType(schema, "SFTPGetOutputClassB");
		
		MutableSupport.addRequiredLocalElement(outputTypeMtGetB, "BinaryData", XSDL.BASE64_BINARY);
		MutableSupport.addRepeatingLocalElement(outputTypeMtGetB, "FileTransferred", transferType);
		MutableSupport.addRequiredLocalElement(outputTypeMtGetB, "Success", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(outputTypeMtGetB, "Errormsg", XSDL.STRING);
		
		OutputTypeGetBinary = MutableSupport.createElement(schema, "SFTPGetOutputBinary20", outputTypeMtGetB);
		
		
		MutableType outputTypeMtGet50 = MutableSupport.createType(schema, "SFTPGetOutputClass50");
		
		MutableSupport.addRequiredLocalElement(outputTypeMtGet50, "ASCIIData", XSDL.STRING);
		MutableSupport.addRepeatingLocalElement(outputTypeMtGet50, "FileTransferred", transferType);
		
		OutputTypeGetText50 = MutableSupport.createElement(schema, "SFTPGetOutputASCII", outputTypeMtGet50);
		
		
		MutableType outputTypeMtGetB50 = MutableSupport.createType(schema, "SFTPGetOutputClassB50");
		
		MutableSupport.addRequiredLocalElement(outputTypeMtGetB50, "BinaryData", XSDL.BASE64_BINARY);
		MutableSupport.addRepeatingLocalElement(outputTypeMtGetB50, "FileTransferred", transferType);
		
		OutputTypeGetBinary50 = MutableSupport.createElement(schema, "SFTPGetOutputBinary", outputTypeMtGetB50);
		
		
		// Local-file get output carries no file content, since the data goes to LocalFileName;
		// only the transfer records and the status fields remain.
		MutableType outputTypeMtGetLocal = MutableSupport.createType(schema, "SFTPGetOutputClassLocal");
		
		MutableSupport.addRepeatingLocalElement(outputTypeMtGetLocal, "FileTransferred", transferType);
		MutableSupport.addRequiredLocalElement(outputTypeMtGetLocal, "Success", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(outputTypeMtGetLocal, "Errormsg", XSDL.STRING);
		
		OutputTypeGetTextLocal = MutableSupport.createElement(schema, "SFTPGetOutputFile20", outputTypeMtGetLocal);
		
		
		MutableType outputTypeMtGetLocal50 = MutableSupport.createType(schema, "SFTPGetOutputClassLocal50");
		
		MutableSupport.addRepeatingLocalElement(outputTypeMtGetLocal50, "FileTransferred", transferType);
		
		OutputTypeGetTextLocal50 = MutableSupport.createElement(schema, "SFTPGetOutputFile", outputTypeMtGetLocal50);
		
		
		
		// Text put input: RemoteFileName and string Data are required; Encoding appears only on
		// this text variant among the put inputs.
		MutableType inputTypeMtPut = MutableSupport.createType(schema, "SFTPPutInputClassText");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtPut, "RemoteFileName", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(inputTypeMtPut, "Data", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "Port", XSDL.INT);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "Encoding", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPut, "Timeout", XSDL.INT);
		
		InputTypePutText = MutableSupport.createElement(schema, "SFTPPutInputDataASCII", inputTypeMtPut);
		
		
		// Binary put input: the same required pair, but Data is base64Binary and there is no
		// Encoding.
		MutableType inputTypeMtPutB = MutableSupport.createType(schema, "SFTPPutInputClassBinary");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtPutB, "RemoteFileName", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(inputTypeMtPutB, "Data", XSDL.BASE64_BINARY);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "Port", XSDL.INT);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutB, "Timeout", XSDL.INT);
		
		InputTypePutBinary = MutableSupport.createElement(schema, "SFTPPutInputDataBinary", inputTypeMtPutB);
		
		
		// Local-file put input: LocalFileName takes the place of the inline Data element.
		MutableType inputTypeMtPutLocal = MutableSupport.createType(schema, "SFTPPutInputClassTextLocal");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtPutLocal, "RemoteFileName", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(inputTypeMtPutLocal, "LocalFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "Port", XSDL.INT);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutLocal, "Timeout", XSDL.INT);
		
		InputTypePutTextLocal = MutableSupport.createElement(schema, "SFTPPutInputDataFile", inputTypeMtPutLocal);
		
		
		// Binary local-file put input, with fields identical to the text local-file one above;
		// both are wrapped under the element name SFTPPutInputDataFile.
		MutableType inputTypeMtPutBLocal = MutableSupport.createType(schema, "SFTPPutInputClassBinaryLocal");
		
		MutableSupport.addRequiredLocalElement(inputTypeMtPutBLocal, "RemoteFileName", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(inputTypeMtPutBLocal, "LocalFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "Port", XSDL.INT);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(inputTypeMtPutBLocal, "Timeout", XSDL.INT);
		
		InputTypePutBinaryLocal = MutableSupport.createElement(schema, "SFTPPutInputDataFile", inputTypeMtPutBLocal);
		
		// Put output with status: transfer records plus a required Success flag and an optional
		// Errormsg, matching the shape of the local get output.
		MutableType outputTypeMtPut = MutableSupport.createType(schema, "SFTPPutOutputFile20");
        
		MutableSupport.addRepeatingLocalElement(outputTypeMtPut, "FileTransferred", transferType);
		MutableSupport.addRequiredLocalElement(outputTypeMtPut, "Success", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(outputTypeMtPut, "Errormsg", XSDL.STRING);
		
		OutputTypePut = MutableSupport.createElement(schema, "SFTPPutOutputFile20", outputTypeMtPut);
		
		
		// Put output without status, holding only the FileTransferred list.
		MutableType outputTypeMtPut50 = MutableSupport.createType(schema, "SFTPPutOutputFile");
          
		MutableSupport.addRepeatingLocalElement(outputTypeMtPut50, "FileTransferred", transferType);
	  
          OutputTypePut50 = MutableSupport.createElement(schema, "SFTPPutOutputFile", outputTypeMtPut50);
          
        
          // Delete input needs only the remote file name; no connection overrides are declared for
          // it.
          MutableType inputTypeMtDel = MutableSupport.createType(schema, "SFTPDelInputClass");
      		
      		MutableSupport.addRequiredLocalElement(inputTypeMtDel, "Filename", XSDL.STRING);
          
          InputTypeDel = MutableSupport.createElement(schema, "SFTPDelInputClass", inputTypeMtDel);
          
		// Put configuration extends the base settings with getFromDisk, useProcessData and Append,
		// all required. useProcessData is a required string here but an optional boolean in the
		// base configuration, so readers of the two configs must treat it differently.
		MutableType transportTypeMtPut = MutableSupport.createType(schema, "SFTPPutConfig"); 
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "SharedUserData", XSDL.STRING); 
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "Timeout", XSDL.INT); 
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "isBinary", XSDL.BOOLEAN); 
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "Overwrite", XSDL.BOOLEAN); 
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "getFromDisk", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "useProcessData", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(transportTypeMtPut, "Append", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(transportTypeMtPut, "compat20", XSDL.BOOLEAN);
		
		ConfigTypePut = MutableSupport.createElement(schema, "SFTPPutConfigClass", transportTypeMtPut); 
		
		
		// Directory-listing configuration: SharedUserData plus a required NLST flag.
		MutableType transportTypeMtDir = MutableSupport.createType(schema, "SFTPConfigClassDir"); 
		MutableSupport.addRequiredLocalElement(transportTypeMtDir, "SharedUserData", XSDL.STRING); 
		MutableSupport.addRequiredLocalElement(transportTypeMtDir, "NLST", XSDL.BOOLEAN); 
		
		ConfigTypeDir = MutableSupport.createElement(schema, "SFTPConfigClassDIR", transportTypeMtDir); 
		
		
		// Quote configuration: SharedUserData plus a required HasSocketData flag.
		MutableType transportTypeMtQuote = MutableSupport.createType(schema, "SFTPConfigClassQuote"); 
		MutableSupport.addRequiredLocalElement(transportTypeMtQuote, "SharedUserData", XSDL.STRING); 
		MutableSupport.addRequiredLocalElement(transportTypeMtQuote, "HasSocketData", XSDL.BOOLEAN); 
		
		ConfigTypeQuote = MutableSupport.createElement(schema, "SFTPConfigClassQuote", transportTypeMtQuote); 
		
		
		
		// Command configuration carries SharedUserData alone.
		MutableType transportTypeMtCommand = MutableSupport.createType(schema, "SFTPConfigClassCommand"); 
		MutableSupport.addRequiredLocalElement(transportTypeMtCommand, "SharedUserData", XSDL.STRING); 
		
		ConfigTypeCommand = MutableSupport.createElement(schema, "SFTPConfigClassCommand", transportTypeMtCommand); 
		
		

		
		
	

		// Runs last so that every type and element built above is already in the schema when it is
		// locked.
		schema.lock();
	} 
	
	/**
	 * Every getter returns a static field set by the most recent construction, and returns null if
	 * no instance has been built yet.
	 */
	public SmElement getCfgClass(){
		return ConfigType;
	}
	public SmElement getDirCfgClass(){
		return ConfigTypeDir;
	}
	
	public SmElement getQuoteCfgClass(){
		return ConfigTypeQuote;
	}
	
	public SmElement getCommandCfgClass(){
		return ConfigTypeCommand;
	}
	
	public SmElement getPutCfgClass(){
		return ConfigTypePut;
	}
	/**
	 * Returns the element named PutFilesException, with its successful and failed file lists.
	 */
	public SmElement getPutErrorClass(){
		return PutErrorType;
	}
	
	public SmElement getGetErrorClass(){
		return GetErrorType;
	}
	public SmElement getConnectionErrorType(){
		return ConnectionErrorType;
	}
	public SmElement getCommandExecutionErrorType(){
		return CommandExecutionErrorType;
	}
	public SmElement getConnectionTimeoutErrorType(){
		return ConnectionTimeoutErrorType;
	}
	/**
	 * Text get input, which is the only get input carrying Encoding.
	 */
	public SmElement getInputDataTypeGet(){
		return InputTypeGet;
	}
	public SmElement getInputDataTypeGetBinary(){
		return InputTypeGetBinary;
	}
	public SmElement getInputDataTypeGetLocal(){
		return InputTypeGetLocal;
	}
	/**
	 * Returns the element named SFTPGetOutputASCII20, the variant with Success and Errormsg.
	 */
	public SmElement getOutputDataTypeGetText(){
		return OutputTypeGetText;
	}
	/**
	 * Returns the element named SFTPGetOutputASCII, the variant without status fields.
	 */
	public SmElement getOutputDataTypeGetText50(){
		return OutputTypeGetText50;
	}
	/**
	 * Returns the element named SFTPGetOutputFile20, the local-file output with status.
	 */
	public SmElement getOutputDataTypeGetLocal(){
		return OutputTypeGetTextLocal;
	}
	public SmElement getOutputDataTypeGetLocal50(){
		return OutputTypeGetTextLocal50;
	}
	/**
	 * Returns the element named SFTPGetOutputBinary20; the 50 getter below returns
	 * SFTPGetOutputBinary.
	 */
	public SmElement getOutputDataTypeGetBinary(){
		return OutputTypeGetBinary;
	}
	public SmElement getOutputDataTypeGetBinary50(){
		return OutputTypeGetBinary50;
	}
	public SmElement getInputDataTypePutText(){
		return InputTypePutText;
	}
	public SmElement getInputDataTypePutTextLocal(){
		return InputTypePutTextLocal;
	}
	public SmElement getInputDataTypePutBinary(){
		return InputTypePutBinary;
	}
	public SmElement getInputDataTypePutBinaryLocal(){
		return InputTypePutBinaryLocal;
	}
	/**
	 * Returns the element named SFTPPutOutputFile20, which carries Success and Errormsg; the 50
	 * getter returns SFTPPutOutputFile with transfer records only.
	 */
	public SmElement getOutputDataTypePut(){
		return OutputTypePut;
	}
	public SmElement getOutputDataTypePut50(){
		return OutputTypePut50;
	}
	
	/**
	 * Builds the instance on the first call and returns that same instance afterward. Constructing
	 * another instance directly still rebuilds the schema and replaces all static elements, which
	 * then shows through this one's getters too.
	 */
	public static SFTPEventData getSingleton() {
		if (singleton == null)
			singleton = new SFTPEventData();
		return singleton;
	}
	
	
	//Configuration field names
	public final static String USER = "UserName";

	/**
	 * Same text as the optional Host element in the get and put input types.
	 */
	public final static String HOST = "Host";

	/**
	 * Holds the name of the optional Port element in the input types, which is a string in the get
	 * inputs and an int in the put inputs.
	 */
	public final static String PROT = "Port";

	/**
	 * Same text as the optional Password element in the input types.
	 */
	public final static String PASSWORD = "Password";

	
	



}
