/*
 * Binds values from an XML input tree to the positional markers of a Cassandra BoundStatement.
 * bindParameterValue finds the InputParameters element and picks a binder for each declared
 * parameter by its cardinality. The collection binders turn each repeated element into a Java
 * object through convertParameterDataType, while bindOptionAndRequiredParameters calls the
 * statement's typed setters directly. TIMESTAMP and TIME values are shifted through
 * DateStringConvertUtil only when a time zone is given.
 */
package com.tibco.bw.palette.cassandra.runtime.util;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.ParseUtils;
import com.datastax.driver.core.TypeCodec;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public class StatementInputParametersBindUtil<N> {
	
	/**
	 * The loop index is both the position in inputParameters and the bind marker index, so the
	 * parameter list must follow the statement's marker order; a cardinality that matches none of
	 * the five names leaves its marker unbound.
	 */
	public void bindParameterValue(ProcessingContext<N> ctx, BoundStatement boundStatement, EList<ParameterProperties> inputParameters, N inputData, MutableModel<N> model, int noOfParams,Object timeZone) throws Exception {		
		N parameterNodes = model.getFirstChildElementByName(inputData, null, "InputParameters");
		
		for (int i = 0; i < noOfParams; i++) {					
			ParameterProperties property = inputParameters.get(i);
			String cardinalityType = property.getParameterCardinality();
			if(StringUtils.isEquals("MAP", cardinalityType)){
				bindMapTypeParameters(ctx, boundStatement, property.getDataType(), parameterNodes,
						property.getParameterName(), model, i,timeZone);
			}else if(StringUtils.isEquals("SET", cardinalityType)){
				bindSetTypeParameters(ctx, boundStatement, property.getDataType(), parameterNodes,
						property.getParameterName(), model, i,timeZone);
			}else if(StringUtils.isEquals("LIST", cardinalityType)){
				bindListTypeParameters(ctx, boundStatement, property.getDataType(), parameterNodes,
						property.getParameterName(), model, i,timeZone);
			}else if(StringUtils.isEquals("REQUIRED", cardinalityType)||
				StringUtils.isEquals("OPTIONAL", cardinalityType)){
				bindOptionAndRequiredParameters(ctx, boundStatement, property.getDataType(), parameterNodes,
						property.getParameterName(), model, i,timeZone);
				
			}
		
		}
	}
	
	/**
	 * Returns a boxed value for one collection element, or null for an unlisted data type;
	 * TIMESTAMP ignores the string and reads the typed atom under parameterNodes instead.
	 */
	public Object convertParameterDataType(String dataTypeTemp,String value,ProcessingContext<N> ctx, N parameterNodes,Object timeZone) throws Exception {
		Object object = null;
		switch (dataTypeTemp) {

		case "INT":
			object = Integer.valueOf(value);
			break;
		case "TEXT":
			object = value;
			break;
		case "VARCHAR":
			object = value;
			break;
		case "ASCII":
			object = value;
			break;
		case "BOOLEAN":
			// Any text other than true, in any case, yields false rather than an error.
			object = Boolean.valueOf(value);
			break;
		case "COUNTER":
			object = Long.valueOf(value);
			break;
		case "BIGINT":
			object = Long.valueOf(value);
			break;
		case "DECIMAL":
			// Goes through a double, so "0.1" stays 0.1 but digits beyond double precision are
			// rounded away.
			object = BigDecimal.valueOf(Double.valueOf(value));
			break;
		case "DOUBLE":
			object = Double.valueOf(value);
			break;
		case "FLOAT":
			object = Float.valueOf(value);
			break;
		case "VARINT":
			// Limited to the long range; a larger integer string throws NumberFormatException.
			object = BigInteger.valueOf(Long.valueOf(value));
			break;
		case "TIMESTAMP":
			long time = DateStringConvertUtil.getTimeDefaultTZ(ctx, parameterNodes);
			if(timeZone!=null){
				time=DateStringConvertUtil.getAdjustedTime(timeZone,time,true).getTime().getTime();
			}
			object = new Date(time);
			break;
		case "TIME":
			// The driver's time codec parses a CQL literal, so the text is quoted first; the
			// result is nanoseconds since midnight.
			String strWithSingleQuotes = ParseUtils.quote(value);
			long timeInLong = (Long) TypeCodec.time().parse(strWithSingleQuotes);
			if(timeZone!=null)
				timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone,timeInLong,true);
			object = timeInLong;
			break;
		case "UUID":
			object = UUID.fromString(value);
			break;
		case "TIMEUUID":
			object = UUID.fromString(value);
			break;
		case "INET":
			try {
				// Accepts literal addresses and host names, and a host name may be resolved over
				// DNS.
				object = InetAddress.getByName(value);
			} catch (UnknownHostException e) {
				// An unresolvable host fails the conversion.
				throw e;
			}
			break;
		case "BLOB":
			// The bytes are the text encoded in the platform default charset.
			object = ByteBuffer.wrap(value.getBytes());
			break;
		default:
			break;
		}
		
		return object;
	}

	@SuppressWarnings("unchecked")
	public void bindSetTypeParameters(ProcessingContext<N> ctx, BoundStatement boundStatement,
			String dataType, N parameterNodes, String parameterName,
			MutableModel<N> model, int index,Object timeZone) throws Exception {
		Iterable<N> elements = model.getChildElementsByName(parameterNodes, null, parameterName);
		Iterator<N> parameters = elements.iterator();
		
		// A HashSet drops elements that convert to equal values, and no matching elements binds an
		// empty set.
		Set set = new HashSet();
		while (parameters.hasNext()) {
			N setValueNode = parameters.next();
			String value = model.getStringValue(setValueNode);
			set.add(convertParameterDataType(dataType,value,ctx, setValueNode,timeZone));
		}
		boundStatement.setSet(index, set);
		
	}
	
	@SuppressWarnings("unchecked")
	public void bindListTypeParameters(ProcessingContext<N> ctx, BoundStatement boundStatement,
			String dataType, N parameterNodes, String parameterName,
			MutableModel<N> model, int index,Object timeZone) throws Exception {
		Iterable<N> elements = model.getChildElementsByName(parameterNodes, null, parameterName);
		Iterator<N> parameters = elements.iterator();
		
		// Keeps document order and duplicates.
		List list = new ArrayList();
		while (parameters.hasNext()) {
			N listValueNode = parameters.next();
			String value = model.getStringValue(listValueNode);
			list.add(convertParameterDataType(dataType,value,ctx, listValueNode,timeZone));
		}
		boundStatement.setList(index, list);
	}

	@SuppressWarnings("unchecked")
	public void bindMapTypeParameters(ProcessingContext<N> ctx, BoundStatement boundStatement,
			String dataType, N parameterNodes, String parameterName,
			MutableModel<N> model, int index,Object timeZone) throws Exception {
		
		Map<Object,Object> map = new HashMap<Object,Object>();
		// Each child element named parameterName is one entry holding Key and Value children.
		Iterator<N> mapNodes = model.getChildElementsByName(parameterNodes, null, parameterName).iterator();
		while (mapNodes.hasNext()) {
			N mapNode =  mapNodes.next();
			// map data type is given as "keyType;valueType"
			String[] mapParDataType = dataType.split(";");
			if (mapParDataType.length > 1) {
				// These nodes are passed on so that TIMESTAMP keys or values can read their typed
				// atoms.
				N keyNode = model.getFirstChildElementByName(mapNode, null, "Key");
				N valueNode = model.getFirstChildElementByName(mapNode, null, "Value");
				String mapKey = PaletteUtil.getInputParameterStringValueByName(mapNode,
						"Key", model);
				String mapValue = PaletteUtil.getInputParameterStringValueByName(mapNode,
						"Value", model);
				Object objectKey=convertParameterDataType(mapParDataType[0],mapKey,ctx,keyNode, timeZone);
				Object objectValue=convertParameterDataType(mapParDataType[1],mapValue,ctx,valueNode, timeZone);
				// A repeated key keeps the value of its last entry.
				map.put(objectKey, objectValue);
			}
		}

		boundStatement.setMap(index, map);
	}

	
	@SuppressWarnings("unchecked")
	public <A> void bindOptionAndRequiredParameters(ProcessingContext<N> ctx, BoundStatement boundStatement,
			String dataType, N parameterNodes, String parameterName,
			MutableModel<N> model, int index,Object timeZone) throws Exception {
		String value = PaletteUtil.getInputParameterStringValueByName(parameterNodes,
				parameterName, model);
		// An unlisted data type binds nothing at this index.
		switch (dataType) {
		case "INT":
			boundStatement.setInt(index, Integer.valueOf(value));
			break;
		case "TEXT":
			boundStatement.setString(index, value);
			break;
		case "VARCHAR":
			boundStatement.setString(index, value);
			break;
		case "ASCII":
			boundStatement.setString(index, value);
			break;
		case "BOOLEAN":
			boundStatement.setBool(index, Boolean.valueOf(value));
			break;
		case "COUNTER":
			boundStatement.setLong(index, Long.valueOf(value));
			break;
		case "BIGINT":
			boundStatement.setLong(index, Long.valueOf(value));
			break;
		case "DECIMAL":
			// Same double and long range limits as in convertParameterDataType.
			boundStatement.setDecimal(index, BigDecimal.valueOf(Double.valueOf(value)));
			break;
		case "DOUBLE":
			boundStatement.setDouble(index, Double.valueOf(value));
			break;
		case "FLOAT":
			boundStatement.setFloat(index, Float.valueOf(value));
			break;
		case "VARINT":
			boundStatement.setVarint(index, BigInteger.valueOf(Long.valueOf(value)));
			break;
		case "TIMESTAMP":
			// The typed atom is read from the parameter's own element here, while the collection
			// binders already receive element nodes.
			N node = model.getFirstChildElementByName(parameterNodes, null, parameterName);
			long time = DateStringConvertUtil.getTimeDefaultTZ(ctx, node);
			if(timeZone!=null){
				time=DateStringConvertUtil.getAdjustedTime(timeZone,time,true).getTime().getTime();
			}
			boundStatement.setTimestamp(index, new Date(time));
			break;
		case "TIME":
			String strWithSingleQuotes = ParseUtils.quote(value);
			long timeInLong = (Long) TypeCodec.time().parse(strWithSingleQuotes);
			if(timeZone!=null)
				timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone,timeInLong,true);
			boundStatement.setTime(index, timeInLong);
			break;
		case "UUID":
			boundStatement.setUUID(index, UUID.fromString((String)value));
			break;
		case "TIMEUUID":
			boundStatement.setUUID(index, UUID.fromString((String)value));
			break;
		case "INET":
			try {
				// The same lookup as the collection path; an unresolvable name fails the whole
				// binding.
				boundStatement.setInet(index, InetAddress.getByName((String) value));
			} catch (UnknownHostException e) {
				throw e;
			}
			break;
		case "BLOB":
			boundStatement.setBytes(index, ByteBuffer.wrap(((String)value).getBytes()));
			break;
		}
		
	}

	
}
