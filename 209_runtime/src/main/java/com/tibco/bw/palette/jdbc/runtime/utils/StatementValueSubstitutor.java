/*
 * Binds values from a typed XML input tree to the parameters of a JDBC PreparedStatement, one
 * parameter per call. The child element named after the parameter, made a legal XML name by
 * getValidNCName, is looked up under the input node. An xsi:nil element binds SQL NULL; otherwise
 * the JDBC type code picks the setter and how the XML value is converted. ARRAY and STRUCT
 * parameters are built by createArray and createStruct, which call each other for nested types
 * using the descriptor lists. Every Clob, NClob and Blob created here is appended to the caller's
 * lists so the caller keeps hold of them.
 */
package com.tibco.bw.palette.jdbc.runtime.utils;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;
import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jdbc.runtime.activator.JDBCRunTimeActivator;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidOverridenException;
import com.tibco.neo.localized.LocalizedMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xerces.util.XMLChar;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.atoms.XsiNil;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class StatementValueSubstitutor {
  /**
   * Fallback used by getValidNCName when the name is empty or nothing is left after filtering.
   */
  private static final String DEFAULT_NAME = "Name"; 
  
  /**
   * Short form for one parameter: the JDBC type comes from the parameter metadata, and null is
   * passed for the struct and array descriptor lists and for the schema name.
   */
  public static <N, A> void substituteValue(ProcessingContext<N> ctx, PreparedParameterType columnMeta, N input,
                                            PreparedStatement statement, int index, Connection con,
                                            String timezone, boolean emptyStrNull, List<Clob> clobs,
                                            List<Blob> blobs)
      throws Exception {
    int type = columnMeta.getDataType();
    substituteValue(ctx, input, columnMeta, type, statement, index, con, null, null, timezone, emptyStrNull,
                   clobs, blobs, null);
  }

  /**
   * index arrives zero-based; structs, arrays and schemaName are only used by the STRUCT and ARRAY
   * branches.
   */
  public static <N, A> void substituteValue(ProcessingContext<N> ctx, N input, PreparedParameterType columnMeta,
                                            int type, PreparedStatement statement, int index, Connection con,
                                            List<StructDescriptor> structs, List<Arraydescriptor> arrays,
                                            String timezone, boolean emptyStrNull, List<Clob> clobs,
                                            List<Blob> blobs, String schemaName)
      throws Exception {
    TypedContext<N, A> tc = ctx.getTypedContext(null);
    AtomBridge<A> atomBridge = tc.getAtomBridge();
    TypedModel<N, A> model = tc.getModel();

    String paramName = getValidNCName(columnMeta.getParameterName(), null);
    // The element is looked up by the filtered parameter name in the empty namespace.
    N elementNode = model.getFirstChildElementByName(input, "", paramName);
    
    // JDBC parameter positions start at 1, so a zero-based index 0 binds parameter 1.
    index++;


    QName typeName = model.getTypeName(elementNode);

    // For an untyped tree, nil is found by reading the xsi:nil attribute text and comparing it
    // with "true"; for a typed tree, XsiNil decides. In both cases NULL is bound with the declared
    // type and nothing else runs.
    if (typeName.getLocalPart().equals("untyped")) {
      N nilAttribute = model.getAttribute(elementNode, "http://www.w3.org/2001/XMLSchema-instance", "nil");
      if (nilAttribute != null){
        String attValue = model.getStringValue(nilAttribute);
        if (attValue.equals("true")) {
          statement.setNull(index, type);
          return;
        }
      }
    } else {
      if (XsiNil.isNilledElement(model, elementNode, atomBridge)) {
        statement.setNull(index, type);
        return;
      }
    }

    A atom = null;


    if (type == Types.ARRAY || type == Types.STRUCT) {
      // arrays and structs are built from their child elements
    } else {
      // With validation off, empty or missing text binds NULL before any conversion. With
      // validation on, the typed value is unwrapped at once, so empty text reaches the type
      // branches below.
      if (JDBCRunTimeActivator.isValidationOff()) {
        String sval = model.getStringValue(elementNode);
        if (sval == null || sval.isEmpty()) {
          statement.setNull(index, type);
          return;
        } else {
          atom = atomBridge.unwrapAtom(model.getValue(elementNode));
        }

      } else {
        atom = atomBridge.unwrapAtom(model.getValue(elementNode));
      }
    }


    // Each type code selects exactly one branch; a code that matches none of them leaves the
    // parameter unbound without an error.
    if (type == Types.ARRAY) {
      java.sql.Array object = createArray(columnMeta.getDataTypeDisplayValue(), structs, arrays, elementNode, atomBridge, con,
                                    model, clobs, blobs, schemaName, timezone);
      statement.setArray(index, object);
    } else if (type == Types.BIGINT) {
      // The integer value is narrowed with longValue(), and SMALLINT below narrows it with
      // shortValue() in the same way.
      statement.setObject(index, Long.valueOf(atomBridge.getInteger(atom).longValue()), Types.BIGINT);
    } else if (type == Types.BINARY) {
      statement.setBytes(index, atomBridge.getBase64Binary(atom));
    } else if (type == Types.BIT || type == Types.BOOLEAN) {
      statement.setBoolean(index, atomBridge.getBoolean(atom));

    } else if (type == Types.BLOB) {
      try {
       // BLOB text is trimmed before the empty check, so whitespace-only content also counts as
       // empty when emptyStrNull is set.
       String strvalue = model.getStringValue(elementNode).trim();
       if (strvalue.isEmpty() && emptyStrNull){
         statement.setNull(index, Types.BLOB);
         return;
       }
       // Blob positions start at 1, so the base64-decoded bytes are written from the first byte;
       // the Blob is then added to blobs.
       Blob objBlob = con.createBlob();
       objBlob.setBytes(1, atomBridge.getBase64Binary(atom));
       statement.setBlob(index, objBlob);
       blobs.add(objBlob);
        return;
      } catch (SQLFeatureNotSupportedException e) {
        throw e;
      }
    }

    else if (type == Types.CHAR) {
      // CHAR text is not trimmed, so only a truly empty string becomes NULL when emptyStrNull is
      // true.
      String strvalue = model.getStringValue(elementNode);
      if (strvalue.isEmpty() && emptyStrNull) {
        statement.setNull(index, type);
        return;
      }
      statement.setString(index, strvalue);
    } else if (type == Types.CLOB) {

      try {
        String strvalue = model.getStringValue(elementNode).trim();
        if (strvalue.isEmpty() && emptyStrNull) {
          statement.setNull(index, Types.CLOB);
          return;
        }
        // The Clob is filled from offset 1 with the canonical string form of the value and added
        // to clobs after binding.
        Clob objClob = con.createClob();
        objClob.setString(1, atomBridge.getC14NForm(atom));
        statement.setClob(index, objClob);
        clobs.add(objClob);
        return;

      } catch (SQLFeatureNotSupportedException ex) {
        throw ex;
      }

    } else if (type == Types.DATE) {
      long time;
        // The value is turned into epoch milliseconds by TimezoneUtils.getTimeDefaultTZ. When a
        // timezone name is given, the result is shifted by getAdjustedTime. TIME and TIMESTAMP
        // below follow the same path.
        time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
        if (timezone != null) {
          time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
        }
        statement.setDate(index, new java.sql.Date(time));
    } else if (type == Types.DECIMAL) {
      statement.setBigDecimal(index, atomBridge.getDecimal(atom));
    } else if (type == Types.DISTINCT) {
      // DISTINCT is bound as a decimal, the same way as DECIMAL and NUMERIC.
      statement.setBigDecimal(index, atomBridge.getDecimal(atom));
    } else if (type == Types.DOUBLE) {
      statement.setDouble(index, atomBridge.getDouble(atom));
    } else if (type == Types.FLOAT) {
      statement.setFloat(index, atomBridge.getFloat(atom));
    } else if (type == Types.INTEGER) {
      statement.setInt(index, atomBridge.getInt(atom));
    } else if (type == Types.JAVA_OBJECT) {
      // JAVA_OBJECT and REF have no binding here and fail with SQLException.
      throw new SQLException("Java Object not supported in implementation");
    } else if (type == Types.LONGVARBINARY) {
      statement.setBytes(index, atomBridge.getBase64Binary(atom));
    } else if (type == Types.LONGVARCHAR) {
      // LONGVARCHAR, LONGNVARCHAR, NULL and OTHER bind the raw element text with no emptyStrNull
      // check.
      statement.setString(index, model.getStringValue(elementNode));
    } else if (type == Types.LONGNVARCHAR) {
      statement.setString(index, model.getStringValue(elementNode));

    } else if (type == Types.NULL) {
      statement.setString(index, model.getStringValue(elementNode));
    } else if (type == Types.NUMERIC) {
      statement.setBigDecimal(index, atomBridge.getDecimal(atom));

    } else if (type == Types.OTHER) {
      statement.setString(index, model.getStringValue(elementNode));
    } else if (type == Types.REAL) {
      statement.setFloat(index, atomBridge.getFloat(atom));
    } else if (type == Types.REF) {
      throw new SQLException("REF not supported in implementation");
    } else if (type == Types.SMALLINT) {
      statement.setObject(index, Short.valueOf(atomBridge.getInteger(atom).shortValue()), Types.SMALLINT);
    } else if (type == 2002) {
      Struct object = createStruct(columnMeta.getDataTypeDisplayValue(), structs, arrays, elementNode, atomBridge, con,
                                   model, clobs, blobs, schemaName, timezone);
      statement.setObject(index, object, 2002);
    } else if (type == Types.TIME) {
      long time;
        time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
        if (timezone != null) {
          time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
        }
        Time value = new java.sql.Time(time);
        statement.setTime(index, value);
    } else if (type == Types.TIMESTAMP) {
        long time;
        time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
        if (timezone != null) {
          time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
        }
        java.sql.Timestamp value = new java.sql.Timestamp(time);

        // The fractional seconds are cut to nine digits, and the digits after "0." become
        // nanoseconds. For example, 0.123456 becomes 0.123456000 and then setNanos(123456000).
        BigDecimal nanoSeconds = new BigDecimal(atomBridge.getFractionalSecondPart(atom).toString()).setScale(9, RoundingMode.DOWN);
        String stringValue = nanoSeconds.toString();
          if (stringValue != null && stringValue.length() > 2) {
              // A zero fraction at scale 9 prints as 0E-9, so its tail parses to -9, and the clamp
              // below turns that into 0.
              int finalValue = Integer.valueOf(stringValue.substring(2));
              // keep the value within the range accepted by setNanos
              finalValue = finalValue<0?0:((finalValue>999999999)?999999998:finalValue);
              value.setNanos(finalValue);
          } else
            value.setNanos(0);

        statement.setTimestamp(index, value);
    } else if (type == Types.TINYINT) {
      // TINYINT is read as a short and bound with setShort.
      statement.setShort(index, atomBridge.getShort(atom));
    } else if (type == Types.VARBINARY) {
      statement.setBytes(index, atomBridge.getBase64Binary(atom));

    } else if (type == Types.VARCHAR || type == Types.VARCHAR) {
      // VARCHAR and NVARCHAR also keep whitespace when checking for empty; NVARCHAR is bound
      // through setObject with its explicit type code.
      String strvalue = model.getStringValue(elementNode);
      if (strvalue.isEmpty() && emptyStrNull) {
        statement.setNull(index, type);
        return;
      }
      statement.setString(index, model.getStringValue(elementNode));
    } else if (type == Types.NVARCHAR || type == Types.NVARCHAR) {
      String strvalue = model.getStringValue(elementNode);
      if (strvalue.isEmpty() && emptyStrNull) {
        statement.setNull(index, type);
        return;
      }
      statement.setObject(index, strvalue, Types.NVARCHAR);
    } else if (type == Types.NCHAR || type == Types.NCHAR) {
      // NCHAR text is trimmed at both ends before the check and before binding, unlike CHAR.
      String strvalue = model.getStringValue(elementNode).trim();
      if (strvalue.isEmpty() && emptyStrNull) {
        statement.setNull(index, type);
        return;
      }
      statement.setObject(index, strvalue, Types.NCHAR);
    } else if(type == Types.NCLOB){
    	 try {
             String strvalue = model.getStringValue(elementNode).trim();
             if (strvalue.isEmpty() && emptyStrNull) {
               statement.setNull(index, Types.NCLOB);
               return;
             }
             NClob objNClob = con.createNClob();
             objNClob.setString(1, atomBridge.getC14NForm(atom));
             statement.setNClob(index, objNClob);
             // NClob extends Clob, so the NClob goes into the same clobs list.
             clobs.add(objNClob);
             return;

           } catch (SQLFeatureNotSupportedException ex) {
             throw ex;
         }

    }else if (type == -8) {         
                // The trimmed text is passed straight to setObject; it is not turned into a RowId
                // object.
                String strvalue = model.getStringValue(elementNode).trim();
                if (strvalue.isEmpty() && emptyStrNull) {
                    statement.setNull(index, type);
                    return;
                }
                statement.setObject(index, strvalue, -8); // ROWID - JDBC4
    
       
    }else if (type == Types.SQLXML || type == -16) {   
    	try {
            String strvalue = model.getStringValue(elementNode).trim();
            if (strvalue.isEmpty() && emptyStrNull) {
              statement.setNull(index, Types.SQLXML);
              return;
            }
            // The SQLXML object is created on the statement's own connection rather than on con,
            // and it is not added to either LOB list.
            SQLXML objXML = statement.getConnection().createSQLXML();
            objXML.setString(atomBridge.getC14NForm(atom));
            statement.setSQLXML(index, objXML);
            return;

          } catch (SQLFeatureNotSupportedException ex) {
            throw ex;
          } catch (Exception ex) {
              throw ex;
		}
    }
  }

  /**
   * Builds a Struct for the type named structName from the first StructDescriptor with exactly
   * that name. Its attributes are walked in descriptor order and each child element named after an
   * attribute is converted, so the value list keeps that order. Nested STRUCT (2002) and ARRAY
   * (2003, Types.ARRAY) attributes recurse using the attribute's type name.
   */
  private static <N, A> Struct createStruct(String structName, List<StructDescriptor> objects,
                                            List<Arraydescriptor> arrays, N elementNode, AtomBridge<A> atomBridge,
                                            Connection con, TypedModel<N, A> model, List<Clob> clobs,
                                            List<Blob> blobs, String schemaName, String timezone)
      throws Exception {

    Struct retVal = null;
    StructDescriptor descriptor = null;
    for (StructDescriptor structDes : objects) {
      if (structDes.getName().equals(structName)) {
        descriptor = structDes;
        break;
      }
    }
    List<DatabaseColumnInfo> attributes = descriptor.getAttributes();
    ArrayList<Object> structAttr = new ArrayList<Object>();
    for (DatabaseColumnInfo databaseColumnInfo : attributes) {
      String name = getValidNCName(databaseColumnInfo.getColumnName(), null);

      int type = databaseColumnInfo.getDataType();
      String typeName = databaseColumnInfo.getTypeName();

      // this is nested structure
      if (type == 2002) {
        N nestedStructInput = model.getFirstChildElementByName(elementNode, "", name);
        Object value = createStruct(typeName, objects, arrays, nestedStructInput, atomBridge, con, model, clobs,
                                    blobs, schemaName, timezone);
        structAttr.add(value);

        continue;
      }
      // this is nested array
      if (type == 2003) {
        N arrayNode = model.getFirstChildElementByName(elementNode, "", name);
        Object value = createArray(typeName, objects, arrays, arrayNode, atomBridge, con, model, clobs,
                                   blobs, schemaName, timezone);
        structAttr.add(value);
        continue;
      }

      // A missing child element, or one with empty text, is added as null further down.
      N node = model.getFirstChildElementByName(elementNode, null, name);
      Object value = null;
      if (node != null) {
        value = model.getStringValue(node);
      }

      boolean doAdd = true;
      // Missing or empty values are added as null.
      if (value != null && !value.toString().isEmpty()) {

        // CLOB and BLOB values become LOBs created on the connection and are also recorded in
        // clobs or blobs. doAdd is cleared so the raw string is not added a second time. CLOB type
        // names match case-sensitively, while BLOB names ignore case.
        if (type == Types.CLOB || typeName == "CLOB" || typeName.equals("CLOB")) {
          Clob c = con.createClob();
          c.setString(1, value.toString());
          structAttr.add(c);
          clobs.add(c);
          doAdd = false;
        }

        if (type == Types.BLOB || typeName == "BLOB" || typeName.equalsIgnoreCase("BLOB")) {
          Blob b = con.createBlob();
          // BLOB bytes are the string's bytes in the platform default charset; they are not
          // base64-decoded as in the top-level BLOB case.
          byte content[] = value.toString().getBytes();
          b.setBytes(1, content);
          structAttr.add(b);
          blobs.add(b);
          doAdd = false;
        }
        // On a connection whose class name contains "oracle" in any of three casings, a TIMESTAMP
        // attribute typed DATE is parsed with the first of three patterns that fits. found stops
        // the loop after a match. Text without milliseconds fails the first two patterns and
        // matches the third. If no pattern fits, the string is kept.
        if (type == Types.TIMESTAMP && typeName.equalsIgnoreCase("DATE")
            && (con.getClass().getName().contains("oracle") || con.getClass().getName().contains("ORACLE") || con
                .getClass().getName().contains("Oracle"))) {

          String[] validFormats = { "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
              "yyyy-MM-dd'T'HH:mm:ss" };
          boolean found = false;
          for (int i = 0; i < validFormats.length; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat(validFormats[i]);
            try {
              if (found) {
                break;
              }
              sdf.parse((String) value);
              value = new java.sql.Timestamp(sdf.parse(((String) value)).getTime());
              found = true;
            } catch (ParseException e) {
            }
          }
        }
        // Attributes typed TIMESTAMP get the same epoch and nanosecond handling as the top-level
        // TIMESTAMP case, using the child's typed value.
        if (type == Types.TIMESTAMP && typeName.equalsIgnoreCase("TIMESTAMP")) {
          long time;
          A atom = atomBridge.unwrapAtom(model.getValue(node));
            time = TimezoneUtils.getTimeDefaultTZ(atom, atomBridge);
            if (timezone != null) {
              time = TimezoneUtils.getAdjustedTime(timezone, time, false).getTime().getTime();
            }
            java.sql.Timestamp tsValue = new java.sql.Timestamp(time);

            BigDecimal nanoSeconds = new BigDecimal(atomBridge.getFractionalSecondPart(atom).toString()).setScale(9, RoundingMode.DOWN);
            String stringValue = nanoSeconds.toString();
            if (stringValue != null && stringValue.length() > 2) {
              int finalValue = Integer.valueOf(stringValue.substring(2));
              // keep the value within the range accepted by setNanos
              finalValue = finalValue<0?0:((finalValue>999999999)?999999998:finalValue);
              tsValue.setNanos(finalValue);
            } else
              tsValue.setNanos(0);

            value = tsValue;
        }

        if (doAdd) {
          structAttr.add(value);
        }
      } else {
        structAttr.add(null);
      }
      doAdd = true;

    }

    try {
      // With a schema override, the part after the first dot is joined to the new schema. For
      // example, HR.ADDR with schema APP becomes APP.ADDR, while schema HR gives the same name and
      // throws InvalidOverridenException. The type name must contain a dot.
      if (schemaName != null && !schemaName.isEmpty()) {
        String newStructName = null;
        String[] name = structName.split("\\.");
        newStructName = schemaName.concat(".").concat(name[1]);
        if (newStructName.equals(structName)) {
          LocalizedMessage lm = new LocalizedMessage(RuntimeMessageBundle.INVALID_OVERRIDE_GENERATED);
          throw new InvalidOverridenException(null, lm, new RuntimeException(), structName, newStructName);
        }
        retVal = con.createStruct(newStructName, structAttr.toArray());
      } else {
        retVal = con.createStruct(structName, structAttr.toArray());
      }
      return retVal;
    } catch (Exception e) {
      throw e;
    }

  }

  /**
   * Builds a java.sql.Array for the type named arrayName from the child elements of elementNode. A
   * simple descriptor adds each child's text as a String, with empty text added as null. Any other
   * descriptor turns each child into a Struct of the descriptor's base name.
   */
  private static <N, A> Array createArray(String arrayName, List<StructDescriptor> objects,
                                          List<Arraydescriptor> arrays, N elementNode, AtomBridge<A> atomBridge,
                                          Connection con, TypedModel<N, A> model, List<Clob> clobs,
                                          List<Blob> blobs, String schemaName, String timezone)
      throws Exception {
    Array retVal = null;
    Arraydescriptor descriptor = null;
    ArrayList<Object> arrayValue = new ArrayList<Object>();
    for (Arraydescriptor arraydescriptor : arrays) {
      if (arraydescriptor.getName().equals(arrayName)) {
        descriptor = arraydescriptor;
        break;
      }
    }

    // Get child elements
    Iterable<N> allArrayNodes = model.getChildElements(elementNode);
    // Simple Array
    if (descriptor.isSimple()) {
      for (N node : allArrayNodes) {
        Object value = null;
        if (node != null) {
          value = model.getStringValue(node);
        }

        if (value != null && !value.toString().isEmpty()) {
          arrayValue.add(value);
        } else {
          arrayValue.add(null);
        }
      }
    } else {
      // 2-dim array or struct array
      for (N node : allArrayNodes) {
        Struct value = createStruct(descriptor.getBaseName(), objects, arrays, node, atomBridge, con, model,
                                    clobs, blobs, schemaName, timezone);
        arrayValue.add(value);
      }
    }

    try {

      // The schema override follows the same rule as in createStruct: the part after the first dot
      // is joined to the new schema, and an unchanged name is rejected.
      if (schemaName != null && !schemaName.isEmpty()) {
        String arrName = null;
        String[] name = arrayName.split("\\.");
        arrName = schemaName.concat(".").concat(name[1]);
        if (arrName.equals(arrayName)) {
          LocalizedMessage lm = new LocalizedMessage(RuntimeMessageBundle.INVALID_OVERRIDE_GENERATED);
          throw new InvalidOverridenException(null, lm, new RuntimeException(), arrayName, arrName);
        }
        arrayName = arrName;
      }
      java.lang.Class[] params = new java.lang.Class[2];
      params[0] = String.class;
      params[1] = Object.class;

      // The array is made by calling a public createARRAY(String, Object) method on the
      // connection's runtime class through reflection. If that class has no such method, getMethod
      // throws NoSuchMethodException.
      java.lang.reflect.Method createArrayMethod = con.getClass().getMethod("createARRAY", params);
      Object[] values = new Object[2];
      values[0] = arrayName;
      values[1] = arrayValue.toArray();

      retVal = (Array) createArrayMethod.invoke(con, values);

      return retVal;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Returns the name unchanged when Xerces accepts it as an XML name. Otherwise it removes every
   * character matched by basePattern, by default anything but ASCII letters, digits and '-'. It
   * falls back to "Name" when nothing is left and adds an X in front when the result starts with a
   * digit. For example, "1st col" becomes "1stcol" and then "X1stcol".
   */
  public static String getValidNCName(String baseName, String basePattern) {
    if (XMLChar.isValidName(baseName)) {
      return baseName;
    }

    if (basePattern == null) {
      basePattern = "[^a-zA-Z0-9-]";
    }

    if (baseName == null || baseName.length() == 0) {
      baseName = DEFAULT_NAME;
    }
    
    baseName = baseName.replaceAll(basePattern, "");
    
    // The name is checked again after filtering, because input made only of removed characters,
    // such as "$$", ends up empty.
    if (baseName == null || baseName.length() == 0) {
      baseName = DEFAULT_NAME;
    }
    
    if (Character.isDigit(baseName.charAt(0))) {
      baseName = new StringBuilder("X")
              .append(baseName)
              .toString();
    }

    return baseName;
  }
}
