package com.tibco.bw.palette.oebs.design.busywait;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A wrapper that can call {@link Method}s on an arbitrary object.
 * <p/>
 * It simply forwards the method call through to the intended target
 * using the provided arguments.
 */
public class Trampoline implements InvocationHandler {
    /******************************************************************************
     * Public objects and constants.
     ******************************************************************************/
    
    /** Represents no types. */
    public static final Class[] NO_TYPES = new Class[0];
    
    /** Represents no arguments. */
    public static final Object[] NO_ARGS = new Object[0];
    
    /******************************************************************************
     * Private objects
     ******************************************************************************/    

    /** The target object to invoke upon. */
    private Object target;
    
    /** The method to be invoked. */
    private String methodName;
    
    /** The method reference. */
    private Method method;
    
    /** The exception, if any. */
    private Throwable exception;
    
    /** The flag to set inaccessible methods accessible. */
    private boolean setAccessible;
    
    /******************************************************************************
     * Public constructor.
     ******************************************************************************/    
    
    /**
     * Constructs a new trampoline that dispatches a request to another object.
     *
     * @param target The target object.
     * @param methodName The method name to invoke.
     */
    public Trampoline(Object target, String methodName) {
        // Defaults to public-method lookup only.
        this(target, methodName, false);
    }
    
    /**
     * Constructs a new trampoline that dispatches a request to another object.
     *
     * @param target The target object.
     * @param methodName The method name to invoke.
     * @param setAccessible Whether to set the method accessible or not.
     */    
    public Trampoline(Object target, String methodName, boolean setAccessible) {
        super();
        this.target = target;
        this.methodName = methodName;
        this.setAccessible = setAccessible;
    }  

   

    /******************************************************************************
     * Public methods.
     ******************************************************************************/
    
    /**
     * Creates a proxy that can call any method on an object.
     * @param target The target object.
     * @param methodName The method name to call.
     * @param classToImplent The interface that is to be used in the returned object.
     * @return An object of the type specified.
     */
    public static Object makeTrampoline(Object target, String methodName, Class classToImplent) {
        // Uses public-method lookup only.
        return makeTrampoline(target, methodName, classToImplent, false);
    }      
    
    /**
     * Creates a proxy that can call any method on an object.
     * @param target The target object.
     * @param methodName The method name to call.
     * @param classToImplent The interface that is to be used in the returned object.
     * @param setAccessible Whether the method should be set to accessible (depending on security concerns...).
     * @return An object of the type specified.
     */    
        public static Object makeTrampoline(Object target, String methodName, Class classToImplent, boolean setAccessible) {
        // Proxy.newProxyInstance requires classToImplent to be an interface. The class loader
        // comes from the target, so a null target fails here.
        Class[] interfaces = new Class[] {classToImplent};
        ClassLoader loader = target.getClass().getClassLoader();
        InvocationHandler handler = new Trampoline(target, methodName, setAccessible);
        return Proxy.newProxyInstance(loader, interfaces, handler);
    }
     /**
     * Invokes the method.
     */
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's equals and hashCode are answered by proxy identity. Any other proxy method is
        // ignored along with its args, and always runs the no-argument form of methodName.
        if (method.getDeclaringClass() == Object.class && "equals".equals(method.getName())) {
            return Boolean.valueOf(proxy == args[0]);
        }
        if (method.getDeclaringClass() == Object.class && "hashCode".equals(method.getName())) {
            return Integer.valueOf(System.identityHashCode(proxy));
        }
        return invoke();
    }

    /**
     * Invokes the method with the given arguments.
     * @param types The types of arguments.
     * @param args The args.
     * @return The returned object, or <code>null</code>.
     */
    public Object invoke(Class[] types, Object[] args) {
        Object retVal = null;
        // Cleared on each call, so getException reports only the latest call.
        exception = null;
        try {
            // The Method is looked up once and then cached. Later calls reuse it even if they pass
            // different types.
            if (method == null) {
                // Missing or mismatched arrays raise this, which the catch below stores. The call
                // then returns null.
                if (types == null || args == null || types.length != args.length) {
                    throw new IllegalArgumentException("Arguments were not provided...");
                } else {
                    if (setAccessible) {
                        // getDeclaredMethod finds any access level but only on the target's exact
                        // class, not inherited ones. getMethod finds only public methods,
                        // including inherited ones.
                        method = target.getClass().getDeclaredMethod(methodName, types);
                        method.setAccessible(true);
                    } else {
                        method = target.getClass().getMethod(methodName, types);
                    }
                }
            }
            // A null return can mean a void method, a null result, or a stored exception. Check
            // getException to tell them apart.
            retVal = method.invoke(target, args);
        } catch (Exception ex) {
            System.err.println("Trampoline error: " + target + " " + methodName);
            ex.printStackTrace(System.err);
            //set the exception and return null
            setExceptionFrom(ex);
        }    
        return retVal;
    }

    /**
     * Invokes the method with no arguments.
     * @return The returned object, or <code>null</code>.
     */
    public Object invoke() {
        Object retVal = null;
        exception = null;
        try {
            if (method == null) {
                if (setAccessible) {
                    // Same lookup rules as the typed invoke, using an empty parameter list.
                    method = target.getClass().getDeclaredMethod(methodName, NO_TYPES);
                    method.setAccessible(true);
                } else {
                    method = target.getClass().getMethod(methodName, NO_TYPES);
                }
            }
            retVal = method.invoke(target, NO_ARGS);
        } catch (Exception ex) {
            System.err.println("Trampoline error: " + target + " " + methodName);
            ex.printStackTrace(System.err);
            //set the exception and return null
            setExceptionFrom(ex);
        }    
        return retVal;
    }
    
    /**
     * Stores the exception, unwrapping the target exception of an
     * {@link InvocationTargetException}.
     * @param exp The caught exception.
     */
    public void setExceptionFrom(Exception exp) {
        Throwable test = null;
        // If the target method itself threw, keep its exception rather than the reflection
        // wrapper.
        if (exp instanceof InvocationTargetException) {
            test = ((InvocationTargetException)exp).getTargetException();
        }
            
        if (test != null) {
            this.exception = test;
        } else {
            this.exception = exp;
        }
    }
    
    /**
     * Gets the exception thrown by the invoked method.
     * @return The exception thrown by the invoked method, if one was thrown
     * (usually the target exception of an exception thrown by the reflection API).
     */
    public Throwable getException() {
        return exception;
    }
}
