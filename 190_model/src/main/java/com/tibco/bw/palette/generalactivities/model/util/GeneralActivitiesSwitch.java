package com.tibco.bw.palette.generalactivities.model.util;

import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.BWList;
import com.tibco.bw.palette.generalactivities.model.BWMap;
import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GenerateError;
import com.tibco.bw.palette.generalactivities.model.GetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.generalactivities.model.SetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.Sleep;
import com.tibco.bw.palette.generalactivities.model.Timer;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's classes.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method matching the class of the object,
 * falling back to {@link #defaultCase(EObject)} when that returns null.
 * @see com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage
 */
public class GeneralActivitiesSwitch<T> 
{
	public static final String copyright = "(c) Copyright 2008, Acme Widgets Ltd.  All rights reserved.\r\n" + 
				"\r\n" +
				"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n" +
				"users pursuant to a separate license agreement.  You MAY NOT use this\r\n" +
				"source code if you do not have a separate license from Acme Widgets\r\n" +
				"Ltd.  Except as expressly set forth in such license agreement, this\r\n" +
				"source code, or any portion thereof, may not be used, modified,\r\n" +
				"reproduced, transmitted, or distributed in any form or by any means,\r\n" +
				"electronic or mechanical, without written permission from\r\n" +
				"Acme Widgets Ltd.\r\n";
	
		
		

    /**
	 * The cached model package
	 */
    protected static GeneralActivitiesPackage modelPackage;

    
    /**
	 * Creates an instance of the switch.
	 */
    public GeneralActivitiesSwitch() 
    {
        if (modelPackage == null) 
        {
            modelPackage = GeneralActivitiesPackage.eINSTANCE;
        }
    }

    /**
	 * Calls the <code>caseXXX</code> method for the class of the object and yields its result.
	 * @return the result of the matching <code>caseXXX</code> call, or of the default case.
	 */
    public T doSwitch(EObject theEObject) 
    {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
	 * Walks up the first super types until a class of the model is reached and dispatches on it.
	 * @return the result of the matching <code>caseXXX</code> call, or of the default case.
	 */
    protected T doSwitch(EClass theEClass, EObject theEObject) 
    {
        if (theEClass.eContainer() == modelPackage) 
        {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else 
        {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
	 * Calls the <code>caseXXX</code> method for the classifier ID, then the default case if that returns null.
	 * @return the result of the matching <code>caseXXX</code> call, or of the default case.
	 */
    protected T doSwitch(int classifierID, EObject theEObject) 
    {
        // Classifier IDs follow the model order: 0 Log ... 11 BWMap
        switch (classifierID) 
        {
            case 0: 
            {
                Log log = (Log)theEObject;
                T result = caseLog(log);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 1: 
            {
                ExternalCommand externalCommand = (ExternalCommand)theEObject;
                T result = caseExternalCommand(externalCommand);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 2: 
            {
                BWAssign bwAssign = (BWAssign)theEObject;
                T result = caseBWAssign(bwAssign);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 3: 
            {
                Timer timer = (Timer)theEObject;
                T result = caseTimer(timer);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 4: 
            {
                Sleep sleep = (Sleep)theEObject;
                T result = caseSleep(sleep);
                if (result == null)
                	result = defaultCase(theEObject);
                return result;
            }
            case 5: 
            {
                Mapper mapper = (Mapper)theEObject;
                T result = caseMapper(mapper);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 6: 
            {
                GenerateError generateError = (GenerateError)theEObject;
                T result = caseGenerateError(generateError);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 7: 
            {
                Confirm confirm = (Confirm)theEObject;
                T result = caseConfirm(confirm);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 8: 
            {
                SetSharedVariable setSharedVariable = (SetSharedVariable)theEObject;
                T result = caseSetSharedVariable(setSharedVariable);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 9: 
            {
                GetSharedVariable getSharedVariable = (GetSharedVariable)theEObject;
                T result = caseGetSharedVariable(getSharedVariable);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 10: 
            {
                BWList bwList = (BWList)theEObject;
                T result = caseBWList(bwList);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            case 11: 
            {
                BWMap bwMap = (BWMap)theEObject;
                T result = caseBWMap(bwMap);
                if (result == null) 
                	result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Log</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Log</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseLog(Log object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>External Command</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>External Command</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseExternalCommand(ExternalCommand object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>BW Assign</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BW Assign</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseBWAssign(BWAssign object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Timer</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Timer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseTimer(Timer object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Sleep</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sleep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseSleep(Sleep object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Mapper</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mapper</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseMapper(Mapper object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Generate Error</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Generate Error</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseGenerateError(GenerateError object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Confirm</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Confirm</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseConfirm(Confirm object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Set Shared Variable</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Set Shared Variable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseSetSharedVariable(SetSharedVariable object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Get Shared Variable</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Shared Variable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseGetSharedVariable(GetSharedVariable object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>BW List</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BW List</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseBWList(BWList object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>BW Map</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BW Map</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T caseBWMap(BWMap object) 
    {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public T defaultCase(EObject object) 
    {
        return null;
    }

} // GeneralActivitiesSwitch
