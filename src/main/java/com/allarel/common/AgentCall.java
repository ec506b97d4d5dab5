/*
 * Extends the URL-bearing call with a customer id and an agent id. Both are plain longs that read
 * 0 until their setters run, and nothing checks them.
 */
package com.allarel.common;

public class AgentCall extends HttpCall {

    private long _customerID;
    private long _agentID;

    public AgentCall(String url) {
        super(url);
    }

    public long getCustomerID() {
        return _customerID;
    }

    public void setCustomerID(long customerID) {
        this._customerID = customerID;
    }

    public long getAgentID() {
        return _agentID;
    }

    public void setAgentID(long agentID) {
        this._agentID = agentID;
    }
}
