/*
 * Command line that runs the first of its remote files through cscript //nologo, followed by the
 * inherited parameters.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RemoteScript extends RemoteFileCommandLine{
	public RemoteScript() {

	}
	
	public List<String> command() {
    	List<String> cmd = new ArrayList<String>();
    	cmd.add("cscript");
    	cmd.add("//nologo");
    	cmd.add(getFilename());
    	cmd.addAll(getParams());
    	return cmd;
    }
	
    /**
     * Name, uploader and time all come from the first file, so the file list must be set and
     * non-empty or these calls throw.
     */
    public String getFilename() {
    	return getFiles().get(0).getName();
    }
    
    public String getUploader() {
    	return getFiles().get(0).getUploader();
    }
    
    public Date getTime() {
    	return getFiles().get(0).getTime();
    }
}
