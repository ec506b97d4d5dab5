/*
 * Task target that names one domain by its name string.
 */
package com.allarel.task;

public class DomainTarget extends TaskTarget{
	private String _domainName;

	public String getDomainName() {
		return _domainName;
	}

	public void setDomainName(String domainName) {
		this._domainName = domainName;
	}
}
