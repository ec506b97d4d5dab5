/*
 * Describes one program call for the client: an executable, its ordered parameters, an elevation
 * flag, and an optional single command string whose presence isSingleCommand reports. command()
 * returns the executable and parameters as one list, and toString() joins them with spaces.
 * setClientPath rewrites the executable in place, so each call adds the path again.
 */
package com.allarel.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommandLine implements Serializable {
	public static final String AGENT_HOME = "${AGENT_HOME}";
	public static final String APP_HOME = "${APP_HOME}";
	private String _exe;
	/**
	 * Never reassigned: setParams clears and refills this same list rather than replacing it.
	 */
	private List<String> _params = new ArrayList<String>();
	private boolean inPath;
	private boolean _isElevationRequired = false;
	private String _singleCommand = null;
	
	public void setSingleCommand(String command){
		_singleCommand = command;
	}
	
	public String getSingleCommand(){
		return _singleCommand;
	}
	
	public boolean isSingleCommand(){
		return _singleCommand != null;
	}
	
	/**
	 * Indicate whether the command execution should be elevated 
	 * @return true if elevation is required
	 */
	public boolean isElevationRequired() {
		return _isElevationRequired;
	}

	/**
	 * Only ever raises the flag. At 6.0 or above it turns on; below that the earlier value stays,
	 * so 5.1 leaves it as it was.
	 */
	public void setElevation(double osVersion) {
		if (Task.isOsVistaOrLater(osVersion)) {
			_isElevationRequired = true;
		}
	}

	public void setElevation(boolean b) {
		_isElevationRequired = b;
	}

	public String getExe() {
		return _exe;		
	}
	
    public void setExe(String exe) {
    	 _exe = exe;
	}

    public List<String> getParams() {
    	return _params;		
	}
    
    public void setParams(List<String> params){
    	_params.clear();
    	_params.addAll(params);
    }
    
    /**
     * Wraps the value in double quotes so that a value containing spaces, such as a b, reaches the
     * script as the single token "a b".
     */
    public void addQuotedParam(String param) {
    	_params.add("\""+ param + "\"");
    }
    
    public void addParam(String param) {
    	_params.add(param);
    }
    
    public void addParams(List<String> params){
    	_params.addAll(params);
    }
    
    /**
     * Builds a fresh list on each call with the executable first, so changing the result does not
     * change this object.
     */
    public List<String> command() {
    	List<String> cmd = new ArrayList<String>();
    	cmd.add(_exe);
    	cmd.addAll(_params);
    	return cmd;
    }
    
    /**
     * Adds a slash only when the path lacks a trailing one: "bin" with "run.exe" gives
     * "bin/run.exe", and "bin/" gives the same.
     */
    public void setClientPath(String path) {
    	if(path.endsWith("/")){
    		_exe = path + _exe;
    	}else {
    		_exe = path + "/" + _exe;
    	}
    }

    /**
     * Declare whether the program/script is in the default path on the client.
     * @return true if the program/script is in the default path.
     */
	public boolean isInPath() {
		return inPath;
	}

	public void setInPath(boolean inPath) {
		this.inPath = inPath;
	}
	
    /**
     * Every part is followed by a space, so the text always ends with one trailing space.
     */
    public String toString() {
    	StringBuffer buf = new StringBuffer();
    	
    	buf.append(_exe).append(" ");
    	for(String param : _params) {
    		buf.append(param).append(" ");    		
    	}
    	
    	return buf.toString();
    }
}
