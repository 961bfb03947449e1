package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import java.util.Observable;
import java.util.Observer;

/**
 * Single shared observable that broadcasts to every registered editor. Each editor picks the
 * argument types it handles.
 */
public class ISupportObservable extends Observable
{
	/** The instance. */
	private static ISupportObservable instance = null;


	/**
	 * Instantiates a new support observable.
	 */
	private ISupportObservable() {

	}

	/**
	 * Gets the single instance of ISupportObservable.
	 *
	 * @return single instance of ISupportObservable
	 */
	public static ISupportObservable getInstance()
	{
		if (instance == null)
		{
			instance = new ISupportObservable();
		}
		return instance;
	}


	/**
	 * Adds the observer.
	 *
	 * @param o the observer to add
	 */
	@Override
	public synchronized void addObserver(Observer o) {
		super.addObserver(o);
	}

	/**
	 * Notify observers.
	 */
	@Override
	public void notifyObservers() {
		super.notifyObservers();
	}

	/**
	 * Notify observers.
	 *
	 * @param arg the arg
	 */
	@Override
	public void notifyObservers(Object arg) {
		super.notifyObservers(arg);
	}

	/**
	 * Delete observers.
	 */
	@Override
	public synchronized void deleteObservers() {
		super.deleteObservers();
	}

	/**
	 * Sets the changed.
	 */
	private void setSupportChanged() {
		setChanged();
	}

	/**
	 * Update refer support.
	 *
	 * @param arg the arg
	 */
	public void updateReferSupport(Object arg) {
		// Observable.notifyObservers does nothing unless the changed flag is set, and it clears
		// the flag afterwards. So every broadcast must set it first.
		setSupportChanged();
		notifyObservers(arg);
	}

}
