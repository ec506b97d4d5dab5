package com.allarel.task;

import java.io.Serializable;
import java.util.Date;

/**
 * A file uploaded to the server that a task needs on the client.
 */
public class FileInfo implements Serializable {
	private String _name;
	private String _uploader;
	private Date _time;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getUploader() {
		return _uploader;
	}

	public void setUploader(String uploader) {
		_uploader = uploader;
	}

	public Date getTime() {
		return _time;
	}

	public void setTime(Date time) {
		_time = time;
	}
}
