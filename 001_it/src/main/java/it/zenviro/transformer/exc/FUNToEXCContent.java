/*
 * Runs a FUN over a Connection and turns the returned XML event stream into a TelbetixEXC. The stream
 * is wrapped in setup, variables and message readers, innermost first, and the outermost one is
 * handed to XMLToTelbetixEXC to build the result. The setup, variables and messages each layer
 * gathered, plus the statement's debug info, are then copied onto that result.
 */
package it.zenviro.transformer.exc;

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

public class FUNToEXCContent {

	private Connection connection;
	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToEXCContent.class);

	/**
	 * Leaves the connection null, so transform throws a NullPointerException until setConnection
	 * is called.
	 */
	public FUNToEXCContent(){		
	}
	
	public FUNToEXCContent(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public TelbetixEXC transform(FUN fun) {
		TelbetixEXC telbetixEXC = null;
		LOGGER.trace("Transforming fun: {}", fun);
		// Prepared outside the try, so a failure here is neither logged nor wrapped by this
		// method.
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		MessageEventReader messageEventReader = null;
		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();
			SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
			VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			messageEventReader = new MessageEventReader(varXMLEventReader);
			telbetixEXC = XMLToTelbetixEXC.toTelbetixEXC(messageEventReader);
			messageEventReader.flush();
			telbetixEXC.setMessages(messageEventReader.getMessages());
			telbetixEXC.setSetup(setupXMLEventReader.getSetup());
			telbetixEXC.setVariables(varXMLEventReader.getSetupVariables());
			telbetixEXC.setDebugInfo(preparedStatement.getDebugInfo());
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		} catch (TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		} finally {
			try {
				// Null if the query or a reader constructor failed. Only this outermost reader is
				// closed, and a close error is just logged, so it never hides an exception already
				// thrown.
				if (null != messageEventReader) {
					messageEventReader.close();
				}
			} catch (XMLStreamException exception) {
				LOGGER.error(exception.getMessage());
			}
		}
		return telbetixEXC;
	}

}
