// Stand-in for the backend connector, which can't be had here: it reads the reply to one FUN from its file.
package com.telbetix.telbetix.connector;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class PreparedStatement {

    private final Path reply;
    private String debugInfo;

    PreparedStatement(Path reply) {
        this.reply = reply;
    }

    public XMLEventReader executeQuery() throws XMLStreamException {
        try {
            debugInfo = new String(Files.readAllBytes(reply), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new TelbeTixException("No reply for " + reply.getFileName(), e);
        }
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // the content parsers keep the CDATA text of a reply, so CDATA is reported as such
        factory.setProperty("http://java.sun.com/xml/stream/properties/report-cdata-event", Boolean.TRUE);
        return factory.createXMLEventReader(new StringReader(debugInfo));
    }

    public String getDebugInfo() {
        return debugInfo;
    }
}
