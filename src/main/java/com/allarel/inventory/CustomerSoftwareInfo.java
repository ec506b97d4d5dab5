package com.allarel.inventory;

/**
 * A customer's record of one software title.
 */
public class CustomerSoftwareInfo extends InventoryObject {
    private Software _software;

    public Software getSoftware() {
        return _software;
    }

    public void setSoftware(Software software) {
        this._software = software;
    }
}
