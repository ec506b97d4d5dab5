/*
 * Task target that names one group by its name string.
 */
package com.allarel.task;

public class GroupTarget extends TaskTarget{
	private String _groupName;

	public String getGroupName() {
		return _groupName;
	}

	public void setGroupName(String groupName) {
		this._groupName = groupName;
	}
	
}
