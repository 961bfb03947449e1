package com.tibco.bw.palette.ejb.design.util;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.jdt.core.Signature;

/**
 * Helper methods for Java built in types, wrapper classes and their XSD/BW6 equivalents.
 *
 */
public class JavaTypeHelper {

	/**
	 * Checks whether the given type name is a built in type.
	 * @param  javaType java class name
	 * @return true if built in type
	 */
	
	public static boolean isBuiltIntypes (String javaType){
		// Mixes Java primitive names with lowercase XSD-style names. Matching is case-sensitive:
		// "int" and "String" match, but "java.lang.Integer" and "java.lang.String" do not.
		String[] list = new String[]{boolean.class.getName(),byte.class.getName(),char.class.getName(),double.class.getName(),
				float.class.getName(),int.class.getName(),long.class.getName(),short.class.getName()
				,"string","base64Binary",void.class.getName(),"date","byte[]","binary",
				"integer","String","character","dateTime","java.util.Date"};
		// Rebuilt on every call.
		HashSet<String> builtInTypeSet = new HashSet<String>(Arrays.asList(list));
		if (builtInTypeSet.contains(javaType)){
			return true;
		}
		return false;
	}
	
	/**
	 * Checks whether the given type name is a wrapper class.
	 * @param javaType java.lang class name
	 * @return true if wrapper class
	 */
	
	
	public static boolean isWrapperClass (String javaType){
		// Accepts both qualified and simple names, e.g. "java.lang.Long" and "Long".
		String[] list = new String[]{"java.lang.Boolean","java.lang.Byte",
				"java.lang.Character","java.lang.Double","java.lang.Float","java.lang.Integer","java.lang.Long",
				"java.lang.Short","java.lang.Void","Boolean","Byte","Character","Double","Float","Integer","Long","Short","Void"};
		HashSet<String> builtInTypeSet = new HashSet<String>(Arrays.asList(list));
		if (builtInTypeSet.contains(javaType)){
			return true;
		}
		return false;
	}
	
	/**This method is getting type name
	 * @param type name
	 * return BW6 type
	 */ 
	public static String getBW6Types (String typeName) {
		// Unmatched names are returned unchanged, e.g. "com.x.Foo" stays "com.x.Foo". Matching
		// ignores case.
		String bw6Type = typeName;
		if (typeName.equalsIgnoreCase("java.lang.Boolean")) {
			bw6Type = "boolean";
			Signature.getSimpleName(typeName);
		} else if (typeName.equalsIgnoreCase("java.lang.Byte")) {
			bw6Type = "byte";
		} else if (typeName.equalsIgnoreCase("java.lang.Character")) {
			// Character maps to "string", not "char".
			bw6Type = "string";
		} else if (typeName.equalsIgnoreCase("java.lang.Double")) {
			bw6Type = "double";
		} else if (typeName.equalsIgnoreCase("java.lang.Float")) {
			bw6Type = "float";
		} else if (typeName.equalsIgnoreCase("java.lang.Integer")) {
			bw6Type = "int";
		} else if (typeName.equalsIgnoreCase("java.lang.Long")) {
			bw6Type = "long";
		} else if (typeName.equalsIgnoreCase("java.lang.Short")) {
			bw6Type = "short";
		} else if (typeName.equalsIgnoreCase("java.lang.Void")) {
			bw6Type = "void";
		} else if (typeName.equalsIgnoreCase("java.lang.String")) {
			bw6Type = "string";
		} else if (typeName.equalsIgnoreCase("java.util.Date")) {
			bw6Type = "date";
		}
		return bw6Type;
	}
	
	/**
	 * Returns the equivalent type for the given type name.
	 * @param typeName
	 * @return typeClz
	 */
	
	
	public static String getEquiValentTypes(String typeName) {
		// Most names must match exactly. "character" and "integer" match in any case. Anything
		// else, including "java.lang.String", becomes "ObjectReference".
		String typeClz = null;
		if (typeName.equals("string")) {
			typeClz = "string";
		} else if (typeName.equals(char.class.getName()) || typeName.equalsIgnoreCase("character")) {
			typeClz = char.class.getName();
		} else if (typeName.equals(int.class.getName()) || typeName.equalsIgnoreCase("integer")) {
			typeClz = int.class.getName();
		} else if (typeName.equals(long.class.getName())) {
			typeClz = long.class.getName();
		} else if (typeName.equals(double.class.getName())) {
			typeClz = double.class.getName();
		} else if (typeName.equals(float.class.getName())) {
			typeClz = float.class.getName();
		} else if (typeName.equals("byte[]")) {
			// "byte[]" is the one array name mapped to a scalar type.
			typeClz =  "binary";
		} else if (typeName.equals(byte.class.getName())) {
			typeClz = byte.class.getName();
		} else if (typeName.equals(short.class.getName())) { 
			typeClz = short.class.getName();
		} else if (typeName.equals("date")) {
			typeClz = "date";
		} else if (typeName.equals(boolean.class.getName())) {
			typeClz = boolean.class.getName();
		} else {
			typeClz = "ObjectReference";
		}
		return typeClz;
	}
	/**
	 * Returns whether the given type is an array. A byte array
	 * is not treated as an array and returns false.
	 * @param typeName
	 * @return boolean
	 */
	public static boolean isArray(String typeName) {
		// Null gives false. "int[]" and "byte[][]" give true; only exactly "byte[]" is excluded.
		if(typeName != null) {
			if(typeName.contains("[]") && !(typeName.equals("byte[]"))) {
				return true;
			}
			return false;
		} else return false; 
	}
}
