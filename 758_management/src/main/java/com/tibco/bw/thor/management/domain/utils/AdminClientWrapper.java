/*
 * Records executed commands by handing each one to a data manager for command-history storage, and
 * turns other failures into BaseException. When there is no data manager, the call does nothing.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.admin.api.AdminClient;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;

/**
 * 
 * Wrapper class to store all command history
 *
 */
class AdminClientWrapper implements AdminClient
{

	
	private final BWAdminDataManager adm;
	
	AdminClientWrapper(BWAdminDataManager adm)
	{
		this.adm = adm;
	}
	
	
	@Override
	public void addExecutedCommand(ExecutedCommand command) throws BaseException 
	{
		// A null data manager makes recording a no-op rather than an error, so callers need no
		// null check.
		if (adm == null)
		{
			return;
		}
		
		try
		{
			adm.createCommandHistory(command);
		}
		catch (BaseException be)
		{
			throw be;
		}
		catch (Exception ex)
		{
			throw new BaseException(ex);
		}
		
		
	}

}
