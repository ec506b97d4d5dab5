/*
 * Command line that also carries the remote files it needs. It is tagged with BeanModelTag so the
 * GXT client can wrap it as a bean model.
 */
package com.allarel.task;

import com.extjs.gxt.ui.client.data.BeanModelTag;

import java.util.List;

public class RemoteFileCommandLine extends CommandLine implements BeanModelTag{
	private List<FileInfo> _files;

	public List<FileInfo> getFiles() {
		return _files;
	}

	public void setFiles(List<FileInfo> files) {
		this._files = files;
	}
}
