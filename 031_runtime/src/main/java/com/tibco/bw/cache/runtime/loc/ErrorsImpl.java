/*
 * Collects error strings for one bundle, grouped by location, by namespace, or as generic, and
 * serves them through the Errors read methods. The add methods create each group's list on its
 * first error, and clear empties all three groups but keeps the bundle name. Nothing here is
 * synchronized.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.Errors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErrorsImpl implements Errors
{

    final String m_bundleName;
    final HashMap<String, List<String>> m_errorsByLocation = new HashMap<String, List<String>>();
    final HashMap<String, List<String>> m_errorsByNamespace = new HashMap<String, List<String>>();
    final ArrayList<String> m_genericErrors = new ArrayList<String>();

    /**
     * Shared by every instance and returned for keys with no errors, so lookups keep the Errors
     * rule of never returning null.
     */
    static final ArrayList<String> EMPTY = new ArrayList<String>();

    public ErrorsImpl(String bundleName)
    {
        super();
        m_bundleName = bundleName;
    }

    public Iterable<String> getErrorsForLocation(String location)
    {
        List<String> answer = m_errorsByLocation.get(location);
        return answer == null ? EMPTY : answer;
    }

    public Iterable<String> getLocations()
    {
        // Returns the map's live key set, so later adds or a clear are seen by a caller who still
        // holds it.
        return m_errorsByLocation.keySet();
    }

    public Iterable<String> getErrorsForNamespace(String namespace)
    {
        List<String> answer = m_errorsByNamespace.get(namespace);
        return answer == null ? EMPTY : answer;
    }

    public Iterable<String> getNamespaces()
    {
        return m_errorsByNamespace.keySet();
    }

    public Iterable<String> getGenericErrors()
    {
        return m_genericErrors;
    }

    public void clear()
    {
        m_errorsByLocation.clear();
        m_errorsByNamespace.clear();
        m_genericErrors.clear();
    }

    /**
     * The list is made on the first error, so a location appears as a key only once it has one;
     * repeated errors are all kept, so two adds of the same text give a list of two.
     */
    public void addErrorByLocation(String location, String error)
    {
        List<String> errors = m_errorsByLocation.get(location);
        if(errors == null){
         errors = new ArrayList<String>();
         m_errorsByLocation.put(location, errors);
        }

        errors.add(error);
    }

    public void addErrorByNamespace(String namespace, String error)
    {
        List<String> errors = m_errorsByNamespace.get(namespace);
        if(errors == null){
         errors = new ArrayList<String>();
         m_errorsByNamespace.put(namespace, errors);
        }

        errors.add(error);
    }

    public void addGenericError(String error)
    {
        m_genericErrors.add(error);
    }
}
