package com.allarel.inventory;

/**
 * A customer's record of one patch.
 */
public class CustomerPatchInfo extends InventoryObject {
    private Patch _patch;

    public Patch getPatch() {
        return _patch;
    }

    public void setPatch(Patch patch) {
        this._patch = patch;
    }
}
