/*
 * Models a network adapter and its IP addresses. MAC, DNS and DHCP data are plain stored fields,
 * while addresses and masks live in a list of IP entries that setIp and setMask fill from
 * comma-separated strings. The two setters share that list: whichever runs first creates one entry
 * per value, and the other then updates those entries by position, so an address and its mask pair
 * up by index. toString prints every field and then one line per IP entry.
 */
package com.allarel.inventory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NetworkAdapter extends Component {
    public static final String MAC = "MAC";
    public static final String DNS_DOMAIN = "DNS_DOMAIN";
    public static final String DNS_HOST_NAME = "DNS_HOST_NAME";
    public static final String DHCP_ENABLED = "DHCP_ENABLED";
    public static final String DHCP_LEASE_OBTAINED = "DHCP_LEASE_OBTAINED";
    public static final String DHCP_LEASE_EXPIRES = "DHCP_LEASE_EXPIRES";
    public static final String DHCP_SERVER = "DHCP_SERVER";
    public static final String DEFAULT_GATEWAY = "DEFAULT_GATEWAY";

    /**
     * Adapter index printed first in toString; it reads 0 until setIndex is called.
     */
    private int _index;
    private String _mac;
    private String _dnsDomain;
    private String _dnsHostname;
    private boolean _dhcpEnabled;
    private Date _dhcpLeaseObtained;
    private Date _dhcpLeaseExpires;
    private String _dhcpServer;
    private String _defaultIPGateway;
    /**
     * Null until setIps, setIp or setMask runs; setIps installs the caller's list, which the split
     * setters then modify in place.
     */
    private List<IP> _ips;
    
    public NetworkAdapter() {
    }

    public void setMac(String mac) {
        this._mac = mac;
    }

    public String getMac() {
        return _mac;
    }

    public void setDnsDomain(String dnsDomain) {
        this._dnsDomain = dnsDomain;
    }

    public String getDnsDomain() {
        return _dnsDomain;
    }

    public void setDnsHostname(String dnsHostname) {
        this._dnsHostname = dnsHostname;
    }

    public String getDnsHostname() {
        return _dnsHostname;
    }

    public void setDhcpEnabled(boolean dhcpEnabled) {
        this._dhcpEnabled = dhcpEnabled;
    }

    public boolean isDhcpEnabled() {
        return _dhcpEnabled;
    }

    public void setDhcpLeaseObtained(Date dhcpLeaseObtained) {
        this._dhcpLeaseObtained = dhcpLeaseObtained;
    }

    public Date getDhcpLeaseObtained() {
        return _dhcpLeaseObtained;
    }

    public void setDhcpLeaseExpires(Date dhcpLeaseExpires) {
        this._dhcpLeaseExpires = dhcpLeaseExpires;
    }

    public Date getDhcpLeaseExpires() {
        return _dhcpLeaseExpires;
    }

    public void setDhcpServer(String dhcpServer) {
        this._dhcpServer = dhcpServer;
    }

    public String getDhcpServer() {
        return _dhcpServer;
    }

    public void setDefaultIPGateway(String defaultGateway) {
        this._defaultIPGateway = defaultGateway;
    }

    public String getDefaultIPGateway() {
        return _defaultIPGateway;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("index: ").append(getIndex());
        buf.append("\nname: ").append(getName());
        buf.append("\nmanufacture: ").append(getManufacturer());
        buf.append("\nmac: ").append(getMac());
        buf.append("\ndomain name: ").append(getDnsDomain());
        buf.append("\nhostname: ").append(getDnsHostname());
        buf.append("\nDHCP enabled: ").append(isDhcpEnabled());
        buf.append("\nobtained: ").append(getDhcpLeaseObtained());
        buf.append("\nexpires: ").append(getDhcpLeaseExpires());
        buf.append("\nDHCP server: ").append(getDhcpServer());
        buf.append("\ngateway: ").append(getDefaultIPGateway());

        // Skips the address lines when no list has been created or set yet.
        if (_ips != null) {
            for (IP ip : _ips) {
                buf.append("\nip: ").append(ip.getIp()).append(" mask: ").append(ip.getMask());
            }
        }
        return buf.toString();
    }

    public void setIndex(int _index) {
        this._index = _index;
    }

    public int getIndex() {
        return _index;
    }

    public List<IP> getIps() {
        return _ips;
    }

    public void setIps(List<IP> _ips) {
        this._ips = _ips;
    }
    
    public void setIp(String ip) {
        String[] ips = ip.split(", ");
        // The first call creates entries that have only an address; a later setMask fills in their
        // masks.
        if (_ips == null) {
            _ips = new ArrayList<IP>();
            for (String strIP : ips) {
                IP ip1 = new IP();
                ip1.setIp(strIP);
                _ips.add(ip1);
            }
        }
        else {
            // Updates existing entries by position, so the string needs at least as many values as
            // there are entries; extra values are ignored and no entry is added.
            int i = 0;
            for (IP ip1 : _ips) {
                ip1.setIp(ips[i]);
                i++;
            }
        }
    }
    
    public void setMask(String mask) {
        String[] masks = mask.split(", ");
        if (_ips == null) {
            _ips = new ArrayList<IP>();
            for (String m : masks) {
                IP ip1 = new IP();
                ip1.setMask(m);
                _ips.add(ip1);
            }
        }
        else {
            int i = 0;
            for (IP ip1 : _ips) {
                ip1.setMask(masks[i]);
                i++;
            }
        }
    }
}
