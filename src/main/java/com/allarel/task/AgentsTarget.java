/*
 * Task target that holds a list of agent records; the computers getter and setter read and write
 * that same list.
 */
package com.allarel.task;

import com.allarel.web.common.AgentInfo;

import java.util.List;

public class AgentsTarget extends TaskTarget{
    private List<AgentInfo> _agents;

    public void setComputers(List<AgentInfo> agents) {
    	_agents = agents;
    }
    
    public List<AgentInfo> getComputers(){
    	return _agents;
    }
    
    /**
     * Treats a null list the same as an empty one, so callers need no separate null check.
     */
    public boolean isEmpty(){
        return (_agents == null || _agents.isEmpty());
    }
}
