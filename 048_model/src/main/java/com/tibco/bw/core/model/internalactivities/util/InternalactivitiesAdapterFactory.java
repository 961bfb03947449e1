package com.tibco.bw.core.model.internalactivities.util;

import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.model.internalactivities.ContextBase;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.ErrorLinkHandler;
import com.tibco.bw.core.model.internalactivities.ErrorReport;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.internalactivities.SetEPR;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The Adapter Factory for the model. It provides an
 * adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage
 * @generated
 */
public class InternalactivitiesAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static InternalactivitiesPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public InternalactivitiesAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = InternalactivitiesPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!--
	 * begin-user-doc --> This implementation returns <code>true</code> if the
	 * object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			if (((EObject) object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected InternalactivitiesSwitch<Adapter> modelSwitch = new InternalactivitiesSwitch<Adapter>()
	{
		public Adapter caseErrorReport(ErrorReport object)
		{
			return createErrorReportAdapter();
		}

		public Adapter caseErrorLinkHandler(ErrorLinkHandler object)
		{
			return createErrorLinkHandlerAdapter();
		}

		public Adapter caseAccumulateEnd(AccumulateEnd object)
		{
			return createAccumulateEndAdapter();
		}

		public Adapter caseSetEPR(SetEPR object)
		{
			return createSetEPRAdapter();
		}

		public Adapter caseContextBase(ContextBase object)
		{
			return createContextBaseAdapter();
		}

		public Adapter caseGetContext(GetContext object)
		{
			return createGetContextAdapter();
		}

		public Adapter caseSetContext(SetContext object)
		{
			return createSetContextAdapter();
		}

		public Adapter caseInspector(Inspector object)
		{
			return createInspectorAdapter();
		}

		public Adapter caseEnd(End object)
		{
			return createEndAdapter();
		}

		public Adapter caseEngineCommand(EngineCommand object)
		{
			return createEngineCommandAdapter();
		}

		public Adapter defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc
	 * --> This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target)
	{
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.ErrorReport <em>Error Report</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.ErrorReport
	 * @generated
	 */
	public Adapter createErrorReportAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.ErrorLinkHandler <em>Error Link Handler</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.ErrorLinkHandler
	 * @generated
	 */
	public Adapter createErrorLinkHandlerAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.AccumulateEnd <em>Accumulate End</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.AccumulateEnd
	 * @generated
	 */
	public Adapter createAccumulateEndAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.SetEPR <em>Set EPR</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.SetEPR
	 * @generated
	 */
	public Adapter createSetEPRAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.ContextBase <em>Context Base</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.ContextBase
	 * @generated
	 */
	public Adapter createContextBaseAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.GetContext <em>Get Context</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.GetContext
	 * @generated
	 */
	public Adapter createGetContextAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.SetContext <em>Set Context</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.SetContext
	 * @generated
	 */
	public Adapter createSetContextAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.Inspector <em>Inspector</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.Inspector
	 * @generated
	 */
	public Adapter createInspectorAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.End <em>End</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.End
	 * @generated
	 */
	public Adapter createEndAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.internalactivities.EngineCommand <em>Engine Command</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.internalactivities.EngineCommand
	 * @generated
	 */
	public Adapter createEngineCommandAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
