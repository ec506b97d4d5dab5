/*
 * Checks signed property files in two separate steps. verify splits the file at delimiter lines
 * into a property section, a Base64 DSA public key and a Base64 signature. It loads the properties
 * into the caller's Properties and checks the signature over the property section's bytes with
 * SHA1withDSA. verifyProperties checks a Properties of that shape: expiration timestamp, a host
 * name or MAC address against this machine, optionally the user name, and the OS. MAC addresses
 * come from parsing ifconfig or ipconfig output, both in dash-separated form.
 */
package com.common.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Properties;

/**
 * 
 * Utilities to verify a signed license file and its properties
 * 
 */

public class VerSig {

    // Time constants in milliseconds
    public static final long ONE_DAY = 24 * 3600L * 1000L;
    
    /**
     * 35 × 86,400,000 = 3,024,000,000 ms, the largest allowed age of the expiration timestamp.
     */
    public static final long PERIOD = 35*ONE_DAY;
    
    /**
     * Marker before the hardware address on an ifconfig line; its trailing space is part of the
     * match.
     */
    public static final String LINUX_MAC_KEY ="HWaddr ";
    
    public static void main(String[] args) {
    }

    public static boolean isWindows() {

        // os.name is upper-cased and searched as a substring, so any name containing WINDOWS
        // matches.
        String os = System.getProperty("os.name").toUpperCase();
        return (os.indexOf("WINDOWS") >= 0);

    }

    public static boolean isLinux() {
        String os = System.getProperty("os.name").toUpperCase();
        return (os.indexOf("LINUX") >= 0);
    }

    public static boolean isOsX() {
        String os = System.getProperty("os.name").toUpperCase();
        return (os.indexOf("MAC OS X") >= 0);
    }
    
    public static boolean verfiyProperties(Properties prop) throws IOException  {
        // Same as verifyProperties with hostnameOnly false, so the user name is also checked.
        return verifyProperties(prop, false);
    }
    
    
    public static ArrayList getLinuxMacAddresses() throws IOException {
        ArrayList list = new ArrayList();
        
        // Sample output:
        //lo        Link encap:Local Loopback  
        //         inet addr:127.0.0.1  Mask:255.0.0.0
        //         inet6 addr: ::1/128 Scope:Host
        //         UP LOOPBACK RUNNING  MTU:16436  Metric:1
        //         RX packets:0 errors:0 dropped:0 overruns:0 frame:0
        //         TX packets:0 errors:0 dropped:0 overruns:0 carrier:0
        //         collisions:0 txqueuelen:0 
        //         RX bytes:0 (0.0 b)  TX bytes:0 (0.0 b)
        //
        //wlan0     Link encap:Ethernet  HWaddr xx:xx:xx:xx:xx:xx  
        //         UP BROADCAST MULTICAST  MTU:1500  Metric:1
        //         RX packets:0 errors:0 dropped:0 overruns:0 frame:0
        //         TX packets:0 errors:0 dropped:0 overruns:0 carrier:0
        //         collisions:0 txqueuelen:1000 
        //         RX bytes:0 (0.0 b)  TX bytes:0 (0.0 b)

        String command = "/sbin/ifconfig";
        
        // Run ifconfig
        Process pid = Runtime.getRuntime().exec(command);
        BufferedReader in = new BufferedReader(new InputStreamReader(
                                                                     pid.getInputStream()));
        
        
        while(true) {
            String line = in.readLine();
            if(line == null) break;
            
            int pos = line.indexOf(LINUX_MAC_KEY);
            if(pos >= 0) {
                // The marker must follow an interface name, so a match at column 0 is ignored.
                if(pos > 0) {
                    // Skips past the marker. The line then needs at least 18 more characters or
                    // substring throws, and trimming keeps the 17-character address.
                    pos += LINUX_MAC_KEY.length();
                    
                    // Take the 18 characters after the key and trim them
                    String mac = line.substring(pos, pos + 18).trim();
                    
                    // Colons become dashes to match the ipconfig form, so 00:1a:2b:3c:4d:5e
                    // becomes 00-1a-2b-3c-4d-5e for verifyHostOrMac.
                    mac = mac.replace(':', '-');
                    
                    list.add(mac);
                }
            }
        }
        
        in.close();
        
        return list;
    }
    
