/*
 * Converts a collection, an array or a single object into an array of the requested class. The
 * input is first reduced to an iterator and an element count. The target class is then compared
 * against each of the eight primitive array classes, and the matching helper fills a new array in
 * iteration order by unboxing each element. Any other target gets a fresh array of the target's
 * component type, unless the input already has exactly that class.
 */
package com.tibco.bw.palette.java.runtime.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ArrayConversionUtilities {
	
	public static Object toPrimitiveArray(final Object obj, final Class targetClass)
	{
		Object retVal = null;
		int arraySize = 0;
		Iterator it = null;
		if ( obj instanceof Collection) {
			Collection coll = (Collection)obj;
			arraySize = coll.size();
			it = coll.iterator();
		} else if ( obj.getClass().isArray()){
			arraySize = Array.getLength(obj);
			ArrayList arrayList = new ArrayList(arraySize);
			for (int i = 0; i < arraySize; i++) {
				arrayList.add(Array.get(obj, i));
			}
			it = arrayList.iterator();
		} else {
			// A lone object becomes a one-element array; for example, an Integer 5 with target
			// int[] yields {5}.
			arraySize = 1;
			ArrayList arrayList = new ArrayList(1);
			arrayList.add(obj);
			it = arrayList.iterator();
		}
		
		if ( boolean[].class == targetClass) {
			retVal = toBooleanPrimitiveArray(it, arraySize);
		} else if ( char[].class == targetClass) {
			retVal = toCharPrimitiveArray(it, arraySize);
		} else if ( byte[].class == targetClass) {
			retVal = toBytePrimitiveArray(it, arraySize);
		} else if ( short[].class == targetClass) {
			retVal = toShortPrimitiveArray(it, arraySize);
		} else if ( int[].class == targetClass) {
			retVal = toIntPrimitiveArray(it, arraySize);
		} else if ( long[].class == targetClass) {
			retVal = toLongPrimitiveArray(it, arraySize);
		} else if ( float[].class == targetClass) {
			retVal = toFloatPrimitiveArray(it, arraySize);
		} else if ( double[].class == targetClass) {
			retVal = toDoublePrimitiveArray(it, arraySize);
		} else {
			//not a primitive array: copy the elements into an array of the target component type unless already of the target class
			if ( obj.getClass() != targetClass) {
				// Primitive targets were all handled above, so the component type here is a
				// reference type and the cast to Object[] holds; for example, an Integer[] source
				// with target Number[] is copied into a new Number[].
				Object[] temp = (Object [])Array.newInstance(targetClass.getComponentType(), arraySize);
				int icnt = 0;
				while ( it.hasNext()) {
					temp[icnt] = it.next();
					icnt++;
				}
				retVal = temp;
			} else {
				// The same instance is returned, not a copy.
				retVal = obj;
			}
			
		}
		return retVal;
	}
	
	public static boolean[] toBooleanPrimitiveArray(final Iterator it, int arraySize)
	{
		boolean[] retVal = new boolean[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			// Elements must be Boolean, since the cast allows no numeric or string forms.
			final Boolean boolObj = (Boolean)it.next();
			retVal[icnt] = boolObj.booleanValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static char[] toCharPrimitiveArray(final Iterator it, int arraySize)
	{
		char[] retVal = new char[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			// Elements must be Character; a Number is not accepted here.
			final Character charObj = (Character)it.next();
			retVal[icnt] = charObj.charValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static byte[] toBytePrimitiveArray(final Iterator it, int arraySize)
	{
		byte[] retVal = new byte[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			// Any Number subclass is accepted and narrowed by byteValue; for example, Integer 300
			// becomes 44 (300 - 256).
			final Number numObj = (Number)it.next();
			retVal[icnt] = numObj.byteValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static short[] toShortPrimitiveArray(final Iterator it, int arraySize)
	{
		short[] retVal = new short[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			final Number numObj = (Number)it.next();
			retVal[icnt] = numObj.shortValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static int[] toIntPrimitiveArray(final Iterator it, int arraySize)
	{
		int[] retVal = new int[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			final Number numObj = (Number)it.next();
			retVal[icnt] = numObj.intValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static long[] toLongPrimitiveArray(final Iterator it, int arraySize)
	{
		long[] retVal = new long[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			final Number numObj = (Number)it.next();
			retVal[icnt] = numObj.longValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static float[] toFloatPrimitiveArray(final Iterator it, int arraySize)
	{
		float[] retVal = new float[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			final Number numObj = (Number)it.next();
			retVal[icnt] = numObj.floatValue();
			icnt++;
		}
		
		return retVal;
	}
	
	public static double[] toDoublePrimitiveArray(final Iterator it, int arraySize)
	{
		double[] retVal = new double[arraySize];
		int icnt = 0;
		while ( it.hasNext()) {
			final Number numObj = (Number)it.next();
			retVal[icnt] = numObj.doubleValue();
			icnt++;
		}
		
		return retVal;
	}

}
