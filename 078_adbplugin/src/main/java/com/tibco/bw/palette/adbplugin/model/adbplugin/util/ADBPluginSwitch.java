package com.tibco.bw.palette.adbplugin.model.adbplugin.util;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 *
 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage
 */
public class ADBPluginSwitch<T> extends Switch<T> {

    /**
     * The cached model package
     */
    protected static ADBPluginPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public ADBPluginSwitch() {
        // The static field is shared by all switch instances, so the package is looked up once and
        // then reused.
        if (modelPackage == null) {
            modelPackage = ADBPluginPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     *
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        // This is an identity check. For objects of any other package, the base Switch does not
        // use the classifier-ID dispatch below.
        return ePackage == modelPackage;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        // Classifier IDs 0 to 3 must match the package's IDs for these classes, because the casts
        // below rely on it. Each case tries the object's own class, then ADBPlugin, then
        // defaultCase, and stops at the first non-null result.
        switch (classifierID) {
            case 0: { // ADBPlugin
                ADBPlugin adbPlugin = (ADBPlugin)theEObject;
                T result = caseADBPlugin(adbPlugin);
                // ADBPlugin has no model supertype in this switch, so a null result goes straight
                // to the default.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: { // DataEventPoller
                DataEventPoller dataEventPoller = (DataEventPoller)theEObject;
                T result = caseDataEventPoller(dataEventPoller);
                // Example: for a DataEventPoller where only caseADBPlugin is overridden,
                // caseDataEventPoller returns null and this line supplies the result.
                if (result == null) result = caseADBPlugin(dataEventPoller);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: { // DataMerger
                DataMerger dataMerger = (DataMerger)theEObject;
                T result = caseDataMerger(dataMerger);
                if (result == null) result = caseADBPlugin(dataMerger);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: { // DataRequester
                DataRequester dataRequester = (DataRequester)theEObject;
                T result = caseDataRequester(dataRequester);
                if (result == null) result = caseADBPlugin(dataRequester);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An unknown classifier ID skips every model case.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Plugin</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Plugin</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseADBPlugin(ADBPlugin object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Event Poller</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Event Poller</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseDataEventPoller(DataEventPoller object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Merger</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Merger</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseDataMerger(DataMerger object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Requester</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Requester</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseDataRequester(DataRequester object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    @Override
    public T defaultCase(EObject object) {
        // Because this returns null, doSwitch itself returns null when no case handles the object.
        return null;
    }

} //ADBPluginSwitch