    public static ArrayList getWindowsMacAddresses() throws IOException
    {
        // Run ipconfig /all should got as following:
        // Physical Address. . . . . . . . . : xx-xx-xx-xx-xx-xx

        String command = "ipconfig /all";
        // Runtime.exec splits this string on spaces into the command and its argument.
        Process pid = Runtime.getRuntime().exec(command);

        BufferedReader in = new BufferedReader(new InputStreamReader(
                                                                     pid.getInputStream()));

        ArrayList list = new ArrayList();
        
        while(true) {
            String line = in.readLine();
            if(line == null) break;
            
            // Physical Address. . . . . .
            int pos = line.indexOf("Physical Address.");
            
            // The label must be indented (position above 0). The address is whatever follows the
            // first colon after it, trimmed.
            if(pos > 0) {
                pos = line.indexOf(":", pos);
                
                if(pos> 0) {
                    String mac = line.substring(pos+1).trim();
                    
                    list.add(mac);

                }
            }
        }
       
        in.close();
        
        return list;
    }
    
    private static boolean verifyOS(String os) {
        // No os property means no OS restriction.
        if (os == null)
            return true;

        // Each known platform requires its short lower-case name inside the property, so "Linux64"
        // passes on Linux because it contains "lin". On any other platform every value passes.
        if (isWindows()) {
            if (os.toLowerCase().indexOf("win") < 0)
                return false;
        } else if (isLinux()) {
            if (os.toLowerCase().indexOf("lin") < 0)
                return false;
        } else if (isOsX()) {
            if (os.toLowerCase().indexOf("mac") < 0)
                return false;
        }

        return true;
    }
    
    private static boolean verifyHostOrMac(String name) throws IOException {
       
        // Treated as a MAC when the trimmed name is 17 characters with dashes at index 2 and 5,
        // the xx-xx-xx-xx-xx-xx form.
        if(name.trim().length() == 17 && name.charAt(2) == '-' && name.charAt(5) == '-') {
            // Probably this is a MAC
            String mac = null;
            
            // Windows compares against ipconfig addresses and every other OS against ifconfig
            // output. Matching ignores case, so 00-1A-2B-3C-4D-5E equals 00-1a-2b-3c-4d-5e.
            if (isWindows()) {
                try {
                    ArrayList list = getWindowsMacAddresses();
                    
                    for(int i=0; i<list.size(); i++) {
                        mac = list.get(i).toString();
                        
                        if (mac.equalsIgnoreCase(name)) 
                            return true;

                    }
                    // On Windows a miss returns here, before the shared mismatch message below.
                    return false;
                } catch (Exception e) { 
                    // Failing to run or read ipconfig counts as a mismatch.
                    System.err.println("Can't get local host info");
                    return false;
                }

            } else {
                try {
                    ArrayList list = getLinuxMacAddresses();
                    
                    for(int i=0; i<list.size(); i++) {
                        mac = list.get(i).toString();
                        
                        if (mac.equalsIgnoreCase(name)) 
                            return true;

                    }
                } catch (Exception e) { 
                    System.err.println("Cant get local host info (linux)");
                    return false;
                }
            }
            
            if (name.equalsIgnoreCase(mac)) 
                return true;
            
            // mac holds the last address ifconfig listed, or null when none was found, and the
            // message shows it as the local MAC.
            System.err.println("License invalid: MAC addresses don't match. Local MAC:" 
                               + mac + ", license MAC:" + name);
            return false;


        } else {
        
        
            // Get local host name
            InetAddress addr = InetAddress.getLocalHost();
    
            String localhost = addr.getHostName();
    
            if (localhost == null) {
                System.err.println("Can't resovle host name");
            }
    
            // Only the part before the first dot is compared on both sides, ignoring case, so
            // "alpha.beta" and "ALPHA" match.
            int pos = localhost.indexOf(".");
            if (pos > 0)
                localhost = localhost.substring(0, pos);
            pos = name.indexOf(".");
            if (pos > 0)
                name = name.substring(0, pos);
    
            if (!name.equalsIgnoreCase(localhost))
                return false;
    
            return true;
        }
    }
    
