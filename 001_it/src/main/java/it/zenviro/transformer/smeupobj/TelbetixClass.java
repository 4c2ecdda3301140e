/*
 * A tipo and parametro pair, both starting as empty strings. Each setter announces the change to
 * registered PropertyChangeListeners unless notification is disabled. Equality and hash use only
 * the two values, so the listeners and the disable flag never affect comparisons.
 */
package it.zenviro.transformer.smeupobj;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * The class of an object: tipo (two characters) and parametro.
 */
public class TelbetixClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	/**
	 * While this is true, the setters still store values but fire no events, and changes made in
	 * the meantime are not replayed later.
	 */
	private boolean disableChangeListener;
	private String tipo = "";
	private String parametro = "";

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		String old = this.tipo;
		this.tipo = tipo;
		fire("tipo", old, tipo);
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		String old = this.parametro;
		this.parametro = parametro;
		fire("parametro", old, parametro);
	}

	public void setDisableChangeListener(boolean disableChangeListener) {
		this.disableChangeListener = disableChangeListener;
	}

	/**
	 * Package-private, so only code in this package can register or remove listeners.
	 */
	void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	private void fire(String property, String old, String value) {
		if (!disableChangeListener) {
			// PropertyChangeSupport fires nothing when the old and new values are equal and
			// non-null, so setting the same value twice notifies only once.
			changes.firePropertyChange(property, old, value);
		}
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument fails this instanceof check and gives false.
		if (!(obj instanceof TelbetixClass)) {
			return false;
		}
		TelbetixClass other = (TelbetixClass) obj;
		return Objects.equals(tipo, other.tipo) && Objects.equals(parametro, other.parametro);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tipo, parametro);
	}
}
