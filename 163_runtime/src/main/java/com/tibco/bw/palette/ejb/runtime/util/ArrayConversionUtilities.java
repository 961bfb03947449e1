/*
 * Turns a Collection, any Java array (primitive or object) or a lone object into an array of a
 * requested array class. toPrimitiveArray first reduces each input form to an Iterator plus an
 * element count. It then hands both to one fill method per primitive type, which allocates the
 * array at that count and unboxes element by element. Non-primitive targets get a reflectively
 * created array instead.
 */
package com.tibco.bw.palette.ejb.runtime.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ArrayConversionUtilities {
	
	public ArrayConversionUtilities() {}
			
	/**
	 * Converts a collection, an object array or a single value into an array of targetClass.
	 * Primitive array targets unbox each element. obj must not be null.
	 */
	public static Object toPrimitiveArray(Object obj,Class targetClass) {	
		Object retVal = null;
		int arraySize = 0;
		Iterator it = null;

		// Every input form ends up as an Iterator over boxed objects plus the count that sizes the
		// result; an empty collection or array yields an empty result array.
		if (obj instanceof Collection) {
			Collection coll = (Collection)obj;
			arraySize = coll.size();
			it = coll.iterator();
		} else if (obj.getClass().isArray()) {
			// Array.get boxes primitive elements, so an int[] source reads as Integers and can
			// feed any numeric target such as double[].
			arraySize = Array.getLength(obj);
			ArrayList arrayList = new ArrayList(arraySize);
			for (int i = 0; i < arraySize; i++) {
				arrayList.add(Array.get(obj, i));
			}
			it = arrayList.iterator();
		} else {
			// A lone value becomes a one-element result, e.g. Integer 5 with int[].class gives
			// {5}.
			arraySize = 1;
			ArrayList arrayList = new ArrayList(1);
			arrayList.add(obj);
			it = arrayList.iterator();
		}
		
		if (boolean[].class == targetClass) {
			retVal = ArrayConversionUtilities.toBooleanPrimitiveArray(it,arraySize);
		} else if (char[].class == targetClass) {
			retVal = ArrayConversionUtilities.toCharPrimitiveArray(it,arraySize);			
		} else if (byte[].class == targetClass) {
			retVal = ArrayConversionUtilities.toBytePrimitiveArray(it,arraySize);			
		} else if (short[].class == targetClass) {
			retVal = ArrayConversionUtilities.toShortPrimitiveArray(it,arraySize);			
		} else if (int[].class == targetClass) {
			retVal = ArrayConversionUtilities.toIntPrimitiveArray(it,arraySize);
		} else if (long[].class == targetClass) {
			retVal = ArrayConversionUtilities.toLongPrimitiveArray(it,arraySize);			
		} else if (float[].class == targetClass) {
			retVal = ArrayConversionUtilities.toFloatPrimitiveArray(it,arraySize);			
		} else if (double[].class == targetClass) {
			retVal = ArrayConversionUtilities.toDoublePrimitiveArray(it,arraySize);
		} else if (obj.getClass() != targetClass) {
			Object[] temp = (Object[])Array.newInstance(targetClass.getComponentType(),arraySize);
			int icnt = 0;
			while (it.hasNext()) {
				temp[icnt] = it.next();
				icnt++;
			}
			retVal = (Object)temp;
		} else {
			// The input already has the requested class, so that same instance is returned, not a
			// copy.
			retVal = obj;
		}
		
		return retVal;
	}
	
	/**
	 * Each element must be a Boolean; a null element throws NullPointerException and any other
	 * type ClassCastException.
	 */
	public static boolean[] toBooleanPrimitiveArray(Iterator it, int arraySize) {
		boolean[] retVal = new boolean[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Boolean boolObj = (Boolean)it.next();
			retVal[icnt] = boolObj.booleanValue();
			icnt++;
		}
		return retVal;
	}

	/**
	 * Each element must be a Character; numbers are not converted to chars here.
	 */
	public static char[] toCharPrimitiveArray(Iterator it, int arraySize) {
		char[] retVal = new char[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Character charObj = (Character)it.next();
			retVal[icnt] = charObj.charValue();
			icnt++;
		}
		return retVal;
	}
	
	/**
	 * Any Number is accepted and narrowed by byteValue, so Integer 300 becomes 44 and Long 255
	 * becomes -1.
	 */
	public static byte[] toBytePrimitiveArray(Iterator it, int arraySize) {
		byte[] retVal = new byte[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Number numObj = (Number)it.next(); 
			retVal[icnt] = numObj.byteValue();
			icnt++;
		}
		return retVal;
	}
			
	public static short[] toShortPrimitiveArray(Iterator it, int arraySize) {
		short[] retVal = new short[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Number numObj = (Number)it.next(); 
			retVal[icnt] = numObj.shortValue();
			icnt++;
		}
		return retVal;
	}
			
	/**
	 * Fractional values are truncated by intValue, e.g. Double 2.9 becomes 2.
	 */
	public static int[] toIntPrimitiveArray(Iterator it, int arraySize) {
		int[] retVal = new int[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Number numObj = (Number)it.next(); 
			retVal[icnt] = numObj.intValue();
			icnt++;
		}
		return retVal;
	}
			
	public static long[] toLongPrimitiveArray(Iterator it, int arraySize) {
		long[] retVal = new long[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Number numObj = (Number)it.next(); 
			retVal[icnt] = numObj.longValue();
			icnt++;
		}
		return retVal;
	}
			
	public static float[] toFloatPrimitiveArray(Iterator it, int arraySize) {
		float[] retVal = new float[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Number numObj = (Number)it.next(); 
			retVal[icnt] = numObj.floatValue();
			icnt++;
		}
		return retVal;
	}
			
	public static double[] toDoublePrimitiveArray(Iterator it, int arraySize) {
		double[] retVal = new double[arraySize];
		int icnt = 0;
		while (it.hasNext()) {
			Number numObj = (Number)it.next(); 
			retVal[icnt] = numObj.doubleValue();
			icnt++;
		}
		return retVal;
	}
    
}
