package com.allarel.inventory;

/**
 * One address of a network adapter with its mask.
 */
public class IP extends InventoryObject {
    private String _ip;
    private String _mask;

    public String getIp() {
        return _ip;
    }

    public void setIp(String ip) {
        this._ip = ip;
    }

    public String getMask() {
        return _mask;
    }

    public void setMask(String mask) {
        this._mask = mask;
    }
}
