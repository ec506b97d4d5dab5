/*
 * Inventory object that has no fields or methods of its own.
 */
package com.allarel.inventory;

public class MBCache extends InventoryObject {
}
