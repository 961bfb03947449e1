/*
 * Typed view of a publishing component interface's definition: its name, description, per-mode
 * flags, message type and item rows. It also exposes the standard component-interface controls
 * (interactive mode, history items, stop on first error), metadata collections for properties and
 * keys, and the get, save, cancel and find calls. Properties can also be read and set by name at
 * run time through getPropertyByName and setPropertyByName.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

/**
 * What TibPubCompintfc gives of the component interface.
 */
public interface ITibPubCompintfc {
    public String getBcname() throws JOAException;
    public void setBcname(String inBcname) throws JOAException;
    public ITibPubCompintfcTibBcitemVwCollection getTibBcitemVw() throws JOAException;
    public String getTibDescription() throws JOAException;
    public void setTibDescription(String inTibDescription) throws JOAException;
    /**
     * The mode flags are strings, one for each mode: add, correct, update and update all.
     */
    public String getTibModeAdd() throws JOAException;
    public void setTibModeAdd(String inTibModeAdd) throws JOAException;
    public String getTibModeCorrect() throws JOAException;
    public void setTibModeCorrect(String inTibModeCorrect) throws JOAException;
    public String getTibModeUpd() throws JOAException;
    public void setTibModeUpd(String inTibModeUpd) throws JOAException;
    public String getTibModeUpdAll() throws JOAException;
    public void setTibModeUpdAll(String inTibModeUpdAll) throws JOAException;
    public String getTibMsgType() throws JOAException;
    public void setTibMsgType(String inTibMsgType) throws JOAException;
    public boolean getInteractiveMode() throws JOAException;
    public void setInteractiveMode(boolean inInteractiveMode) throws JOAException;
    public boolean getGetHistoryItems() throws JOAException;
    public void setGetHistoryItems(boolean inGetHistoryItems) throws JOAException;
    public String getComponentName() throws JOAException;
    public String getCompIntfcName() throws JOAException;
    public boolean getStopOnFirstError() throws JOAException;
    public void setStopOnFirstError(boolean inStopOnFirstError) throws JOAException;
    /**
     * The four info collections describe all properties, and the keys used to create, get and find
     * an instance.
     */
    public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException;
    public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException;
    public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException;
    public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException;
    /**
     * Get, save and cancel report success as a boolean. Find returns a collection whose items are
     * instances of this same interface.
     */
    public boolean get() throws JOAException;
    public boolean save() throws JOAException;
    public boolean cancel() throws JOAException;
    public ITibPubCompintfcCollection find() throws JOAException;
    public Object getPropertyByName(String Name) throws JOAException;
    public long setPropertyByName(String Name, Object Value) throws JOAException;
    public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException;
}
