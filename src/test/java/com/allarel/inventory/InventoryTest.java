/*
 * Checks the inventory value classes through plain field setting and reading. It covers parsing a
 * patch's KB number from its hotfix id, pairing network adapter addresses with their masks, the
 * text form of hardware components, and how software and patch items read through their customer
 * info objects. The tests need no scheduler, server or database.
 */
package com.allarel.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class InventoryTest {

    @Test
    public void patchKBID() {
        // A KB followed by six digits gives those digits wherever it sits in the id and whatever
        // follows it. Five digits, letters after KB, or no KB at all give null.
        String[][] cases = {
                {"KB123456", "123456"}, {"KB123456-v2", "123456"}, {"Windows-KB987654-x86", "987654"},
                {"KB12345", null}, {"Q12345", null}, {"KBabcdefgh", null}, {"Update-KB12", null},
        };
        for (String[] c : cases) {
            Patch patch = new Patch();
            patch.setHotfixID(c[0]);
            assertEquals(c[0], c[1], patch.getKBID());
        }
        assertTrue(Patch.isNumeric(""));
        assertFalse(Patch.isNumeric(null));
        assertFalse(Patch.isNumeric("12a"));
    }

    @Test
    public void networkAdapterIpsAndMasksInEitherOrder() {
        NetworkAdapter adapter = new NetworkAdapter();
        adapter.setName("eth0");
        // Addresses and masks are comma-separated lists paired by position. The reversed adapter
        // sets the masks first, showing that the pairing does not depend on setter order.
        adapter.setIp("10.0.0.1, 10.0.0.2");
        adapter.setMask("255.0.0.0, 255.255.0.0");
        NetworkAdapter reversed = new NetworkAdapter();
        reversed.setName("eth0");
        reversed.setMask("255.0.0.0, 255.255.0.0");
        reversed.setIp("10.0.0.1, 10.0.0.2");
        String ips = "\nip: 10.0.0.1 mask: 255.0.0.0\nip: 10.0.0.2 mask: 255.255.0.0";
        assertTrue(adapter.toString(), adapter.toString().endsWith("\ngateway: null" + ips));
        assertEquals(adapter.toString(), reversed.toString());
        // An adapter whose index and manufacture were never set prints index 0 and a null
        // manufacture.
        assertTrue(adapter.toString().startsWith("index: 0\nname: eth0\nmanufacture: null\n"));
    }

    @Test
    public void componentsPrintTheirFields() {
        Motherboard board = new Motherboard();
        board.setManufacturer("Acme");
        // Setting the PRODUCT property also answers getName.
        board.setProperty(Motherboard.PRODUCT, "X99");
        assertEquals("X99", board.getName());
        assertEquals("product: X99\nmanufacturer: Acme\nserialNumber: null\nversion: null", board.toString());
        board.setProduct("Z1");
        assertEquals("Z1", board.getProduct());

        Printer printer = new Printer();
        printer.setName("lp");
        printer.setPortName("USB1");
        assertEquals("name: lp\nportName: USB1\nmanufacturer: null\nstatus: null", printer.toString());

        Partition partition = new Partition();
        partition.setWMIDeviceID("C:");
        partition.setSize(100);
        // A partition prints its device id first, and its free space defaults to 0.
        assertEquals("C:\nfile system: null\nSize: 100\nFree: 0", partition.toString());
    }

    /**
     * Items reach their software only through a CustomerSoftwareInfo object, so the helper wraps
     * the software in one.
     */
    static SoftwareItem item(Software software) {
        CustomerSoftwareInfo info = new CustomerSoftwareInfo();
        info.setSoftware(software);
        SoftwareItem item = new SoftwareItem();
        item.setCustomerSoftwareInfo(info);
        return item;
    }

    @Test
    public void itemsReadThroughTheirCustomerInfo() {
        Software editor = new Software();
        editor.setName("Editor");
        editor.setManufacturer("Acme");
        SoftwareItem first = item(editor);
        Date installed = new Date(0);
        first.setInstallDate(installed);
        // Equality follows the software: the install date set on the first item does not matter,
        // and neither does the device id, so two items on different devices collapse to one entry
        // in the set.
        assertEquals(first, item(editor));
        SoftwareItem elsewhere = item(editor);
        elsewhere.setDeviceID(2);
        assertEquals(1, new HashSet<>(List.of(first, elsewhere)).size());
        assertNotEquals(first, item(new Software()));
        SoftwareItem none = item(null);
        assertNotEquals(none, none);
        // The text form is name, manufacturer and install date, each followed by a newline.
        assertEquals("Editor\nAcme\n" + installed + "\n", first.toString());

        Patch patch = new Patch();
        patch.setHotfixID("KB1");
        patch.setServicePack("SP2");
        CustomerPatchInfo info = new CustomerPatchInfo();
        PatchItem patchItem = new PatchItem();
        patchItem.setDeviceID(5);
        patchItem.setCustomerPatchInfo(info);
        // With no patch in its info, the item prints only its device id. Once a patch is set, it
        // appends "Patch: " and the hotfix id, and the service pack is read through the info as
        // well.
        assertEquals("5", patchItem.toString());
        info.setPatch(patch);
        assertEquals("5Patch: KB1", patchItem.toString());
        assertEquals("SP2", patchItem.getServicePack());
    }
}
