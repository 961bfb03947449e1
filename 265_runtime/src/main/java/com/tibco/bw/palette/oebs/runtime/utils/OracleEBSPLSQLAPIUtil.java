/*
 * Binds XML input to an Oracle callable statement that runs a PL/SQL API after its prerequisite
 * procedures, then turns the statement's out values back into XML. getCallableSQL builds the call
 * text, setInputParameters binds and registers its placeholders, and after execution
 * setOutputParameters reads them back. All three walk the prerequisites first and then the wrapper
 * or the API itself, with one VARCHAR message placeholder after each call. The shared
 * currentSequence counter keeps their 1-based indexes aligned, so each pass starts from zero and
 * follows the same procedure order. Object and collection values are converted to and from STRUCT
 * and ARRAY, with descriptors cached per type name for the life of the instance.
 */
package com.tibco.bw.palette.oebs.runtime.utils;

import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;
import com.tibco.bw.runtime.ProcessContext;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CHAR;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Instances keep state between calls: two descriptor caches and the placeholder counter. Because
 * the counter is a field, the input and output passes of one statement must not be interleaved
 * with those of another statement on the same instance.
 */
public class OracleEBSPLSQLAPIUtil implements OracleEBSDataConstants
{
  /**
   * Caches StructDescriptor objects by owner-qualified type name, such as "APPS.XX_REC". An entry
   * is created on first use through StructDescriptor.createDescriptor with the connection passed
   * at that time, and it is reused for later lookups of the same name.
   */
  private Map<String, StructDescriptor> structDescriptorMap = new HashMap<String, StructDescriptor>();
  /**
   * Caches ArrayDescriptor objects for collection types in the same way as structDescriptorMap,
   * keyed by the type name in use when the entry was created.
   */
  private Map<String, ArrayDescriptor> arrayDescriptorMap = new HashMap<String, ArrayDescriptor>();
  /**
   * 1-based JDBC parameter index of the last placeholder handled. Each bind, registration or read
   * pre-increments it, so the first placeholder after a reset gets index 1.
   */
  private int currentSequence = 0;
  private OracleEBSLogUtil logutil;
  
  public OracleEBSPLSQLAPIUtil(OracleEBSLogUtil logutil)
  {
    this.logutil = logutil;
  }

  /**
   * Get the CallableStatement SQL command for executing the PLSQL API. The SQL is generated based on the selected PLSQL API's wrapper API or the plsql API itself.
   * Each prerequisite API call is placed first, followed by a call to the package's Get_Message.
   * @param plsqlAPI
   * @param procedureName
   * @param packageName
   * @return CallableStatement SQL command for executing the PLSQL API, the form of the command is like:
   * 	 ? := pkg.prerequisite(?, ?); pkg.Get_Message(?);  ? := procedureName (?, ?, ?); pkg.Get_Message(?); END;
   */
  public String getCallableSQL(PLSQLAPI plsqlAPI, String procedureName, String packageName)
  {
    // The wrapper, when present, supplies the return marker and the placeholder count, while the
    // name written for the call always comes from procedureName.
    Procedure procedure;
    if (plsqlAPI.isHasWrapper())
    {
      procedure = plsqlAPI.getWrapperAPI();
    }
    else
    {
      procedure = plsqlAPI.getPlsqlAPI();
    }
    List<Procedure> list = plsqlAPI.getPrerequisiteAPI();

    StringBuffer buffer = new StringBuffer();
    // Each prerequisite becomes a call written as package.name with one '?' per argument, followed
    // by a Get_Message call on the packageName argument, not on the prerequisite's own package.
    // setInputParameters registers that message placeholder as a VARCHAR out parameter.
    for (Procedure p : list)
    {
      // A function returns through a leading "? :=" placeholder, which takes the lowest index of
      // its call. setProcedureInputParameters registers the return before the arguments for the
      // same reason.
      if (p.getReturnArgument() != null)
        buffer.append(" ? := ");
      buffer.append(p.getPackageName() + "." + p.getName());
      buffer.append("(");
      // The iterator form writes the separator only between placeholders, so three arguments give
      // "(?, ?, ?)" and none give "()".
      for (Iterator<Argument> it = p.getArgumentList().iterator(); it.hasNext(); ) {
        it.next();
        buffer.append("?");
        if (it.hasNext()) {
          buffer.append(", ");
        }
      }
      buffer.append("); ");
      buffer.append(packageName + ".Get_Message(?); ");
    }
    if (procedure.getReturnArgument() != null)
      buffer.append(" ? := ");
    buffer.append(procedureName);
    buffer.append(" (");

    // A null argument list writes no placeholders, which leaves "procedureName (); " for the
    // target call.
    if ( procedure.getArgumentList()!= null )
    {
      // Each argument adds "?, ", and the trailing separator is cut just below.
      for (Argument argument : procedure.getArgumentList())
      {
        buffer.append("?, ");
      }
    }

    // Trims the last separator only when the buffer really ends in ", ". With two arguments "x (?,
    // ?, " becomes "x (?, ?". With no arguments the buffer ends in " (" and is left as it is.
    if (buffer.lastIndexOf(", ") == buffer.length() - 2) {
      buffer = buffer.delete(buffer.length() - 2, buffer.length());
    }
    buffer.append("); ");
    buffer.append(packageName + ".Get_Message(?); ");
    // Example: one prerequisite pkg.pre with two arguments and a target function with one argument
    // give "pkg.pre(?, ?); pkg.Get_Message(?);  ? := target (?); pkg.Get_Message(?); END;", six
    // placeholders in all.
    buffer.append("END;");
    return buffer.toString();
  }
  
  /**
   * Set the data of prerequisite API and the data of target plsql API to OracleCallableStatement of JDBC
   * @param connection
   * @param statement
   * @param plsqlAPI
   * @param inputData the input element for target plsql
   * @param processContext
   * @throws SQLException
   */
  public <N> void setInputParameters(Connection connection, OracleCallableStatement statement, PLSQLAPI plsqlAPI, N inputData, ProcessContext<N> processContext)
          throws SQLException {
	// Numbering starts from zero so the first placeholder gets index 1. The same reset in
	// setOutputParameters lets that pass read the indexes back in this order.
	currentSequence = 0;  // initializing the sequence
    // The untyped model is enough here, because input values are only read as element string
    // values.
    ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
    Model<N> model = pcx.getModel();
    List<Procedure> prerequisites = plsqlAPI.getPrerequisiteAPI();

    boolean isFirst = true;
    N previousNode = null;
    for (Procedure p : prerequisites) {
      N currentNode;
      // The first prerequisite is located by its display name. Each later one is taken as the
      // next sibling element of the previous one, or by its display name when the previous one is
      // missing, so the input must hold the prerequisite elements adjacent and in the order
      // getPrerequisiteAPI returns them.
      if(isFirst){
          String elementName = getDisplayNameOfPLSQLAPI(p);
    	  currentNode = model.getFirstChildElementByName(inputData, null, elementName); 
        isFirst = false;
      }else if (previousNode == null){
        currentNode = model.getFirstChildElementByName(inputData, null, getDisplayNameOfPLSQLAPI(p));
      }else{
        currentNode = model.getNextSiblingElement(previousNode);
      }
      // Binds the prerequisite's return registration, arguments and in-outs from its element. When
      // currentNode is null, scalar IN values are bound as SQL NULL and object or table values are
      // built without data.
      setProcedureInputParameters(connection, statement, p, currentNode, model);
      previousNode = currentNode;
      // Registers the index of the Get_Message placeholder that getCallableSQL writes after each
      // prerequisite call.
      getMessageOfInputParameters(statement);
    }

    // Makes the same choice as getCallableSQL, so the bound placeholders match the ones it
    // generated.
    Procedure procedure;
    if (plsqlAPI.isHasWrapper())
    {
      procedure = plsqlAPI.getWrapperAPI();
    }
    else
    {
      procedure = plsqlAPI.getPlsqlAPI();
    }
    // The target procedure's arguments are read as direct children of inputData itself, while each
    // prerequisite's arguments sit inside its own child element.
    setProcedureInputParameters(connection, statement, procedure, inputData, model);
    // The final message placeholder, which follows the target call.
    getMessageOfInputParameters(statement);
  }
  
