/*
 * Converts between an activity's string input values and AS400 byte layouts described by a tree of
 * SchemaObjectMetadata, and turns returned bytes back into XML elements. On the way in, marshall,
 * marshallSVC and the list form of marshallDataQueue store the inputs and build nameSpaceMap with
 * setNameSpace. They then call convertToAS400Parameter for each top-level entry, which recurses
 * through nodes down to leaves that look up their value by path and encode it with
 * getParameterValue. On the way out, generateOutput and generateQueueOutput reset m_Offset and
 * call convertFromAS400Parameter, which walks the same tree, decodes each leaf at m_Offset with
 * setParameterValue and appends an element with its text. Inputs, path map and offset are instance
 * fields kept between calls, so an instance carries one conversion's state at a time.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400Bin1;
import com.ibm.as400.access.AS400Bin2;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Bin8;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Date;
import com.ibm.as400.access.AS400Float4;
import com.ibm.as400.access.AS400Float8;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400Time;
import com.ibm.as400.access.AS400Timestamp;
import com.ibm.as400.access.AS400UnsignedBin1;
import com.ibm.as400.access.AS400UnsignedBin2;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.AS400UnsignedBin8;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.ibm.as400.access.ProgramParameter;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.helper.Constants;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.ParameterConvertException;
import com.tibco.bw.runtime.ActivityLogger;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class AS400ParemeterHelp implements AS400Content {
	/**
	 * Maps each metadata entry to its slash-joined path of converted names; setNameSpace fills it
	 * and convertToAS400Parameter reads it to find input values, so it stays null until a marshall
	 * method that builds it has run.
	 */
	HashMap<SchemaObjectMetadata,String> nameSpaceMap;
	/**
	 * Input values of the current marshall call; getInputValue marks entries used, so a path that
	 * appears several times hands out its values in list order.
	 */
	private List<InputValue> parameterValue;	
	/**
	 * Read position in the buffer being decoded; setParameterValue advances it past each leaf, and
	 * generateOutput and generateQueueOutput set it back to 0 for each buffer.
	 */
	private int m_Offset =0;
	/**
	 * Default CCSID for text fields, used when the metadata carries no CCSID or one that does not
	 * parse as an integer.
	 */
	private int ccsid = 65535;
	private ActivityLogger activityLogger;
	private String activityName;
	
	/**
	 * With a logger, convertFromAS400Parameter logs each decoded value at debug level, tagged with
	 * activityName.
	 */
	public AS400ParemeterHelp(int ccsid, ActivityLogger activityLogger, String activityName){
		this.ccsid = ccsid;
		this.activityLogger = activityLogger;
		this.activityName = activityName;
	}
	
	/**
	 * Without a logger, the debug output in convertFromAS400Parameter is skipped.
	 */
	public AS400ParemeterHelp(int ccsid){
		this.ccsid = ccsid;
		this.activityLogger = null;
		activityName = "unknown";
	}

	/**
	 * Sets where the next decode starts reading; generateQueueOutput uses it to restart at 0
	 * before reading entry data.
	 */
	public void setOffset(int offset)
	{
		m_Offset =offset;
	}
	/**
	 * Picks the AS400 converter from the first character of the metadata's AS400 type. Packed and
	 * zoned decimals take the field length and precision, so type "P" with length 7 and precision
	 * 2 gives AS400PackedDecimal(7, 2). Character types 'A', 'C' and 'G' go to
	 * getAs400Textextended, and any other character throws ParameterConvertException.
	 */
	private AS400DataType createAS400DataVariable(SchemaObjectMetadata parameterObject,byte[] p_paramValue,String stringVar)
	throws ParameterConvertException
	{   
		int l_ParamLen=0, l_ParamDec=0,l_CCSID;
		char l_AS400DataType = parameterObject.getAs400Type().charAt(0);
		l_CCSID = ccsid;
		
		// A CCSID on the metadata overrides the instance default; if it does not parse as an
		// integer, the default is kept.
		if(parameterObject.getCcsid() != null){
			try{
			l_CCSID = Integer.valueOf(parameterObject.getCcsid());
			} catch(NumberFormatException e){
				l_CCSID = ccsid;
			}				
		}
		l_ParamLen = parameterObject.getAs400Length();
		l_ParamDec = parameterObject.getAs400Precision();
		
		switch (l_AS400DataType) {
		case '0':
			
			return new AS400Bin1();
		case '1':
			return new AS400UnsignedBin1();
		case '2':
			
			return new AS400Bin2();
		case '3':
			
			return new AS400UnsignedBin2();
		case '4':
			
			return new AS400Bin4();
		case '5':
			
			return new AS400UnsignedBin4();
		case '8':
			
			return new AS400Bin8();
		case '9':
			return new AS400UnsignedBin8();
		case 'N':
			
			// 'N' is held as one character; getParameterValue writes "0" or "1" into it and
			// setParameterValue reads it back as a Boolean.
			return new AS400Text(1);
		case 'P':
			
			return new AS400PackedDecimal(l_ParamLen,l_ParamDec);
		case 'Z':
			return new AS400ZonedDecimal(l_ParamLen,l_ParamDec);
		case 'D':			
			return new AS400Date();
		case 'T':			
			return new AS400Time();
		case 't':
			return new AS400Timestamp();
		case 'f':			
			return new AS400Float4();
		case 'd':			
			return new AS400Float8();
		case 'A':
		case 'C':
		case 'G':			
			return getAs400Textextended(parameterObject, p_paramValue, stringVar, l_CCSID);			
		default:
			throw new ParameterConvertException(new StringBuilder("The as400 type [").append(parameterObject.getAs400Type()).append("] is not supported").toString());
		}		
	}

	/**
	 * Null bytes mean the converter is for encoding a string; otherwise it is built to decode from
	 * the given buffer.
	 */
	private AS400DataType getAs400Textextended(SchemaObjectMetadata parameterObject,byte[] pBytesValue,
			String pStrValue,int pCcsid) 
	{		
		if(pBytesValue == null){
			return getAs400TextextendedFromStrings(parameterObject, pStrValue, pCcsid);			
		}
		return getAs400TextextendedFromBytes(parameterObject, pBytesValue, pCcsid);
	}

	/**
	 * For encoding, variable-length fields get AS400TextExtended with a 2 or 4 byte length prefix.
	 * Fixed 'A' fields use the length as bytes, while 'C' and 'G' double it, so a 'G' field of
	 * length 10 becomes a 20-byte AS400Text.
	 */
	private AS400DataType getAs400TextextendedFromStrings(
			SchemaObjectMetadata parameterObject, String pStrValue, int pCcsid) 
	{
		char alphaType = parameterObject.getAs400Type().charAt(0);
		if(Variability.VARIABLE2.equals(parameterObject.getVariability())){				
			return new AS400TextExtended(parameterObject.getAs400Length(),pCcsid,2,alphaType);
		}
		if(Variability.VARIABLE4.equals(parameterObject.getVariability())){				
			return new AS400TextExtended(parameterObject.getAs400Length(),pCcsid,4,alphaType);
		}
		if(alphaType == 'A'){
			return new AS400Text(parameterObject.getAs400Length(),pCcsid);
		}
		return new AS400Text(parameterObject.getAs400Length() * 2,pCcsid);		
	}

	/**
	 * For decoding, variable-length fields build AS400TextExtended from the buffer at m_Offset,
	 * then move m_Offset on by the 2 or 4 prefix bytes; fixed fields are sized as in the string
	 * variant.
	 */
	private AS400DataType getAs400TextextendedFromBytes(
			SchemaObjectMetadata parameterObject, byte[] p_paramValue, int pCcsid) 
	{
		char alphaType = parameterObject.getAs400Type().charAt(0);
		if(Variability.VARIABLE2.equals(parameterObject.getVariability())){
			AS400DataType obj = new AS400TextExtended(pCcsid,2,p_paramValue,m_Offset,alphaType);	
			m_Offset = m_Offset + 2;
			return obj;
		}
		if(Variability.VARIABLE4.equals(parameterObject.getVariability())){
			AS400DataType obj = new AS400TextExtended(pCcsid,4,p_paramValue,m_Offset,alphaType);
			m_Offset = m_Offset + 4;
			return obj;
		}
		if(alphaType == 'A'){
			return new AS400Text(parameterObject.getAs400Length(),pCcsid);
		}
		return new AS400Text(parameterObject.getAs400Length() * 2,pCcsid);		
	}

	/**
	 * Encodes one leaf's string value into bytes. The text is first turned into the Java type of
	 * the plugin type by getActualValue and then handed to the converter from
	 * createAS400DataVariable. For most types a null value encodes the converter's default value
	 * instead.
	 */
	private byte[] getParameterValue(SchemaObjectMetadata parameterObject, String p_ParamVal,boolean p_DftVal) throws ParameterConvertException
	{
		char l_AS400DataType;
		AS400DataType l_AS400Data;

		// Null bytes make character types build their converter for encoding rather than for
		// reading a buffer.
		l_AS400Data = createAS400DataVariable(parameterObject,null,p_ParamVal);
		String p_paramType = parameterObject.getPluginType();

		//convert the input string to the java type matching the plugin type
		Object ac_para_value= getActualValue(p_paramType,p_ParamVal);

		l_AS400DataType = parameterObject.getAs400Type().charAt(0);

		switch (l_AS400DataType) {
		case '0':		

		case '2':

		case '4':

		case '8':
			if(p_ParamVal == null){
				return l_AS400Data.toBytes(l_AS400Data.getDefaultValue());
			}
			return l_AS400Data.toBytes(ac_para_value);
		case '1':		

		case '3':

		case '5':

		case '9':
			if(p_ParamVal == null){
				Object o = l_AS400Data.getDefaultValue();
				return l_AS400Data.toBytes(o);
			}
			return l_AS400Data.toBytes(ac_para_value);
		case 'N':
			if(p_ParamVal == null){
				return l_AS400Data.toBytes(l_AS400Data.getDefaultValue());
			}
			// Only "false" and "0" encode as "0"; any other non-null text, such as "true" or "1",
			// encodes as "1".
			if(p_ParamVal.equals("false") || p_ParamVal.equals("0") ){
				return l_AS400Data.toBytes("0");
			}else{
				return l_AS400Data.toBytes("1");
			}
		case 'P':
			if(p_ParamVal == null){
				return l_AS400Data.toBytes(l_AS400Data.getDefaultValue());
			}
			Object l_PackedVal = ac_para_value;
			// The value is rescaled to the field's decimal positions before encoding; ROUND_UP
			// rounds away from zero, so 1.234 with 2 decimals becomes 1.24, and 1.5 becomes 1.50.
			if(l_AS400Data instanceof AS400PackedDecimal && l_PackedVal instanceof BigDecimal){
				AS400PackedDecimal as400data = (AS400PackedDecimal)l_AS400Data;
				int as400Decimals = as400data.getNumberOfDecimalPositions();
				int aeDecimals = ((BigDecimal)l_PackedVal).scale();
				
				if (as400Decimals != aeDecimals) {
					l_PackedVal = ((BigDecimal)l_PackedVal).setScale(as400Decimals, BigDecimal.ROUND_UP);
				}
			}
			return l_AS400Data.toBytes(l_PackedVal);
		case 'Z':
			if(p_ParamVal == null){
				Object o = l_AS400Data.getDefaultValue();
				return l_AS400Data.toBytes(o);
			}
			Object l_ZonedVal = ac_para_value;
			// Same rescaling as for packed decimals, so the digits line up with the zoned field's
			// implied decimal point.
			if(l_AS400Data instanceof AS400ZonedDecimal && l_ZonedVal instanceof BigDecimal){
				int as400Decimals = ((AS400ZonedDecimal)l_AS400Data).getNumberOfDecimalPositions();
				int aeDecimals = ((BigDecimal)l_ZonedVal).scale();

				if (as400Decimals != aeDecimals) {
					l_ZonedVal = ((BigDecimal)l_ZonedVal).setScale(as400Decimals, BigDecimal.ROUND_UP);
				}
				
			}
			return l_AS400Data.toBytes(l_ZonedVal);
							
		case 'G':

		case 'A':

		case 'C':	
			// Variable-length text is returned in a buffer sized as prefix plus full field length.
			// A 'C' field of length 5 with a 2-byte prefix gives 2 + 5 * 2 = 12 bytes, holding the
			// encoded bytes at the start and zeros after them.
			Variability variability = parameterObject.getVariability();		
			if(Variability.VARIABLE2.equals(variability) || Variability.VARIABLE4.equals(variability)){
				int multiplier = l_AS400DataType == 'A' ? 1 : 2;
				int length = parameterObject.getAs400Length() * multiplier;	
				int lenPrefix = Variability.VARIABLE2.equals(variability) ? 2 : 4;

				byte[] trimmed = (byte[])null;

				if(ac_para_value == null){
					//fill in default value
					trimmed = l_AS400Data.toBytes(l_AS400Data.getDefaultValue());
				} else{
					trimmed = l_AS400Data.toBytes(ac_para_value);
				}

				//pad to the length prefix plus the full field length
				byte[] padded = new byte[lenPrefix + length];

				System.arraycopy(trimmed, 0, padded, 0, trimmed.length);

				return padded;
			} else{
				if(ac_para_value == null){
					return l_AS400Data.toBytes(l_AS400Data.getDefaultValue());
				}
				return l_AS400Data.toBytes(ac_para_value);
			}
		case 'D':
			AS400Date date = (AS400Date)l_AS400Data;
			if(p_ParamVal == null){
				return date.toBytes(date.getDefaultValue());
			}
			// Dates are parsed as XSD date strings by AS400Date itself rather than through
			// getActualValue.
			ac_para_value = AS400Date.parseXsdString(p_ParamVal);
			return date.toBytes(ac_para_value);

		case 'T':
			AS400Time time = (AS400Time)l_AS400Data;
			// Times must match HH:mm:ss; the parsed value is wrapped as java.sql.Time for the
			// converter, and a parse failure becomes ParameterConvertException.
			SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
			Date timedate = null;
			try{
				if(p_ParamVal == null){
					 // With no input, the converter's default time is written out as text and
					 // parsed back with the same pattern.
					 timedate = timeformat.parse(time.getDefaultValue().toString());
				}
				else{
					 timedate = timeformat.parse(p_ParamVal);
				}
			}catch(ParseException e){
				throw new ParameterConvertException(new StringBuilder("the value ").append(p_ParamVal).append("can't be parsed to the format(HH:mm:ss)").toString());
			}
			long l = timedate.getTime();
			ac_para_value = new Time(l);
			return time.toBytes(ac_para_value);
		case 't':

			Date parsedate = null;
			try{
				if (p_ParamVal == null) {					
					parsedate = null;
					ac_para_value = null;
					// With no input, the converter's default value is encoded directly as a
					// Timestamp.
					Timestamp ts = (Timestamp)l_AS400Data.getDefaultValue();
					return l_AS400Data.toBytes(ts);
				}
				// Input must start with the pattern yyyy-MM-dd'T'HH:mm:ss;
				// DateFormat.parse(String) does not require the whole text to be used, so trailing
				// characters after the seconds are not read.
				SimpleDateFormat l_DateFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				parsedate = l_DateFmt.parse(p_ParamVal);
				ac_para_value = new Timestamp(parsedate.getTime());
				return l_AS400Data.toBytes(ac_para_value);
			} catch(ParseException e){
				throw new ParameterConvertException(new StringBuilder("the value ").append(p_ParamVal).append("can't be parsed to the format(yyyy-MM-dd'T'HH:mm:ss)").toString());
			}
			
		case 'f':
			if(p_ParamVal == null){
				Object o = l_AS400Data.getDefaultValue();
				return l_AS400Data.toBytes(o);
			}
			return l_AS400Data.toBytes(ac_para_value);

		case 'd':
			if(p_ParamVal == null){
				Object o=  l_AS400Data.getDefaultValue();
				return l_AS400Data.toBytes(o);
			}
			return l_AS400Data.toBytes(ac_para_value);
		default:
			throw new ParameterConvertException(RuntimeMessageBundle.ERROR_SERIALIZINGDATA.format(new String[]{parameterObject.getName()}));
		}
	}
	/*
	 * converts the string value to the java type matching the plugin type, null counts as "0"
	 */
	private Object getActualValue(String pluginType, String p_ParamVal) {

		if(pluginType.equals("decimal")){
			return new BigDecimal(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("byte")){
			return Byte.parseByte(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("short") || pluginType.equals("unsignedByte")){
			return Short.parseShort(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("int")||pluginType.equals("integer") || pluginType.equals("unsignedShort")){
			return Integer.parseInt(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("unsignedInt") || pluginType.equals("long")){
			return Long.parseLong(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("unsignedLong")){
			return new BigInteger(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("double")){
			return Double.parseDouble(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("float")){
			return Float.parseFloat(p_ParamVal == null ? "0" : p_ParamVal );
		}
		else if(pluginType.equals("boolean")){
			return Boolean.parseBoolean(p_ParamVal == null ? "0" : p_ParamVal );
		}else{
			// Any other plugin type returns the text unchanged, null included; the character
			// branch of getParameterValue depends on that null to pick the default value.
			return p_ParamVal;
		}			
	}

	/**
	 * Returns the first unused input whose path equals inputPath and marks it used, so repeated
	 * occurrences of one path are consumed in list order; returns null when none is left.
	 */
	private String getInputValue(String inputPath)
	{
		for (InputValue inputValue : parameterValue) {  
			if(inputValue.getInputPath().equals(inputPath) && !inputValue.isUsed()){
				inputValue.setUsed(true);
				return inputValue.getValue();
			}
		}  
		return null;
	}
	/**
	 * Collects every value whose path starts with inputPath, used ones included, only to count
	 * occurrences; the prefix match takes in the paths of a node's children too.
	 */
	private List<String> getSeqInputValue(String inputPath)
	{
		List<String> outputString = new ArrayList<String>();
		for (InputValue inputValue : parameterValue) {  
			if(inputValue.getInputPath().startsWith(inputPath)){
				outputString.add(inputValue.getValue());
			}
		}
		return outputString;
	}
	/**
	 * Encodes one metadata entry into bytes. With checkqueue set and a positive sequence count,
	 * the entry is repeated that many times. A node concatenates the encodings of its children in
	 * order, and a leaf takes the next unused input for its path and encodes it with
	 * getParameterValue.
	 */
	public  byte[] convertToAS400Parameter(SchemaObjectMetadata metadata, boolean p_DftVal,boolean checkqueue)
	throws ParameterConvertException
	{
		Vector<Byte> l_ByteVal = new Vector<Byte>();
		byte l_AS400ParmVal[] = (byte[])null;
		byte[] l_bytes = (byte[])null;
		// Each occurrence is encoded by a recursive call with checkqueue false, so that call
		// encodes the entry once instead of repeating it again.
		if(checkqueue && metadata.getSequence() > 0){
			int maxSize = metadata.getSequence();

			List<String> seqInputValue = getSeqInputValue(nameSpaceMap.get(metadata));
			int itemCount = seqInputValue.size();
			if(metadata instanceof SchemaObjectNode){
				SchemaObjectNode nmetadata = (SchemaObjectNode)metadata;
				// Under a node path there is one value per child per occurrence, so dividing by
				// the child count gives occurrences: 6 values under a node with 3 children make 2.
				itemCount = seqInputValue.size()/nmetadata.getChild().size();
			}

			for (int i = 0; (maxSize == -1 && i<itemCount) || (maxSize >-1 && i<maxSize); i++) {
				// With no inputs at all, the first occurrence is encoded once from defaults and
				// the same bytes are appended for every occurrence up to the sequence count.
				if(itemCount==0 && maxSize > -1 && i < maxSize){
					if(i==0){
						l_bytes = convertToAS400Parameter(metadata, true, false);
					}
					for (int j = 0; j < l_bytes.length; j++)
						l_ByteVal.addElement(new Byte(l_bytes[j]));
				}else if(maxSize > -1 && i >= itemCount && i < maxSize){
					//fill the remaining occurrences with zero bytes
					for(i = itemCount;i<maxSize;i++){
						for (int j = 0; j < l_bytes.length; j++){
							// l_bytes still holds the last encoded occurrence; it is zeroed on the
							// first filler pass only, so each filler block keeps that length. With
							// 3 supplied of 5, two zero blocks follow, and the inner loop also
							// moves i to maxSize so the outer loop ends.
							if(i==itemCount)
							l_bytes[j]=0;
							l_ByteVal.addElement(new Byte(l_bytes[j]));
						}
					}
				}
				else{
					// Encoding again picks up the next unused values, since getInputValue consumes
					// one value per call.
					l_bytes = convertToAS400Parameter(metadata, true, false);
					for (int j = 0; j < l_bytes.length; j++)
						l_ByteVal.addElement(new Byte(l_bytes[j]));		
				} 
			}
			l_AS400ParmVal = new byte[l_ByteVal.size()];
			for (int i = 0; i < l_ByteVal.size(); i++) {
				l_AS400ParmVal[i] = l_ByteVal.elementAt(i).byteValue();
			}
			return l_AS400ParmVal;
		}else if(metadata instanceof SchemaObjectNode){
			SchemaObjectNode node = (SchemaObjectNode)metadata;
			List<SchemaObjectMetadata> childList = node.getChild();
			for(SchemaObjectMetadata metaData :childList){
				 // Children pass checkqueue true, so a repeated child inside a node expands to its
				 // own sequence count.
				 l_bytes = convertToAS400Parameter(metaData, true, true);
				 for (int j = 0; j < l_bytes.length; j++) {
					 l_ByteVal.addElement(new Byte(l_bytes[j]));
				 }
			}
			l_AS400ParmVal = new byte[l_ByteVal.size()];
			for (int i = 0; i < l_ByteVal.size(); i++) {
				l_AS400ParmVal[i] = l_ByteVal.elementAt(i).byteValue();
			}
			return l_AS400ParmVal;
		}
		 else{
			 // The leaf's path comes from nameSpaceMap, so setNameSpace must already have covered
			 // this metadata.
			 String inputValue = getInputValue(nameSpaceMap.get(metadata));
			 l_AS400ParmVal=getParameterValue(metadata,inputValue,p_DftVal);
			 return l_AS400ParmVal;
		 }
	}

	/**
	 * Writes the encodings of the top-level entries one after another into a single stream,
	 * forming one data queue entry; stream write failures are rethrown as
	 * ParameterConvertException.
	 */
	public void marshallDataQueue(List<SchemaObjectMetadata> metadatas, ByteArrayOutputStream p_Parms,List<InputValue> value) 
	throws ParameterConvertException {
		parameterValue = value;
		nameSpaceMap = new HashMap<SchemaObjectMetadata,String>();
		setNameSpace(null,metadatas,nameSpaceMap);
		for(SchemaObjectMetadata data:metadatas){
			byte[] l_ParmBytes = convertToAS400Parameter(data,true,true);
			
			try{
				p_Parms.write(l_ParmBytes);
			} catch (IOException e) {
				throw new ParameterConvertException(e);
			}
		}
		
	}
	
	/**
	 * Copies already encoded bytes into the stream unchanged and writes nothing for a null or
	 * empty array.
	 */
	public void marshallDataQueue(byte[] dcpBytes, ByteArrayOutputStream p_Parms,List<InputValue> value) 
	throws ParameterConvertException {
		try{
			if(dcpBytes != null && dcpBytes.length>0)
			p_Parms.write(dcpBytes);
		} catch (IOException e) {
			throw new ParameterConvertException(e);
		}
	}
	
	/**
	 * Encodes each top-level entry as its own ProgramParameter in schema order; the second
	 * constructor argument sets the output length to the encoded size, which gives generateOutput
	 * the same layout to read back.
	 */
	public void marshall(List<SchemaObjectMetadata> metadatas, ArrayList<ProgramParameter> p_Parms,List<InputValue> inputList) 
	throws ParameterConvertException {
		parameterValue = inputList;
		nameSpaceMap = new HashMap<SchemaObjectMetadata,String>();
		setNameSpace(null,metadatas,nameSpaceMap);
		for(SchemaObjectMetadata data:metadatas){
			byte[] l_ParmBytes = convertToAS400Parameter(data,true,true);
			ProgramParameter pparm = new ProgramParameter(l_ParmBytes,l_ParmBytes.length);
			p_Parms.add(pparm);	
		}
	}
	/**
	 * Same as marshall, but each parameter is marked pass-by-reference; a veto on that property
	 * becomes ParameterConvertException.
	 */
	public void marshallSVC(List<SchemaObjectMetadata> metadatas, ArrayList<ProgramParameter> p_Parms,List<InputValue> inputList) 
	throws ParameterConvertException {
		parameterValue = inputList;
		nameSpaceMap = new HashMap<SchemaObjectMetadata,String>();
		setNameSpace(null,metadatas,nameSpaceMap);
		for(SchemaObjectMetadata data:metadatas){
			byte[] l_ParmBytes = convertToAS400Parameter(data,true,true);
			ProgramParameter programParameter = new ProgramParameter(l_ParmBytes,l_ParmBytes.length);
			try {
				programParameter.setParameterType(ProgramParameter.PASS_BY_REFERENCE);
			} catch (PropertyVetoException e) {
				throw new ParameterConvertException(e);
			}
			p_Parms.add(programParameter);	
		}
	}


	/**
	 * Records a path for every entry in the tree, depth first. A top-level name stands alone, and
	 * deeper names are appended after a slash to their parent's path, each passed through
	 * ConvertSpecialCharacter. For example, node ORDER with child QTY gives ORDER and ORDER/QTY.
	 */
	public void setNameSpace(String nameSpace,List<SchemaObjectMetadata> metadatas,HashMap<SchemaObjectMetadata,String> nameSpaceMap){

		for(SchemaObjectMetadata data:metadatas){
			String lname =null;
			if(nameSpace == null){
				lname = ConvertSpecialCharacter.getInstance().getConvertValue(data.getName());
			}else{
				lname = new StringBuilder(String.valueOf(nameSpace)).append("/").append(ConvertSpecialCharacter.getInstance().getConvertValue(data.getName())).toString();
			}
			if(data instanceof SchemaObjectNode){
				SchemaObjectNode node = (SchemaObjectNode)data;
				nameSpaceMap.put(data,lname);
				setNameSpace(lname,node.getChild(),nameSpaceMap);

			}else{
				nameSpaceMap.put(data,lname);
			}
		}

	}

	/**
	 * Decodes one leaf from p_ParmVal at m_Offset, advances m_Offset past it and returns the Java
	 * value; 't' gives a formatted string and 'N' a Boolean.
	 */
	private Object setParameterValue(SchemaObjectMetadata p_ParamDesc,byte[] p_ParmVal)
	throws ParameterConvertException
	{
		int l_ParmLength;
		AS400DataType l_AS400Data;

		l_AS400Data = createAS400DataVariable(p_ParamDesc,p_ParmVal,null);

		char l_AS400DataType = p_ParamDesc.getAs400Type() != null ? p_ParamDesc.getAs400Type().charAt(0) : ' ';
		l_ParmLength = l_AS400Data.getByteLength();
		byte[] l_ParmValue = new byte[l_ParmLength];
		//m_offset is where to start reading the data of this parameter
		if(m_Offset+l_ParmLength<=p_ParmVal.length) {
			System.arraycopy(p_ParmVal,m_Offset,l_ParmValue,0,l_ParmLength);
			Variability variability = p_ParamDesc.getVariability();		
			// Variable-length fields move the offset by the declared field size in bytes: one per
			// character for 'A', two for 'C' and 'G'.
			if(Variability.VARIABLE2.equals(variability) || Variability.VARIABLE4.equals(variability)){
				int multiplier = l_AS400DataType == 'A' ? 1 : 2;
				int as400_length = p_ParamDesc.getAs400Length() * multiplier;				
				m_Offset += as400_length;					
			}
			else{
				m_Offset+=l_ParmLength;
			}			
		}else{
			// A character field cut short by the end of the buffer is read as far as it goes, with
			// the rest left zero. m_Offset still moves by the full length, so a later field finds
			// the buffer used up, and any other short field throws.
			if((l_AS400DataType=='A' || l_AS400DataType=='C' || l_AS400DataType=='G') && m_Offset<p_ParmVal.length) {
				System.arraycopy(p_ParmVal,m_Offset,l_ParmValue,0,p_ParmVal.length-m_Offset);
				m_Offset+=l_ParmLength;
			}else throw new ParameterConvertException(RuntimeMessageBundle.ERROR_PARAMETERCONVERSION.format(new String[]{p_ParamDesc.getName()}));
		}

		switch (l_AS400DataType) {
		case '0':

		case '2':

		case '4':

		case '8':

		case 'A':

		case 'C':

		case 'G':
			return l_AS400Data.toObject(l_ParmValue);

		case 'D':
		case 'T':
			return l_AS400Data.toObject(l_ParmValue);

		case 't':

			Object timetype = l_AS400Data.toObject(l_ParmValue);
			SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			// Timestamps come back as text in yyyy-MM-dd'T'HH:mm:ss, so fractions of a second are
			// not kept.
			String parsedate = simpleformat.format((Timestamp)timetype);
			return parsedate;
		case 'N':

			Object l_Value = l_AS400Data.toObject(l_ParmValue);
			// Only "0" or "false" read back as false; anything else, blank included, gives true.
			if(l_Value instanceof String && (((String) l_Value).equals("0")  || ((String) l_Value).equals("false") ) ) 
				return new Boolean(false);
			else
				return new Boolean(true);
		default:
			return l_AS400Data.toObject(l_ParmValue);
		}
	}

	/**
	 * Decodes one metadata entry from p_ParmVal into XML under the given parent. With checkqueue
	 * set and a sequence above 1, the entry is decoded that many times, each call with checkqueue
	 * false. A node adds an element named after itself and decodes its children inside it, and a
	 * leaf reads its value with setParameterValue and adds it through createData. All of these
	 * read from the shared m_Offset, so entries must be visited in buffer order.
	 */
	public <N> void convertFromAS400Parameter(SchemaObjectMetadata p_ParmDesc,byte[] p_ParmVal, MutableModel<N> mutableModel,NodeFactory<N> noteFactory, N aS400_Search_OutputSchema,boolean checkqueue)
	throws ParameterConvertException
	{
		if(checkqueue && p_ParmDesc.getSequence() >1){
			int maxSize = p_ParmDesc.getSequence();
			for (int i = 0; (maxSize == -1 && m_Offset<p_ParmVal.length) || (maxSize >-1 && i<maxSize); i++) {
				convertFromAS400Parameter(p_ParmDesc, p_ParmVal, mutableModel, noteFactory, aS400_Search_OutputSchema,false);
			}	
		}
		else if(p_ParmDesc instanceof SchemaObjectNode){
			SchemaObjectNode node = (SchemaObjectNode)p_ParmDesc;
			List<SchemaObjectMetadata> childList = node.getChild();
			// Element names go through ConvertSpecialCharacter, the same conversion setNameSpace
			// applies to input paths.
			N itemNode = noteFactory.createElement("", ConvertSpecialCharacter.getInstance().getConvertValue(node.getName().trim()),""); 		
			mutableModel.appendChild(aS400_Search_OutputSchema, itemNode);
			for(SchemaObjectMetadata metaData :childList){
				 convertFromAS400Parameter(metaData, p_ParmVal, mutableModel, noteFactory, itemNode, true);
			}	
		}
		else{	
			Object setParameterValue = setParameterValue(p_ParmDesc, p_ParmVal);
			if(activityLogger != null && activityLogger.isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON_ITEM.format(new String[]{activityName,p_ParmDesc.getName(),
						String.valueOf(setParameterValue.toString().trim())}));
			}
			createData(mutableModel, noteFactory, aS400_Search_OutputSchema, p_ParmDesc.getName(),setParameterValue);
		}
	}
	/**
	 * Appends an element whose name is run through ConvertSpecialCharacter, with the trimmed text
	 * of value as its only child; value must be non-null because toString is called on it.
	 */
	private <N> void createData(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N parentNode, String nodeName,Object value) {
		String valueOf = String.valueOf(value.toString().trim());
		String newNodeName = ConvertSpecialCharacter.getInstance().getConvertValue(nodeName);
	    N attrItemNode = noteFactory.createElement("", newNodeName.trim(), "");
		mutableModel.appendChild(parentNode, attrItemNode);
		N NewDNvalueNode = noteFactory.createText(valueOf);
		mutableModel.appendChild(attrItemNode, NewDNvalueNode);				
	}
	/**
	 * Pairs each returned ProgramParameter with the schema entry at the same index and decodes
	 * only in/out and out entries, each from offset 0 of its own buffer; input-only entries are
	 * skipped but still use up their index.
	 */
	public <N> void generateOutput(ProgramParameter[] p_AS400Parms, List<SchemaObjectMetadata> schema,MutableModel<N> mutableModel,NodeFactory<N> noteFactory, N aS400_Search_OutputSchema) throws ParameterConvertException
	{
		for(int i = 0 ; i < p_AS400Parms.length && schema.size()>0 ; i++) {
			m_Offset=0;
			SchemaObjectMetadata som = schema.get(i);
			if(Constants.DIRECTIONINOUT.equalsIgnoreCase(som.getIOType()) || Constants.DIRECTIONOUT.equalsIgnoreCase(som.getIOType())){
				byte[] l_ParmVal = p_AS400Parms[i].getOutputData();
				//fall back to the input data when no output data was returned
				if(l_ParmVal == null) l_ParmVal = p_AS400Parms[i].getInputData();
				convertFromAS400Parameter(schema.get(i),l_ParmVal,mutableModel,noteFactory,aS400_Search_OutputSchema,true);
			}
		}
	}

	/**
	 * Decodes one data queue entry. For a keyed entry, the key bytes are decoded with the schema
	 * entry named key (any case), then the remaining entries are read from the data. For an
	 * unkeyed entry every schema entry, key included, is read from the data.
	 */
	public <N> void generateQueueOutput(DataQueueEntry entry,List<SchemaObjectMetadata> schema, MutableModel<N> mutableModel,NodeFactory<N> noteFactory, N aS400_Search_OutputSchema)throws ParameterConvertException{
		byte[] l_ParmVal = entry.getData();
		byte[] keydata = (byte[])null;
		if((Object)entry instanceof KeyedDataQueueEntry){
			KeyedDataQueueEntry keyEntry = (KeyedDataQueueEntry)(Object)entry;
			keydata = keyEntry.getKey();
		}
		SchemaObjectMetadata keyMetadata = getKeyMetadata(schema);
		if(keydata != null ){
			if(keyMetadata == null){
				throw new ParameterConvertException(RuntimeMessageBundle.ERROR_NOKEYINSCHEMA.format());
			}
			convertFromAS400Parameter(keyMetadata,keydata,mutableModel,noteFactory,aS400_Search_OutputSchema, true);
		}
		// Decoding the key advanced m_Offset within the key buffer, so the data buffer must be
		// read from its start.
		setOffset(0);
		for(SchemaObjectMetadata data:schema){
			if(keydata ==null || !data.getName().toLowerCase().equals("key"))
			convertFromAS400Parameter(data,l_ParmVal,mutableModel,noteFactory,aS400_Search_OutputSchema,true);
		}
	}

	/**
	 * Returns the first top-level entry named key, ignoring case, or null; nested entries are not
	 * searched.
	 */
	public SchemaObjectMetadata getKeyMetadata(List<SchemaObjectMetadata> schema) {
		for(SchemaObjectMetadata data:schema){
			if(data.getName().toLowerCase().equals("key")){
				return data;
			}
		}
		return null;
	}

}
