/*
 * Holds an agent id and an exists flag. The id reads -1 until it is set, and the flag reads false.
 */
package com.allarel.common;

public class AgentRegisterResult {

    private long agentID = -1;
    private boolean _exists;

    public long getAgentID() {
        return agentID;
    }

    public void setAgentID(long agentID) {
        this.agentID = agentID;
    }

    public boolean exists() {
        return _exists;
    }

    public void setExists(boolean exists) {
        _exists = exists;
    }
}