    /**
     * 
     * @param prop
     * @return boolean
     * 
     *  Verify if to use this server
     *  
     * @param hostnameOnly
     *          don't check the user
     */
    public static boolean verifyProperties(Properties prop, boolean hostnameOnly) throws IOException {
        
        // 1st check expire date
        String expiration = prop.getProperty("expiration");
        // expiration is a millisecond epoch timestamp, and the check fails once more than PERIOD
        // has passed since it. With expiration 0 it fails from 3,024,000,001 ms on. A non-numeric
        // value throws NumberFormatException to the caller.
        if (expiration != null) {
            long time = System.currentTimeMillis();
            long old = Long.parseLong(expiration);

            long diff = time - old;
            if (diff > PERIOD)
                return false;
        }

        Properties sysProp = System.getProperties();

        // Checks run in the order expiration, host or MAC, user, OS, and the first failure returns
        // false.
        String hostname = prop.getProperty("hostname");
        String user = prop.getProperty("user");

        
        // Get local host name
        if (!verifyHostOrMac(hostname))
            return false;

        if (!hostnameOnly) {
            // check user
            
            String sysUser = sysProp.getProperty("user.name");
    

            // The user property is compared with the JVM's user.name, ignoring case.
            if (!user.equalsIgnoreCase(sysUser)) return false;
        }
        
        // Check OS
        if(!verifyOS(prop.getProperty("os")))
        	return false;

        return true;
    }
    
    /**
     * 
     * @param fileName
     * @param prop
     * @return
     */
    public static boolean verify(String fileName, Properties prop) {
        // Any exception is swallowed and gives false, such as a missing file or a property line
        // without '=', where substring gets index -1.
        try {
            
            // load the public key from vendor string
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            StringBuffer content = new StringBuffer();
            String line;

            byte[] data=null, pubData=null, sigData=null;
            
            // Section 0 holds the properties, 1 the public key, and 2 onward the signature. Each
            // delimiter line closes the current section.
            int sectionIndex = 0;
            
            // read the file
            while(true) {
                line = in.readLine();
                if(line == null) break;
                
                // Lines are trimmed, and blank or # lines are skipped before anything else, so
                // they are left out of the signed data too.
                line = line.trim();
                
                if(line.length() ==0) continue;
                
                if(line.startsWith("#")) continue;
                
                if(line.startsWith(KeyUtil.DELIMITER_STR)) {
                    
                    if(sectionIndex == 0) {
                        // The signed data is the property lines as kept here, each trimmed and
                        // ending in "\n", encoded as ISO-8859-1. A signer must build the same
                        // bytes.
                        data = content.toString().getBytes(KeyUtil.ISO);
                        
                    } else if(sectionIndex ==1) {
                        byte[] bs = content.toString().getBytes(KeyUtil.ISO);
                        
                        if(bs== null)
                            System.err.println("Verifying. Data is null");
                        
                        pubData = KeyUtil.base64Decode(bs);
                    } 
                        
                    // Sections past index 1 are cleared and dropped, so the signature is whatever
                    // follows the last delimiter.
                    content.setLength(0);
                    
                    sectionIndex++;
                } 
                else {
                    if(sectionIndex == 0) {
                        // parsing the properties
                        int pos = line.indexOf("=");
                        
                        // Name and value are split at the first '=', so "a = b=c" stores a with
                        // value "b=c".
                        String name = line.substring(0,pos).trim();
                        String value = line.substring(pos+1).trim();
                        
                        // put overwrites, so a later duplicate name replaces an earlier one.
                        prop.put(name, value);
                    }
                    
                    // Property lines also go into content, which becomes the signed data at the
                    // first delimiter.
                    content.append(line).append("\n");                    
                }
            }
            
             // After the loop, content holds the last section, which is decoded as the signature.
             sigData= KeyUtil.base64Decode(content.toString().getBytes(KeyUtil.ISO));

             in.close();
             
           // convert the public key form vendor string
             PublicKey pub = (PublicKey) KeyUtil.loadKey(pubData, true);
            
            // SHA1withDSA from SUN pairs with the DSA keys KeyUtil builds.
            Signature sig = Signature.getInstance("SHA1withDSA", "SUN");
            sig.initVerify(pub);
            
            // now give data.
            sig.update(data, 0, data.length);
            
            // True only if the signature matches the property bytes under the public key embedded
            // in the file.
            boolean verifies = sig.verify(sigData);
            
            return verifies;
        }
        catch(Exception e)
        {
        }
        return false;
    }
}
