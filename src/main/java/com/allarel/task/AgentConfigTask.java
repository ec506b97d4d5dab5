/*
 * Task that carries alert settings under the method name setAlertSettings, and reports that it has
 * both a server action and a client action.
 */
package com.allarel.task;

import com.allarel.alert.AlertSettings;

public class AgentConfigTask extends Task{
    private AlertSettings _alertSettings;

	public AlertSettings getAlertSettings() {
		return _alertSettings;
	}

	public void setAlertSettings(AlertSettings _alertSettings) {
		this._alertSettings = _alertSettings;
	}

	@Override
    public String getMethodName(){
        return "setAlertSettings";
    }
    
    @Override
    public boolean hasServerAction(){
        return true;
    }
    
    @Override
    public boolean hasClientAction(){
        return true;
    }
}
