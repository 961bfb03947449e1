/*
 * Builds instances of the Siebel model classes and converts the BOOperation and AckMode enums to
 * and from strings. init first asks the global EPackage registry for the factory registered under
 * the package's namespace URI, and builds a new instance only if none is found or the lookup
 * throws. create, createFromString and convertToString each dispatch on the classifier ID of the
 * EClass or EDataType they are given. The create methods for classes just construct the matching
 * Impl, and the string helpers do the enum parsing and printing. These IDs must stay equal to the
 * ones SiebelPackage assigns, or a request reaches the wrong constructor or the error branch.
 */
package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.AbstractEventListener;
import com.tibco.bw.palette.siebel.model.siebel.AckMode;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SiebelFactoryImpl extends EFactoryImpl implements SiebelFactory
{
	/**
	 * Creates the default factory implementation.
	 */
	public static SiebelFactory init()
	{
		try
		{
			// If the registry holds a factory for this URI that is not a SiebelFactory, this cast
			// throws. The catch below logs that exception, and the method then falls through to
			// build a new factory.
			SiebelFactory theSiebelFactory = (SiebelFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/siebel");
			if (theSiebelFactory != null)
			{
				return theSiebelFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry returned null or the lookup threw, so callers always get a
		// usable factory.
		return new SiebelFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public SiebelFactoryImpl()
	{
		super();
	}

	public EObject create(EClass eClass)
	{
		// IDs 4, 5 and anything above 10 have no case here. An EClass with one of those IDs falls
		// to default and gets the same IllegalArgumentException as an unknown class.
		switch (eClass.getClassifierID())
		{
			case 0: return createReplyToSiebelEvent();
			case 1: return createSiebelEventProcess();
			case 2: return createInvokeBusinessService();
			case 3: return createInvokeWorkflow();
			case 6: return createManipulateBO();
			case 7: return createManipulateIO();
			case 8: return createAbstractEventListener();
			case 9: return createSiebelEventInvocation();
			case 10: return createSiebelDataListener();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID())
		{
			// Data types use IDs 11 and 12, after the class IDs. Any other data type ID throws, so
			// a new enum needs a case here and in convertToString.
			case 11:
				return createBOOperationFromString(eDataType, initialValue);
			case 12:
				return createAckModeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
			case 11:
				return convertBOOperationToString(eDataType, instanceValue);
			case 12:
				return convertAckModeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ReplyToSiebelEvent createReplyToSiebelEvent()
	{
		ReplyToSiebelEventImpl replyToSiebelEvent = new ReplyToSiebelEventImpl();
		return replyToSiebelEvent;
	}

	@Override
	public SiebelEventProcess createSiebelEventProcess()
	{
		SiebelEventProcessImpl siebelEventProcess = new SiebelEventProcessImpl();
		return siebelEventProcess;
	}

	@Override
	public InvokeBusinessService createInvokeBusinessService()
	{
		InvokeBusinessServiceImpl invokeBusinessService = new InvokeBusinessServiceImpl();
		return invokeBusinessService;
	}

	@Override
	public InvokeWorkflow createInvokeWorkflow()
	{
		InvokeWorkflowImpl invokeWorkflow = new InvokeWorkflowImpl();
		return invokeWorkflow;
	}

	@Override
	public ManipulateBO createManipulateBO()
	{
		ManipulateBOImpl manipulateBO = new ManipulateBOImpl();
		return manipulateBO;
	}

	@Override
	public ManipulateIO createManipulateIO()
	{
		ManipulateIOImpl manipulateIO = new ManipulateIOImpl();
		return manipulateIO;
	}

	@Override
	public AbstractEventListener createAbstractEventListener()
	{
		AbstractEventListenerImpl abstractEventListener = new AbstractEventListenerImpl();
		return abstractEventListener;
	}

	@Override
	public SiebelEventInvocation createSiebelEventInvocation()
	{
		SiebelEventInvocationImpl siebelEventInvocation = new SiebelEventInvocationImpl();
		return siebelEventInvocation;
	}

	@Override
	public SiebelDataListener createSiebelDataListener()
	{
		SiebelDataListenerImpl siebelDataListener = new SiebelDataListenerImpl();
		return siebelDataListener;
	}

	public BOOperation createBOOperationFromString(EDataType eDataType, String initialValue)
	{
		// get returns null when the string matches no enumerator. That null is turned into an
		// IllegalArgumentException naming both the bad value and the data type, so an invalid
		// stored value fails when it is read.
		BOOperation result = BOOperation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertBOOperationToString(EDataType eDataType, Object instanceValue)
	{
		// A null value maps to null and is not an error. Any other value is printed with toString,
		// which for an EMF enumerator is its literal, so createBOOperationFromString can read the
		// result back.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public AckMode createAckModeFromString(EDataType eDataType, String initialValue)
	{
		// Same rule as for BOOperation: a string that names no AckMode enumerator throws instead
		// of returning null.
		AckMode result = AckMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertAckModeToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public SiebelPackage getSiebelPackage()
	{
		// Casts the package this factory is attached to. The cast only holds when that package is
		// a SiebelPackage.
		return (SiebelPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static SiebelPackage getPackage()
	{
		return SiebelPackage.eINSTANCE;
	}

} //SiebelFactoryImpl
