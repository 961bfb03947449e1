package com.tibco.plugin.salesforce.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

@SuppressWarnings("unchecked")
public class BeanUtils {
	private static final Logger logger = Logger.getLogger(BeanUtils.class);
	
	private BeanUtils(){}
	
	/**
	 * Get the private field of the given object.
	 * @see #getClaz(Object, int)
	 * @param object
	 * @param propertyName
	 * @return
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	public static Object getPrivateProperty(Object object, int superIndex, String propertyName)
			throws IllegalAccessException, NoSuchFieldException {

		// Spring Assert throws IllegalArgumentException for a null object or a blank name.
		Assert.notNull(object);
		Assert.hasText(propertyName);

		// Only fields declared on the class superIndex levels up are found. A field on another
		// level gives NoSuchFieldException.
		Field field = getClaz(object, superIndex).getDeclaredField(propertyName);
		field.setAccessible(true);

		return field.get(object);
	}
	
	/**
	 * Set the private field of the given object.
	 * @see #getClaz(Object, int)
	 * @param object
	 * @param propertyName
	 * @param newValue
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	public static void setPrivateProperty(Object object, int superIndex, String propertyName, Object newValue)
			throws IllegalAccessException, NoSuchFieldException {

		Assert.notNull(object);
		Assert.hasText(propertyName);

		Field field = getClaz(object, superIndex).getDeclaredField(propertyName);
		field.setAccessible(true);
		field.set(object, newValue);
	}
	
	/**
	 * For most case, you can use {@link #invokePrivateMethod(Object, int, String, Object[], Class[])} instead.
	 * @see #getClaz(Object, int)
	 * @param object
	 * @param methodName
	 * @param params
	 * @return
	 * @throws NoSuchMethodException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static Object invokePrivateMethod(Object object, int superIndex, String methodName, Object[] params)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		Assert.notNull(object);
		Assert.hasText(methodName);
		// Types come from the runtime classes of the arguments. A method declared with primitives,
		// interfaces or supertypes will not match, and a null argument fails here. Use the
		// overload that takes explicit types for those.
		Class[] types = new Class[params.length]; 
		for (int i = 0; i < params.length; i++) { 
		   types[i] = params[i].getClass(); 
		} 
		
		Method method = getClaz(object, superIndex).getDeclaredMethod(methodName, types);
		method.setAccessible(true);
		return method.invoke(object, params);
	}
	
	public static Object invokePrivateMethod(Object object, int superIndex, String methodName, Object[] params, Class[] types)
	throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		Assert.notNull(object);
		Assert.hasText(methodName);
		
		Method method = getClaz(object, superIndex).getDeclaredMethod(methodName, types);
		method.setAccessible(true);
		return method.invoke(object, params);
	}
	
	/**
	 * The target is null, so the method must be static.
	 */
	public static Object invokePrivateMethod(Class claz, String methodName, Object[] params, Class[] types) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
	{
		Assert.hasText(methodName);
		
		Method method = claz.getDeclaredMethod(methodName, types);
		method.setAccessible(true);
		return method.invoke(null, params);
	}
	
	/**
	 * the superIndex param means the offset of super class from the object's own class.
	 * <br>For example:
	 * <br>public class SuperSuperClaz<T>{}
	 * <br>public class SuperClaz<T> extends SuperSuperClaz<T>{}
	 * <br>public class Claz extends SuperClaz{}
	 * <br>public class Main{
	 * <br>	public static void main(String[] args){
	 * <br>		Claz claz = new Claz();
	 * <br>		//claz -->[0]    Claz.class
	 * <br>		System.out.println(BeanUtils.getClaz(claz, 2));//result1
	 * <br>		//claz -->[0]    Claz.class
	 * <br>		//superClaz -->[1]    SuperClaz.class
	 * <br>		//superSuperClaz -->[2]    SuperSuperClaz.class
	 * <br>	}
	 * <br>}
	 * @param object
	 * @param superIndex
	 * @return result1 = Claz.class if superIndex==0; result1 = SuperClaz.class if superIndex==1; result1 = SuperSuperClaz.class if superIndex==2; result1 = Object.class if superIndex > 2;
	 */
	private static Class getClaz(Object object, int superIndex)
	{
		Class claz = object.getClass();
		
		// The climb stops at Object, so an index beyond the hierarchy yields Object.class rather
		// than failing.
		for( int i=0; claz != Object.class && i<superIndex; i++ ) claz = claz.getSuperclass();
		
		return claz;
	}

	/**
	 * Get parameterized generic type class by current class.
	 * @see #getGenericClass(Class, int)
	 * @param claz
	 * @return
	 */
	public static Class getGenericClass(Class claz){
		return getGenericClass(claz, 0);
	}
	
	/**
	 * Get the index of the Parameterized Type
	 * <br>For example, a claz declaration like this: class Claz<T, V extends Object, K> extends Object
	 * <br>the single Parameterized Types and it's index as below:
	 * <br>[0]: T				-->[0]: Object
	 * <br>[1]: V extends Object-->[1]: Object
	 * <br>[2]: K				-->[2]: java.util.Object
	 * @param claz
	 * @param index ( 0<=index<Size of Parameterized Type )
	 * @return
	 */
	public static Class getGenericClass(Class claz, int index) throws IndexOutOfBoundsException{
		Type genType = claz.getGenericSuperclass();
		// Walks up until a superclass is declared with type arguments. If none is found,
		// Object.class is returned.
		while( !(genType instanceof ParameterizedType) ){
			if( claz == Object.class ) return Object.class;
			claz = claz.getSuperclass();
			genType = claz.getGenericSuperclass();
		}
		Type [] params = ((ParameterizedType)genType).getActualTypeArguments();
		if( index >= params.length || index < 0)
			throw new IndexOutOfBoundsException(new StringBuilder().append("Index: ").append(index).append(", Size of Parameterized Type: ").append(params.length).toString());
		
		// A type argument that is itself parameterized or a type variable is not a Class, and the
		// cast fails.
		return (Class)params[index];
	}
	
