/*
 * Runs a FUN over a Connection and collects the feedback it returns into an FBKData. The XML event
 * stream is wrapped in setup, actions and message readers, in that order, and fully drained
 * through the outermost one. The setup, messages and actions gathered on the way, the statement's
 * debug info and the FUN itself are then stored on the result.
 */
package it.zenviro.transformer.fbk;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.ActionsEventReader;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.transformer.ConversionException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToFBK {

	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToFBK.class);
	private Connection connection;

	/**
	 * Pulls and discards every remaining event, so the whole stream passes through the wrapping
	 * readers before their collected results are read.
	 */
	private static void readAll(XMLEventReader telbetixXMLEventReader) throws XMLStreamException {
		while (telbetixXMLEventReader.hasNext()) {
			telbetixXMLEventReader.nextEvent();
		}
	}

	/**
	 * Leaves the connection null; one must be set before calling transform.
	 */
	public FUNToFBK(){
		
	}
	public FUNToFBK(Connection connection) {
		this.connection = connection;

	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public FBKData transform(FUN fun) {
		FBKData fbk = new FBKData();

		LOGGER.trace("Transforming fun: {}", fun);
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		SetupEventReader setupEventReader = null;
		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();
			setupEventReader = new SetupEventReader(xmlEventReader);
			ActionsEventReader actionsEventReader = new ActionsEventReader(setupEventReader);
			MessageEventReader messageEventReader = new MessageEventReader(actionsEventReader);
			readAll(messageEventReader);
			fbk.setMessages(messageEventReader.getMessages());
			fbk.setActions(actionsEventReader.getActions());
			fbk.setSetup(setupEventReader.getSetup());
			fbk.setDebugInfo(preparedStatement.getDebugInfo());
			fbk.setFun(fun);
		} catch (XMLStreamException ex) {
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		} catch (TelbeTixException ex) {
			LOGGER.error(null, ex);
			throw ex;
		} finally {
			try {
				// Closes the innermost setup reader, not the message reader the stream was drained
				// through; a close failure is only logged.
				if (null != setupEventReader) {
					setupEventReader.close();
				}
			} catch (XMLStreamException exception) {
				LOGGER.error(exception.getMessage());
			}
		}
		return fbk;
	}

}
