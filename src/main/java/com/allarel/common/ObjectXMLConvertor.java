/*
 * One shared XStream, set up once in the private constructor, turns objects into XML text and
 * back; FileScheduler uses it for its task file.
 */
package com.allarel.common;

import com.allarel.task.Task;
import com.allarel.web.common.RunPermission;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.TimeZone;

public class ObjectXMLConvertor {
    private static final ObjectXMLConvertor _instance = new ObjectXMLConvertor();

    private XStream _xstream = new XStream(new DomDriver("UTF-8"));

    private ObjectXMLConvertor() {
        // Short element names replace full class names for these three classes, so renaming an
        // alias makes XML written earlier unreadable.
        _xstream.alias("agentCall", AgentCall.class);
        _xstream.alias("runPermission", RunPermission.class);
        _xstream.alias("task", Task.class);
        // reads back whatever was written, the callers' own Runnables included
        _xstream.addPermission(AnyTypePermission.ANY);
        // time zones (in cron triggers) by their id, since Java 9 and later keep their fields closed
        _xstream.registerConverter(new AbstractSingleValueConverter() {
            public boolean canConvert(Class type) {
                // This matches subclasses as well, since a zone object is normally a concrete
                // TimeZone subclass.
                return type != null && TimeZone.class.isAssignableFrom(type);
            }

            public Object fromString(String id) {
                // getTimeZone returns GMT for an unknown id rather than failing.
                return TimeZone.getTimeZone(id);
            }

            public String toString(Object zone) {
                return ((TimeZone) zone).getID();
            }
        });
    }

    public static ObjectXMLConvertor getInstance() {
        return _instance;
    }


    public String toXML(Object o) {
        // No XML declaration is written here, unlike the encoding overload.
        return _xstream.toXML(o);
    }

    public Object fromXML(String xml) {
        return _xstream.fromXML(xml);
    }

    /**
     * Writes a declaration naming the encoding, then the XML through a writer in that encoding,
     * and decodes the bytes with the same encoding; an unsupported name throws before anything is
     * written.
     */
    public String toXML(Object o, String encoding) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(outputStream, encoding);
        writer.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\" ?>");
        _xstream.toXML(o, writer);
        // The writer buffers, so without the flush the tail of the XML could be missing from the
        // bytes.
        writer.flush();
        return outputStream.toString(encoding);
    }
}
