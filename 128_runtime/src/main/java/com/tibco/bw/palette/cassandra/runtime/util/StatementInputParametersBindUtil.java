/*
 * Binds values read from a genxdm XML node tree into a DataStax driver BoundStatement, turning
 * each text value into the Java object that its CQL type needs. bindParameterValue is the entry
 * point: it stores the session, the query string and the current parameter position in fields,
 * then sends each parameter to the map, set, list or scalar binder according to its cardinality.
 * Collection values are built by getInputParametersValuesByDataType, getInputParametersValues and
 * getInputParametersValuesByDataTypeMAP, which call each other for nested types and end in
 * convertParameterDataType for leaf text. User-defined type values are resolved in the session's
 * logged keyspace and filled one field at a time, scalar fields mostly through prepareUDTValue.
 * Because those lookups and the list-in-UDT path read the stored fields, bindParameterValue must
 * run before any of them, and each call overwrites the state left by the previous one.
 */
package com.tibco.bw.palette.cassandra.runtime.util;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.CodecRegistry;
import com.datastax.driver.core.DataType;
import com.datastax.driver.core.LocalDate;
import com.datastax.driver.core.ParseUtils;
import com.datastax.driver.core.PreparedStatement;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.TypeCodec;
import com.datastax.driver.core.UDTValue;
import com.datastax.driver.core.UserType;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.runtime.query.GenerateQueryOutputDataUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

/**
 * N is the node handle type of the genxdm model; the ProcessingContext and MutableModel passed to
 * each method must share it, since nodes obtained from the model are handed to the context and
 * back. The fields below are per-instance state rewritten by every bindParameterValue call, so one
 * instance can serve only one bind at a time.
 */
public class  StatementInputParametersBindUtil <N>{
	/**
	 * Set by bindParameterValue from the prepared statement; bindListTypeInUDTParameters reads it
	 * to decide whether a list field is bound as a single element. Until the first
	 * bindParameterValue call it holds no bracket, so that decision is always the whole-list path.
	 */
	private String queryFromStatement="";
	/**
	 * Position of the statement parameter currently being bound, updated before each binder runs;
	 * -1 until the first bind. bindListTypeInUDTParameters passes it on as a field index of a UDT
	 * value when the query contains brackets.
	 */
	private int indexFromMapping=-1;
	/**
	 * Session used for every user type lookup through its cluster metadata and logged keyspace. It
	 * stays null until bindParameterValue stores it, so any UDT path reached before that throws a
	 * NullPointerException.
	 */
	private Session sessionFromActivity;
	
	/**
	 * Binds the first noOfParams parameters in the order of inputParameters, so position i in that
	 * list must be the bind marker at index i of the statement. The CQL column type is resolved
	 * from table metadata when possible and handed to the collection binders, which use it to walk
	 * nested collections; the scalar binder works from the type string alone.
	 */
	public void bindParameterValue(ProcessingContext<N> ctx, BoundStatement boundStatement,
			EList<ParameterProperties> inputParameters, N inputData, MutableModel<N> model, int noOfParams, Object timeZone, Session session, TableMetadata tableMetaData) throws Exception {
		 // Every parameter value is searched for beneath this single element, by the parameter's
		 // name; if inputData has no such child the binders receive null as their parent node.
		 N parameterNodes = model.getFirstChildElementByName(inputData, null, "PreparedStatements");
		 // The session and the query string are stored before the loop because nested helpers read
		 // these fields instead of receiving them as arguments.
		 sessionFromActivity=session;
		 PreparedStatement prepStatement=boundStatement.preparedStatement();
		 queryFromStatement=prepStatement.getQueryString();
		// inputParameters.get(i) throws IndexOutOfBoundsException when noOfParams exceeds the list
		// size; a smaller noOfParams leaves the later markers unbound.
		for (int i = 0; i < noOfParams; i++) {
			ParameterProperties property = inputParameters.get(i);
			String cardinalityType = property.getParameterCardinality();
			// Updated before the binder runs so that bindListTypeInUDTParameters, several calls
			// deeper, sees the position of this parameter.
			indexFromMapping=i;
			
			DataType dataType = null;
			// The column is looked up under the string returned by property.getDataType(); with no
			// table metadata or no column of that name, dataType stays null and the set, list and
			// map binders fall back to paths driven only by that string.
			if(tableMetaData!=null&&tableMetaData.getColumn(property.getDataType())!=null){
				dataType=tableMetaData.getColumn(property.getDataType()).getType();
			}
			// Cardinality decides the binder; a cardinality other than MAP, SET, LIST, REQUIRED or
			// OPTIONAL matches no branch and leaves marker i unbound.
			if (StringUtils.isEquals("MAP", cardinalityType)) {
				bindMapTypeParameters(ctx,boundStatement, property.getDataType(), parameterNodes, property.getParameterName(), model, i, timeZone,dataType);
			} else if (StringUtils.isEquals("SET", cardinalityType)) {
				bindSetTypeParameters(ctx,boundStatement, property.getDataType(), parameterNodes, property.getParameterName(), model, i, timeZone,dataType);  //Bind Set type in statement
			} else if (StringUtils.isEquals("LIST", cardinalityType)) {
				bindListTypeParameters(ctx,boundStatement, property.getDataType(), parameterNodes, property.getParameterName(), model, i, timeZone,dataType); //Bind List type in statement.
			} else if (StringUtils.isEquals("REQUIRED", cardinalityType)
					|| StringUtils.isEquals("OPTIONAL", cardinalityType)) {
				// The scalar binder receives the type string but not the resolved CQL type; it
				// also handles user types through its default branch.
				bindOptionAndRequiredParameters(inputData, ctx, boundStatement, property.getDataType(), parameterNodes, property.getParameterName(), model, i, timeZone); //Bind Simple,UDT,DATE,TIME,TIMESTAMP statements
			}
		}
	}
	

	/*
	 * Converts a string value to the Java object of the given CQL data type; unknown types are treated as UDTs.
	 */
	
	public  Object convertParameterDataType(String dataTypeTemp, String value , ProcessingContext<N> ctx, N parameterNodes, Object timeZone, MutableModel<N> model, String parameterName) throws Exception{
		Object object=null;
		switch (dataTypeTemp){
			case "ASCII" :
			case "TEXT" :
			// Text types pass through unchanged; the value may be null if the caller read no text.
			case "VARCHAR" : object =  value; return object;
			
			case "TIMEUUID" : 
			case "UUID" :
				 // UUID.fromString throws IllegalArgumentException for malformed text; a TIMEUUID
				 // gets no version check here, so any well-formed UUID is accepted.
				 object = UUID.fromString(value);
				 return object;
				
			case "FLOAT" : object = Float.valueOf(value); return object;
			
			case "DOUBLE" : object = Double.valueOf(value); return object;
			
			// A COUNTER value is built as a Long, the same as BIGINT below.
			case "COUNTER" : object = Long.valueOf(value); return object;
			
			// Boolean.valueOf returns true only for "true" in any letter case; any other text, for
			// example "yes" or "1", gives false rather than an error.
			case "BOOLEAN" : object = Boolean.valueOf(value); return object;
			
			// The text passes through a double before becoming a BigDecimal: "1.25" gives Double
			// 1.25, and BigDecimal.valueOf builds from Double.toString, giving 1.25 rather than
			// the binary expansion of the double.
			case "DECIMAL" : object =  BigDecimal.valueOf(Double.valueOf(value)); return object;
			
			// The bytes are those of the text itself in the platform default charset, not a hex
			// decoding, so "ab" becomes two bytes.
			case "BLOB" :  object = (ByteBuffer.wrap(value.getBytes()));return object;
			
			case "INET" :	
				try {
					// InetAddress.getByName accepts an address literal or a host name, which it
					// resolves; a failed lookup is rethrown with a message that names the value.
					object = InetAddress.getByName(value);
				} catch (UnknownHostException e) {
					String exceptionMessage = new StringBuilder("Unable to make inet data from hostname : ").append(value).toString();
					throw new Exception(exceptionMessage,e);
				} return object;
			
			case "BIGINT" : object = Long.valueOf(value); return object;
			
			case "INT" :object = Integer.valueOf(value); return object;
			
			case "SMALLINT" : object = Short.valueOf(value); return object;
			
			case "TINYINT" : object = Byte.valueOf(value); return object;
			
			// VARINT is read through Long.valueOf, so the text must fit in a long:
			// "12345678901234567890" throws NumberFormatException.
			case "VARINT" : object = BigInteger.valueOf(Long.valueOf(value)); return object;
			
			case "DATE" :
				// The driver's date codec reads a date from a single-quoted literal, so every
				// variant below is quoted before it is parsed.
				String dateValue=ParseUtils.quote(value);
				// A plus sign marks a trailing offset, and the text is cut before the first one:
				// "2021-03-04+05:30" is parsed as '2021-03-04'.
				if(dateValue.contains("+")){
					String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
					object = com.datastax.driver.core.TypeCodec.date().parse(withoutTZ);
					return object;
				}else if((dateValue.length()-dateValue.replace("-", "").length())==2){
					object = com.datastax.driver.core.TypeCodec.date().parse(dateValue);
					return object;
				}else if(dateValue.contains("-")){
					String withoutTZVal= ParseUtils.quote(value.substring(0, value.lastIndexOf("-")));
					object = com.datastax.driver.core.TypeCodec.date().parse(withoutTZVal);
					return object;
				}
				// Text with neither a plus nor a hyphen reaches here and yields null, which the
				// caller adds to its collection as a null element.
				return object;
			
			case "TIMESTAMP" :
				// TIMESTAMP ignores the value string and reads the time from the node passed as
				// parameterNodes through DateStringConvertUtil, so callers must pass the node that
				// holds the value itself.
				long time=DateStringConvertUtil.getTimeDefaultTZ(ctx, parameterNodes);
				// When a time zone is configured, the epoch milliseconds are shifted through
				// getAdjustedTime before the Date is built; otherwise the default-zone reading is
				// bound as it is.
				if(timeZone!=null)
				{
					Calendar gc = DateStringConvertUtil.getAdjustedTime(timeZone, time, true);
					time=gc.getTime().getTime();
				}
				object = new Date(time);
				return object;
				
			// A time has no hyphen or plus of its own, so either character marks an offset, and
			// the text is cut at its first occurrence: "10:15:30-05:00" parses as '10:15:30'. The
			// offset is dropped. When timeZone is given, getAdjustedTimeOfDay shifts the parsed time
			// of day instead, and the result is kept within the day.
			case "TIME": 
				long timeInLong;
				String strWithSingleQuotes=ParseUtils.quote(value);
			if(strWithSingleQuotes.contains("+")){
				String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
				timeInLong = com.datastax.driver.core.TypeCodec.time().parse(withoutTZ);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				object = timeInLong;
				return object;
			}else if(strWithSingleQuotes.contains("-")){
				String withoutTZVal= ParseUtils.quote(value.substring(0, value.indexOf("-")));
				timeInLong= com.datastax.driver.core.TypeCodec.time().parse(withoutTZVal);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				object = timeInLong;
				return object;
			}
			timeInLong= com.datastax.driver.core.TypeCodec.time().parse(strWithSingleQuotes);
			if(timeZone!=null)
			{
				timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
			}
			
			object = timeInLong;
			return object;
			
			default :
				 // Any other name is treated as a user type in the session's logged keyspace;
				 // codecFor followed by getCqlType yields that user type, and its fields are
				 // filled from the children named parameterName beneath parameterNodes.
				 CodecRegistry codecRegistry = new CodecRegistry();
				 UserType addressType = sessionFromActivity.getCluster().getMetadata().getKeyspace(sessionFromActivity.getLoggedKeyspace()).getUserType(dataTypeTemp);
				 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
				 UserType userType = (UserType) addressTypeCodec.getCqlType();
				 UDTValue u = userType.newValue();
				 object = getUDTValueObjectFromInputMapping(userType, parameterNodes, model, timeZone, ctx, parameterName, u);
				 return object;
		}
	}

	/**
	 * Comparator for inet data type
	 *
	 */
	
	class InetComparator implements Comparator<InetAddress>  {

		/**
		 * Orders addresses by host name; a TreeSet built with it treats two addresses with the
		 * same host name as one element. getHostName may perform a reverse lookup for an address
		 * created from a literal.
		 */
		public int compare(InetAddress o1, InetAddress o2) {
			return o1.getHostName().compareTo(o2.getHostName());
		}

	}

	/**
	 * Comparator for date data type
	 *
	 */
	class DateComparator implements Comparator<LocalDate>  {

		/**
		 * Orders dates by milliseconds since the epoch, so two LocalDate values for the same day
		 * compare equal and collapse into one set element.
		 */
		public int compare(LocalDate o1, LocalDate o2) {
			return new Date(o1.getMillisSinceEpoch()).compareTo(new Date(o2.getMillisSinceEpoch()));
		}

	}
		
