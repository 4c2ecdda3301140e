/*
 * Runs a FUN through a connection and turns the XML event stream it returns into a TelbetixIMD. The
 * query's reader is wrapped by setup, variables and message readers in turn. The outermost reader
 * goes to XMLToTelbetixIMD.toTelbetixIMD, and messages, setup, variables and the statement's debug info
 * are then copied onto the result. No popup reader takes part, so the result gets no popup. The
 * connection is the only state and must be set before transform runs.
 */
package it.zenviro.transformer.imd;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The actual implementation of a FUN element to imd content
 * conversion.
 */
public class FUNToIMDContent {
    /**
     * Null after the no-argument constructor; transform calls prepareStatement on it, so
     * setConnection must come first.
     */
    private Connection connection;
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FUNToIMDContent.class);

    public FUNToIMDContent() {
    }

    public FUNToIMDContent(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return this.connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public TelbetixIMD transform(FUN fun) {
        TelbetixIMD telbetixIMD = null;

        LOGGER.trace("Transforming fun: {}", fun);

        PreparedStatement preparedStatement = getConnection()
                .prepareStatement(fun);
        // Kept outside the try so the finally block can close the outermost reader, the only
        // cleanup performed.
        MessageEventReader messageEventReader = null;

        try {
            XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            SetupEventReader setupXMLEventReader = new SetupEventReader(
                    xmlEventReader);
            VariablesEventReader varXMLEventReader = new VariablesEventReader(
                    setupXMLEventReader);
            messageEventReader = new MessageEventReader(varXMLEventReader);
            telbetixIMD = XMLToTelbetixIMD.toTelbetixIMD(messageEventReader);
            // flush comes after the conversion and before the getters below read what the message,
            // variables and setup readers gathered.
            messageEventReader.flush();
            telbetixIMD.setMessages(messageEventReader.getMessages());
            telbetixIMD.setSetup(setupXMLEventReader.getSetup());
            telbetixIMD.setVariables(varXMLEventReader.getSetupVariables());
            telbetixIMD.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            LOGGER.error(null, ex);
            // The stream error is logged with its stack trace and surfaces as a
            // ConversionException carrying only its message text.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.error(null, ex);
            // Logged and rethrown unchanged, so callers still see the connector's own exception
            // type.
            throw ex;
        } finally {
            try {
                if (null != messageEventReader) {
                    messageEventReader.close();
                }
            } catch (XMLStreamException exception) {
                // A close failure is only logged and cannot replace the returned value or an
                // exception already in flight.
                LOGGER.error(exception.getMessage());
            }
        }
        return telbetixIMD;
    }

}
