/*
 * Runs a FUN over a Connection and turns the XML reply into TelbetixElementData. The query's StAX
 * reader is wrapped in three layers (setup, then variables, then message), and
 * XMLToTelbetixElementData consumes the outermost one. Afterwards the messages, setup and variables
 * are taken from the matching layers and the debug info from the statement. The connection is the
 * only state, and it must be set before transform is called.
 */
package it.zenviro.transformer.smeupele;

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

public class FUNToTelbetixElementDataContent {

    private static final Logger LOGGER = LoggerFactory.getLogger(FUNToTelbetixElementDataContent.class);   
    /**
     * Must be supplied through the constructor or setConnection before transform. Otherwise
     * getConnection returns null and prepareStatement throws a NullPointerException.
     */
    private Connection connection;    

    public FUNToTelbetixElementDataContent(){
        //NOP
    }

    public FUNToTelbetixElementDataContent(Connection connection) {
        this.connection = connection;
    }
    
    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public TelbetixElementData transform(FUN fun) {
        TelbetixElementData telbetixElementData = null;        
        LOGGER.trace("Transforming fun: {}", fun);
        // The statement is prepared outside the try block, so a failure while preparing it is
        // neither logged nor converted here.
        PreparedStatement preparedStatement = this.getConnection().prepareStatement(fun);
        MessageEventReader messageEventReader = null;
        try {
            XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
            // The wrapping order fixes the chain: the message reader reads from the variables
            // reader, which reads from the setup reader, which reads the raw query stream.
            VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
            messageEventReader = new MessageEventReader(varXMLEventReader);
            telbetixElementData = XMLToTelbetixElementData.toTelbetixElementData(messageEventReader);
            // The message reader is flushed before its messages are read. The setup and variables
            // readers are read directly afterwards, without a flush.
            messageEventReader.flush();
            telbetixElementData.setMessages(messageEventReader.getMessages());
            telbetixElementData.setSetup(setupXMLEventReader.getSetup());
            telbetixElementData.setVariables(varXMLEventReader.getSetupVariables());
            telbetixElementData.setDebugInfo(preparedStatement.getDebugInfo());

        } catch (XMLStreamException ex) {
            LOGGER.error(null, ex);
            // XML stream errors become an unchecked ConversionException that carries only the
            // message text.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.error(null, ex);
            // Connector errors are logged and rethrown unchanged to the caller.
            throw ex;
        } finally {
            // Only the outermost reader is closed, and only when it was built. If executeQuery
            // fails, it is still null and nothing is closed. A failure while closing is logged,
            // not thrown, so it cannot replace an exception already propagating.
            try {
                if (null != messageEventReader) {
                    messageEventReader.close();
                }
            } catch (XMLStreamException e) {
                LOGGER.error(e.getMessage());
            }
        }

        return telbetixElementData;
    }
}
