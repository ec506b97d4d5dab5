package com.allarel.task;

import java.io.Serializable;

/**
 * Base of the installable packages; the file comes from the repository or from a UNC path.
 */
public class SoftwarePackage implements Serializable {
	public enum FileSource {
		Repository, UNCPath
	}

	private FileSource _fileSource;

	public FileSource getFileSource() {
		return _fileSource;
	}

	public void setFileSource(FileSource fileSource) {
		_fileSource = fileSource;
	}
}
