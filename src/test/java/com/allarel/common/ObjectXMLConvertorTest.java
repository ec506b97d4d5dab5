/*
 * JUnit tests that pass objects through the shared ObjectXMLConvertor to XML and back, then check
 * the copies. They cover a deployment with its task, target and daily trigger, and an agent call
 * with class and object arrays. They also check the root element names of several messages, and
 * toXML with an encoding header that a standard XML parser reads back.
 */
package com.allarel.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allarel.task.CommandLine;
import com.allarel.task.Deployment;
import com.allarel.task.GroupTarget;
import com.allarel.task.Task;
import com.allarel.task.TaskRemoteShutdown;
import com.allarel.task.TaskTarget;
import com.allarel.task.TaskTriggerDataDaily;
import com.allarel.web.common.RunPermission;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class ObjectXMLConvertorTest {
    static final ObjectXMLConvertor XML = ObjectXMLConvertor.getInstance();

    @SuppressWarnings("unchecked")
    static <T> T roundTrip(T o) {
        return (T) XML.fromXML(XML.toXML(o));
    }

    @Test
    public void deploymentWithTasksAndTargets() {
        TaskRemoteShutdown restart = new TaskRemoteShutdown("restart");
        restart.setOperation(TaskRemoteShutdown.OP_RESTART);
        restart.setMessage("Updates");
        GroupTarget group = new GroupTarget();
        group.setGroupName("lab");
        TaskTriggerDataDaily daily = new TaskTriggerDataDaily();
        // The last assertion expects the start time's toString to return exactly this text, with
        // the unpadded "0" seconds.
        daily.setStartTime("6:30:0");
        Deployment deployment = new Deployment();
        deployment.setName("nightly");
        deployment.setTasks(new ArrayList<Task>(Arrays.asList(restart)));
        deployment.setTargets(new ArrayList<TaskTarget>(Arrays.asList(group)));
        deployment.setTriggerData(daily);

        Deployment back = roundTrip(deployment);
        assertEquals("nightly", back.getName());
        // Restart with message "Updates" at version 6.0 must give the first command shown next,
        // with the message wrapped in quotes as one argument.
        List<CommandLine> lines = ((TaskRemoteShutdown) back.getTasks().get(0)).getCommandLines(6.0);
        assertEquals(Arrays.asList("shutdown", "-r", "-t", "30", "-c", "\"Updates\""), lines.get(0).command());
        assertEquals("lab", ((GroupTarget) back.getTargets().get(0)).getGroupName());
        assertEquals("6:30:0", back.getTriggerData().getStartTime().toString());
    }

    @Test
    public void callsAndCommandsWithAliases() {
        AgentCall call = new AgentCall("http://127.0.0.1:8080/agent");
        call.setAgentID(7);
        call.setMethodName("executeCommandLineTasks");
        // The primitive class long.class and a boxed 5L must both survive the round trip
        // unchanged.
        call.setParameterTypes(new Class[] {String.class, long.class});
        call.setParameters(new Object[] {"x", 5L});
        String xml = XML.toXML(call);
        // The root element must be agentCall. The XML is passed as the failure message so a
        // mismatch shows it.
        assertTrue(xml, xml.startsWith("<agentCall>"));
        AgentCall back = (AgentCall) XML.fromXML(xml);
        assertEquals("http://127.0.0.1:8080/agent", back.getURL());
        assertEquals(7, back.getAgentID());
        assertEquals("executeCommandLineTasks", back.getMethodName());
        assertArrayEquals(new Class[] {String.class, long.class}, back.getParameterTypes());
        assertArrayEquals(new Object[] {"x", 5L}, back.getParameters());

        // Checks only the "<runPermission" prefix, so the element may close either way. Task, by
        // contrast, must start with a full "<task>" tag.
        assertTrue(XML.toXML(new RunPermission()).startsWith("<runPermission"));
        assertTrue(XML.fromXML(XML.toXML(new RunPermission())) instanceof RunPermission);
        assertTrue(XML.toXML(new Task()).startsWith("<task>"));

        CometCommand command = new CometCommand();
        command.setMethodName("refresh");
        command.setData(new RunPermission());
        CometCommand commandBack = roundTrip(command);
        assertEquals("refresh", commandBack.getMethodName());
        assertTrue(commandBack.getData() instanceof RunPermission);

        AgentRegisterResult result = new AgentRegisterResult();
        result.setAgentID(42);
        result.setExists(true);
        AgentRegisterResult resultBack = roundTrip(result);
        assertEquals(42, resultBack.getAgentID());
        assertTrue(resultBack.exists());
    }

    @Test
    public void toXMLWithEncodingStartsWithItsHeader() throws Exception {
        for (String encoding : new String[] {"UTF-8", "ISO-8859-1"}) {
            // The task name includes é, which is outside ASCII, and each pass adds a header for
            // that encoding.
            String xml = XML.toXML(new Task("t\u00e9"), encoding);
            // The header must match exactly, including the space before "?>", and must be followed
            // directly by the task element.
            assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"" + encoding + "\" ?><task>"));
            assertEquals("t\u00e9", ((Task) XML.fromXML(xml)).getTaskName());
            // sent as bytes in that encoding, a parser reads them by the header
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(encoding)));
            // The parser reads the bytes by the header's encoding, so é must come back intact in
            // the document's text.
            assertTrue(doc.getDocumentElement().getTextContent().contains("t\u00e9"));
        }
    }
}
