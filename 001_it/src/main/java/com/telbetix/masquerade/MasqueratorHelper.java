/*
 * getInstance builds one helper per Connection on its first request. The constructor runs the FUN
 * at once, reads the whole XML reply and turns each Classe start tag into a TelbetixClass with
 * Tipo and Parametro set. mustBeMasked then only tests membership in that set. Instances sit in a
 * WeakHashMap, so an entry can go once its Connection is no longer strongly reachable.
 */
package com.telbetix.masquerade;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.smeupobj.TelbetixClass;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tells which object classes must be masked. The backend says it: the FUN F(;MASK;CLASSES) answers with one
 * Classe Tipo=".." Parametro=".." element per masked class. The answer is kept per connection.
 */
public class MasqueratorHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(MasqueratorHelper.class);

	private static final String MASKED_CLASSES_FUN = "F(;MASK;CLASSES)";
	private static final String CLASS_TAG_NAME = "Classe";
	private static final String MASKED_TEXT = "*****";

	/**
	 * computeIfAbsent on a synchronized map runs under the map's lock, so the backend query of one
	 * connection holds up getInstance calls for every other connection until it ends.
	 */
	private static final Map<Connection, MasqueratorHelper> INSTANCES = Collections
			.synchronizedMap(new WeakHashMap<>());

	/**
	 * Membership depends on TelbetixClass equals and hashCode; the set is filled only in the
	 * constructor.
	 */
	private final Set<TelbetixClass> maskedClasses = new HashSet<>();

	private MasqueratorHelper(Connection connection) {
		FUN fun = new FUNParser().parse(MASKED_CLASSES_FUN);
		try {
			XMLEventReader reader = connection.prepareStatement(fun).executeQuery();
			while (reader.hasNext()) {
				XMLEvent e = reader.nextEvent();
				// Only the local name is compared, so the tag's namespace is ignored, and Classe
				// elements at any depth of the reply are taken.
				if (e.isStartElement() && CLASS_TAG_NAME.equals(e.asStartElement().getName().getLocalPart())) {
					StartElement element = e.asStartElement();
					TelbetixClass c = new TelbetixClass();
					c.setTipo(value(element, "Tipo"));
					c.setParametro(value(element, "Parametro"));
					maskedClasses.add(c);
				}
			}
			reader.close();
		} catch (XMLStreamException ex) {
			// The exception leaves computeIfAbsent before it stores anything, so no helper is kept
			// for this connection and the next getInstance runs the query again.
			LOGGER.error(null, ex);
			throw new ConversionException(ex.getMessage());
		}
	}

	private static String value(StartElement element, String name) {
		Attribute attribute = element.getAttributeByName(new QName(name));
		// A missing attribute gives an empty string rather than null, so Tipo or Parametro may be
		// blank in the stored class.
		return null == attribute ? "" : attribute.getValue();
	}

	public static MasqueratorHelper getInstance(Connection connection) {
		return INSTANCES.computeIfAbsent(connection, MasqueratorHelper::new);
	}

	public boolean mustBeMasked(TelbetixClass telbetixClass) {
		return maskedClasses.contains(telbetixClass);
	}

	/**
	 * @return a text that hides the object's real one
	 */
	public String maskedText(Connection connection, TelbetixObject telbetixObject) {
		// The same fixed text is returned for any connection and object.
		return MASKED_TEXT;
	}
}
