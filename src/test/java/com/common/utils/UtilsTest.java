/*
 * Checks shared utilities against real effects: paths from numeric ids, generated ids against the
 * clock, and cache expiry over real sleeps. It also checks child processes with their output and
 * exit code, the local MAC as seen from a separate JVM, key files on disk, and licence checking.
 * Files go in a TemporaryFolder rule that JUnit clears after each test.
 */
package com.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void filePathDirectories() {
        assertEquals("/273/420/789", FilePath.getFileDirectory(123456789));
        assertEquals("/45/12345", FilePath.getBaseDirectory(12345));
        assertEquals("/007/7", FilePath.getBaseDirectory(7, 3));
    }

    @Test
    public void idsAreTheMillisecondAndATailUnderAThousand() {
        SimpleIDGenerator generator = new SimpleIDGenerator();
        // 2001 calls pass the tail through 0 twice, at calls 1000 and 2000, so the tail counts
        // calls modulo 1000 rather than restarting each millisecond. The id divided by 1000 must
        // lie between the clock readings taken around the call.
        for (int k = 1; k <= 2001; k++) {
            long before = System.currentTimeMillis();
            long id = generator.nextID();
            assertEquals(k % 1000, id % 1000);
            assertTrue(id / 1000 >= before && id / 1000 <= System.currentTimeMillis());
        }
    }

    @Test
    public void timebasedCacheExpiresByWindow() throws Exception {
        TimebasedCache cache = new TimebasedCache(1000);
        assertTrue(cache.add(new TimebasedCacheObject("a"), 1000));
        // A second add with the same key inside the window is refused and returns false.
        assertFalse(cache.add(new TimebasedCacheObject("a"), 1000));
        assertTrue(cache.add(new TimebasedCacheObject("b"), 1000));
        Thread.sleep(120);
        // After 120 ms the first entries are past a 100 ms window. Re-adding "a" renews it, so
        // only b comes back as expired, and a stays ahead of c.
        cache.add(new TimebasedCacheObject("a"), 1000);
        cache.add(new TimebasedCacheObject("c"), 1000);
        assertEquals(List.of("b"), new ArrayList<Object>(cache.removeExpiredObjects(100)).stream().map(String::valueOf).toList());
        assertEquals(List.of("a", "c"), cache.getValidObjects(100));
        Thread.sleep(120);
        // Another 120 ms ages a and c out as well, and the size then reads 0.
        assertEquals(List.of(), cache.getValidObjects(100));
        assertEquals(0, cache.getSize());
    }

    @Test
    public void processesGiveOutputAndExitCode() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        File dir = tmp.newFolder();
        // The variable comes from the map and the working directory from dir. Standard output and
        // standard error land in separate streams, and the shell's exit status is the return
        // value.
        int code = ProcessUtils.exec(out, err, dir.getPath(), Map.of("GREETING", "hello"), "sh", "-c",
                "echo $GREETING; pwd; echo oops >&2; exit 3");
        assertEquals(3, code);
        assertEquals("hello\n" + dir.getCanonicalPath() + "\n", out.toString());
        assertEquals("oops\n", err.toString());
        // getOutputs returns standard output as text, trailing newline included; the
        // single-argument exec returns the exit code.
        assertEquals("hi\n", ProcessUtils.getOutputs(new String[] {"echo", "hi"}));
        assertEquals(0, ProcessUtils.exec("true"));
    }

    @Test
    public void localMacOfTheInterfaceTheHostNameResolvesTo() throws Exception {
        NetworkInterface nic = null;
        InetAddress address = null;
        // The first interface that is up, is not loopback, and has both a hardware address and an
        // IPv4 address is the one expected; its address is also used below.
        for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(n.getInetAddresses())) {
                if (nic == null && n.isUp() && !n.isLoopback() && n.getHardwareAddress() != null && a instanceof Inet4Address) {
                    nic = n;
                    address = a;
                }
            }
        }
        // The program runs as a single-file source in a child JVM, because the hosts file property
        // must be set when that JVM starts to affect its name lookups.
        File main = tmp.newFile("Mac.java");
        Files.writeString(main.toPath(), "class Mac { public static void main(String[] a) throws Exception {"
                + " System.out.print(com.common.utils.NetworkUtils.getLocalMac()); } }");
        String java = System.getProperty("java.home") + "/bin/java";
        List<String> parts = new ArrayList<>();
        // Builds the expected form: two uppercase hex digits per byte, joined by colons.
        for (byte b : nic.getHardwareAddress()) {
            parts.add(String.format("%02X", b));
        }
        // the host name at the interface's address, then at loopback, which has no MAC
        for (String at : List.of(address.getHostAddress(), "127.0.0.1")) {
            File hosts = tmp.newFile();
            // Each run maps the local host name to one address only, and the same MAC is expected
            // in both runs.
            Files.writeString(hosts.toPath(), at + " " + InetAddress.getLocalHost().getHostName() + "\n");
            String mac = ProcessUtils.getOutputs(new String[] {java, "-Djdk.net.hosts.file=" + hosts,
                    "-cp", System.getProperty("java.class.path"), main.getPath()});
            assertEquals(String.join(":", parts) + "\n", mac);
        }
    }

    @Test
    public void keysSavedAsBase64AndLoadedBack() throws Exception {
        KeyPair pair = KeyUtil.generateKeys();
        String pub = new File(tmp.getRoot(), "key.pub").getPath(), priv = new File(tmp.getRoot(), "key").getPath();
        KeyUtil.saveKey(pair.getPublic(), pub);
        KeyUtil.saveKey(pair.getPrivate(), priv);
        // The saved file holds the Base64 text of the key's encoded bytes, not the raw bytes.
        assertArrayEquals(KeyUtil.base64Encode(pair.getPublic().getEncoded()), Files.readAllBytes(new File(pub).toPath()));
        // The boolean picks public (true) or private (false) loading, and equality shows the
        // restored key matches the generated one.
        assertEquals(pair.getPublic(), KeyUtil.loadKey(pub, true));
        assertEquals(pair.getPrivate(), KeyUtil.loadKey(priv, false));
        // Text that is not valid Base64 decodes to null rather than throwing.
        assertEquals(null, KeyUtil.base64Decode("not base64!".getBytes(KeyUtil.ISO)));
    }

    /**
     * A minimal subclass that lets the test call makeKey; its setKey does nothing.
     */
    static class XorCipher extends Cipher {
        XorCipher(int keySize) {
            super(keySize);
        }

        public void setKey(byte[] key) {
        }
    }

    @Test
    public void cipherKeysFoldTheString() {
        // Bytes past the key size wrap round and are XORed onto the start: with size 4, e lands on
        // a and f on b. With size 0 the string's bytes come back unchanged.
        assertArrayEquals(new byte[] {'a' ^ 'e', 'b' ^ 'f', 'c', 'd'}, new XorCipher(4).makeKey("abcdef"));
        assertArrayEquals(new byte[] {'a', 'b'}, new XorCipher(0).makeKey("ab"));
    }

    /**
     * Lays out a licence as data, a delimiter line, the Base64 public key, a delimiter line, then
     * the Base64 signature, each ending in a newline.
     */
    static String licence(String data, byte[] publicKey, byte[] signature) {
        String delimiter = KeyUtil.DELIMITER_STR + "\n";
        return data + delimiter + new String(KeyUtil.base64Encode(publicKey)) + "\n" + delimiter
                + new String(KeyUtil.base64Encode(signature)) + "\n";
    }

    @Test
    public void licenceFilesThatAreNotSignedAreRefused() throws Exception {
        File file = tmp.newFile("licence");
        Files.writeString(file.toPath(), "user=root\nhostname=vm\n");
        // A plain properties file without the delimiter sections is refused.
        assertFalse(VerSig.verify(file.getPath(), new java.util.Properties()));

        // Random bytes in the signature slot make verification fail, yet the data section is still
        // loaded into prop, as user=root shows.
        byte[] noSignature = new byte[46];
        new SecureRandom().nextBytes(noSignature);
        Files.writeString(file.toPath(), licence("user=root\n", KeyUtil.generateKeys().getPublic().getEncoded(), noSignature));
        java.util.Properties prop = new java.util.Properties();
        assertFalse(VerSig.verify(file.getPath(), prop));
        assertEquals("root", prop.getProperty("user"));
    }

    @Test
    public void licencePropertiesForAnotherTimeUserHostOrOsAreRefused() throws Exception {
        String host = InetAddress.getLocalHost().getHostName(), user = System.getProperty("user.name");
        // The expiration lies one day further back than PERIOD.
        long expired = System.currentTimeMillis() - VerSig.PERIOD - VerSig.ONE_DAY;
        // Each row is key-value pairs, and each row departs from this machine in one way: an old
        // expiration, another user, another host, a MAC-like host value, or os set to windows.
        String[][] cases = {
                {"expiration", expired + "", "hostname", host, "user", user},
                {"hostname", host, "user", user + "-other"},
                {"hostname", "other-" + host, "user", user},
                {"hostname", "00-11-22-33-44-55", "user", user},
                {"hostname", host, "user", user, "os", "windows"},
        };
        for (String[] c : cases) {
            java.util.Properties prop = new java.util.Properties();
            for (int i = 0; i < c.length; i += 2) {
                prop.setProperty(c[i], c[i + 1]);
            }
            // The properties text serves as the failure message, naming any row that passed.
            assertFalse(prop.toString(), VerSig.verifyProperties(prop, false));
        }
    }
}