	/*
	 * Bind set statement
	 */
	public void bindSetTypeParameters(ProcessingContext<N> ctx, BoundStatement boundStatement, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, int index, Object timeZone, DataType cqlType) throws Exception {  // Bind Set type in prepared statement
		 // Each same-named child is one set element, read in document order; with no such children
		 // the set stays empty, or is null on the getInputParametersValuesByDataType path.
		 Iterable<N> elements = model.getChildElementsByName(parameterNodes, null, parameterName);
		 Iterator<N> parameters = elements.iterator();
		 Set set=null;
		 if(dataType.equalsIgnoreCase("INET")){
			 set = new TreeSet(new InetComparator());
		 }
		 else if(dataType.equalsIgnoreCase("DATE")){
			 set=new  TreeSet(new DateComparator());
		 }
		 else{
			 set = new TreeSet();
		 }
		
		 // With no column type, the type string alone decides: when it names a user type in the
		 // logged keyspace, each element becomes a UDT value, otherwise its text is converted. A
		 // HashSet drops duplicates by equals and keeps no order.
		 if(cqlType==null){
			 set = new HashSet();
				UserType userType=
						  this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
				 while (parameters.hasNext()) {
					 if(userType != null){
						 // bindUDTValueinCollection advances the iterator itself by one element,
						 // which is why this branch does not call next; calling it here as well
						 // would skip every other element.
						 set.add(bindUDTValueinCollection(userType, parameters, ctx, model, timeZone));
						
					 }else{
						N listValueNode = parameters.next();
						String value =model.getStringValue(listValueNode);
						// The element node is passed along so that TIMESTAMP can read the time
						// from it rather than from the text.
						set.add(convertParameterDataType(dataType, value, ctx, listValueNode, timeZone, model, parameterName));
				 }
				 }
				 
		 }else{
			 // A user-type column gets the same per-element handling as the branch above.
			 if(cqlType.getName().name().equalsIgnoreCase("UDT")){
				 set = new HashSet();
				 UserType userType=
						  this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
				 while (parameters.hasNext()) {
					 if(userType != null){
						 set.add(bindUDTValueinCollection(userType, parameters, ctx, model, timeZone));
						
					 }else{
						N listValueNode = parameters.next();
						String value =model.getStringValue(listValueNode);
						set.add(convertParameterDataType(dataType, value, ctx, listValueNode, timeZone, model, parameterName));
				 }
				 }
			 }else{
					// Other column types are walked by getInputParametersValuesByDataType, which
					// returns the Set it filled for a set column, or null when there are no
					// elements. The cast requires cqlType to be a set type; a list type returns a
					// List and the cast throws ClassCastException.
					set = (Set)getInputParametersValuesByDataType(parameters, ctx, dataType, model, timeZone, cqlType);
				
			 }
		 }
		 
		 
			// The whole set is bound at position index, replacing any earlier value at that
			// position.
			boundStatement.setSet(index, set);
	}
	
