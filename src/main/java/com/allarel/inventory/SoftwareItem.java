/*
 * Links a device to one piece of installed software through its CustomerSoftwareInfo and records
 * when it was installed. getSoftware is the single path to the software and returns null when no
 * info is set. equals and hashCode both build on it, so items whose software compares equal count
 * as duplicates in hash-based sets and maps.
 */
package com.allarel.inventory;

import java.util.Date;

/**
 * One installed software entry on a device. toString goes through the customer software info and
 * throws if it is null.
 */
public class SoftwareItem extends InventoryObject {
    private CustomerSoftwareInfo _customerSoftwareInfo;
    private long _deviceID;
    private Date _installDate;

    public SoftwareItem() {
    }

    public Software getSoftware() {
        // Lets equals and hashCode work on items that have no info yet.
        return _customerSoftwareInfo == null ? null : _customerSoftwareInfo.getSoftware();
    }

    public long getDeviceID() {
        return _deviceID;
    }

    public void setDeviceID(long deviceID) {
        this._deviceID = deviceID;
    }

    public Date getInstallDate() {
        return _installDate;
    }

    public void setInstallDate(Date installDate) {
        this._installDate = installDate;
    }

    /**
     * Equality uses only the software, ignoring device and install date; hashCode matches it.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SoftwareItem) {
            SoftwareItem item = (SoftwareItem) o;
            // When this side has no software, the result is false whatever the other object holds.
            if (getSoftware() != null) {
                return getSoftware().equals(item.getSoftware());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getSoftware() == null ? 0 : getSoftware().hashCode();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getSoftware().getName()).append("\n");
        buf.append(getSoftware().getManufacturer()).append("\n");
        // A null install date prints as the text null; otherwise Date's default string form is
        // used.
        buf.append(_installDate).append("\n");
        return buf.toString();
    }

    public CustomerSoftwareInfo getCustomerSoftwareInfo() {
        return _customerSoftwareInfo;
    }

    public void setCustomerSoftwareInfo(CustomerSoftwareInfo customerSoftwareInfo) {
        this._customerSoftwareInfo = customerSoftwareInfo;
    }
}
