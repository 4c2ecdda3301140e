/*
 * Holds one attribute map per SetupKey, and a later setAttributes for the same key replaces the
 * earlier map. getAttributes gives an empty map for a key never set, so existsAttribute works
 * without null checks.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.SetupKey;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class Setup implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<SetupKey, Map<String, String>> attributes = new EnumMap<>(SetupKey.class);

	public void setAttributes(SetupKey key, Map<String, String> attributes) {
		this.attributes.put(key, attributes);
	}

	public Map<String, String> getAttributes(SetupKey key) {
		Map<String, String> m = attributes.get(key);
		return null == m ? Collections.<String, String>emptyMap() : m;
	}

	public boolean existsAttribute(SetupKey key, String name) {
		return getAttributes(key).containsKey(name);
	}

	@Override
	public String toString() {
		return "Setup" + attributes;
	}
}