	/**
	 * Fills the set field parameterName of udtValue from children of parameterNodes, which is the
	 * UDT's own node. cqlType is the field's declared type and must not be null, since its name is
	 * read at once.
	 */
	public void bindSetTypeInUDTParameters(ProcessingContext<N> ctx, UDTValue udtValue, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, Object timeZone, DataType cqlType) throws Exception {  // Bind Set type in UDT value
		 Iterable<N> elements = model.getChildElementsByName(parameterNodes, null, parameterName);
		 Iterator<N> parameters = elements.iterator();
		 Set set = new HashSet();
		
		 		 // Taken when the field type is itself a user type: with no such type in the
		 		 // keyspace, each element's text is converted; otherwise every child of
		 		 // parameterNodes is read as one UDT and added as a single element.
		 		 if(cqlType.getName().name().equalsIgnoreCase("UDT")){
			 set = new HashSet();
			 UserType userType=
					  this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
			 if(userType == null){
				 while (parameters.hasNext()) {
						N listValueNode = parameters.next();
						String value =model.getStringValue(listValueNode);
						set.add(convertParameterDataType(dataType, value, ctx, listValueNode, timeZone, model, parameterName));
				 }
			 }
			 else{
				 Iterable<N> elementsudt = model.getChildElements(parameterNodes);
				 Iterator<N> parametersudt = elementsudt.iterator();
				set.add(bindComplexUDTValueinCollection(userType, parametersudt, ctx, model, timeZone));
			 }
			 
		 }else if(cqlType.isCollection()){
			 Object value=null;
				while (parameters.hasNext()) {
					N node = parameters.next();
					model.getLocalName(node);
					if(cqlType.getName().name().equalsIgnoreCase ("set")){
						// For a set of maps, each element holds one or more children named node1,
						// and each of those holds the key and value nodes of one map, added as its
						// own element.
						if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")){
							 Iterable<N> elements1 = model.getChildElementsByName(node, null, "node1");
							 Iterator<N> parameters1 = elements1.iterator();
							 while (parameters1.hasNext()) {
								 Iterable<N> elementsudtmap = model.getChildElements(parameters1.next());
								 Iterator<N> parametersudtmap = elementsudtmap.iterator();
							value=getInputParametersValuesByDataTypeMAP(parametersudtmap,ctx,cqlType.getName().name(),model,timeZone,cqlType.getTypeArguments().get(0));
							set.add(value);
							 }
						}else{
					// Otherwise the element goes to getInputParametersValues with the element type
					// and "SET" as parent kind: a leaf yields its converted value, an element with
					// children yields a list or set of them.
					value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(0), cqlType.getName().name());
					set.add(value);
						}
					}else if(cqlType.getName().name().equalsIgnoreCase ("list")){
						if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")){
							 Iterable<N> elements1 = model.getChildElementsByName(node, null, "node1");
							 Iterator<N> parameters1 = elements1.iterator();
							 while (parameters1.hasNext()) {
							 Iterable<N> elementsudtmap = model.getChildElements(parameters1.next());
							 Iterator<N> parametersudtmap = elementsudtmap.iterator();
						value=getInputParametersValuesByDataTypeMAP(parametersudtmap,ctx,cqlType.getName().name(),model,timeZone,cqlType.getTypeArguments().get(0));
						set.add(value);
							 }
						}else{
					value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(0), cqlType.getName().name());
					set.add(value);
						}
					}else if(cqlType.getName().name().equalsIgnoreCase ("map")){
						Iterable<N> elementUDTMap = model.getChildElements(node);
						Iterator<N> parametersUDTMap = elementUDTMap.iterator();
						value=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,cqlType.getName().name(),model,timeZone,cqlType);
						set.add(value);
					}else if(cqlType.getName().name().equalsIgnoreCase ("udt")){
						value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType, cqlType.getName().name());
						set.add(value);
					}else{
					value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType, cqlType.getName().name());
					set.add(value);
					}
				}
		 }
		 else{
			 
				// A field type that is neither a user type nor a collection takes one value read
				// from parameterNodes itself.
				set.add(getInputParametersValues(parameterNodes, ctx,  dataType, model, timeZone, cqlType, cqlType.getName().name()));
			
		 }
		
		
			// The field is set by name and replaces whatever an earlier call put there.
			udtValue.setSet(parameterName,set);
	}
	
	//Bind List statement.
	public void bindListTypeParameters(ProcessingContext<N> ctx, BoundStatement boundStatement, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, int index, Object timeZone, DataType cqlType) throws Exception {   // Bind List type in prepared statement
		 Iterable<N> elements = model.getChildElementsByName(parameterNodes, null, parameterName);
		 Iterator<N> parameters = elements.iterator();
		 List list =  new ArrayList();
		
		
		 // With no column type, the type string decides between UDT elements and converted text,
		 // as in the set binder; an ArrayList keeps document order and duplicates.
		 if(cqlType==null){
			 UserType userType=
					  this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
			 while (parameters.hasNext()) {
				 if(userType != null){
					 // bindUDTValueinCollection consumes one element per call, so the loop
					 // advances without calling next here.
					 list.add(bindUDTValueinCollection(userType, parameters, ctx, model, timeZone));
					
				 }else{
					N listValueNode = parameters.next();
					String value =model.getStringValue(listValueNode);
					list.add(convertParameterDataType(dataType, value, ctx, listValueNode, timeZone, model, parameterName));
			 }
			 }
		 }else{
			 if(cqlType.getName().name().equalsIgnoreCase("UDT")){
				 list = new ArrayList();
				 UserType userType=
						  this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
				 while (parameters.hasNext()) {
					 if(userType != null){
						 list.add(bindUDTValueinCollection(userType, parameters, ctx, model, timeZone));
						
					 }else{
						N listValueNode = parameters.next();
						String value =model.getStringValue(listValueNode);
						list.add(convertParameterDataType(dataType, value, ctx, listValueNode, timeZone, model, parameterName));
				 }
				 }
			 }else{
					// A list column is walked by getInputParametersValuesByDataType, which returns
					// the List it filled, or null when no element exists.
					list = (List)getInputParametersValuesByDataType(parameters, ctx, dataType, model, timeZone, cqlType);
				
			 }
		 }
		 

		     PreparedStatement prepStatement=boundStatement.preparedStatement();
		     String query=prepStatement.getQueryString();
		     // A query with both a '[' and a ']' anywhere, such as "UPDATE t SET l[0] = ? WHERE k
		     // = ?", binds one element: bindCollectionDataTypeStatement reads a single value of
		     // type dataType at index. Brackets inside a string literal of the query also take
		     // this path.
		     if((query.indexOf("[")) != -1  && query.indexOf("]") != -1){
		    	 bindCollectionDataTypeStatement(ctx, boundStatement,dataType,parameterNodes, parameterName, model, index, timeZone);
		     }
		     else{
		    	 // Otherwise the whole list is bound at position index.
		    	 boundStatement.setList(index, list);
					
		     }
	}
	
	/**
	 * Builds a UDT value from the next element of the given collection iterator.
	 */
	private Object  bindUDTValueinCollection(UserType userType, Iterator<N> parameters, ProcessingContext<N> ctx, MutableModel<N> model, Object timeZone) throws Exception {
	
		Object value=null;
		UDTValue udtValue = userType.newValue();
		
			// Exactly one element is taken from the caller's iterator, so the caller must have
			// checked hasNext first; the element's children are the UDT fields.
			N nodetype = parameters.next();
			
			 Iterable<N> elementUDT = model.getChildElements(nodetype);
			 Iterator<N> parametersUDT = elementUDT.iterator();
			 while(parametersUDT.hasNext()){
				 N node1=parametersUDT.next();
				String field1 = model.getLocalName(node1);
				 // All children sharing the field's name are gathered again, so repeated elements
				 // become one collection; a field written as three elements is visited three times
				 // and rebuilt each time to the same value.
				 Iterable<N> elementUDTnested = model.getChildElementsByName(nodetype, null, field1);
				 Iterator<N> parametersUDTnested = elementUDTnested.iterator();
				 List listnested = new ArrayList();		 
				 Set setnested = new HashSet();
				 Map map = new HashMap();
				 while(parametersUDTnested.hasNext()){
					 N node=parametersUDTnested.next();
					 String field = model.getLocalName(node);
					 // The branch uses the type of field1; field always equals field1 because the
					 // inner nodes are gathered by that name.
					 if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("set")){
						 value=getInputParametersValues(node, ctx,  userType.getFieldType(field).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name());
						 setnested.add(value);
					 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("list")){
						 value=getInputParametersValues(node, ctx,  userType.getFieldType(field).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name());
						 listnested.add(value);
					 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("map")){
						 // A map field reads its key and value nodes from node1, the outer visited
						 // node, rather than from node.
						 Iterable<N> elementUDTMap = model.getChildElements(node1);
						 Iterator<N> parametersUDTMap = elementUDTMap.iterator();
						 value=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,userType.getFieldType(field).getName().name(),model,timeZone,userType.getFieldType(field));
						 map=(Map) value;
					 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("udt")){
						 value=getInputParametersValues(node, ctx,  userType.getFieldType(field).getName().name(), model, timeZone, userType.getFieldType(field), userType.getFieldType(field).getName().name());
					 }else{
						 value=getInputParametersValues(node, ctx,  userType.getFieldType(field).getName().name(), model, timeZone, userType.getFieldType(field), userType.getFieldType(field).getName().name());
					 }
				 }
				 // Collection fields are stored from the collections built in the inner loop; a
				 // collection kind other than set, list or map is not stored.
				 if ( userType.getFieldType(field1).isCollection()){
					 if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("set")){
						 udtValue.setSet(field1,setnested);
					 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("list")){
						 udtValue.setList(field1,listnested);
					 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("map")){
						 udtValue.setMap(field1,map);
					 }
					 
				 }
				 else{
					 if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("udt")){
						 udtValue.setUDTValue(field1, (UDTValue) value);
					 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("inet")){
						 udtValue = prepareUDTValue(udtValue, node1, timeZone, ctx, userType, model.getStringValue(node1), field1);
					 }else if(value!=null){
						 udtValue = prepareUDTValue(udtValue, node1, timeZone, ctx, userType, value.toString(), field1); 
					 }
			 }
		}
			
			return udtValue;
	}
	/**
	 * Builds a UDT value from the field nodes of the given iterator.
	 */
	private Object  bindComplexUDTValueinCollection(UserType userType, Iterator<N> parameters, ProcessingContext<N> ctx, MutableModel<N> model, Object timeZone) throws Exception {
	
		Object value=null;
		UDTValue udtValue = userType.newValue();
		List listnested = new ArrayList();		 
		 Set setnested = new HashSet();
		 Map map = new HashMap();
			while (parameters.hasNext()) {
			N node = parameters.next();
			String field1 = model.getLocalName(node);
			// A set or list field node is converted with its element type; an element with
			// children becomes a nested collection, a leaf its converted value.
			if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("set")){
				 value=getInputParametersValues(node, ctx,  userType.getFieldType(field1).getName().name(), model, timeZone, userType.getFieldType(field1).getTypeArguments().get(0), userType.getFieldType(field1).getName().name());
				 setnested.add(value);
			 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("list")){
				 value=getInputParametersValues(node, ctx,  userType.getFieldType(field1).getName().name(), model, timeZone, userType.getFieldType(field1).getTypeArguments().get(0), userType.getFieldType(field1).getName().name());
				 listnested.add(value);
			 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("map")){
				 // A map field reads the field node's own children as key and value nodes.
				 Iterable<N> elementUDTMap = model.getChildElements(node);
				 Iterator<N> parametersUDTMap = elementUDTMap.iterator();
				 value=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,userType.getFieldType(field1).getName().name(),model,timeZone,userType.getFieldType(field1));
				 map=(Map) value;
			 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("udt")){
				 value=getInputParametersValues(node, ctx,  userType.getFieldType(field1).getName().name(), model, timeZone, userType.getFieldType(field1), userType.getFieldType(field1).getName().name());
			 }else{
				 value=getInputParametersValues(node, ctx,  userType.getFieldType(field1).getName().name(), model, timeZone, userType.getFieldType(field1), userType.getFieldType(field1).getName().name());
			 }
		// The field is stored after each node, so a set or list written as repeated elements is
		// stored again after each one, the last call carrying all values added so far.
		if ( userType.getFieldType(field1).isCollection()){
			 if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("set")){
				 udtValue.setSet(field1,setnested);
			 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("list")){
				 udtValue.setList(field1,listnested);
			 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("map")){
				 udtValue.setMap(field1,map);
			 }
			 
		 }
		 else{
			 if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("udt")){
				 udtValue.setUDTValue(field1, (UDTValue) value);
			 }else if(userType.getFieldType(field1).getName().name().equalsIgnoreCase("inet")){
				 udtValue = prepareUDTValue(udtValue, node, timeZone, ctx, userType, model.getStringValue(node), field1);
			 }else if(value!=null){
				 // Non-null scalars are turned back into text and parsed by prepareUDTValue
				 // according to the field's declared type.
				 udtValue = prepareUDTValue(udtValue, node, timeZone, ctx, userType, value.toString(), field1); 
			 }
			 
		 }
			}
			return udtValue;
	}


	/**
	 * Fills the list field parameterName of udtValueObject; parameterNodes is the UDT's own node
	 * and cqlType the field's declared type, which must not be null. The query check below uses
	 * the fields stored by bindParameterValue.
	 */
	public void bindListTypeInUDTParameters(ProcessingContext<N> ctx, UDTValue udtValueObject, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, Object timeZone, DataType cqlType) throws Exception {   // Bind List type in UDT value
		 Iterable<N> elements = model.getChildElementsByName(parameterNodes, null, parameterName);
		 Iterator<N> parameters = elements.iterator();
		 List list =  new ArrayList();
			 // A user-type field type is read as in the set variant: converted text when the type
			 // is not in the keyspace, otherwise one UDT built from every child of parameterNodes.
			 if(cqlType.getName().name().equalsIgnoreCase("UDT")){
				 UserType userType=
						  this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
				 if(userType == null){
					 while (parameters.hasNext()) {
							N listValueNode = parameters.next();
							String value =model.getStringValue(listValueNode);
							list.add(convertParameterDataType(dataType, value, ctx, listValueNode, timeZone, model, parameterName));
					 }
				 }
				 else{
					 Iterable<N> elementsudt = model.getChildElements(parameterNodes);
					 Iterator<N> parametersudt = elementsudt.iterator();
					 list.add(bindComplexUDTValueinCollection(userType, parametersudt, ctx, model, timeZone));
				 }
			 }else if(cqlType.isCollection()){
				 Object value=null;
					while (parameters.hasNext()) {
						N node = parameters.next();
						model.getLocalName(node);
						if(cqlType.getName().name().equalsIgnoreCase ("set")){
							if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")){
								 Iterable<N> elements1 = model.getChildElementsByName(node, null, "node1");
								 Iterator<N> parameters1 = elements1.iterator();
								 while (parameters1.hasNext()) {
									 Iterable<N> elementsudtmap = model.getChildElements(parameters1.next());
									 Iterator<N> parametersudtmap = elementsudtmap.iterator();
								value=getInputParametersValuesByDataTypeMAP(parametersudtmap,ctx,cqlType.getName().name(),model,timeZone,cqlType.getTypeArguments().get(0));
								list.add(value);
								 }
							}else{
						value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(0), cqlType.getName().name());
						list.add(value);
							}
						}else if(cqlType.getName().name().equalsIgnoreCase ("list")){
							if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")){
								 Iterable<N> elements1 = model.getChildElementsByName(node, null, "node1");
								 Iterator<N> parameters1 = elements1.iterator();
								 while (parameters1.hasNext()) {
								 Iterable<N> elementsudtmap = model.getChildElements(parameters1.next());
								 Iterator<N> parametersudtmap = elementsudtmap.iterator();
							value=getInputParametersValuesByDataTypeMAP(parametersudtmap,ctx,cqlType.getName().name(),model,timeZone,cqlType.getTypeArguments().get(0));
							list.add(value);
								 }
							}else{
						value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(0), cqlType.getName().name());
						list.add(value);
							}
						}else if(cqlType.getName().name().equalsIgnoreCase ("map")){
							Iterable<N> elementUDTMap = model.getChildElements(node);
							Iterator<N> parametersUDTMap = elementUDTMap.iterator();
							value=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,cqlType.getName().name(),model,timeZone,cqlType);
							list.add(value);
						}else if(cqlType.getName().name().equalsIgnoreCase ("udt")){
							value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType, cqlType.getName().name());
							list.add(value);
						}else{
						value=getInputParametersValues(node, ctx,  cqlType.getName().name(), model, timeZone, cqlType, cqlType.getName().name());
						list.add(value);
						}
					}
			 }
			 else{
				 
					list.add(getInputParametersValues(parameterNodes, ctx,  dataType, model, timeZone, cqlType, cqlType.getName().name()));
				
			 }
			
			
			 // The query comes from the stored field, not a statement; with brackets, one value is
			 // written into the UDT at position indexFromMapping, the index of the statement
			 // parameter being bound, used here as a field index.
			 String query=queryFromStatement;
			     if((query.indexOf("[")) != -1  && query.indexOf("]") != -1){

			    	bindCollectionDataTypeStatementUDT(ctx,udtValueObject,dataType,parameterNodes, parameterName, model, indexFromMapping, timeZone);
			   }

			     else{
			    	 // Otherwise the list field is set by name, replacing any earlier value.
			    	 udtValueObject.setList(parameterName, list);		
			     }
		
		}
	
	
	

	/**
	 * Walks the elements of one collection parameter. list and set live outside the element loop,
	 * so for a list or set column every element adds to the same collection, which is returned;
	 * for other types each element overwrites mappedValues and only the last survives. With no
	 * elements the result is null.
	 */
	private Object  getInputParametersValuesByDataType(Iterator<N> parameters, ProcessingContext<N> ctx, String dataType, MutableModel<N> model, Object timeZone, DataType cqlType) throws Exception {
		
		Object mappedValues = null;		
		List list = new ArrayList();
		Set set=new HashSet();
		 while (parameters.hasNext()) {			
			N listValueNode = parameters.next();
			// An element with child elements carries nested structure and is walked below; a leaf
			// element is converted from its text at the end.
			Iterable<N> elementsNested = model.getChildElements(listValueNode);
			Iterator<N> parametersNested = elementsNested.iterator();
			if(parametersNested.hasNext()){
				Object value=null;
				List listnested = new ArrayList();	
				Set setnested = new HashSet();
				// For list and set column types this loop runs once per element: the list branch
				// ends with break, and the set branch consumes the nested nodes it needs.
				while (parametersNested.hasNext()) {
					if(!(cqlType.getName().name().equalsIgnoreCase("list"))&&!(cqlType.getName().name().equalsIgnoreCase("set"))){
						if(cqlType.getName().name().equalsIgnoreCase("map")){
							// For a map column the element's children are read as an alternating
							// key and value sequence.
							mappedValues=getInputParametersValuesByDataTypeMAP(parametersNested,ctx,dataType,model,timeZone,cqlType);
						}else if(cqlType.getName().name().equalsIgnoreCase("udt")){
							CodecRegistry codecRegistry = new CodecRegistry();
							 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(cqlType.asFunctionParameterString());
							 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
							 UserType userType = (UserType) addressTypeCodec.getCqlType();
							 UDTValue udtValue = userType.newValue();
							 mappedValues = getUDTValueObjectFromInputMappingNestedCollection(userType, parameters, model, timeZone, ctx, udtValue, listValueNode);
						}else{
							String textValue=model.getStringValue(listValueNode);
							mappedValues=convertParameterDataType(cqlType.getName().name(), textValue, ctx, listValueNode, timeZone, model, model.getLocalName(listValueNode));
						}
						continue;
					}
					// dt is the list's element type; the branches below choose by it and, for
					// nested collections, by its own element type.
					if((cqlType.getName().name().equalsIgnoreCase("list"))){
						DataType dt = cqlType.getTypeArguments().get(0);
						if((dt.getName().name().equalsIgnoreCase("list"))||(dt.getName().name().equalsIgnoreCase("set"))){
						if((dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list"))||(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set"))){
							N element=parametersNested.next();
							// For a collection of collections of collections, only the first child
							// is read, recursively, with the innermost type.
							value=getInputParametersValues(element, ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone, dt.getTypeArguments().get(0), dt.getName().name());
							listnested.add(value);
						}else if(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")){
							N element=parametersNested.next();
							 Iterable<N> elementsNested1 = model.getChildElements(element);
								Iterator<N> parametersNested1 = elementsNested1.iterator();
								value=getInputParametersValuesByDataTypeMAP(parametersNested1,ctx,dt.getTypeArguments().get(0).getName().name(),model,timeZone,dt.getTypeArguments().get(0));
								listnested.add(value);
						}else if(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt")){
							// For a collection of user types, every child of the element named
							// like the first one becomes a UDT value, collected into a set or list
							// by dt: three such children of a list of sets of UDTs give one set of
							// three values, added to list.
							List list1 = new ArrayList();	
							Set set1 = new HashSet();
							N element=parametersNested.next();
							Iterable<N> elementsNested1 = model.getChildElementsByName(listValueNode, null, model.getLocalName(element));
							Iterator<N> parametersNested1 = elementsNested1.iterator();
							while (parametersNested1.hasNext()) {
							value=getInputParametersValues(parametersNested1.next(), ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone, dt.getTypeArguments().get(0), dt.getTypeArguments().get(0).getName().name());
							if(dt.getName().name().equalsIgnoreCase("set")){
								set1.add(value);
							}else if(dt.getName().name().equalsIgnoreCase("list")){
								list1.add(value);
							}
						}
						if(dt.getName().name().equalsIgnoreCase("set")){
							list.add(set1);
						}else if(dt.getName().name().equalsIgnoreCase("list")){
							list.add(list1);
						}
						}
						else{
							// For a nested collection of scalars, every child named like the first
							// is converted: element <e><v>1</v><v>2</v></e> of a list of lists of
							// ints gives [1, 2], appended to list as one element below.
							listnested = new ArrayList();	
							N element=parametersNested.next();
							Iterable<N> elementsNested1 = model.getChildElementsByName(listValueNode, null, model.getLocalName(element));
							Iterator<N> parametersNested1 = elementsNested1.iterator();
							while (parametersNested1.hasNext()) {
							 value=getInputParametersValues(parametersNested1.next(), ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone, dt.getTypeArguments().get(0), dt.getName().name());
							listnested.add(value);
							}
						}
				}else if(dt.getName().name().equalsIgnoreCase("udt")){
					N element=parametersNested.next();
					value=getInputParametersValues(element, ctx,  dt.getName().name(), model, timeZone, dt, cqlType.getName().name());
					list.add(value);
				}else if(dt.getName().name().equalsIgnoreCase("map")){
					N element=parametersNested.next();
					 Iterable<N> elementsNestedmap = model.getChildElements(listValueNode);
					 Iterator<N> parametersNestedmap = elementsNestedmap.iterator();
					 value=getInputParametersValuesByDataTypeMAP(parametersNestedmap,ctx,dt.getName().name(),model,timeZone,dt);
					 list.add(value);
				}else{
					while (parametersNested.hasNext()) {
						value=getInputParametersValues(parametersNested.next(), ctx,  dt.getName().name(), model, timeZone, dt, cqlType.getName().name());
						list.add(value);
					}
				}
				// A nested list is appended as one element only when it has values, so empty
				// nested input adds nothing.
				if(!listnested.isEmpty()){
					list.add(listnested);
				}
				mappedValues = list;
				break;
					}
									
					// Sets mirror the list handling, with the nested result going into setnested
					// or listnested by the inner collection kind.
					if((cqlType.getName().name().equalsIgnoreCase("set"))){
						DataType dt = cqlType.getTypeArguments().get(0);
						if((dt.getName().name().equalsIgnoreCase("list"))||(dt.getName().name().equalsIgnoreCase("set"))){
						if((dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list"))||(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set"))){
							N element=parametersNested.next();
							value=getInputParametersValues(element, ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone, dt.getTypeArguments().get(0), dt.getName().name());
							if(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set")){
								setnested.add(value);
							}else if(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")){
								listnested.add(value);
							}
						}else if(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")){
							N element=parametersNested.next();
							 Iterable<N> elementsNested1 = model.getChildElements(element);
								Iterator<N> parametersNested1 = elementsNested1.iterator();
								value=getInputParametersValuesByDataTypeMAP(parametersNested1,ctx,dt.getTypeArguments().get(0).getName().name(),model,timeZone,dt.getTypeArguments().get(0));
								setnested.add(value);
						}else if(dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt")){
							List list1 = new ArrayList();	
							Set set1 = new HashSet();
							N element=parametersNested.next();
							Iterable<N> elementsNested1 = model.getChildElementsByName(listValueNode, null, model.getLocalName(element));
							Iterator<N> parametersNested1 = elementsNested1.iterator();
							while (parametersNested1.hasNext()) {
							value=getInputParametersValues(parametersNested1.next(), ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone, dt.getTypeArguments().get(0), dt.getTypeArguments().get(0).getName().name());
							if(dt.getName().name().equalsIgnoreCase("set")){
								set1.add(value);
							}else if(dt.getName().name().equalsIgnoreCase("list")){
								list1.add(value);
							}
						}
						if(dt.getName().name().equalsIgnoreCase("set")){
							set.add(set1);
						}else if(dt.getName().name().equalsIgnoreCase("list")){
							set.add(list1);
						}
						}
						else{
							N element=parametersNested.next();
							Iterable<N> elementsNested1 = model.getChildElementsByName(listValueNode, null, model.getLocalName(element));
							Iterator<N> parametersNested1 = elementsNested1.iterator();
							 while (parametersNested1.hasNext()) {
							value=getInputParametersValues(parametersNested1.next(), ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone, dt.getTypeArguments().get(0), dt.getName().name());
							if(dt.getName().name().equalsIgnoreCase("set")){
								setnested.add(value);
							}else if(dt.getName().name().equalsIgnoreCase("list")){
								listnested.add(value);
							}
						}
				}
				}else if(dt.getName().name().equalsIgnoreCase("udt")){
					N element=parametersNested.next();
					value=getInputParametersValues(element, ctx,  dt.getName().name(), model, timeZone, dt, cqlType.getName().name());
					set.add(value);
				}else if(dt.getName().name().equalsIgnoreCase("map")){
					N element=parametersNested.next();
					 Iterable<N> elementsNestedmap = model.getChildElements(listValueNode);
					 Iterator<N> parametersNestedmap = elementsNestedmap.iterator();
					 value=getInputParametersValuesByDataTypeMAP(parametersNestedmap,ctx,dt.getName().name(),model,timeZone,dt);
					 set.add(value);
				}else{
					while (parametersNested.hasNext()) {
						value=getInputParametersValues(parametersNested.next(), ctx,  dt.getName().name(), model, timeZone, dt, cqlType.getName().name());
						set.add(value);
					}
				}
				// A non-empty setnested is added without ending the loop, which goes on with any
				// nested child not yet consumed; a non-empty listnested is added and the loop
				// ends.
				if(!setnested.isEmpty()){
					set.add(setnested);
					mappedValues = set;
				}else if(!listnested.isEmpty()){
					set.add(listnested);
					mappedValues = set;
					break;
				}
				mappedValues = set;
					}	
					else if(cqlType.getName().name().equalsIgnoreCase("udt" )){
						CodecRegistry codecRegistry = new CodecRegistry();
						 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(cqlType.asFunctionParameterString());
						 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
						 UserType userType = (UserType) addressTypeCodec.getCqlType();
						 UDTValue udtValue = userType.newValue();
						 N element=parametersNested.next();
						 Iterable<N> elementsNested1 = model.getChildElements(element);
						 Iterator<N> parametersNested1 = elementsNested1.iterator();
						 mappedValues = getUDTValueObjectFromInputMappingNestedCollection(userType, parametersNested1, model, timeZone, ctx, udtValue, element);	 
							 
					}else if(cqlType.getName().name().equalsIgnoreCase("map" )){
						mappedValues=getInputParametersValuesByDataTypeMAP(parametersNested,ctx,cqlType.getName().name(),model,timeZone,cqlType);
					}else{
						N element=parametersNested.next();
						String textValue=model.getStringValue(element);
						mappedValues=convertParameterDataType(cqlType.getName().name(), textValue, ctx, element, timeZone, model, model.getLocalName(element));
					}
				}
			}else{
			// A leaf element is converted from its own text under the name of cqlType itself.
			String value =model.getStringValue(listValueNode);
			mappedValues=convertParameterDataType(cqlType.getName().name(), value, ctx, listValueNode, timeZone, model, model.getLocalName(listValueNode));
			}
		}
		return mappedValues;
	}

	
	

	/**
	 * Converts one node into the value for cqlType. A leaf is converted from its text; a node with
	 * children is walked, and parentType decides whether scalar or UDT results gather into a list
	 * or a set. For parentType "LIST" and an INT cqlType, <item><v>1</v><v>2</v></item> recurses
	 * on each child and returns [1, 2].
	 */
	private Object  getInputParametersValues(N parameters,  ProcessingContext<N> ctx, String dataType, MutableModel<N> model, Object timeZone, DataType cqlType, String parentType) throws Exception {
		
		Object mappedValues = null;		
		List listNested = new ArrayList();	
		Set setNested = new HashSet();
		Iterable<N> elementsNested1 = model.getChildElements(parameters);
			Iterator<N> parametersNested1 = elementsNested1.iterator();
			if(parametersNested1.hasNext()){
			while (parametersNested1.hasNext()) {
					// Non-collection types handle one child per round and continue; map and UDT
					// branches consume the rest of the iterator, which ends the loop.
					if(!(cqlType.getName().name().equalsIgnoreCase("list"))&&!(cqlType.getName().name().equalsIgnoreCase("set"))){
						if(cqlType.getName().name().equalsIgnoreCase("map")){
							Iterable<N> elementsNestedmap = model.getChildElements(parametersNested1.next());
							Iterator<N> parametersNestedmap = elementsNestedmap.iterator();
							// When the first child has children of its own, those are read as the
							// key and value sequence of the map.
							if(parametersNestedmap.hasNext()){
								mappedValues=getInputParametersValuesByDataTypeMAP(parametersNestedmap,ctx,dataType,model,timeZone,cqlType);
							}else{
								mappedValues=getInputParametersValuesByDataTypeMAP(parametersNested1,ctx,dataType,model,timeZone,cqlType);
							}
						}else if(cqlType.getName().name().equalsIgnoreCase("udt")){
							CodecRegistry codecRegistry = new CodecRegistry();
							 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(cqlType.asFunctionParameterString());
							 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
							 UserType userType = (UserType) addressTypeCodec.getCqlType();
							 UDTValue udtValue = userType.newValue();
							 mappedValues = getUDTValueObjectFromInputMappingNestedCollection(userType, parametersNested1, model, timeZone, ctx, udtValue, parameters);
							 if(parentType.equalsIgnoreCase("list")){
								 listNested.add(udtValue);
							 }else if(parentType.equalsIgnoreCase("set")){
								 setNested.add(udtValue);
							 }
						}else{
							// Each child is converted recursively with the same type and collected
							// by parentType; for any other parentType nothing is collected.
							Object value =getInputParametersValues(parametersNested1.next(), ctx,  cqlType.getName().name(), model, timeZone, cqlType, parentType);
							if(parentType.equalsIgnoreCase("list")){
								listNested.add(value);
							}else if(parentType.equalsIgnoreCase("set")){
								setNested.add(value);
							}
						}
						continue;
					}
					// For a list type, an element type that is itself a collection recurses with
					// its inner type, so each child becomes a nested collection.
					if((cqlType.getName().name().equalsIgnoreCase("list"))){
						if((cqlType.getTypeArguments().get(0).isCollection())){
							DataType dt = cqlType.getTypeArguments().get(0);
							Object value =getInputParametersValues(parametersNested1.next(), ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone,  dt.getTypeArguments().get(0), dt.getName().name());
							listNested.add(value);
						}else if(cqlType.getName().name().equalsIgnoreCase("udt")){
								CodecRegistry codecRegistry = new CodecRegistry();
								 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(cqlType.asFunctionParameterString());
								 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
								 UserType userType = (UserType) addressTypeCodec.getCqlType();
								 UDTValue udtValue = userType.newValue();
								 Object value = getUDTValueObjectFromInputMappingNestedCollection(userType, parametersNested1, model, timeZone, ctx, udtValue, parameters);
								 listNested.add(value);
						}
						else{
							// Otherwise each child is converted with the list's element type, one
							// child per round.
							Object value =getInputParametersValues(parametersNested1.next(), ctx,  cqlType.getTypeArguments().get(0).getName().name(), model, timeZone, cqlType.getTypeArguments().get(0), cqlType.getName().name());
							listNested.add(value);
						}
					 }else if((cqlType.getName().name().equalsIgnoreCase("set"))){
				// For a set type an inner loop consumes every child, each becoming one set
				// element.
				while (parametersNested1.hasNext()) {
						if((cqlType.getTypeArguments().get(0).isCollection())){
							DataType dt = cqlType.getTypeArguments().get(0);
							Object value =getInputParametersValues(parametersNested1.next(), ctx,  dt.getTypeArguments().get(0).getName().name(), model, timeZone,  dt.getTypeArguments().get(0), dt.getName().name());
							setNested.add(value);
						}else if(cqlType.getName().name().equalsIgnoreCase("udt")){
								CodecRegistry codecRegistry = new CodecRegistry();
								 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(cqlType.asFunctionParameterString());
								 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
								 UserType userType = (UserType) addressTypeCodec.getCqlType();
								 UDTValue udtValue = userType.newValue();
								 Object value = getUDTValueObjectFromInputMappingNestedCollection(userType, parametersNested1, model, timeZone, ctx, udtValue, parameters);
								 setNested.add(value);
						}
						else{
							Object value =getInputParametersValues(parametersNested1.next(), ctx,  cqlType.getTypeArguments().get(0).getName().name(), model, timeZone, cqlType.getTypeArguments().get(0), cqlType.getName().name());
							setNested.add(value);
						}
						}
					}else if(cqlType.getName().name().equalsIgnoreCase("udt" )){
						CodecRegistry codecRegistry = new CodecRegistry();
						 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(cqlType.asFunctionParameterString());
						 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
						 UserType userType = (UserType) addressTypeCodec.getCqlType();
						 UDTValue udtValue = userType.newValue();
						 mappedValues = getUDTValueObjectFromInputMappingNestedCollection(userType, parametersNested1, model, timeZone, ctx, udtValue, parameters);	 
							 
					}
				}
			}else{
				String value =model.getStringValue(parameters);
				mappedValues=convertParameterDataType(cqlType.getName().name(), value, ctx, parameters, timeZone, model, model.getLocalName(parameters));
			}
				
			// A non-empty list takes precedence over a non-empty set, which takes precedence over
			// the single mappedValues result.
			if(!listNested.isEmpty()){
				mappedValues = listNested;
			}else if(!setNested.isEmpty()){
				mappedValues = setNested;
			}
			
		return mappedValues;
	}
	
	/**
	 * Builds a map from a sequence of sibling nodes named KEY and VALUE, any letter case. The
	 * current key and value carry over between nodes and the map is written after every node, so
	 * pairs must come key first: Key a, Value 1, Key b, Value 2 put (a,null), (a,1), (b,1), then
	 * (b,2), ending as {a=1, b=2}.
	 */
	private Map getInputParametersValuesByDataTypeMAP(Iterator<N> mapNodes, ProcessingContext<N> ctx, String dataType, MutableModel<N> model, Object timeZone , DataType cqlTypeMap) throws Exception {
		Map<Object, Object> map = new HashMap<Object, Object>();
		Object objectKey=null,objectValue=null;
		while(mapNodes.hasNext()){	
			N mapNode = mapNodes.next();
			// Type argument 0 is the key type and argument 1 the value type, so cqlTypeMap must be
			// a map type.
			DataType dataTypeKey = cqlTypeMap.getTypeArguments().get(0);
			if(model.getLocalName(mapNode).equalsIgnoreCase("KEY")){
				Set set = new HashSet();
				List list = new ArrayList();
				Object value=null;
				// A set key is built from every child of the KEY node, each converted through
				// getMapValues with the set's element type.
				if(dataTypeKey.getName().name().equalsIgnoreCase("set")){
					Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
					while(childnodes.hasNext()){
						value = getMapValues(ctx, dataTypeKey.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeKey.getTypeArguments().get(0), childnodes.next());
						set.add(value);
					}
					value = set;
				}else if(dataTypeKey.getName().name().equalsIgnoreCase("list")){
					Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
					while(childnodes.hasNext()){
						value = getMapValues(ctx, dataTypeKey.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeKey.getTypeArguments().get(0), childnodes.next());
						list.add(value);
					}
					value = list;
				}else if(dataTypeKey.getName().name().equalsIgnoreCase("map")){
					Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
					// A map key recurses with the KEY node's children as a new key and value
					// sequence.
					value = getInputParametersValuesByDataTypeMAP(childnodes, ctx, dataTypeKey.getName().name(), model, timeZone, dataTypeKey);
				}else{
					// Any other key type is converted from the KEY node itself by getMapValues.
					value = getMapValues(ctx, dataTypeKey.getName().name(), model, timeZone, dataTypeKey, mapNode);
				}

				objectKey = value;
			}
			 
			DataType dataTypeValue = cqlTypeMap.getTypeArguments().get(1);
			if(model.getLocalName(mapNode).equalsIgnoreCase("VALUE")){
				Set set = new HashSet();
				List list = new ArrayList();
				Object value=null;
				if(dataTypeValue.getName().name().equalsIgnoreCase("set")){
					Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
					while(childnodes.hasNext()){
						value = getMapValues(ctx, dataTypeValue.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeValue.getTypeArguments().get(0), childnodes.next());
						set.add(value);
					}
					value = set;
				}else if(dataTypeValue.getName().name().equalsIgnoreCase("list")){
					Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
					while(childnodes.hasNext()){
						value = getMapValues(ctx, dataTypeValue.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeValue.getTypeArguments().get(0), childnodes.next());
						list.add(value);
					}
					value = list;
				}else if(dataTypeValue.getName().name().equalsIgnoreCase("map")){
					Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
					value = getInputParametersValuesByDataTypeMAP(childnodes, ctx, dataTypeValue.getName().name(), model, timeZone, dataTypeValue);
				}else{
					value = getMapValues(ctx, dataTypeValue.getName().name(), model, timeZone, dataTypeValue, mapNode);
				}
			
				objectValue = value;
				}
			// The put runs for every node, not only after a VALUE, so a VALUE seen before any KEY
			// is stored under a null key.
			map.put(objectKey, objectValue);
		}
		return map;
	}
	
	/**
	 * Converts one map key or value node according to dataTypeMap: user types by name, collections
	 * from the node's children, other types from the node's text.
	 */
	private Object getMapValues(ProcessingContext<N> ctx, String dataType, MutableModel<N> model, Object timeZone , DataType dataTypeMap , N mapNode) throws Exception{
		Object object=null;
		Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
		Iterator<N> childnodenested ;
		N node;
		// For a collection type with children, each group of same-named children is walked, and
		// the object from the last group processed is the result.
		if(dataTypeMap.isCollection()){
			if(childnodes.hasNext()){
				while(childnodes.hasNext()){
					childnodenested = model.getChildElementsByName(mapNode, null, model.getLocalName(childnodes.next())).iterator();
					while(childnodenested.hasNext()){
					node = childnodenested.next();
					if(dataTypeMap.getName().name().equalsIgnoreCase("UDT")){
							object=getObjectForMapEntry(dataTypeMap.asFunctionParameterString(),node,ctx, model , timeZone);
					}else if(dataTypeMap.isCollection()){
						Iterator<N> childnodeMap = model.getChildElements(node).iterator();
						Object value=null;
						List list = new ArrayList();
						Set set = new HashSet();
						Map mapnested = new HashMap();
						// Each grandchild becomes one list or set element through
						// getInputParametersValues with the collection's element type.
						if((dataTypeMap.getName().name().equalsIgnoreCase("list"))||(dataTypeMap.getName().name().equalsIgnoreCase("set"))){
							while(childnodeMap.hasNext()){
								value=getInputParametersValues(childnodeMap.next(), ctx,  dataTypeMap.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeMap.getTypeArguments().get(0), dataTypeMap.getName().name());
								if(dataTypeMap.getName().name().equalsIgnoreCase("list")){
									list.add(value);
								}else if(dataTypeMap.getName().name().equalsIgnoreCase("set")){
									set.add(value);
								}
							}
						}else if(dataTypeMap.getName().name().equalsIgnoreCase("map")){
							value = getInputParametersValuesByDataTypeMAP(childnodeMap, ctx, dataTypeMap.getName().name(), model, timeZone, dataTypeMap);
							mapnested = (Map) value;
						}
						if(dataTypeMap.getName().name().equalsIgnoreCase("list")){
							object=list;
						}else if(dataTypeMap.getName().name().equalsIgnoreCase("set")){
							object=set;
						}else if(dataTypeMap.getName().name().equalsIgnoreCase("map")){
							object=mapnested;
						}
					}else{
						String value = model.getStringValue(node);
						object=convertParameterDataType(dataTypeMap.getName().name(), value, ctx, node, timeZone, model, model.getLocalName(mapNode));
					}
				}
				}
				
			}
			else{
				if(dataTypeMap.getName().name().equalsIgnoreCase("UDT")){
					object=getObjectForMapEntry(dataTypeMap.asFunctionParameterString(),mapNode,ctx, model , timeZone);
			}else if(dataTypeMap.isCollection()){
				Object value=null;
				List list = new ArrayList();
				Set set = new HashSet();
				Map mapnested = new HashMap();
				if((dataTypeMap.getName().name().equalsIgnoreCase("list"))||(dataTypeMap.getName().name().equalsIgnoreCase("set"))){
					value=getInputParametersValues(mapNode, ctx,  dataTypeMap.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeMap.getTypeArguments().get(0), dataTypeMap.getName().name());
					if(dataTypeMap.getName().name().equalsIgnoreCase("list")){
						list.add(value);
					}else if(dataTypeMap.getName().name().equalsIgnoreCase("set")){
						set.add(value);
					}
				}else if(dataTypeMap.getName().name().equalsIgnoreCase("map")){
					// childnodes is empty in this branch, so a map type here yields an empty map.
					value = getInputParametersValuesByDataTypeMAP(childnodes, ctx, dataTypeMap.getName().name(), model, timeZone, dataTypeMap);
					mapnested = (Map) value;
				}
				if(dataTypeMap.getName().name().equalsIgnoreCase("list")){
					object=list;
				}else if(dataTypeMap.getName().name().equalsIgnoreCase("set")){
					object=set;
				}else if(dataTypeMap.getName().name().equalsIgnoreCase("map")){
					object=mapnested;
				}
			}else{
				String value = model.getStringValue(mapNode);
				object = convertParameterDataType(dataTypeMap.getTypeArguments().get(0).getName().name(), value, ctx, mapNode, timeZone, model, model.getLocalName(mapNode));
			}
			}
		}else{
			if(dataTypeMap.getName().name().equalsIgnoreCase("UDT")){
				object=getObjectForMapEntry(dataTypeMap.asFunctionParameterString(),mapNode,ctx, model , timeZone);
		}else{
			String value = model.getStringValue(mapNode);
			object = convertParameterDataType(dataTypeMap.getName().name(),value, ctx, mapNode, timeZone, model,model.getLocalName(mapNode));
		}
		}
		return object;
	}
	
	/**
	 * Binds a map at index, with one entry per child of parameterNodes named parameterName. Each
	 * entry element holds a KEY and a VALUE child; the column type, when known, decides how each
	 * is converted, otherwise the type string is split into key and value types.
	 */
	public void bindMapTypeParameters(ProcessingContext<N> ctx, BoundStatement boundStatement, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, int index, Object timeZone, DataType cqlTypeMap) throws Exception { // Bind Map type in prepared statement
		Map<Object, Object> map = new HashMap<Object, Object>();
		Iterator<N> mapNodes = model.getChildElementsByName(parameterNodes, null, parameterName).iterator();
		while(mapNodes.hasNext()){	
			N mapNode = mapNodes.next();
			// Key and value reset for every entry, so an entry missing its VALUE child is stored
			// with a null value.
			Object objectKey=null,objectValue=null;
			Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
			if(cqlTypeMap!=null){
				DataType dataTypeKey = cqlTypeMap.getTypeArguments().get(0),
						dataTypeValue = cqlTypeMap.getTypeArguments().get(1);
						 while(childnodes.hasNext()){
							 N childNode1=childnodes.next();
							 if(model.getLocalName(childNode1).equalsIgnoreCase("KEY")){
								 	if(dataTypeKey.getName().name().equalsIgnoreCase("UDT")){
								 		objectKey=getObjectForMapEntry(dataTypeKey.asFunctionParameterString(),childNode1,ctx, model , timeZone);
								 		}else if(dataTypeKey.isCollection()){
								 				Iterator<N> childnode=model.getChildElements(childNode1).iterator();
								 				List list = new ArrayList();
								 				Set set = new HashSet();
								 				Map mapNestedKey = new HashMap();
								 				Object mapobject = null;
								 				if(dataTypeKey.getName().name().equalsIgnoreCase("list")){
								 					if(!(dataTypeKey.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt"))&&!(dataTypeKey.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map"))){
								 						// A list key of scalars gathers every child of the
								 						// entry named exactly "Key" (case-sensitive, unlike
								 						// the check on the KEY name), each converted as one
								 						// element.
								 						childnode=model.getChildElementsByName(mapNode, null, "Key").iterator();
								 						while(childnode.hasNext()){
								 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeKey.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeKey.getTypeArguments().get(0), dataTypeKey.getName().name());
								 							list.add(mapobject);
								 						}
								 					}else{
								 						// For lists of user types or maps only the last
								 						// "Key" child's value is kept, and it becomes the
								 						// key directly.
								 						childnode=model.getChildElementsByName(mapNode, null, "Key").iterator();
								 						while(childnode.hasNext()){
								 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeKey.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeKey.getTypeArguments().get(0), dataTypeKey.getName().name());
								 						}
								 					 objectKey = mapobject;
								 					}
								 				}else if(dataTypeKey.getName().name().equalsIgnoreCase("set")){
								 					if(!(dataTypeKey.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt"))&&!(dataTypeKey.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map"))){
								 						childnode=model.getChildElementsByName(mapNode, null, "Key").iterator();
								 						while(childnode.hasNext()){
								 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeKey.getName().name(), model, timeZone, dataTypeKey.getTypeArguments().get(0), dataTypeKey.getName().name());
								 							set.add(mapobject);
								 						}
								 					}else{
								 						childnode=model.getChildElementsByName(mapNode, null, "Key").iterator();
								 						while(childnode.hasNext()){
								 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeKey.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeKey.getTypeArguments().get(0), dataTypeKey.getName().name());
								 						}
								 					 objectKey = mapobject;
								 					}
								 				}else if(dataTypeKey.getName().name().equalsIgnoreCase("map")){
								 					 Iterator<N> childnodeValueNested = model.getChildElements(childNode1).iterator();
									 					mapobject = getInputParametersValuesByDataTypeMAP(childnodeValueNested, ctx, dataTypeKey.getName().name(), model, timeZone, dataTypeKey);
										 				mapNestedKey = (Map) mapobject;
								 				}
								 				// A collection key is used only when non-empty; an
								 				// empty scalar list or set leaves the key null.
								 				if(!list.isEmpty()){
								 					if(dataTypeKey.getName().name().equalsIgnoreCase("list")){
								 					objectKey = list;
								 					}
								 				}
								 				else if(!set.isEmpty()){
								 					if(dataTypeKey.getName().name().equalsIgnoreCase("set")){
									 					objectKey = set;
									 				}
								 				}
								 				else if(!mapNestedKey.isEmpty()){
								 					if(dataTypeKey.getName().name().equalsIgnoreCase("map")){
									 					objectKey = mapNestedKey;
									 				}
								 				}
								 		}else{
								 			// A scalar key is converted from the KEY node's text
								 			// with the key type name.
								 			String value = model.getStringValue(childNode1);
								 			objectKey=convertParameterDataType(dataTypeKey.getName().name(), value, ctx, childNode1, timeZone, model, model.getLocalName(childNode1));
								 		}
							 	
							 }
							 // The VALUE child mirrors the KEY handling, with "Value" children and
							 // type argument 1.
							 if(model.getLocalName(childNode1).equalsIgnoreCase("VALUE")){
								 if(dataTypeValue.getName().name().equalsIgnoreCase("UDT")){
									 objectValue=getObjectForMapEntry(dataTypeValue.asFunctionParameterString(),childNode1,ctx, model , timeZone);
							 		}else if(dataTypeValue.isCollection()){
							 			List list = new ArrayList();
							 			Set set = new HashSet();
							 			Map mapNestedValue = new HashMap();
							 			Object mapobject = null;
							 			if(dataTypeValue.getName().name().equalsIgnoreCase("list")){
							 				if(!(dataTypeValue.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt"))&&!(dataTypeValue.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map"))){
							 						Iterator<N> childnode=model.getChildElementsByName(mapNode, null, "Value").iterator();
							 						while(childnode.hasNext()){
							 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeValue.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeValue.getTypeArguments().get(0), dataTypeValue.getName().name());
							 							list.add(mapobject);
							 					}
							 				}else{
							 					Iterator<N> childnode=model.getChildElementsByName(mapNode, null, "Value").iterator();
							 					while(childnode.hasNext()){
								 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeValue.getTypeArguments().get(0).getName().name(), model, timeZone, dataTypeValue.getTypeArguments().get(0), dataTypeValue.getName().name());
								 						}
								 					 objectValue = mapobject;
								 					}
								 			}else if(dataTypeValue.getName().name().equalsIgnoreCase("set")){
								 				if(!(dataTypeValue.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt"))&&!(dataTypeValue.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map"))){
									 						Iterator<N> childnode=model.getChildElementsByName(mapNode, null, "Value").iterator();
									 						while(childnode.hasNext()){
									 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeValue.getName().name(), model, timeZone, dataTypeValue.getTypeArguments().get(0), dataTypeValue.getName().name());
									 							set.add(mapobject);
									 						}
									 					}else{
									 						Iterator<N> childnode=model.getChildElementsByName(mapNode, null, "Value").iterator();
									 						while(childnode.hasNext()){
									 							mapobject=getInputParametersValues(childnode.next(), ctx,  dataTypeValue.getName().name(), model, timeZone, dataTypeValue.getTypeArguments().get(0), dataTypeValue.getName().name());
									 						}
									 					 objectValue = mapobject;
									 					}
								 				}else if(dataTypeValue.getName().name().equalsIgnoreCase("map")){
									 					 Iterator<N> childnodeValueNested = model.getChildElements(childNode1).iterator();
										 					mapobject = getInputParametersValuesByDataTypeMAP(childnodeValueNested, ctx, dataTypeValue.getName().name(), model, timeZone, dataTypeValue);
										 					mapNestedValue=(Map) mapobject;
										 				}
							 			if(!list.isEmpty()){
							 				if(dataTypeValue.getName().name().equalsIgnoreCase("list")){
							 				objectValue = list;
							 				}
							 			}else if(!set.isEmpty()){
							 				if(dataTypeValue.getName().name().equalsIgnoreCase("set")){
								 				objectValue = set;
								 			}
							 			}else if(!mapNestedValue.isEmpty()){
							 				if(dataTypeValue.getName().name().equalsIgnoreCase("map")){
									 				objectValue = mapNestedValue;
									 			}
							 			}
							 		}else{
							 			String value = model.getStringValue(childNode1);
							 			objectValue=convertParameterDataType(dataTypeValue.getName().name(), value, ctx, childNode1, timeZone, model, model.getLocalName(childNode1));
							 		}
								 }
						 	 
							 }
					}else{
			// Without a column type, dataType holds the key and value type names joined by a
			// semicolon: with "TEXT;INT", KEY "a" and VALUE "5" give the entry ("a", 5), provided
			// getDataType does not report UDT for either part. A string without a semicolon leaves
			// both null.
			String[] mapParDataType=dataType.split(";");
			if(mapParDataType.length>1){
				while (childnodes.hasNext()) {
					N childNode1=childnodes.next();
					if(model.getLocalName(childNode1).equalsIgnoreCase("KEY")){
						// GenerateQueryOutputDataUtil.getDataType decides whether the key type is
						// a user type; if so, the type name itself is used for the lookup.
						if(GenerateQueryOutputDataUtil.getDataType(mapParDataType[0]).equalsIgnoreCase("UDT")){
							objectKey=getObjectForMapEntry(mapParDataType[0],childNode1,ctx, model , timeZone);
						}else{
						String mapKey=model.getStringValue(childNode1);
						objectKey=convertParameterDataType(mapParDataType[0], mapKey, ctx, childNode1, timeZone, model,parameterName);
						
					}
					}

					else if(model.getLocalName(childNode1).equalsIgnoreCase("VALUE")){
						if(GenerateQueryOutputDataUtil.getDataType(mapParDataType[1]).equalsIgnoreCase("UDT")){
							objectValue=getObjectForMapEntry(mapParDataType[1],childNode1,ctx, model , timeZone);
						}else{
							String mapValue=model.getStringValue(childNode1);
							objectValue=convertParameterDataType(mapParDataType[1], mapValue, ctx, childNode1, timeZone, model,parameterName);
						}
					}
					}
				}
			}
			// In the HashMap a later entry with the same key replaces an earlier one, and an entry
			// with a null key is stored too.
			map.put(objectKey, objectValue);
		}
		// The complete map is bound at position index in one call; entry order is not kept.
		boundStatement.setMap(index, map);
		
	}

	/**
	 * Fills the map field parameterName of udtValue; cqlType is the field's map type and must not
	 * be null, while dataTypeKey and dataTypeValue are the upper-cased key and value type names
	 * used for scalar conversion and user type lookup.
	 */
	public void bindMapTypeInUDTParameters(ProcessingContext<N> ctx, UDTValue udtValue, String dataTypeKey, String dataTypeValue, N parameterNodes, String parameterName, MutableModel<N> model, Object timeZone, DataType cqlType) throws Exception { // Bind Map type in UDT value
		Map<Object, Object> map = new HashMap<Object, Object>();
		Iterator<N> mapNodes = model.getChildElementsByName(parameterNodes, null, parameterName).iterator();
		while(mapNodes.hasNext()){	
			N mapNode = mapNodes.next();
			Object objectKey=null,objectValue=null;
			Iterator<N> childnodes = model.getChildElements(mapNode).iterator();
			
						 while(childnodes.hasNext()){
							 N childNode1=childnodes.next();
							 if(model.getLocalName(childNode1).equalsIgnoreCase("KEY")){
								 	if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("UDT")){
								 		objectKey=getObjectForMapEntry(dataTypeKey,childNode1,ctx, model , timeZone);
								 		}else if(cqlType.getTypeArguments().get(0).isCollection()){
								 				Set set = new HashSet();
								 				List list = new ArrayList();
												// A set or list key gathers every child of the entry
												// named exactly "Key", each converted with the
												// collection's element type.
												if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase ("set")){
													Iterator<N> itr;
													itr = model.getChildElementsByName(mapNode, null, "Key").iterator();
													while(itr.hasNext()){
														set.add(getInputParametersValues(itr.next(), ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(0).getTypeArguments().get(0), cqlType.getTypeArguments().get(0).getName().name()));
													}
													objectKey = set;
												}else if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase ("list")){
													Iterator<N> itr;
													itr = model.getChildElementsByName(mapNode, null, "Key").iterator();
													while(itr.hasNext()){
														list.add(getInputParametersValues(itr.next(), ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(0).getTypeArguments().get(0), cqlType.getTypeArguments().get(0).getName().name()));
													}
													objectKey = list;
												}else if(cqlType.getTypeArguments().get(0).getName().name().equalsIgnoreCase ("map")){
													Iterable<N> elementUDTMap = model.getChildElements(childNode1);
													Iterator<N> parametersUDTMap = elementUDTMap.iterator();
													objectKey=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,cqlType.getName().name(),model,timeZone,cqlType.getTypeArguments().get(0));
												}
						
						
								 		}else{
								 			// Scalar keys are converted from text with the
								 			// upper-cased key type name.
								 			String mapKey=model.getStringValue(childNode1);
								 			objectKey=convertParameterDataType(dataTypeKey, mapKey, ctx, childNode1, timeZone, model,parameterName);
										}
							 	
							 }
									
							 // The VALUE child mirrors the key handling, with "Value" children and
							 // type argument 1.
							 if(model.getLocalName(childNode1).equalsIgnoreCase("VALUE")){
								 if(cqlType.getTypeArguments().get(1).getName().name().equalsIgnoreCase("UDT")){
									 objectValue=getObjectForMapEntry(dataTypeValue,childNode1,ctx, model , timeZone);
							 		}else if(cqlType.getTypeArguments().get(1).isCollection()){

							 				Set set = new HashSet();
							 				List list = new ArrayList();
											if(cqlType.getTypeArguments().get(1).getName().name().equalsIgnoreCase ("set")){
												Iterator<N> itr;
												itr = model.getChildElementsByName(mapNode, null, "Value").iterator();
												while(itr.hasNext()){
													set.add(getInputParametersValues(itr.next(), ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(1).getTypeArguments().get(0), cqlType.getTypeArguments().get(1).getName().name()));
												}
												objectValue = set;
											}else if(cqlType.getTypeArguments().get(1).getName().name().equalsIgnoreCase ("list")){
												Iterator<N> itr;
												itr = model.getChildElementsByName(mapNode, null, "Value").iterator();
												while(itr.hasNext()){
													list.add(getInputParametersValues(itr.next(), ctx,  cqlType.getName().name(), model, timeZone, cqlType.getTypeArguments().get(1).getTypeArguments().get(0), cqlType.getTypeArguments().get(1).getName().name()));
												}
												objectValue = list;
											}else if(cqlType.getTypeArguments().get(1).getName().name().equalsIgnoreCase ("map")){
												Iterable<N> elementUDTMap = model.getChildElements(childNode1);
												Iterator<N> parametersUDTMap = elementUDTMap.iterator();
												objectValue=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,cqlType.getName().name(),model,timeZone,cqlType.getTypeArguments().get(1));
											}
										}else{
											String mapValue=model.getStringValue(childNode1);
											objectValue=convertParameterDataType(dataTypeValue, mapValue, ctx, childNode1, timeZone, model,parameterName);
										}
								 }
						 	
					}
			map.put(objectKey, objectValue);
		}
		// The field is replaced by the map holding every entry element found.
		udtValue.setMap(parameterName, map);
		
	}
	
	/**
	 * Builds a UDT value of type udtTypeName from the children of a map KEY or VALUE node, each
	 * child naming one field of that type.
	 */
	private UDTValue getObjectForMapEntry(String udtTypeName,N childNode1, ProcessingContext<N> ctx,MutableModel<N> model , Object timeZone )throws Exception{
		Iterable<N> list1 = model.getChildElements(childNode1);
		Iterator<N> iter1 = list1.iterator();
		CodecRegistry codecRegistry = new CodecRegistry();
		 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(udtTypeName);
		 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
		 UserType userType = (UserType) addressTypeCodec.getCqlType();
		 UDTValue udtValue = userType.newValue();
		 while(iter1.hasNext()){
				N childNode=iter1.next();
				// A nested UDT field is filled by getComplexUDTForMAP, which receives the whole
				// entry node and the outer user type.
				if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("UDT")){
					udtValue=getComplexUDTForMAP(udtValue,childNode1,model,userType,timeZone,ctx);
				} else if(userType.getFieldType(model.getLocalName(childNode)).isCollection()){
							if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("list")){
								// A list field gathers every same-named child: with a collection
								// element type each child's result replaces the list, so the last
								// wins; otherwise each child adds one element. The field is set
								// again on each visit.
								Iterable<N> nestedNodesList = model.getChildElementsByName(childNode1, null, model.getLocalName(childNode));
								Iterator<N> nestedNodes = nestedNodesList.iterator();
								List list = new ArrayList();
								while (nestedNodes.hasNext()) {
									if(userType.getFieldType(model.getLocalName(childNode)).getTypeArguments().get(0).isCollection()){
										list = (List) getInputParametersValues(nestedNodes.next(), ctx, userType.getFieldType(model.getLocalName(childNode)).getName().name(), model, timeZone, userType.getFieldType(model.getLocalName(childNode)).getTypeArguments().get(0), userType.getFieldType(model.getLocalName(childNode)).getName().name());
									}else{
										list.add(getInputParametersValues(nestedNodes.next(), ctx, userType.getFieldType(model.getLocalName(childNode)).getName().name(), model, timeZone, userType.getFieldType(model.getLocalName(childNode)).getTypeArguments().get(0), userType.getFieldType(model.getLocalName(childNode)).getName().name()));
									}
								}
								udtValue.setList(model.getLocalName(childNode), list);
							}else if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("set")){
								Iterable<N> nestedNodesList = model.getChildElementsByName(childNode1, null, model.getLocalName(childNode));
								Iterator<N> nestedNodes = nestedNodesList.iterator();
								Set set = new HashSet();
								while (nestedNodes.hasNext()) {
									if(userType.getFieldType(model.getLocalName(childNode)).getTypeArguments().get(0).isCollection()){
										set = (Set) getInputParametersValues(nestedNodes.next(), ctx, userType.getFieldType(model.getLocalName(childNode)).getName().name(), model, timeZone, userType.getFieldType(model.getLocalName(childNode)).getTypeArguments().get(0), userType.getFieldType(model.getLocalName(childNode)).getName().name());
									}else{
										set.add(getInputParametersValues(nestedNodes.next(), ctx, userType.getFieldType(model.getLocalName(childNode)).getName().name(), model, timeZone, userType.getFieldType(model.getLocalName(childNode)).getTypeArguments().get(0), userType.getFieldType(model.getLocalName(childNode)).getName().name()));
									}
								}
								udtValue.setSet(model.getLocalName(childNode), set);
							
							}else if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("map")){
								// A map field reads the child's own children as a key and value
								// sequence.
								Map map = new HashMap();
								Iterable<N> nodelist = model.getChildElements(childNode);
								Iterator<N> nodes = nodelist.iterator();
								map = getInputParametersValuesByDataTypeMAP(nodes, ctx, userType.getFieldType(model.getLocalName(childNode)).getName().name(), model, timeZone, userType.getFieldType(model.getLocalName(childNode)));
								udtValue.setMap(model.getLocalName(childNode), map);
							
							}
							
				}else{
					// Scalar fields are parsed from text according to the field's declared type.
					udtValue = prepareUDTValue(udtValue, childNode, timeZone, ctx, userType, model.getStringValue(childNode), model.getLocalName(childNode));
				}
			}
		 return udtValue;
	}
	
	/**
	 * Fills udtValue from the children of childNode1, recursing into each nested UDT field with
	 * that field's user type resolved by name from the logged keyspace; scalar fields go through
	 * prepareUDTValue.
	 */
	private UDTValue getComplexUDTForMAP(UDTValue udtValue, N childNode1, MutableModel<N> model,UserType userType,Object timeZone, ProcessingContext<N> ctx )throws Exception{
		Iterable<N> list1 = model.getChildElements(childNode1);
		Iterator<N> iter1 = list1.iterator();
		 while(iter1.hasNext()){
				N node=iter1.next();
				if(userType.getFieldType(model.getLocalName(node)).getName().name().equalsIgnoreCase("UDT")){
					 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(userType.getFieldType(model.getLocalName(node)).asFunctionParameterString());
					 CodecRegistry codecRegistry = new CodecRegistry();
					 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
					 UserType complexUserType = (UserType) addressTypeCodec.getCqlType();
					 UDTValue complexUdtValue =  complexUserType.newValue();
						complexUdtValue = getComplexUDTForMAP(complexUdtValue, node, model, complexUserType, timeZone, ctx);
						udtValue.setUDTValue(model.getLocalName(node), complexUdtValue);
				}else{
							if(userType.getFieldType(model.getLocalName(node)).isCollection()){
								// getUDTValueObjectForComplexUDT reads every field of childNode1, a
								// collection from its own same-named elements, so the value is whole.
								return getUDTValueObjectForComplexUDT(childNode1, model, udtValue, userType, timeZone, ctx);
							}else{
							udtValue = prepareUDTValue(udtValue, node, timeZone, ctx, userType, model.getStringValue(node), model.getLocalName(node));
							}
				}
			}
		 return udtValue;		
	}
	
	
	/**
	 * Binds one scalar or UDT parameter at index, choosing the setter by the upper-cased type
	 * name. The type parameter A plays no part in binding.
	 */
	public <A> void bindOptionAndRequiredParameters(N inputData,ProcessingContext<N> ctx, BoundStatement boundStatement, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, int index, Object timeZone) throws Exception{
		// The value text is read by parameter name beneath parameterNodes through PaletteUtil.
		String value = PaletteUtil.getInputParameterStringValueByName(parameterNodes, parameterName, model);
		// The switch matches exact upper-case names; any other name, including lower case, reaches
		// default and is looked up as a user type.
		switch(dataType){
			case "ASCII" :
			case "TEXT" : 
			case "VARCHAR" : boundStatement.setString(index, value); return; 
			
			case "TIMEUUID" : 
			case "UUID" : 
				 boundStatement.setUUID(index, UUID.fromString(value));
				 return;
			
			case "FLOAT" : boundStatement.setFloat(index, Float.valueOf(value)); return;
			
			case "DOUBLE" : boundStatement.setDouble(index, Double.valueOf(value)); return;
			
			case "COUNTER" : boundStatement.setLong(index, Long.valueOf(value)); return;
			
			case "BOOLEAN" : boundStatement.setBool(index, Boolean.valueOf(value)); return;
			
			// The text passes through a double, as in convertParameterDataType: "1.25" binds as
			// 1.25.
			case "DECIMAL" : boundStatement.setDecimal(index, BigDecimal.valueOf(Double.valueOf(value))); return;
			
			case "BLOB" : boundStatement.setBytes(index, (ByteBuffer.wrap(value.getBytes())));return;
			
			case "INET" :	
				try {
					boundStatement.setInet(index, InetAddress.getByName(value));
				} catch (UnknownHostException e) {
					String exceptionMessage = new StringBuilder("Unable to make inet data from hostname : ").append(value).toString();
					throw new Exception(exceptionMessage,e);
				} return;
			
			case "BIGINT" : boundStatement.setLong(index, Long.valueOf(value)); return;
			
			case "INT" : boundStatement.setInt(index, Integer.valueOf(value)); return;
			
			case "SMALLINT" : boundStatement.setShort(index, Short.valueOf(value)); return;
			
			case "TINYINT" : boundStatement.setByte(index, Byte.valueOf(value)); return;
			
			case "VARINT" : boundStatement.setVarint(index, BigInteger.valueOf(Long.valueOf(value))); return;
			
			case "DATE" :
				String dateValue=ParseUtils.quote(value);
				if(dateValue.contains("+")){
					String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
					boundStatement.setDate(index, com.datastax.driver.core.TypeCodec.date().parse(withoutTZ));
					return;
				}else if((dateValue.length()-dateValue.replace("-", "").length())==2){
					boundStatement.setDate(index, com.datastax.driver.core.TypeCodec.date().parse(dateValue));
					return;
				}else if(dateValue.contains("-")){
					String withoutTZVal= ParseUtils.quote(value.substring(0, value.lastIndexOf("-")));
					boundStatement.setDate(index, com.datastax.driver.core.TypeCodec.date().parse(withoutTZVal));
				}
				return;
			
			case "TIMESTAMP" :
				// TIMESTAMP reads the time from the first child named parameterName rather than
				// from the text read above.
				N node=model.getFirstChildElementByName(parameterNodes,null, parameterName);
				long time=DateStringConvertUtil.getTimeDefaultTZ(ctx,node);
				if(timeZone!=null)
				{
					Calendar gc = DateStringConvertUtil.getAdjustedTime(timeZone, time, true);
					time=gc.getTime().getTime();
				}
				boundStatement.setTimestamp(index, new Date(time));
			return;
			// Follows the same offset cutting and time-zone adjustment as the TIME case of
			// convertParameterDataType, binding the nanoseconds of day at index.
			case "TIME": 
				String strWithSingleQuotes=ParseUtils.quote(value);
				if(strWithSingleQuotes.contains("+")){
					String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
					long timeInLong = com.datastax.driver.core.TypeCodec.time().parse(withoutTZ);
					if(timeZone!=null)
					{
						timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
					}
					boundStatement.setTime(index,timeInLong);
					return;
				}else if(strWithSingleQuotes.contains("-")){
					String withoutTZVal= ParseUtils.quote(value.substring(0, value.indexOf("-")));
					long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(withoutTZVal);
					if(timeZone!=null)
					{
						timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
					}
					boundStatement.setTime(index,timeInLong);
					return;
				}
				long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(strWithSingleQuotes);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				boundStatement.setTime(index, timeInLong);
				return;
			
			default:
				 // Any other type name is looked up as a user type; its fields come from the
				 // children named parameterName beneath parameterNodes.
				 CodecRegistry codecRegistry = new CodecRegistry();
				 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
				 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
				 UserType userType = (UserType) addressTypeCodec.getCqlType();
				 UDTValue udtValue = userType.newValue();
				 boundStatement.setUDTValue(index, getUDTValueObjectFromInputMapping(userType, parameterNodes, model, timeZone, ctx, parameterName, udtValue));
		}
	}
	
	/**
	 * Fills udtValue from every child of parameterNodes whose name matches parameterName in any
	 * letter case; each matching child's children name fields of userType. Several matches write
	 * into the same value, later ones overwriting fields.
	 */
	private UDTValue getUDTValueObjectFromInputMapping(UserType userType, N parameterNodes, MutableModel<N> model, Object timeZone,ProcessingContext<N> ctx, String parameterName, UDTValue udtValue)throws Exception{
		Iterable<N> list = model.getChildElements(parameterNodes);
		 Iterator<N> iter = list.iterator();
		 while (iter.hasNext()) {
				N childNode1=iter.next();
				if(parameterName.equalsIgnoreCase(model.getLocalName(childNode1))){
						Iterable<N> list1 = model.getChildElements(childNode1);
						Iterator<N> iter1 = list1.iterator();
						while(iter1.hasNext()){
						N childNode=iter1.next();
						// A nested UDT field is built with its own user type, resolved by name,
						// and stored as a whole.
						if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("UDT")){
							UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(userType.getFieldType(model.getLocalName(childNode)).asFunctionParameterString());
							CodecRegistry codecRegistry = new CodecRegistry();
							TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
							UserType complexUserType = (UserType) addressTypeCodec.getCqlType();
							UDTValue complexUdtValue = complexUserType.newValue();
							complexUdtValue = getUDTValueObjectForComplexUDT(childNode, model, complexUdtValue, complexUserType, timeZone, ctx);
							udtValue.setUDTValue(model.getLocalName(childNode), complexUdtValue);
						}else{
								String field = model.getLocalName(childNode);
								// Set and list fields are delegated with the UDT node and the
								// field name; those methods gather every element of that name, so
								// a field written three times is rebuilt three times with the same
								// result.
								if((userType.getFieldType(field).getName().name().equalsIgnoreCase("set")) || (userType.getFieldType(field).getName().name().equalsIgnoreCase("list")) ){
									// The element type name is upper-cased so that it matches the
									// case labels of the converters.
									String dataTypeCollection = userType.getFieldType(field).getTypeArguments().get(0).asFunctionParameterString().toUpperCase();
									if(userType.getFieldType(field).getName().name().equalsIgnoreCase("set")){
										bindSetTypeInUDTParameters(ctx, udtValue, dataTypeCollection, childNode1, field, model, timeZone, userType.getFieldType(field));
									}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("list")){
										bindListTypeInUDTParameters(ctx, udtValue, dataTypeCollection, childNode1, field, model, timeZone, userType.getFieldType(field));
									}
								}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("map")){
									
									// Key and value type names are upper-cased for the same
									// reason.
									String dataTypeKeyName = userType.getFieldType(field).getTypeArguments().get(0).asFunctionParameterString().toUpperCase(),
										datatypeValueName = userType.getFieldType(field).getTypeArguments().get(1).asFunctionParameterString().toUpperCase();
									bindMapTypeInUDTParameters(ctx, udtValue, dataTypeKeyName, datatypeValueName, childNode1, field, model, timeZone, userType.getFieldType(field));
								}else{
										// Any other field type is parsed from text by
										// prepareUDTValue.
										udtValue = prepareUDTValue(udtValue, childNode, timeZone, ctx, userType, model.getStringValue(childNode), model.getLocalName(childNode));
								}
								}
							}
					}
			}
		 return udtValue;
	}
	
	/**
	 * Fills udtValue from the field nodes of the iterator, with parentNode as the node that holds
	 * them, and consumes the iterator fully.
	 */
	private UDTValue getUDTValueObjectFromInputMappingNestedCollection(UserType userType, Iterator<N> parametersNested, MutableModel<N> model, Object timeZone,ProcessingContext<N> ctx, UDTValue udtValue, N parentNode)throws Exception{
		
			while (parametersNested.hasNext()) {
				N childNode=parametersNested.next();
					// A nested UDT field recurses with its own children and itself as parent.
					if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("UDT")){
					UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(userType.getFieldType(model.getLocalName(childNode)).asFunctionParameterString());
					CodecRegistry codecRegistry = new CodecRegistry();
					 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
					 UserType complexUserType = (UserType) addressTypeCodec.getCqlType();
					 UDTValue complexUdtValue =  complexUserType.newValue();
					 Iterable<N> elementsNested1 = model.getChildElements(childNode);
						Iterator<N> parametersNested1 = elementsNested1.iterator();
					 complexUdtValue= getUDTValueObjectFromInputMappingNestedCollection(complexUserType, parametersNested1, model, timeZone, ctx, complexUdtValue, childNode);	 	 
					 udtValue.setUDTValue(model.getLocalName(childNode), complexUdtValue);
					}else{
							String field = model.getLocalName(childNode);
							// Repeated fields are gathered as all children of parentNode with this
							// field's name.
							Iterable<N> elementsNested1 = model.getChildElementsByName(parentNode, null, field);
							Iterator<N> parametersNested1 = elementsNested1.iterator();
							if(parametersNested1.hasNext()){
								if((userType.getFieldType(field).getName().name().equalsIgnoreCase("set") ) || (userType.getFieldType(field).getName().name().equalsIgnoreCase("list") ) ) {
									String dataTypeCollection = userType.getFieldType(field).getTypeArguments().get(0).asFunctionParameterString().toUpperCase();
									if(userType.getFieldType(field).getName().name().equalsIgnoreCase("set")){
										Set value =  new HashSet();
										while (parametersNested1.hasNext()) {
											childNode=parametersNested1.next();
										// With a collection element type, the whole result of one
										// element replaces the set, so the last element wins;
										// otherwise each element adds one value.
										if(!userType.getFieldType(field).getTypeArguments().get(0).isCollection()){
											value.add(getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getTypeArguments().get(0).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name()));
										}else{
										value =  (Set) getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getTypeArguments().get(0).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name());
										}
									}
										udtValue.setSet(model.getLocalName(childNode), value);
									}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("list")){
										List value = new ArrayList();
										while (parametersNested1.hasNext()) {
											childNode=parametersNested1.next();
										if(!userType.getFieldType(field).getTypeArguments().get(0).isCollection()){
											value.add(getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getTypeArguments().get(0).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name()));
										}else{
										value =  (List) getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getTypeArguments().get(0).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name());
										}
									}
									udtValue.setList(model.getLocalName(childNode), value);
									}
									}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("map")){
									Map value = new HashMap();
									// For a map field each same-named element yields a map, and
									// the last one is stored.
									while (parametersNested1.hasNext()) {
										childNode=parametersNested1.next();
									Iterable<N> elementUDTMap = model.getChildElements(childNode);
									Iterator<N> parametersUDTMap = elementUDTMap.iterator();
									
									value=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,userType.getFieldType(field).getName().name(),model,timeZone,userType.getFieldType(field));
									}
									udtValue.setMap(model.getLocalName(childNode), value);
								}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("udt")){
									Object value = getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getName().name(), model, timeZone, userType.getFieldType(field), userType.getFieldType(field).getName().name());
									udtValue.setUDTValue(model.getLocalName(childNode), (UDTValue)value);
								}else{
									udtValue = prepareUDTValue(udtValue, childNode, timeZone, ctx, userType, model.getStringValue(childNode), model.getLocalName(childNode));
								}
						}else{
							udtValue = prepareUDTValue(udtValue, childNode, timeZone, ctx, userType, model.getStringValue(childNode), model.getLocalName(childNode));
						}
				}
			}
		 return udtValue;
	}
		
	
	/**
	 * Fills udtValue from the children of parameterNodes, each naming a field of userType; nested
	 * UDT fields recurse with their own user type.
	 */
	private UDTValue getUDTValueObjectForComplexUDT(N parameterNodes, MutableModel<N> model, UDTValue udtValue, UserType userType,Object timeZone, ProcessingContext<N> ctx)throws Exception{
		// A null node gives null, which callers store as the nested UDT value.
		if(parameterNodes==null){
			return null;
		}
		Iterable<N> list = model.getChildElements(parameterNodes);
		 Iterator<N> iter = list.iterator();
		 while(iter.hasNext()){
			 N childNode = iter.next();
			 if(userType.getFieldType(model.getLocalName(childNode)).getName().name().equalsIgnoreCase("UDT")){
				 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(userType.getFieldType(model.getLocalName(childNode)).asFunctionParameterString());
				 CodecRegistry codecRegistry = new CodecRegistry();
				 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
				 UserType complexUserType = (UserType) addressTypeCodec.getCqlType();
				 UDTValue complexUdtValue =  complexUserType.newValue();
				 complexUdtValue = getUDTValueObjectForComplexUDT(childNode, model, complexUdtValue, complexUserType, timeZone, ctx);
				 udtValue.setUDTValue(model.getLocalName(childNode), complexUdtValue);
			 }else{
				 	String field = model.getLocalName(childNode);
				 	Iterable<N> elementsNested1 = model.getChildElementsByName(parameterNodes, null, field);
					Iterator<N> parametersNested1 = elementsNested1.iterator();
					if(parametersNested1.hasNext()){
						if((userType.getFieldType(field).getName().name().equalsIgnoreCase("set") ) || (userType.getFieldType(field).getName().name().equalsIgnoreCase("list") ) ) {
							String dataTypeCollection = userType.getFieldType(field).getTypeArguments().get(0).asFunctionParameterString().toUpperCase();
							if(userType.getFieldType(field).getName().name().equalsIgnoreCase("SET")){
								Set value = new HashSet();
								while (parametersNested1.hasNext()) {
									childNode=parametersNested1.next();
								 value.add(getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getTypeArguments().get(0).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name()));
							}
								udtValue.setSet(model.getLocalName(childNode), value);
							}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("LIST")){
								List value = new ArrayList();
								while (parametersNested1.hasNext()) {
									childNode=parametersNested1.next();
									 value.add(getInputParametersValues(childNode, ctx,  userType.getFieldType(field).getTypeArguments().get(0).getName().name(), model, timeZone, userType.getFieldType(field).getTypeArguments().get(0), userType.getFieldType(field).getName().name()));	
								}
								udtValue.setList(model.getLocalName(childNode), value);
							}
							}else if(userType.getFieldType(field).getName().name().equalsIgnoreCase("map")){
							// Entries from every same-named map element are merged into one map,
							// later keys replacing earlier ones: {a=1} then {a=2, b=3} give {a=2,
							// b=3}.
							Map value = new HashMap();
							Object mapvalue = null;
							while (parametersNested1.hasNext()) {
								Iterable<N> elementUDTMap = model.getChildElements(parametersNested1.next());
								Iterator<N> parametersUDTMap = elementUDTMap.iterator();
								mapvalue=getInputParametersValuesByDataTypeMAP(parametersUDTMap,ctx,userType.getFieldType(field).getName().name(),model,timeZone,userType.getFieldType(field));
								Iterator itermap=(((Map) mapvalue).keySet()).iterator();
								while(itermap.hasNext()){
									Object mapkey=itermap.next();
									value.put(mapkey, ((Map) mapvalue).get(mapkey));
								}
								
							}
							udtValue.setMap(model.getLocalName(childNode), value);
						}
						else{
							udtValue = prepareUDTValue(udtValue, childNode, timeZone, ctx, userType, model.getStringValue(childNode), model.getLocalName(childNode));
						}
					}else{
						// A field with no same-named child under parameterNodes is parsed as a
						// scalar.
						udtValue = prepareUDTValue(udtValue, childNode, timeZone, ctx, userType, model.getStringValue(childNode), model.getLocalName(childNode));
					}
			 }
		 }
		 return udtValue;		
	}
	
	/**
	 * Sets field name of the given UDT value from text according to the field's declared CQL type
	 * and returns that same instance. The switch uses the DataType.Name of the field, so the
	 * caller's spelling does not matter; a type with no case, such as a collection or UDT, leaves
	 * the field unset.
	 */
	private UDTValue prepareUDTValue(UDTValue udtValueToBeSet,N nodeComplexUDTChild, Object timeZone, ProcessingContext<N> ctx, UserType complexUserType, String value, String name) throws Exception {
		UDTValue valueObject = udtValueToBeSet;
		DataType dataType=complexUserType.getFieldType(name);
		switch(dataType.getName().name().toUpperCase()){
		case "ASCII" :
		case "TEXT" : 
		case "VARCHAR" : valueObject.setString(name, value); break; 
		
		case "TIMEUUID" : 
		case "UUID" : 
			 valueObject.setUUID(name, UUID.fromString(value));
			 break;
		
		case "FLOAT" : valueObject.setFloat(name, Float.valueOf(value)); break;
		
		case "DOUBLE" : valueObject.setDouble(name, Double.valueOf(value)); break;
		
		case "COUNTER" : valueObject.setLong(name, Long.valueOf(value)); break;
		
		case "BOOLEAN" : valueObject.setBool(name, Boolean.valueOf(value)); break;
		
		// DECIMAL text passes through a double: "1.25" is set as 1.25.
		case "DECIMAL" : valueObject.setDecimal(name, BigDecimal.valueOf(Double.valueOf(value))); break;
		
		case "BLOB" : valueObject.setBytes(name, (ByteBuffer.wrap(value.getBytes())));break;
		
		case "INET" :	
			try {
				valueObject.setInet(name, InetAddress.getByName(value));
			} catch (UnknownHostException e) {
				String exceptionMessage = new StringBuilder("Unable to make inet data from hostname : ").append(value).toString();
				throw new Exception(exceptionMessage,e);
			} break;
		
		case "BIGINT" : valueObject.setLong(name, Long.valueOf(value)); break;
		
		case "INT" : valueObject.setInt(name, Integer.parseInt(value)); break;
		
		case "SMALLINT" : valueObject.setShort(name, Short.valueOf(value)); break;
		
		case "TINYINT" : valueObject.setByte(name, Byte.valueOf(value)); break;
		
		case "VARINT" : valueObject.setVarint(name, BigInteger.valueOf(Long.valueOf(value))); break;
		
		case "DATE" :
			String dateValue=ParseUtils.quote(value);
			if(dateValue.contains("+")){
				String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
				valueObject.setDate(name, com.datastax.driver.core.TypeCodec.date().parse(withoutTZ));
				break;
			}else if((dateValue.length()-dateValue.replace("-", "").length())==2){
				valueObject.setDate(name, com.datastax.driver.core.TypeCodec.date().parse(dateValue));
				break;
			}else if(dateValue.contains("-")){
				String withoutTZVal= ParseUtils.quote(value.substring(0, value.lastIndexOf("-")));
				valueObject.setDate(name, com.datastax.driver.core.TypeCodec.date().parse(withoutTZVal));
			}
			break;
		
		case "TIMESTAMP" :
			// TIMESTAMP reads the time from the node through DateStringConvertUtil, ignoring
			// value, so the node passed must be the field's own element.
			long time=DateStringConvertUtil.getTimeDefaultTZ(ctx,nodeComplexUDTChild);
			if(timeZone!=null)
			{
				Calendar gc = DateStringConvertUtil.getAdjustedTime(timeZone, time, true);
				time=gc.getTime().getTime();
			}
			valueObject.setTimestamp(name, new Date(time));
		break;
		case "TIME": 
		// Follows the same offset cutting and time-zone adjustment as the TIME case of
		// convertParameterDataType, setting the field by name.
		String strWithSingleQuotes=ParseUtils.quote(value);
	if(strWithSingleQuotes.contains("+")){
		String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
		long timeInLong = com.datastax.driver.core.TypeCodec.time().parse(withoutTZ);
		if(timeZone!=null)
		{
			timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
		}
		valueObject.setTime(name,timeInLong);
		break;
	}else if(strWithSingleQuotes.contains("-")){
		String withoutTZVal= ParseUtils.quote(value.substring(0, value.indexOf("-")));
		long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(withoutTZVal);
		if(timeZone!=null)
		{
			timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
		}
		valueObject.setTime(name,timeInLong);
		break;
	}
	long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(strWithSingleQuotes);
	if(timeZone!=null)
	{
		timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
	}
	valueObject.setTime(name, timeInLong);
	break;
		
}
		return valueObject;
		 
	}
	
	/**
	 * Binds a single value at index for a query whose brackets address one element of a
	 * collection; dataType is the element type. It mirrors bindOptionAndRequiredParameters except
	 * that SMALLINT and TINYINT have no case, so those names reach default and are looked up as
	 * user types.
	 */
	public <A> void bindCollectionDataTypeStatement(ProcessingContext<N> ctx, BoundStatement boundStatement, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, int index, Object timeZone) throws Exception {
		String value = PaletteUtil.getInputParameterStringValueByName(parameterNodes, parameterName, model);
		switch(dataType){
		case "ASCII" :
		case "TEXT" : 
		case "VARCHAR" : boundStatement.setString(index, value); return; 
		
		case "TIMEUUID" : 
		case "UUID" : 
			 boundStatement.setUUID(index, UUID.fromString(value));
			 return;
		
		case "FLOAT" : boundStatement.setFloat(index, Float.valueOf(value)); return;
		
		case "DOUBLE" : boundStatement.setDouble(index, Double.valueOf(value)); return;
		
		case "COUNTER" : boundStatement.setLong(index, Long.valueOf(value)); return;
		
		case "BOOLEAN" : boundStatement.setBool(index, Boolean.valueOf(value)); return;
		
		case "DECIMAL" : boundStatement.setDecimal(index, BigDecimal.valueOf(Double.valueOf(value))); return;
		
		case "BLOB" : boundStatement.setBytes(index, (ByteBuffer.wrap(value.getBytes())));return;
		
		case "INET" :	
			try {
				boundStatement.setInet(index, InetAddress.getByName(value));
			} catch (UnknownHostException e) {
				String exceptionMessage = new StringBuilder("Unable to make inet data from hostname : ").append(value).toString();
				throw new Exception(exceptionMessage,e);
			} return;
		
		case "BIGINT" : boundStatement.setLong(index, Long.valueOf(value)); return;
		
		case "INT" : boundStatement.setInt(index, Integer.valueOf(value)); return;
		
		case "VARINT" : boundStatement.setVarint(index, BigInteger.valueOf(Long.valueOf(value))); return;
		
		case "DATE" :
			String dateValue=ParseUtils.quote(value);
			if(dateValue.contains("+")){
				String withoutTZ=ParseUtils.quote(value.substring(0, value.indexOf("+")));
				boundStatement.setDate(index, com.datastax.driver.core.TypeCodec.date().parse(withoutTZ));
				return;
			}else if((dateValue.length()-dateValue.replace("-", "").length())==2){
				boundStatement.setDate(index, com.datastax.driver.core.TypeCodec.date().parse(dateValue));
				return;
			}else if(dateValue.contains("-")){
				String withoutTZVal= ParseUtils.quote(value.substring(0, value.lastIndexOf("-")));
				boundStatement.setDate(index, com.datastax.driver.core.TypeCodec.date().parse(withoutTZVal));
			}
			return;
		
		case "TIMESTAMP" :
			// TIMESTAMP reads the time from the first child named parameterName, not from the
			// text.
			N node=model.getFirstChildElementByName(parameterNodes,null, parameterName);
			long time=DateStringConvertUtil.getTimeDefaultTZ(ctx,node);
			if(timeZone!=null)
			{
				Calendar gc = DateStringConvertUtil.getAdjustedTime(timeZone, time, true);
				time=gc.getTime().getTime();
			}
			boundStatement.setTimestamp(index, new Date(time));
		return;
		case "TIME": 
			// Follows the same offset cutting and time-zone adjustment as the TIME case of
			// convertParameterDataType.
			String strWithSingleQuotes=ParseUtils.quote(value);
			if(strWithSingleQuotes.contains("+")){
				String abcd=ParseUtils.quote(value.substring(0, value.indexOf("+")));
				long timeInLong = com.datastax.driver.core.TypeCodec.time().parse(abcd);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				boundStatement.setTime(index,timeInLong);
		return;
			}else if(strWithSingleQuotes.contains("-")){
				String abcd=ParseUtils.quote(value.substring(0, value.indexOf("-")));
				long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(abcd);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				boundStatement.setTime(index,timeInLong);
		return;
			}
			long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(strWithSingleQuotes);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
			boundStatement.setTime(index, timeInLong);
		return;
		
	default:
		// Any other type name is looked up as a user type and built from the children named
		// parameterName.
		CodecRegistry codecRegistry = new CodecRegistry();
		 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
		 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
		 UserType userType = (UserType) addressTypeCodec.getCqlType();
		 UDTValue udtValue = userType.newValue();
		 boundStatement.setUDTValue(index, getUDTValueObjectFromInputMapping(userType, parameterNodes, model, timeZone, ctx, parameterName, udtValue));
	}
}

	/**
	 * Writes one value into udtValueToMap at field position index, which the list-in-UDT path
	 * takes from indexFromMapping. DATE, SMALLINT and TINYINT have no case here, so those names
	 * reach default and are looked up as user types.
	 */
	public <A> void bindCollectionDataTypeStatementUDT(ProcessingContext<N> ctx, UDTValue udtValueToMap, String dataType,
			N parameterNodes, String parameterName, MutableModel<N> model, int index, Object timeZone) throws Exception {
		String value = PaletteUtil.getInputParameterStringValueByName(parameterNodes, parameterName, model);
		switch(dataType){
		case "ASCII" :
		case "TEXT" : 
		case "VARCHAR" : udtValueToMap.setString(index, value); return; 
		
		case "TIMEUUID" : 
		case "UUID" : 
			 udtValueToMap.setUUID(index, UUID.fromString(value));
			 return;
		
		case "FLOAT" : udtValueToMap.setFloat(index, Float.valueOf(value)); return;
		
		case "DOUBLE" : udtValueToMap.setDouble(index, Double.valueOf(value)); return;
		
		case "COUNTER" : udtValueToMap.setLong(index, Long.valueOf(value)); return;
		
		case "BOOLEAN" : udtValueToMap.setBool(index, Boolean.valueOf(value)); return;
		
		case "DECIMAL" : udtValueToMap.setDecimal(index, BigDecimal.valueOf(Double.valueOf(value))); return;
		
		case "BLOB" : udtValueToMap.setBytes(index, (ByteBuffer.wrap(value.getBytes())));return;
		
		case "INET" :	
			try {
				udtValueToMap.setInet(index, InetAddress.getByName(value));
			} catch (UnknownHostException e) {
				String exceptionMessage = new StringBuilder("Unable to make inet data from hostname : ").append(value).toString();
				throw new Exception(exceptionMessage,e);
			} return;
		
		case "BIGINT" : udtValueToMap.setLong(index, Long.valueOf(value)); return;
		
		case "INT" : udtValueToMap.setInt(index, Integer.valueOf(value)); return;
		
		case "VARINT" : udtValueToMap.setVarint(index, BigInteger.valueOf(Long.valueOf(value))); return;
		
		case "TIMESTAMP" :
			N node=model.getFirstChildElementByName(parameterNodes,null, parameterName);
			long time=DateStringConvertUtil.getTimeDefaultTZ(ctx,node);
			if(timeZone!=null)
			{
				Calendar gc = DateStringConvertUtil.getAdjustedTime(timeZone, time, true);
				time=gc.getTime().getTime();
			}
			udtValueToMap.setTimestamp(index, new Date(time));
		return;
		case "TIME": 
			// Follows the same offset cutting and time-zone adjustment as the TIME case of
			// convertParameterDataType, setting the field at position index.
			String strWithSingleQuotes=ParseUtils.quote(value);
			if(strWithSingleQuotes.contains("+")){
				String abcd=ParseUtils.quote(value.substring(0, value.indexOf("+")));
				long timeInLong = com.datastax.driver.core.TypeCodec.time().parse(abcd);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				udtValueToMap.setTime(index,timeInLong);
		return;
			}else if(strWithSingleQuotes.contains("-")){
				String abcd=ParseUtils.quote(value.substring(0, value.indexOf("-")));
				long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(abcd);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				udtValueToMap.setTime(index,timeInLong);
		return;
			}
			long timeInLong=com.datastax.driver.core.TypeCodec.time().parse(strWithSingleQuotes);
				if(timeZone!=null)
				{
					timeInLong=DateStringConvertUtil.getAdjustedTimeOfDay(timeZone, timeInLong, true);
				}
				udtValueToMap.setTime(index, timeInLong);
		return;
		
	default:
		// Any other type name is looked up as a user type in the logged keyspace and stored as a
		// nested UDT value at position index.
		CodecRegistry codecRegistry = new CodecRegistry();
		 UserType addressType = this.sessionFromActivity.getCluster().getMetadata().getKeyspace(this.sessionFromActivity.getLoggedKeyspace()).getUserType(dataType);
		 TypeCodec<UDTValue> addressTypeCodec = codecRegistry.codecFor(addressType);
		 UserType userType = (UserType) addressTypeCodec.getCqlType();
		 UDTValue udtValue;
		udtValue = userType.newValue();
		udtValueToMap.setUDTValue(index, getUDTValueObjectFromInputMapping(userType, parameterNodes, model, timeZone, ctx, parameterName, udtValue));
	}
}
}
