/*
 * Runs a FUN over a Connection and turns the returned XML event stream into a TelbetixG53. The stream
 * is wrapped in setup, variables and message readers, innermost first, and the outermost is handed
 * to XMLToTelbetixG53.toTelbetixG53 to build the result. The setup, variables and messages each layer
 * gathered, plus the statement's debug info, are then copied onto it.
 */
package it.zenviro.transformer.g53;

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

public class FUNToG53Content {

	private Connection connection;
	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToG53Content.class);

	/**
	 * Leaves the connection null, so transform throws a NullPointerException until setConnection
	 * is called.
	 */
	public FUNToG53Content(){		
	}
	
	public FUNToG53Content(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public TelbetixG53 transform(FUN fun) {
		TelbetixG53 telbetixG53 = null;
		LOGGER.debug("Transforming fun: {}", fun);
		// Prepared outside the try, so a failure here is neither logged nor wrapped by this
		// method.
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		MessageEventReader messageEventReader = null;
		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();
			SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
			VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			messageEventReader = new MessageEventReader(varXMLEventReader);
			telbetixG53 = XMLToTelbetixG53.toTelbetixG53(messageEventReader);
			// Flushed before the messages, setup and variables are read back from the reader
			// chain.
			messageEventReader.flush();
			telbetixG53.setMessages(messageEventReader.getMessages());
			telbetixG53.setSetup(setupXMLEventReader.getSetup());
			telbetixG53.setVariables(varXMLEventReader.getSetupVariables());
			telbetixG53.setDebugInfo(preparedStatement.getDebugInfo());
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		} catch (TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		} finally {
			try {
				// Null if the query or a reader constructor failed. A close error is only logged,
				// so it never hides an exception already thrown.
				if (null != messageEventReader) {
					messageEventReader.close();
				}
			} catch (XMLStreamException exception) {
				LOGGER.error(exception.getMessage());
			}
		}
		return telbetixG53;
	}

}
