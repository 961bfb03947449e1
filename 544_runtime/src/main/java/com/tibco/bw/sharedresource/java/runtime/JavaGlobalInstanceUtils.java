/*
 * Provides two static helpers for JavaGlobalInstanceResource.init. One maps each constructor
 * parameter's paramType to a Class; the other turns a parameter's text value into a boxed object
 * of that type. Together they let init select a constructor by reflection and call it.
 */
package com.tibco.bw.sharedresource.java.runtime;

import java.util.HashMap;

import org.osgi.framework.Bundle;

public class JavaGlobalInstanceUtils
{
  /**
   * Fills the caller's array in place, in entry order, and returns that same array, so its length
   * must be at least the number of entries. Primitive names map to their TYPE classes; "string"
   * and "object" map to the java.lang classes. Any other name is loaded through the bundle, so a
   * type missing from the bundle raises ClassNotFoundException.
   */
  public static<N extends Object > Class[] getConstructorParameterTypes(Class[] paramTypes, HashMap[] javaConstructorParameters, Bundle bundle) throws ClassNotFoundException
  {
    String typeName = null;
    int paramIndex = 0;

    for (final HashMap parameter : javaConstructorParameters)
    {
      typeName = (String)parameter.get("paramType");
      if (typeName.equals(boolean.class.getName()))
      {
        paramTypes[(paramIndex++)] = Boolean.TYPE;
      }
      else if (typeName.equals(char.class.getName()))
      {
        paramTypes[(paramIndex++)] = Character.TYPE;
      }
      else if (typeName.equals(byte.class.getName()))
      {
        paramTypes[(paramIndex++)] = Byte.TYPE;
      }
      else if (typeName.equals(short.class.getName()))
      {
        paramTypes[(paramIndex++)] = Short.TYPE;
      }
      else if (typeName.equals(int.class.getName()))
      {
        paramTypes[(paramIndex++)] = Integer.TYPE;
      }
      else if (typeName.equals(long.class.getName()))
      {
        paramTypes[(paramIndex++)] = Long.TYPE;
      }
      else if (typeName.equals(float.class.getName()))
      {
        paramTypes[(paramIndex++)] = Float.TYPE;
      }
      else if (typeName.equals(double.class.getName()))
      {
        paramTypes[(paramIndex++)] = Double.TYPE;
      } 
      else if (typeName.equals(void.class.getName()))
      {
        paramTypes[(paramIndex++)] = Void.TYPE;
      }
      else 
      {
    	  // Aliases the lowercase names used in the configuration to full class names before the
    	  // bundle lookup.
    	  if (typeName.equals(JavaGlobalInstanceConstants.PARAM_TYPE_STRING))
    		  typeName = String.class.getName();
    	  if (typeName.equals("object"))
    		  typeName = Object.class.getName();
          paramTypes[(paramIndex++)] = bundle.loadClass(typeName);
      }
    }
     
    return paramTypes;
  }
  /**
   * Matches the type name exactly and in lowercase. Number parsing errors surface as
   * NumberFormatException from the wrapper constructors.
   */
  public static Object ConvertPrimitiveDataToObject(String paramType, String paramValue)
  throws Exception
{
	Object retVal = null;
	if(paramType.equals("string"))
	{
		retVal = new String(paramValue);			
	} 
	else if(paramType.equals("boolean"))
	{
		/* Accepts the XPath form true() as well */
		String value=paramValue.trim();
		// new Boolean gives true only for "true" in any case, so " TRUE " becomes true after trim
		// and any other text becomes false.
		if(value.equals("true()"))value="true";
		retVal = new Boolean(value);
	}
	else if(paramType.equals("byte"))
	{
		retVal = new Byte(paramValue);			
	}
	else if(paramType.equals("short"))
	{
		retVal = new Short(paramValue);			
	}
	else if(paramType.equals("char"))
	{
		// Values longer than one character are rejected, and an empty value fails at charAt.
		if(paramValue.length() > 1)
			throw new Exception ("Not a valid character data");
		char charVal = paramValue.charAt(0);
		retVal = new Character(charVal);			
	} 
	else if(paramType.equals("int"))
	{
		retVal = new Integer(paramValue);			
	}
	else if(paramType.equals("long"))
	{
		retVal = new Long(paramValue);			
	}
	else if(paramType.equals("float"))
	{
		retVal = new Float(paramValue);			
	}
	else if(paramType.equals("double"))
	{
		retVal = new Double(paramValue);			
	}
	else
	{
		// Any other type, including "object" or a class name accepted by
		// getConstructorParameterTypes, has no conversion here.
		throw new Exception("Invalid Primitive Data Type");
	}
	return retVal;
  }
}
