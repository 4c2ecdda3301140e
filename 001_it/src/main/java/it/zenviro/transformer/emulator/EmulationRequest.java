/*
 * A request that the backend sends to the emulator: the attributes of its Richiesta tag, by name,
 * in the order they were read, with the first message of the reply and the reply's debug info.
 */
package it.zenviro.transformer.emulator;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmulationRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, String> attributes = new LinkedHashMap<>();

	private TelbeTixMessage msg;

	private String debugInfo;

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public TelbeTixMessage getMsg() {
		return msg;
	}

	public void setMsg(TelbeTixMessage msg) {
		this.msg = msg;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

}
