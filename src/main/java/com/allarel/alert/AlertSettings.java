package com.allarel.alert;

import java.io.Serializable;

/**
 * Alert settings that an AgentConfigTask carries to the agent.
 */
public class AlertSettings implements Serializable {
}
