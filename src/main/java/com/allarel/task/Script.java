/*
 * Command line that runs a named script file through cscript //nologo with the inherited
 * parameters, and also stores the script content.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class Script extends CommandLine {
    private String _fileName;
    private String _content;

    public Script() {

    }

    public void setContent(String content) {
        _content = content;
    }

    public String getContent() {
        return _content;
    }

    /**
     * Uses _fileName instead of the executable, so setExe has no effect on what this command runs.
     */
    public List<String> command() {
        List<String> cmd = new ArrayList<String>();
        cmd.add("cscript");
        cmd.add("//nologo");
        cmd.add(getFileName());
        cmd.addAll(getParams());
        return cmd;
    }

    public String getFileName() {
        return _fileName;
    }

    public void setFileName(String fileName) {
        this._fileName = fileName;
    }

    /**
     * Prefixes the path to the file name rather than to the executable, adding a slash only when
     * the path lacks a trailing one. An empty path gives lastIndexOf -1, which equals length minus
     * 1, so the name stays unchanged.
     */
    public void setClientPath(String path) {
    	if(path.lastIndexOf("/") == path.length()-1){
    		_fileName = path + _fileName;
    	}else {
    		_fileName = path + "/" + _fileName;
    	}
    }
}
