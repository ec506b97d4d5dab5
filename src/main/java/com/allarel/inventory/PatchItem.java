/*
 * Ties a patch to a device with an install date and reaches the patch through its
 * CustomerPatchInfo. The hotfix, description, details and service pack getters all read from that
 * info's patch, so setCustomerPatchInfo must be called before them. BeanModelTag lets GXT wrap
 * instances as bean models for its widgets.
 */
package com.allarel.inventory;

import com.extjs.gxt.ui.client.data.BeanModelTag;

import java.util.Date;

public class PatchItem extends InventoryObject implements BeanModelTag {
    private CustomerPatchInfo _customerPatchInfo;
    private long _deviceID;
    private Date _installDate;

    public PatchItem() {
    }

    public void setCustomerPatchInfo(CustomerPatchInfo info) {
        this._customerPatchInfo = info;
    }

    public Patch getPatch() {
        return _customerPatchInfo.getPatch();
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

    public String getHotfixID() {
        return _customerPatchInfo.getPatch().getHotfixID();
    }

    public String getDescription() {
        return _customerPatchInfo.getPatch().getDescription();
    }

    public String getDetails() {
        return _customerPatchInfo.getPatch().getDetails();
    }

    public String getServicePack() {
        return _customerPatchInfo.getPatch().getServicePack();
    }

    @Override
    public String toString() {
        // Unlike the getters, this copes with missing info or patch; device 42 with hotfix
        // "KB123456" prints as "42Patch: KB123456".
        if (_customerPatchInfo == null || _customerPatchInfo.getPatch() == null)
            return "" + _deviceID;
        else
            return "" + _deviceID + "Patch: " + _customerPatchInfo.getPatch().getHotfixID();
    }
}
