/*
 * Runs a FUN through a connection and turns the XML event stream it returns into a TelbetixHtm. The
 * query's reader is wrapped by setup, variables, message and popup readers in turn, each wrapping
 * the one before. The outermost reader goes to XMLToTelbetixHtm. Setup, variables, messages, popup
 * and the statement's debug info are then read back from the individual readers onto the result.
 * The connection is the only state and must be set before transform is called.
 */
package it.zenviro.transformer.htm;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The actual implementation of a FUN element to html content
 * conversion.
 */
public class FUNToHtmContent {
    /**
     * Null when the no-argument constructor is used, so setConnection must run before transform,
     * which calls prepareStatement on it.
     */
    private Connection connection;
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FUNToHtmContent.class);

    public FUNToHtmContent() {

    }

    public FUNToHtmContent(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return this.connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Either returns a filled TelbetixHtm or throws; it never returns null, because the only paths
     * that leave telbetixHtm unset end in a throw.
     */
    public TelbetixHtm transform(FUN fun) {
        TelbetixHtm telbetixHtm = null;

        LOGGER.trace("Transforming fun: {}", fun);

        PreparedStatement preparedStatement = getConnection()
                .prepareStatement(fun);
        // Declared outside the try so the finally block can close it; closing this outermost
        // reader is the only cleanup done.
        UIPopupEventReader popupEventReader = null;

        try {
            XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            SetupEventReader setupXMLEventReader = new SetupEventReader(
                    xmlEventReader);
            VariablesEventReader varXMLEventReader = new VariablesEventReader(
                    setupXMLEventReader);
            MessageEventReader messageEventReader = new MessageEventReader(
                    varXMLEventReader);
            popupEventReader = new UIPopupEventReader(messageEventReader);
            telbetixHtm = XMLToTelbetixHtm.toTelbetixHtm(popupEventReader);
            // flush runs after the parser, which can stop at the closing Contenuto tag with events
            // still unread, and before the getters below read what the wrapping readers gathered.
            popupEventReader.flush();
            telbetixHtm.setMessages(messageEventReader.getMessages());
            telbetixHtm.setSetup(setupXMLEventReader.getSetup());
            telbetixHtm.setVariables(varXMLEventReader.getSetupVariables());
            telbetixHtm.setUIPopup(popupEventReader.getUIPopup());
            telbetixHtm.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            LOGGER.error(null, ex);
            // The stream error is logged with its stack trace and surfaces as a
            // ConversionException carrying only its message text.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.error(null, ex);
            // Connector failures are logged and rethrown unchanged, so callers see the original
            // exception type.
            throw ex;
        } finally {
            try {
                if (null != popupEventReader) {
                    popupEventReader.close();
                }
            } catch (XMLStreamException exception) {
                // A failure while closing is only logged, so it never replaces the returned value
                // or an exception already being thrown.
                LOGGER.error(exception.getMessage());
            }
        }
        return telbetixHtm;
    }

}
