/*
 * Maps a Messaggio start tag's attributes onto a new TelbeTixMessage without moving any reader.
 * Missing text attributes stay null. Malformed numbers and enum names fall back to defaults
 * instead of throwing.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.loocup.connector.reader.TelbeTixMessage.Gravity;
import it.zenviro.loocup.connector.reader.TelbeTixMessage.Mode;

import java.util.function.Function;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToMessage implements Function<StartElement, TelbeTixMessage> {

	@Override
	public TelbeTixMessage apply(StartElement element) {
		TelbeTixMessage message = new TelbeTixMessage();
		message.setMessage(attribute(element, "Testo"));
		message.setFullMessage(attribute(element, "TestoCompleto"));
		message.setTipo(attribute(element, "Tipo"));
		String livello = attribute(element, "Livello");
		try {
			// Livello defaults to 0 when it is absent or not an integer. Surrounding spaces are
			// trimmed, so " 3 " gives 3 and "3a" gives 0.
			message.setLivello(null == livello ? 0 : Integer.parseInt(livello.trim()));
		} catch (NumberFormatException e) {
			message.setLivello(0);
		}
		message.setGravity(toEnum(Gravity.class, attribute(element, "Gravita")));
		message.setMode(toEnum(Mode.class, attribute(element, "Modo")));
		// Only "Yes", in any case, gives true. An absent value or another value such as "Y" gives
		// false.
		message.setNotification("Yes".equalsIgnoreCase(attribute(element, "Notifica")));
		message.setDebug("Yes".equalsIgnoreCase(attribute(element, "Debug")));
		return message;
	}

	private static String attribute(StartElement element, String name) {
		Attribute attribute = element.getAttributeByName(new QName(name));
		return null == attribute ? null : attribute.getValue();
	}

	/**
	 * Gives null for a missing value or one that names no constant of type. Matching is exact
	 * after trimming, so a value in a different case also gives null.
	 */
	private static <E extends Enum<E>> E toEnum(Class<E> type, String value) {
		try {
			return null == value ? null : Enum.valueOf(type, value.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
