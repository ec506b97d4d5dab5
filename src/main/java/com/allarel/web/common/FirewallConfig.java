package com.allarel.web.common;

import java.io.Serializable;
import java.util.List;

/**
 * Firewall state and port rules; a null state leaves the firewall as it is.
 */
public class FirewallConfig implements Serializable {
	private Boolean _firewallOn;
	private List<FWPort> _ports;

	public void setFirewallOn(Boolean firewallOn) {
		_firewallOn = firewallOn;
	}

	public boolean turnOnFirewall() {
		return Boolean.TRUE.equals(_firewallOn);
	}

	public boolean turnOffFirewall() {
		return Boolean.FALSE.equals(_firewallOn);
	}

	public List<FWPort> getPorts() {
		return _ports;
	}

	public void setPorts(List<FWPort> ports) {
		_ports = ports;
	}
}
