/*
 * Pulls Cache elements out of a reply stream through ElementEventReader and records the Enabled
 * attribute of the last one read, while other events pass through. cacheConfig stays null until a
 * Cache element has been read.
 */
package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class CacheEventReader extends ElementEventReader {

	public static class CacheConfig implements Serializable {

		private static final long serialVersionUID = 1L;

		private final Boolean enabled;

		CacheConfig(Boolean enabled) {
			this.enabled = enabled;
		}

		public Boolean getEnabled() {
			return enabled;
		}
	}

	private CacheConfig cacheConfig;

	public CacheEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	boolean isOwn(String tagName) {
		return "Cache".equals(tagName);
	}

	@Override
	void collect(XMLEventReader parent) throws XMLStreamException {
		StartElement start = parent.nextEvent().asStartElement();
		Attribute enabled = start.getAttributeByName(new QName("Enabled"));
		// A missing Enabled gives null and "Yes" in any case gives true, while any other value
		// gives false; for example "yes" is true and "No" is false.
		cacheConfig = new CacheConfig(null == enabled ? null : "Yes".equalsIgnoreCase(enabled.getValue()));
		// The start tag has already been consumed, so skipElement drops the content and the end
		// tag.
		skipElement(parent);
	}

	public CacheConfig getCacheConfig() {
		return cacheConfig;
	}
}
