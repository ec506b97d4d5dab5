package com.allarel.inventory;

import java.io.Serializable;

/**
 * Base of the inventory data read from a device.
 */
public class InventoryObject implements Serializable {
}