  /**
   * Set the message parameter of JDBC OracleCallableStatement
   * @param statement
   * @throws SQLException
   */
  private void getMessageOfInputParameters(OracleCallableStatement statement) 
    throws SQLException
  {
    try
    {
      // 12 is java.sql.Types.VARCHAR. getErrorInfoForOutputParameters later reads the message text
      // from this index.
      statement.registerOutParameter(++currentSequence, 12);
    } 
    catch (SQLException e) 
    {
      this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "Regist Error Msg parameter error with sequence: " + currentSequence });
      throw e;
    }
  }


  /**
   * Register the input parameters of procedure to Callable Statement
   * @param connection
   * @param statement
   * @param procedure
   * @param firstData
   * @param model
   * @throws SQLException
   */
  private <N> void setProcedureInputParameters(Connection connection, OracleCallableStatement statement, Procedure procedure, N firstData, Model<N> model)
    throws SQLException
  {
    Argument returnArgument;
    Argument.DATA_TYPE dataType;
    // The return value takes the first index of the call. Type codes are java.sql.Types values: 12
    // VARCHAR, 2 NUMERIC, 93 TIMESTAMP, 2002 STRUCT and 2003 ARRAY. The last two also need the
    // owner-qualified SQL type name, so owner APPS and type XX_REC give "APPS.XX_REC".
    if (procedure.getReturnArgument() != null) {
      returnArgument = procedure.getReturnArgument();
      dataType = returnArgument.getDataType();
      try {
        if (Argument.DATA_TYPE.VARCHAR2 == dataType) {
          statement.registerOutParameter(++currentSequence, 12);
        } else if (Argument.DATA_TYPE.NUMBER == dataType) {
          statement.registerOutParameter(++currentSequence, 2);
        } else if (Argument.DATA_TYPE.DATE == dataType) {
          statement.registerOutParameter(++currentSequence, 93);
        } else if ((Argument.DATA_TYPE.OBJECT == dataType) || (Argument.DATA_TYPE.PLSQL_RECORD == dataType)) {
          statement.registerOutParameter(++currentSequence, 2002, modifyTypeByIsWrapped(procedure.getOwner(), returnArgument.getTypeName()));
        }
        else if ((Argument.DATA_TYPE.TABLE == dataType) || (Argument.DATA_TYPE.PLSQL_TABLE == dataType)) {
          statement.registerOutParameter(++currentSequence, 2003, modifyTypeByIsWrapped(procedure.getOwner(), returnArgument.getTypeName()));
        }
      } catch (SQLException e) {
        this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "Regist Return Parameter Error: " + returnArgument });
        throw e;
      }
    }
    // Each argument takes the next index in list order, which is the order in which getCallableSQL
    // wrote its placeholders.
    if (procedure.getArgumentList() != null)
      for (int i = 0; i < procedure.getArgumentList().size(); i++) {
        Argument argument = procedure.getArgumentList().get(i);

        dataType = argument.getDataType();
        if (argument.getInOut() == Argument.IN_OUT.IN) {
          setIn(connection, statement, procedure, argument, dataType, firstData, model, ++currentSequence);
        }
        else if (argument.getInOut() == Argument.IN_OUT.OUT) {
          // OUT arguments are only registered, and nothing is read from the input for them.
          registerOut(statement, procedure, argument, dataType, ++currentSequence);
        }
        else if (argument.getInOut() == Argument.IN_OUT.INOUT)
        {
          // An IN OUT argument uses a single index for both the bound value and the registration,
          // so only one increment happens here.
          int sequence = ++currentSequence;
          setIn(connection, statement, procedure, argument, dataType, firstData, model, sequence);
          registerOut(statement, procedure, argument, dataType, sequence);
        }
      }
  }
  
  /**
   * Set the input parameter value for callable statement
   * @param connection
   * @param statement
   * @param procedure
   * @param argument
   * @param dataType
   * @param node
   * @param model
   * @param sequence
   * @throws SQLException
   */
  private <N> void setIn(Connection connection, OracleCallableStatement statement, Procedure procedure, Argument argument, Argument.DATA_TYPE dataType, N node, Model<N> model, int sequence)
    throws SQLException
  {
    try
    {
      N simElement;
      // With no element for the procedure, every argument is treated as absent.
      if (node == null)
      {
    	  simElement = null;
      } else
      {
    	  // An argument's value comes from the first child element carrying the argument's name. A
    	  // missing child binds SQL NULL for the scalar types.
    	  simElement = model.getFirstChildElementByName(node, null,argument.getName());
      }
      if (Argument.DATA_TYPE.VARCHAR2 == dataType) {
        if (simElement == null)
          statement.setNull(sequence, 12);
        else
          statement.setString(sequence, model.getStringValue(simElement));
      }
      else if (Argument.DATA_TYPE.NUMBER == dataType) {
        if (simElement == null)
          statement.setNull(sequence, 2);
        else {
          // The text is parsed with Double.valueOf, so "12.5" binds 12.5. Non-numeric text throws
          // NumberFormatException, which passes to the caller because only SQLException is caught
          // here.
          statement.setDouble(sequence, Double.valueOf(model.getStringValue(simElement)).doubleValue());
        }
      }
      else if (Argument.DATA_TYPE.DATE == dataType)
      {
        if (simElement == null) {
          statement.setNull(sequence, 93);
        }
        else
        {
          // Date text is parsed by TimeFormatUtil.getFormatDate and bound as a Timestamp of the
          // same instant. A parsing failure is logged, the parameter gets no value, and no
          // exception is passed on.
          try {
            String dateValue = model.getStringValue(simElement);
            Date date =TimeFormatUtil.getFormatDate(dateValue);
            Timestamp stamp = new Timestamp(date.getTime());
            statement.setTimestamp(sequence, stamp);
          } catch (Exception e) {
            this.logutil.error(RuntimeMessageBundle.ERROR_EXCEPTION, new Object[] { e.getMessage() });
          }
        }
      }
      else if ((Argument.DATA_TYPE.OBJECT == dataType) || (Argument.DATA_TYPE.PLSQL_RECORD == dataType)) {
        // Object and record arguments are bound as STRUCT. When simElement is null, a STRUCT of
        // empty attribute values is built instead.
        setObjectTypeValue(connection, statement, argument, simElement, model, procedure.getOwner(), sequence);
      }
      else if ((Argument.DATA_TYPE.TABLE == dataType) || (Argument.DATA_TYPE.PLSQL_TABLE == dataType)) {
        // Table arguments are bound as ARRAY. A null or childless element gives an array with no
        // elements.
        setTableTypeValue(connection, statement, argument, simElement, model, procedure.getOwner(), sequence);
      }
    }
    catch (SQLException e) {
      this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "set value for input parameter error: " + argument });
      throw e;
    }
  }
  
  /**
   * Register the output parameter with JDBC CallableStatement
   * @param statement
   * @param procedure
   * @param argument
   * @param dataType
   * @param sequence
   * @throws SQLException
   */

  private void registerOut(CallableStatement statement, Procedure procedure, Argument argument, Argument.DATA_TYPE dataType, int sequence)
    throws SQLException
  {
    // Registration follows the return registration, except that NUMBER uses 8,
    // java.sql.Types.DOUBLE, instead of 2.
    try
    {
      if (Argument.DATA_TYPE.VARCHAR2 == dataType)
        statement.registerOutParameter(sequence, 12);
      else if (Argument.DATA_TYPE.NUMBER == dataType)
        statement.registerOutParameter(sequence, 8);
      else if (Argument.DATA_TYPE.DATE == dataType)
        statement.registerOutParameter(sequence, 93);
      else if ((Argument.DATA_TYPE.OBJECT == dataType) || (Argument.DATA_TYPE.PLSQL_RECORD == dataType)) {
        statement.registerOutParameter(sequence, 2002, modifyTypeByIsWrapped(procedure.getOwner(), argument.getTypeName()));
      }
      else if ((Argument.DATA_TYPE.TABLE == dataType) || (Argument.DATA_TYPE.PLSQL_TABLE == dataType)) {
        statement.registerOutParameter(sequence, 2003, modifyTypeByIsWrapped(procedure.getOwner(), argument.getTypeName()));
      }
    }
    catch (SQLException e) {
      this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "Regist output parameter error: " + argument });
      throw e;
    }
  }

  /**
   * handle the object type input value, assemble the STRUCT into OracleCallableStatement
   * @param connection
   * @param statement
   * @param argument
   * @param procedureNode
   * @param model
   * @param owner
   * @param sequence
   * @throws SQLException
   */
  private <N> void setObjectTypeValue(Connection connection, OracleCallableStatement statement, Argument argument,
    N procedureNode, Model<N> model, String owner, int sequence) throws SQLException
  {
	// The STRUCT type name is qualified with the procedure owner before use, and that qualified
	// name is also the cache key.
	String typeName = argument.getTypeName();
    typeName = modifyTypeByIsWrapped(owner , typeName); 
    Type typeDetails = argument.getTypeDetails();
    List<TypeAttribute> attributesList = typeDetails.getAttributeList();

    // A descriptor is created once per qualified name through createDescriptor with this
    // connection and kept in structDescriptorMap for later calls.
    if (!this.structDescriptorMap.containsKey(typeName)){
      StructDescriptor descriptor = StructDescriptor.createDescriptor(typeName, connection);
      this.structDescriptorMap.put(typeName, descriptor);
    }

    // no input node: build the STRUCT from null/empty attribute values
    if (procedureNode == null) {
      // One slot per declared attribute, in declaration order, since STRUCT attributes are
      // positional.
      Object[] tmp = new Object[attributesList.size()];
      
      for (int i = 0; i < attributesList.size(); i++) {
        tmp[i] = handleNull(connection, attributesList.get(i), owner);
      }
      StructDescriptor structDescriptor =  this.structDescriptorMap.get(typeName);
      STRUCT structOjbect = new  STRUCT(structDescriptor, connection, tmp);
      statement.setSTRUCT(sequence, structOjbect);
    } else {
      // With data present, attributes are read from child elements by name. handleObjectTypeValue
      // looks up the same cached descriptor for typeName.
      STRUCT structOjbect = handleObjectTypeValue(connection, procedureNode, model, attributesList, typeName, owner);
      statement.setSTRUCT(sequence, structOjbect);
    }
  }
  
  
  /**
   * Handle the collection type data input value. To assemble the ARRAY of JDBC oracle.sql and set to the OracleCallableStatement
   * @param connection
   * @param statement
   * @param argument
   * @param procedureNode
   * @param model
   * @param owner
   * @param sequence
   * @throws SQLException
   */
  private <N> void setTableTypeValue(Connection connection, OracleCallableStatement statement,
    Argument argument, N procedureNode, Model<N> model, String owner, int sequence)
    throws SQLException
  {
    // Unlike the object case, the name starts unqualified. It is qualified only when a new
    // descriptor must be created, and not for the base type names VARCHAR2, NUMBER and DATE.
    String typeName = argument.getTypeName();
    List<TypeAttribute> attributesList = argument.getTypeDetails().getAttributeList();

    if (!this.arrayDescriptorMap.containsKey(typeName)) {
      if (!isBaseType(typeName)) {
    	 typeName = modifyTypeByIsWrapped(owner , typeName);
      }
      ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(typeName, connection);
      this.arrayDescriptorMap.put(typeName, descriptor);
    }

    // An absent element or one with no children binds an ARRAY of zero elements.
    if ((procedureNode == null)||(!model.hasChildren(procedureNode))) {
      List<Serializable> list = new ArrayList<Serializable>();
      ArrayDescriptor arrayDescriptor = this.arrayDescriptorMap.get(typeName);
      ARRAY arrayOjbect = new ARRAY(arrayDescriptor, connection, list.toArray());
      statement.setArray(sequence, arrayOjbect);
    } else {
    	if(model.hasChildren(procedureNode)){
    		// When the element has children, each child element becomes one collection element.
    		ARRAY arrayOjbect = handleTableTypeValue(connection, procedureNode, model, typeName, attributesList, owner);
	        statement.setArray(sequence, arrayOjbect);
    	}
    }
  }


  
  /**
   * Handle the data value of object type, assemble it into a STRUCT
   * @param connection
   * @param procedureNode
   * @param model
   * @param attributesList
   * @param typeName
   * @param owner
   * @return
   * @throws SQLException
   */
  private <N> STRUCT handleObjectTypeValue(Connection connection, N procedureNode, Model<N> model,
    List<TypeAttribute> attributesList, String typeName, String owner) throws SQLException
  {
    // Slots follow the order of attributesList. An attribute whose child element is missing stays
    // null in its slot.
    Object[] tmp = new Object[attributesList.size()];

    for (int i = 0; i < attributesList.size(); i++) {
      TypeAttribute attribute = attributesList.get(i);
      N childNode  = model.getFirstChildElementByName(procedureNode, null, attribute.getAttributeName());
      if (childNode == null)
        tmp[i] = null;
      else {
        String value = model.getStringValue(childNode);
        try
        {
        	// The attribute's declared kind is compared by name, ignoring case, against the
        	// DATA_TYPE names.
        	String attributeDataType = attribute.getAttributeDataType().getName();
          if (Argument.DATA_TYPE.VARCHAR2.getName().equalsIgnoreCase(attributeDataType)) {
            tmp[i] = value;
          } else if (Argument.DATA_TYPE.NUMBER.getName().equalsIgnoreCase(attributeDataType)) {
            // NUMBER attributes become Double, and DATE attributes become a Timestamp of the
            // instant returned by getTimeDefaultTZ.
            tmp[i] =  Double.valueOf(value);
          } else if (Argument.DATA_TYPE.DATE.getName().equalsIgnoreCase(attributeDataType)) {
            tmp[i] = new Timestamp(getTimeDefaultTZ(value));
          }else if((Argument.DATA_TYPE.PLSQL_RECORD.getName().equalsIgnoreCase(attributeDataType))||(Argument.DATA_TYPE.OBJECT.getName().equalsIgnoreCase(attributeDataType))) {              	  
        	  // A nested object recurses with the child element as the new parent and the nested
        	  // type's owner-qualified name, so each level resolves its own descriptor.
        	  Type type = attribute.getType();
        	  String subTypeName = type.getName();
        	  
        	  subTypeName = modifyTypeByIsWrapped(owner , subTypeName);
              List<TypeAttribute> subAttributesList = type.getAttributeList();
              tmp[i] = handleObjectTypeValue(connection, childNode, model, subAttributesList, subTypeName, owner);
          }else if ((Argument.DATA_TYPE.PLSQL_TABLE.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.TABLE.getName().equalsIgnoreCase(attributeDataType))) {
              // A nested collection is built by handleTableTypeValue from the child element's own
              // children.
              Type type = attribute.getType();
              String subTypename = type.getName();
              
              subTypename = modifyTypeByIsWrapped(owner , subTypename);
              
              List<TypeAttribute> subAttributesList = type.getAttributeList();

              tmp[i] = handleTableTypeValue(connection, childNode, model, subTypename, subAttributesList, owner);
          }
        } catch (Exception e) {
          // SQL errors abort the call. Any other failure, such as a non-numeric NUMBER or an
          // unparsable DATE, is logged with its stack trace and also aborts the call.
          if ((e instanceof SQLException)) {
            this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() });
            throw ((SQLException)e);
          }
          this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() + "\n" + stackTraceToString(e) });
          throw new SQLException(e.getMessage(), e);
        }
      }
    }

    // Nested calls have already cached their own descriptors by the time this type's descriptor is
    // looked up or created.
    if (!this.structDescriptorMap.containsKey(typeName)) {
      StructDescriptor descriptor = StructDescriptor.createDescriptor(typeName, connection);
      this.structDescriptorMap.put(typeName, descriptor);
    }
    StructDescriptor structDescriptor =  this.structDescriptorMap.get(typeName);
    STRUCT structOjbect = new  STRUCT(structDescriptor, connection, tmp);

    return structOjbect;
  }
  
  
  /**
   * Handle the data value of collection type, assemble it into an ARRAY of oracle.sql
   * @param connection
   * @param procedureNode
   * @param model
   * @param typeName
   * @param attributesList
   * @param owner
   * @return
   * @throws SQLException
   */
  private <N> ARRAY handleTableTypeValue(Connection connection, N procedureNode, Model<N> model,
    String typeName, List<TypeAttribute> attributesList, String owner)
    throws SQLException
  {
    // Collection elements are produced in the document order of the child elements.
    List<Serializable> list = new ArrayList<Serializable>();
    Iterator<N> children = model.getChildElements(procedureNode).iterator();
    while (children.hasNext()) {
      N child = children.next();
      String localName = model.getLocalName(child);

      // A child whose local name is VARCHAR2, NUMBER or DATE, in any case, is a scalar whose text
      // is converted. Any other child is a record whose element name gives its SQL type.
      if (isDatabaseType(localName)){

        String value = model.getStringValue(child);

        // Example: <NUMBER>7</NUMBER> adds Double 7.0 and <VARCHAR2>ab</VARCHAR2> adds "ab".
        if (localName.equalsIgnoreCase("VARCHAR2")) {
          list.add(value);
        } else if (localName.equalsIgnoreCase("NUMBER")) {
          list.add(Double.valueOf(value));
        } else if (localName.equalsIgnoreCase("DATE")) {
          // An unparsable date element is logged and aborts the call.
          try {
            list.add(new Timestamp(getTimeDefaultTZ(value)));
          } catch (Exception e) {
            this.logutil.error(RuntimeMessageBundle.ERROR_EXCEPTION, new Object[] { e.getMessage() });
            throw new SQLException(e.getMessage(), e);
          }
        }
      }
      else {
        // The record's struct type is its element local name prefixed with the owner, so
        // <XX_LINE_REC> with owner APPS uses "APPS.XX_LINE_REC".
        localName = modifyTypeByIsWrapped(owner, localName);

        // Every record element is sized by the same attributesList, the attribute list passed for
        // this collection.
        Object[] tmp = new Object[attributesList.size()];

        for (int i = 0; i < attributesList.size(); i++) {
          TypeAttribute attribute = attributesList.get(i);
          // Attributes are matched by name inside the record element, and missing ones stay null.
          N childNode =  model.getFirstChildElementByName(child, null,attribute.getAttributeName());
          if (childNode == null)
            tmp[i] = null;
          else {
            String value = model.getStringValue(childNode);
            try
            {
          	  String attributeDataType = attribute.getAttributeDataType().getName();
              if (Argument.DATA_TYPE.VARCHAR2.getName().equalsIgnoreCase(attributeDataType)) {
                tmp[i] = value;
              } else if (Argument.DATA_TYPE.NUMBER.getName().equalsIgnoreCase(attributeDataType)) {
                tmp[i] =Double.valueOf(value);
              } else if (Argument.DATA_TYPE.DATE.getName().equalsIgnoreCase(attributeDataType)) {
                tmp[i] = new Timestamp(getTimeDefaultTZ(value));
              } else if ((Argument.DATA_TYPE.PLSQL_RECORD.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.OBJECT.getName().equalsIgnoreCase(attributeDataType))) {
            	Type type = attribute.getType();
                String subTypeName = type.getName(); 
                subTypeName = modifyTypeByIsWrapped(owner , subTypeName);
                
                List<TypeAttribute> subAttributesList = type.getAttributeList();

                tmp[i] = handleObjectTypeValue(connection, childNode, model, subAttributesList, subTypeName, owner);
              } else if ((Argument.DATA_TYPE.PLSQL_TABLE.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.TABLE.getName().equalsIgnoreCase(attributeDataType))) {
                Type type = attribute.getType();
                String subTypename = type.getName();
                
                List<TypeAttribute> subAttributesList = type.getAttributeList();

                tmp[i] = handleTableTypeValue(connection, childNode, model, modifyTypeByIsWrapped(owner , subTypename), subAttributesList, owner);
              }
            }
            catch (Exception e) {
              if ((e instanceof SQLException)) {
                this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() });
                throw ((SQLException)e);
              }
              this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() + "\n" + stackTraceToString(e) });
              throw new SQLException(e.getMessage(), e);
            }
          }
        }
        // Descriptors for record types are cached under the qualified element name.
        if (!this.structDescriptorMap.containsKey(localName)) {
          StructDescriptor descriptor = StructDescriptor.createDescriptor(localName, connection);
          this.structDescriptorMap.put(localName, descriptor);
        }
        StructDescriptor structDescriptor =  this.structDescriptorMap.get(localName);
        STRUCT structOjbect = new  STRUCT(structDescriptor, connection, tmp);
        list.add(structOjbect);
      }

    }

    // typeName is used exactly as the caller passed it. Nested calls from this class pass an
    // owner-qualified name.
    if (!this.arrayDescriptorMap.containsKey(typeName)) {
      ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(typeName, connection);
      this.arrayDescriptorMap.put(typeName, descriptor);
    }
    ArrayDescriptor arrayDescriptor = this.arrayDescriptorMap.get(typeName);
    ARRAY arrayOjbect = new  ARRAY(arrayDescriptor, connection, list.toArray());
    
    return arrayOjbect;
  }
  
  /**
   * Assemble the STRUCT, ARRAY with null value.
   * @param connection
   * @param typeAttribute
   * @param owner
   * @return
   * @throws SQLException
   */
  private Object handleNull(Connection connection, TypeAttribute typeAttribute, String owner)
    throws SQLException
  {
    // Returns the empty value of one attribute: null for scalars and a STRUCT of empty values for
    // objects. Collections get either an Object[] wrapping one Object[] of empty values or an
    // ARRAY holding one null.
    Object o = null;

    String typeStr = typeAttribute.getAttributeDataType().getName();
    // typeStr is the attribute's kind. typeName is its SQL type name, qualified with the owner
    // unless it is itself a base type name.
    String typeName = typeAttribute.getAttributeTypeName();
    if (!isBaseType(typeName))
    {
    	typeName = modifyTypeByIsWrapped(owner , typeName);
    }

    // Scalar attributes stay null.
    if (isBaseType(typeStr)) {
      return o;
    	
    } else if ((typeStr.equalsIgnoreCase(Argument.DATA_TYPE.PLSQL_RECORD.getName())) || (typeStr.equalsIgnoreCase(Argument.DATA_TYPE.OBJECT.getName())))
    {
      if (!this.structDescriptorMap.containsKey(typeName)) {
        StructDescriptor descriptor = StructDescriptor.createDescriptor(typeName, connection);
        this.structDescriptorMap.put(typeName, descriptor);
      }

      // Recursion fills each nested attribute the same way, so nested objects become STRUCTs of
      // empty values at every level.
      Object[] objs = new Object[typeAttribute.getType().getAttributeList().size()];
      for (int i = 0; i < typeAttribute.getType().getAttributeList().size(); i++) {
        objs[i] = handleNull(connection, typeAttribute.getType().getAttributeList().get(i), owner);
      }
      StructDescriptor structDescriptor =  this.structDescriptorMap.get(typeName);
      STRUCT structOjbect = new  STRUCT(structDescriptor, connection, objs);
      o = structOjbect;
    }
    
    else if ((typeStr.equalsIgnoreCase(Argument.DATA_TYPE.TABLE.getName())) || (typeStr.equalsIgnoreCase(Argument.DATA_TYPE.PLSQL_TABLE.getName())))
    {
      if (!this.arrayDescriptorMap.containsKey(typeName))
      {
        ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(typeName, connection);
        this.arrayDescriptorMap.put(typeName, descriptor);
      }
      ArrayDescriptor arrayDescriptor = this.arrayDescriptorMap.get(typeName);

      // When the element type declares attributes, the result is an Object[] holding one Object[]
      // of empty attribute values. Otherwise it is an ARRAY of one null element built with the
      // cached descriptor.
      if (typeAttribute.getType().getAttributeList().size() != 0)
      {
        Object[] objs = new Object[typeAttribute.getType().getAttributeList().size()];
        for (int i = 0; i < typeAttribute.getType().getAttributeList().size(); i++) {
          objs[i] = handleNull(connection, typeAttribute.getType().getAttributeList().get(i), owner);
        }
        // a collection holding a single element built from the null attribute values
        o = new Object[] { objs };
      } else {
        o = new ARRAY(arrayDescriptor, connection, new Object[1]);
      }
    }

    return o;
  }


  /**
   * Get the output parameter values from executing PLSQL, and assemble the data to output type data of target PLSQL, which will be passed to the dynamic Process of the target PLSQL API.
   * @param oracleCallableStatement JDBC CallableStatement
   * @param plsqlAPI
   * @param outputType output type data of target PLSQL
   * @param pcx
   * @param logBuffer the log info of the output values
   * @return
   * @throws SQLException 
   */
  public <N> String setOutputParameters(OracleCallableStatement oracleCallableStatement, PLSQLAPI plsqlAPI, N outputType, ProcessingContext<N> pcx, StringBuffer logBuffer)
    throws SQLException {
    // Reset so that reads start at index 1 and follow the sequence used by setInputParameters. For
    // that reason prerequisites, the target call and the message parameters are read in exactly
    // that order.
    currentSequence = 0;
    MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
    NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);

    // The result tree is outputType > Arguments > one element per prerequisite, then the target's
    // out values. A sibling outputType > Error_Messages > item elements follows.
    N argumentsOutputType = nodeFactory.createElement("", "Arguments", "");
    mutableModel.appendChild(outputType,argumentsOutputType);
    String error = "";

    for (Procedure p : plsqlAPI.getPrerequisiteAPI()) {
      // Each prerequisite's out values go under an element named by its display name, the same
      // name setInputParameters looks up on input.
      N currentNode = nodeFactory.createElement("", getDisplayNameOfPLSQLAPI(p), "");
      mutableModel.appendChild(argumentsOutputType,currentNode);
      setProcedureOutputParameters(oracleCallableStatement, currentNode, pcx, p, logBuffer);
      // The message read for this call is appended to error with no separator. The error argument
      // passed in does not affect the value returned.
      error = error + getErrorInfoForOutputParameters(oracleCallableStatement, error);
    }

    if (plsqlAPI.isHasWrapper())
    {
      setProcedureOutputParameters(oracleCallableStatement, argumentsOutputType, pcx, plsqlAPI.getWrapperAPI(), logBuffer);
    }
    else
    {
      setProcedureOutputParameters(oracleCallableStatement, argumentsOutputType, pcx, plsqlAPI.getPlsqlAPI(), logBuffer);
    }
    // Example: messages "E1;" from a prerequisite and "E2" from the target give "E1;E2".
    error = error + getErrorInfoForOutputParameters(oracleCallableStatement, error);
    
    // Error_Messages is added even when there is no message, so on success it is present but
    // empty.
    N errorMessageOutputType = nodeFactory.createElement("", "Error_Messages", "");
    mutableModel.appendChild(outputType,errorMessageOutputType);

    if ((error != null) && (!"".equals(error)))
    {
      // Each ';'-separated piece becomes one item element. String.split drops trailing empty
      // pieces, so "E1;E2;" yields two items.
      String[] errorList = error.split(";");
      for (int i = 0; i < errorList.length; i++) {
        setErrorOutputValue(errorList[i], errorMessageOutputType, nodeFactory, mutableModel, logBuffer);
      }
      return error;
    }

    return error;
  }


  /**
   * Get the error info from executing PLSQL
   * @param oracleCallableStatement
   * @param error
   * @return
   * @throws SQLException
   */

  private String getErrorInfoForOutputParameters(OracleCallableStatement oracleCallableStatement, String error)
    throws SQLException
  {
    try
    {
      // Reads the next index, which must be a Get_Message placeholder. A NULL message becomes an
      // empty string.
      error = oracleCallableStatement.getString(++currentSequence);
      if (error == null) {
        error = "";
      }
      return error;
    } catch (SQLException e) {
      this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "get error message parameter with sequence: " + currentSequence });
      throw e;
    }
  }
  
  /**
   * SEt the error info into output data of PLSQL API 
   * @param value
   * @param errNode
   * @param factory
   * @param mutableModel
   * @param logBuffer
   */
  private <N> void setErrorOutputValue(String value, N errNode, NodeFactory<N> factory, MutableModel<N> mutableModel, StringBuffer logBuffer)
  {
    // Writes <item>value</item> under errNode and logs the same value.
    N nameNode = factory.createElement("", "item", "");
    N valueNode = factory.createText(value);
    mutableModel.appendChild(nameNode,valueNode);
    mutableModel.appendChild(errNode,nameNode);
    logBuffer.append("item=" + value + "; ");
  }
  

  /**
   * Set all the output parameters(including return parameter) to the schema output type of Target PLSQL API 
   * @param statement
   * @param outputType
   * @param pcx
   * @param procedure
   * @param logBuffer
   * @throws SQLException
   */
  private <N> void setProcedureOutputParameters(OracleCallableStatement statement, N outputType, ProcessingContext<N> pcx, Procedure procedure, StringBuffer logBuffer)
    throws SQLException
  {
    Argument argument;
    // The return value is read first because it holds the lowest index of the call.
    if (procedure.getReturnArgument() != null) {
      argument = procedure.getReturnArgument();

      try {
        setOutputValue(statement, outputType, pcx, logBuffer, argument, ++currentSequence);
      } catch (SQLException e) {
        this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "get return output parameter error: " + argument });
        throw e;
      }
    }
    // Every argument advances the index, including IN arguments that setOutputValue then skips,
    // because setProcedureInputParameters used one index for each of them too.
    if (procedure.getArgumentList() != null)
      for (int i = 0; i < procedure.getArgumentList().size(); i++) {
        argument = procedure.getArgumentList().get(i);
        try {
          setOutputValue(statement, outputType, pcx, logBuffer, argument, ++currentSequence);
        } catch (SQLException e) {
          this.logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { "get output parameter error: " + argument });
          throw e;
        }
      }
  }
  
  /**
   * Set the single output parameter to output type node
   * @param statement
   * @param outputType
   * @param pcx
   * @param logBuffer
   * @param argument
   * @param sequence
   * @throws SQLException
   */
  private <N, A> void setOutputValue(OracleCallableStatement statement, N outputType, ProcessingContext<N> pcx, StringBuffer logBuffer, Argument argument, int sequence)
    throws SQLException
  {
    // An element named after the argument is appended to outputType only when a value was read. A
    // NULL value logs an empty entry and adds no element.
    Argument.DATA_TYPE dataType = argument.getDataType();
    MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
    NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
    TypedContext<N, A> tc = pcx.getTypedContext(null);
    AtomBridge<A> atomBridge=tc.getAtomBridge();
    A atom=null;
    // IN arguments produce no output.
    if (argument.getInOut() != Argument.IN_OUT.IN) {
      String typeName = argument.getName();
      N  nodeElement = nodeFactory.createElement("", typeName, "");

      if (Argument.DATA_TYPE.VARCHAR2 == dataType) {
        String outPutValue = statement.getString(sequence);

        // A string containing a NUL character is treated as empty, and its element is left out.
        if (getStringValueExceptASCIINull(outPutValue) != null) {
          N node = nodeFactory.createText(outPutValue);
          mutableModel.appendChild(nodeElement,node);
          mutableModel.appendChild(outputType,nodeElement);
          logBuffer.append(typeName + "=" + outPutValue + "; ");
        } else {
          logBuffer.append(typeName + "=; ");
        }
      }
      else if (Argument.DATA_TYPE.NUMBER == dataType) {
        // Read as oracle.sql.NUMBER, and written using the text returned by its stringValue.
        NUMBER outPutValue = statement.getNUMBER(sequence);

        if (outPutValue != null) {
          N node = nodeFactory.createText(outPutValue.stringValue());
          mutableModel.appendChild(nodeElement,node);
          mutableModel.appendChild(outputType,nodeElement);
          logBuffer.append(typeName + "=" + outPutValue.stringValue() + "; ");
        } else {
          logBuffer.append(typeName + "=; ");
        }
      }
      else if (Argument.DATA_TYPE.DATE == dataType) {
        // A NULL date adds no element and, unlike the other kinds, writes nothing to the log.
        Timestamp outPutValue = statement.getTimestamp(sequence);
        if (outPutValue != null)
        {
          // The timestamp becomes an XML dateTime atom, whose canonical form is the element text.
          atom=getAtomByTimestamp(atomBridge, outPutValue); 
          N node = nodeFactory.createText(atomBridge.getC14NForm(atom));
          mutableModel.appendChild(nodeElement,node);
          mutableModel.appendChild(outputType,nodeElement);	
          logBuffer.append(typeName + "=" + outPutValue.toString() + "; ");
        }

      }
      else if ((Argument.DATA_TYPE.OBJECT == dataType) || (Argument.DATA_TYPE.PLSQL_RECORD == dataType)) {
        // A STRUCT out value is expanded attribute by attribute under the argument element.
        // Attributes are matched by position to the argument's type details.
        STRUCT struct = statement.getSTRUCT(sequence);

        
        if (struct != null) {
          Datum[] attributeValues = struct.getOracleAttributes();
          Type typeDetails = argument.getTypeDetails();

          logBuffer.append(typeName + "={");

          handleObjectOutput(nodeFactory, logBuffer, pcx, nodeElement, attributeValues, typeDetails);
          mutableModel.appendChild(outputType,nodeElement);	
          logBuffer.append("}; ");
        } else {
          logBuffer.append(typeName + "=; ");
        }

      }
      else if ((Argument.DATA_TYPE.TABLE == dataType) || (Argument.DATA_TYPE.PLSQL_TABLE == dataType)) {
        // A collection is expanded entry by entry under the argument element by handleTableOutput.
        ARRAY array = statement.getARRAY(sequence);
        if (array != null) {
          Type typeDetails = argument.getTypeDetails();

          logBuffer.append(typeName + "={");

	      handleTableOutput(nodeFactory, logBuffer, pcx, nodeElement, typeName, array, typeDetails);
          mutableModel.appendChild(outputType,nodeElement);
          logBuffer.append("}; ");
        } else {
          logBuffer.append(typeName + "=; ");
        }
      }
    }
  }
  /**
   * Get the atom from time stammp
   * @param atomBridge
   * @param outPutValue
   * @return
   */
  private <A> A getAtomByTimestamp(AtomBridge<A> atomBridge, Timestamp outPutValue) {
	 // Fields are read after the calendar is switched to UTC, so the instant is expressed in UTC.
	 // Calendar months are 0-based, so January becomes month 1 through the +1, and DST_OFFSET is 0
	 // in the UTC zone.
	 Calendar  c = Calendar.getInstance();
	 c.setTimeInMillis(outPutValue.getTime());
	 c.setTimeZone(TimeZone.getTimeZone("UTC"));
	 A atom=atomBridge.createDateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY) , c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND), null, c.get(Calendar.DST_OFFSET));
	return atom;
  }

  /**
   * Handle the collection type output parameter, assemble the data to type node and add the type node to father node 
   * @param nodeFactory
   * @param logBuffer
   * @param pcx
   * @param fatherElement
   * @param typeName
   * @param array
   * @param typeDetails
   * @throws SQLException
   */
  private <N,A> void handleTableOutput(NodeFactory<N> nodeFactory, StringBuffer logBuffer, ProcessingContext<N> pcx, N fatherElement, String typeName, ARRAY array, Type typeDetails)
    throws SQLException
  {
	// All three scalar kinds in this method share one atom bridge taken from the typed context.
	TypedContext<N, A> tc = pcx.getTypedContext(null);
	AtomBridge<A> atomBridge=tc.getAtomBridge();
	A atom=null;
    MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
    // Each collection entry is either a STRUCT, written as a record element, or a scalar Datum,
    // written as a VARCHAR2, NUMBER or DATE element.
    Datum[] itemStructs = array.getOracleArray();
    List<TypeAttribute> typeAttributeList = typeDetails.getAttributeList();

    for (Datum itemStruct : itemStructs)
    {
      if ((itemStruct instanceof STRUCT)) {
    	N itemElement;
        STRUCT struct = (STRUCT)itemStruct;
        // The record element name is the descriptor name without the text up to its first dot, so
        // "APPS.XX_REC" becomes "XX_REC", the form handleTableTypeValue reads on input.
        String name = struct.getDescriptor().getName();
        if (name.indexOf(".") != -1)
          name = name.substring(name.indexOf(".") + 1, name.length());
        itemElement = nodeFactory.createElement("", name, "");
        mutableModel.appendChild(fatherElement,itemElement);	
        
        logBuffer.append(name + "={");

        Datum[] attributeValues = ((STRUCT)itemStruct).getOracleAttributes();
        // Attribute j is described by entry j of typeAttributeList, so the STRUCT's attribute
        // order must match the order of the type metadata.
        for (int j = 0; j < attributeValues.length; j++)
        {
          String attributeName = typeAttributeList.get(j).getAttributeName();
          N childNode = nodeFactory.createElement("", attributeName, "");
          
          String attributeDataType = typeAttributeList.get(j).getAttributeDataType().getName();
          Datum datumValue = attributeValues[j];
          
          if (datumValue != null)
          {
            if (Argument.DATA_TYPE.VARCHAR2.getName().equalsIgnoreCase(attributeDataType))
            {
              String strValue = datumValue.stringValue();
                            
              // A VARCHAR2 value containing NUL gets no element, only an empty log entry.
              if (getStringValueExceptASCIINull(strValue) != null)
              {
                N value = nodeFactory.createText(strValue);
                addElementOnebyOne(mutableModel, itemElement, childNode, value);
                logBuffer.append(attributeName + "=" + strValue + "; ");
              } else {
                logBuffer.append(attributeName + "=; ");
              }
            }
            else if (Argument.DATA_TYPE.NUMBER.getName().equalsIgnoreCase(attributeDataType))
            {
              String strValue = datumValue.stringValue();
              N value = nodeFactory.createText(strValue);
              addElementOnebyOne(mutableModel, itemElement, childNode, value);
              logBuffer.append(attributeName + "=" + strValue + "; ");
            } else if (Argument.DATA_TYPE.DATE.getName().equalsIgnoreCase(attributeDataType))
            {
              // Dates are written in the canonical dateTime form of their UTC instant, while the
              // log keeps the Datum's own text.
              atom=getAtomByTimestamp(atomBridge, datumValue.timestampValue());
              N value = nodeFactory.createText(atomBridge.getC14NForm(atom));
              addElementOnebyOne(mutableModel, itemElement, childNode, value);
              logBuffer.append(attributeName + "=" + datumValue.stringValue() + "; ");
            }else if ((Argument.DATA_TYPE.OBJECT.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.PLSQL_RECORD.getName().equalsIgnoreCase(attributeDataType)))
            {
              TypeAttribute typeAttribute = typeAttributeList.get(j);
              Type type = typeAttribute.getType();
              // Nested objects and collections recurse with the attribute element as the new
              // parent, and that element is then appended to the record.
              STRUCT subStruct = (STRUCT)datumValue;

              logBuffer.append(attributeName + "={");
              handleObjectOutput(nodeFactory, logBuffer, pcx, childNode, subStruct.getOracleAttributes(), type);
              logBuffer.append("}; ");
              mutableModel.appendChild(itemElement,childNode);
            } else if ((Argument.DATA_TYPE.TABLE.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.PLSQL_TABLE.getName().equalsIgnoreCase(attributeDataType)))
            {
              TypeAttribute typeAttribute = typeAttributeList.get(j);
              Type type = typeAttribute.getType();
              ARRAY subArray = (ARRAY)datumValue;

              logBuffer.append(attributeName + "={");

              handleTableOutput(nodeFactory, logBuffer, pcx, childNode, type.getName(), subArray, type);
              logBuffer.append("}; ");
              mutableModel.appendChild(itemElement,childNode);
            }
          } else {
            logBuffer.append(attributeName + "=; ");
          }
        }
      }
      else {
        Object object = itemStruct;
        // CHAR entries are trimmed of surrounding whitespace before they are written as VARCHAR2
        // elements.
        if ((object instanceof CHAR)){
          N itemNode = nodeFactory.createElement("", "VARCHAR2", "");
          String value = trimExceptNull(itemStruct.stringValue());
          N valueNode  = nodeFactory.createText(value);
          logBuffer.append("VARCHAR2=" + value + "; ");
          addElementOnebyOne(mutableModel, fatherElement, itemNode, valueNode);
        } else if ((object instanceof NUMBER)) {
          N itemNode = nodeFactory.createElement("", "NUMBER", "");
          N valueNode  = nodeFactory.createText(itemStruct.stringValue());
          logBuffer.append("NUMBER=" + itemStruct.stringValue() + "; ");
          addElementOnebyOne(mutableModel, fatherElement, itemNode, valueNode);
        }
        else if ((object instanceof DATE)) {
          // The log shows the value through java.util.Date's toString, while the element holds the
          // canonical UTC form.
          DATE oracle_date = (DATE)object;
          Timestamp timestamp = oracle_date.timestampValue();
          Date date = new Date(timestamp.getTime());
          atom=getAtomByTimestamp(atomBridge, timestamp);
          N value = nodeFactory.createText(atomBridge.getC14NForm(atom));
          N itemNode  = nodeFactory.createElement("", "DATE", "");
          logBuffer.append("DATE=" + date.toString() + "; ");
          addElementOnebyOne(mutableModel, fatherElement, itemNode, value);
        }
      }
      // Each entry, scalar or record, closes with "}" in the log.
      logBuffer.append("}");
    }
  }


  /**
   * trim the value except for the null 
   * @param value
   * @return
   */
  private String trimExceptNull(String value) {
    // Null passes through unchanged. Other values lose their leading and trailing whitespace.
    if (value != null) {
      value = value.trim();
    }
    return value;
  }


  /**
   * 
   * Handle the output = object type parameter
   * @param nodeFactory
   * @param logBuffer
   * @param pcx
   * @param parentNode
   * @param attributeValues
   * @param typeDetails
   * @throws SQLException
   */
  private <N,A> void handleObjectOutput(NodeFactory<N> nodeFactory, StringBuffer logBuffer, ProcessingContext<N> pcx, N parentNode, Datum[] attributeValues, Type typeDetails)
    throws SQLException
  {
	// Writes one child element per attribute under parentNode, matched by position as in
	// handleTableOutput. NULL attributes log an empty entry and add no element.
	TypedContext<N, A> tc = pcx.getTypedContext(null);
	AtomBridge<A> atomBridge=tc.getAtomBridge();
	A atom=null;
    MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
	  
	List<TypeAttribute> typeAttributeList = typeDetails.getAttributeList();
    for (int j = 0; j < attributeValues.length; j++)
    {
      N childNode = nodeFactory.createElement("", typeAttributeList.get(j).getAttributeName(), "");
      String attributeName = typeAttributeList.get(j).getAttributeName();

      String attributeDataType = typeAttributeList.get(j).getAttributeDataType().getName();
      Datum attributeValue = attributeValues[j];
      
        if (attributeValue != null)
        {
          if (Argument.DATA_TYPE.VARCHAR2.getName().equalsIgnoreCase(attributeDataType))
          {
            if (getStringValueExceptASCIINull(attributeValue.stringValue()) != null)
            {
              N value = nodeFactory.createText(attributeValue.stringValue());
              addElementOnebyOne(mutableModel, parentNode, childNode, value);
              logBuffer.append(attributeName + "=" + attributeValues[j].stringValue() + "; ");
            } else {
              logBuffer.append(attributeName + "=; ");
            }
          }
          else if (Argument.DATA_TYPE.NUMBER.getName().equalsIgnoreCase(attributeDataType))
          {
            N value = nodeFactory.createText(attributeValue.stringValue());
            addElementOnebyOne(mutableModel, parentNode, childNode, value);
            logBuffer.append(attributeName + "=" + attributeValues[j].stringValue() + "; ");
          }
          else if (Argument.DATA_TYPE.DATE.getName().equalsIgnoreCase(attributeDataType))
          {
            // Date attributes use timestampValue and the same UTC conversion as the other date
            // paths.
            Timestamp date1 = attributeValue.timestampValue();

            atom=getAtomByTimestamp(atomBridge, date1);
            N value = nodeFactory.createText(atomBridge.getC14NForm(atom));
            
            addElementOnebyOne(mutableModel, parentNode, childNode, value);

            logBuffer.append(attributeName + "=" + attributeValues[j].stringValue() + "; ");
          }
          else if ((Argument.DATA_TYPE.OBJECT.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.PLSQL_RECORD.getName().equalsIgnoreCase(attributeDataType)))
          {
            TypeAttribute typeAttribute = typeAttributeList.get(j);
            Type type = typeAttribute.getType();
            // The nested element is appended to parentNode after recursion has filled it.
            STRUCT subStruct = (STRUCT)attributeValue;

            logBuffer.append(attributeName + "={");
            handleObjectOutput(nodeFactory, logBuffer, pcx, childNode, subStruct.getOracleAttributes(), type);
            mutableModel.appendChild(parentNode,childNode);
          } else if ((Argument.DATA_TYPE.TABLE.getName().equalsIgnoreCase(attributeDataType)) || (Argument.DATA_TYPE.PLSQL_TABLE.getName().equalsIgnoreCase(attributeDataType)))
          {
            TypeAttribute typeAttribute = typeAttributeList.get(j);
            Type type = typeAttribute.getType();
            ARRAY subArray = (ARRAY)attributeValue;

            logBuffer.append(attributeName + "={");

            handleTableOutput(nodeFactory, logBuffer, pcx, childNode, type.getName(), subArray, type);
            mutableModel.appendChild(parentNode,childNode);
          }
        } else {
          logBuffer.append(attributeName + "=; ");
        }
      }
    }
  
  /**
   * Get the string, or null if it contains an ASCII NUL character
   * @param str
   * @return
   */
  private String getStringValueExceptASCIINull(String str)
  {
    // indexOf(0) searches for the character with code 0, so a string containing NUL gives null and
    // any other string is returned as it is.
    if ((str != null) && (str.indexOf(0) != -1))
    {
      return null;
    }

    return str;
  }
  /**
   * Add the item node to the father element and the value node to the item node
   * @param mutableModel
   * @param fatherElement
   * @param itemNode
   * @param value
   */
  private <N> void addElementOnebyOne(MutableModel<N> mutableModel, N fatherElement, N itemNode, N value)  {
    // The item is attached to its parent first and then receives its text node.
    mutableModel.appendChild(fatherElement,itemNode);
    mutableModel.appendChild(itemNode,value);

  }
  
  
  /**
   * Parses with TimeFormatUtil.getFormatDate and returns epoch milliseconds. Parsing failures
   * surface through the Exception declared here.
   */
  private static long getTimeDefaultTZ(String dateString)
    throws Exception
  {
	  Date date = TimeFormatUtil.getFormatDate(dateString);
	  return date.getTime();
  }
  

  /**
   * Joins owner and type name with a dot, so "APPS" and "XX_REC" give "APPS.XX_REC".
   */
  private String modifyTypeByIsWrapped(String owner , String typeName){
	  typeName = owner + "." + typeName;
	  return typeName;
  }
  
  /*************************PLSQL Supported Data Types Begin********************************/
  
  
  private static final String[] BASE_TYPE = {"VARCHAR2" , "NUMBER", "DATE"};
  
  
  /**
   * Case-insensitive match against VARCHAR2, NUMBER and DATE, so "varchar2" counts as a base type.
   */
  public static boolean isBaseType(String type)
  {
      for (int i = 0; i < BASE_TYPE.length; i++)
      {
          if (type.toUpperCase().equals(BASE_TYPE[i].toUpperCase()))
          {
              return true;
          }
      }
      return false;
  }

  /**
   * Exact, case-sensitive comparison with each RAW_TYPE name, unlike isBaseType.
   */
  public static boolean isRawType(String name)
  {
    for (Argument.RAW_TYPE type : Argument.RAW_TYPE.values())
    {
      if (type.getName().equals(name))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * True for "UNDEFINED" in any case.
   */
  public static boolean isUndefinedType(String name)
  {
    if (name.equalsIgnoreCase("UNDEFINED"))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Return the stack stace
   * @param e
   * @return
   */
  public static String stackTraceToString(Throwable e)
  {
    // Captures the printStackTrace output in a string for logging.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    return sw.toString();
  }
  
  /**
   * True as soon as one argument is an OBJECT or a PLSQL_BOOLEAN. Other kinds, including
   * PLSQL_RECORD and the table kinds, do not make it true.
   */
  public static boolean needWrap(Procedure procedure)
  {
	  List<Argument> argumentList = procedure.getArgumentList();
	  for(int i=0;i<argumentList.size();i++){
		  Argument argument = argumentList.get(i);
		  if((argument.getDataType()==Argument.DATA_TYPE.OBJECT)||argument.getDataType()==Argument.DATA_TYPE.PLSQL_BOOLEAN){
			  return true;
		  }
	  }
	  return false;
  }
  
  public String getDisplayNameOfPLSQLAPI(Procedure p){
      // Example: owner XX, package P and display name "A B" give "XX.P.A-B" after
      // constructDisplayName.
      String name = p.getOwner() + "." + p.getPackageName() + "." + p.getDisplayName();
      return constructDisplayName(name);
  }
  
  /**
   * A leading "APPS." owner prefix, as getDisplayNameOfPLSQLAPI gives it, is removed. Then every
   * character other than a letter, digit, underscore or dot becomes '-', so "APPS.XX_PKG.Create Order" gives
   * "XX_PKG.Create-Order".
   */
  public static String constructDisplayName(String name){
	  //get rid of APPS displayed
	  if (name.startsWith("APPS."))
      {
        name = name.substring("APPS.".length());
      }
	  Pattern p = Pattern.compile("[^a-zA-Z0-9_.]");
	  Matcher m = p.matcher(name);
	  return m.replaceAll("-");
  }
  
  private static final String[] DATABASE_TYPE = {"VARCHAR2" , "NUMBER", "DATE"};
  
  /**
   * Same case-insensitive test as isBaseType over an identical list. handleTableTypeValue uses it
   * to tell scalar collection elements from record elements.
   */
  public static boolean isDatabaseType(String type)
  {
      for (int i = 0; i < DATABASE_TYPE.length; i++)
      {
          if (type.toUpperCase().equals(DATABASE_TYPE[i].toUpperCase()))
          {
              return true;
          }
      }
      return false;
  }
  
  /**
   * True when the package or procedure name is null or empty, so both must be non-empty for a
   * prerequisite to be valid.
   */
  public static boolean isNotValidProcedure(BasePrerequisiteProcedure preProcedure){
	  if(preProcedure.getPackage() == null || preProcedure.getPackage().length() == 0
		|| preProcedure.getProcedure() == null || preProcedure.getProcedure().length() == 0){
		  return true;
	  }else{
		  return false;
	  }
  }
}