	/**
	 * Get the package name of the class in reversed order, e.g. a.b.c becomes c.b.a.
	 * @param claz
	 * @return
	 */
	public static String getClazDomainName(final Class claz){
		String pkg = claz.getPackage().getName();
		// A package with a single segment is returned unchanged, e.g. com.tibco.plugin becomes
		// plugin.tibco.com.
		if( pkg!=null && pkg.indexOf(".")!=-1 ){
			String [] pkgArr = pkg.split("\\.");
			StringBuilder pkgBuf = new StringBuilder(pkg.length());
			for(int i=pkgArr.length-1; i>-1; i--){
				pkgBuf.append(pkgArr[i]);
				if( i!=0 ) pkgBuf.append(".");
			}
			pkg = pkgBuf.toString();
		}
		return pkg;
	}
	
	/**
	 * Get the Claz W3C Schema namespace
	 * @param claz
	 * @return
	 */
	public static String getClazSchemaName(final Class claz){
		return new StringBuilder("http://").append(getClazDomainName(claz)).append("/xsd").toString();
	}
	
	/**
	 * Validate whether or not the claz is POJO.
	 * @param claz
	 * @param validateArray if true, for Xxx[].class will convert to Xxx.class
	 * @param ignoreJavaLang if true, for the claz that is sub package of java.lang.* and primitive will return true.
	 * @return
	 */
	public static boolean validatePOJOType(Class<?> claz
			, final boolean validateArray, final boolean ignoreJavaLang){
		Object instant = null;
		try {
			if( validateArray && claz.isArray() ){
				claz = claz.getComponentType();
			}
			
			if( ignoreJavaLang ){
				if( claz.getName().startsWith("java.lang.") ){
					return true;
				}else if(claz.isPrimitive()){
					return true;
				}
			}
			
			// The type needs an accessible no-argument constructor. Interfaces, abstract classes,
			// and arrays or primitives not skipped above return false here.
			instant = claz.newInstance();
		} catch (Exception e) {
			if( AbstractDebugSupport.isDebug() && logger.isDebugEnabled() )
				logger.debug( new StringBuilder(claz.getName()).append(" is not POJO, because: ").append(e.getMessage()).toString() );
			return false;
		}
		
		// Object itself can be instantiated, so it is rejected only after that step.
		if( claz.getName().equals(Object.class.getName()) ){
			if( AbstractDebugSupport.isDebug() ) logger.debug("Raw Object type is not POJO.");
			return false;
		}
		// The check runs on the created instance, so concrete types such as ArrayList or HashMap
		// are rejected too.
		if( instant instanceof List || instant instanceof Map ){
			if( AbstractDebugSupport.isDebug() ) logger.debug("List and Map are not POJO, you can use array instead.");
			return false;
		}
		
		// Only methods and fields declared on this class are compared; inherited ones are ignored.
		Method [] methods = claz.getDeclaredMethods();
		Set<String> methodNameSet = new HashSet<String>(methods.length);
		for(int i=0; i<methods.length; i++){
			if( Modifier.isPublic(methods[i].getModifiers()) 
					&& !Modifier.isStatic(methods[i].getModifiers())){
				// Names are compared lower-cased, so setUserName and a field username match.
				String methodName = methods[i].getName().toLowerCase();
				if( methodName.startsWith("set") || methodName.startsWith("get")){
					methodNameSet.add(methodName);
				}
			}
		}
		
		// Every private non-static field needs both a public setter and a public getter. A boolean
		// exposed only through isXxx therefore fails.
		Field [] fields = claz.getDeclaredFields();
		for(int i=0; i<fields.length; i++){
			if( Modifier.isPrivate(fields[i].getModifiers())
					&& !Modifier.isStatic(fields[i].getModifiers())){
				final String fieldName = fields[i].getName();
				
				if( !methodNameSet.remove(new StringBuilder("set").append(fieldName.toLowerCase()).toString()) ){
					if( AbstractDebugSupport.isDebug() ) logger.debug(new StringBuilder(fieldName).append(" - setter is not exist.").toString());
					return false;
				}
				if( !methodNameSet.remove(new StringBuilder("get").append(fieldName.toLowerCase()).toString()) ){
					if( AbstractDebugSupport.isDebug() ) logger.debug(new StringBuilder(fieldName).append(" - getter is not exist.").toString());
					return false;
				}
			}
		}
		
		// A public get or set method left without a matching field, e.g. getTotal with no total
		// field, also fails. The list is built only when the logger has debug enabled.
		if( methodNameSet.size()>0 ){
			if( logger.isDebugEnabled() ){
				StringBuilder strBuf = new StringBuilder(50);
				Iterator<String> iter = methodNameSet.iterator();
				while( iter.hasNext() ){
					strBuf.append(iter.next()).append(";");
				}
				if( AbstractDebugSupport.isDebug() )
				logger.debug(new StringBuilder("These methods have not relevant field: ").append(strBuf.toString()).append(". You can use 'got' to instead 'get' ...").toString());
			}
			return false;
		}
		return true;
	}
	
	public static void main(String[] args) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		ArrayList<String> testList = new ArrayList<String>(2);
		testList.add("hahaha");
		testList.add("hehehe");
		
		// Index 2 from ArrayList reaches AbstractCollection, which declares toString, so this
		// prints [hahaha, hehehe].
		System.out.println(invokePrivateMethod(testList, 2, "toString", new Object[0]));
	}
}
