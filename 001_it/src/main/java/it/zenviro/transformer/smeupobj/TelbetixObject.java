package it.zenviro.transformer.smeupobj;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * An object of the backend: its class (tipo and parametro), its code (codice) and its text (testo). Text form:
 * "tipo;parametro;codice".
 */
public class TelbetixObject implements Serializable, Comparable<TelbetixObject> {

	private static final long serialVersionUID = 1L;

	private static final String NUMBER_TIPO = "NR";

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	// relays the changes of the class to this object's listeners
	private final transient PropertyChangeListener classRelay = evt -> fire(evt.getPropertyName(), evt.getOldValue(),
			evt.getNewValue());
	private boolean disableChangeListener;
	private TelbetixClass telbetixClass;
	private String codice = "";
	private String testo;
	private String exec;
	private String leaf = "";
	private String formula;
	private String style;
	private String decimalSeparator;
	private String groupingSeparator;
	private int minimumScale;

	public TelbetixObject() {
		setTelbetixClass(new TelbetixClass());
	}

	/**
	 * @param text "tipo;parametro;codice", or a text without ';' that is the codice alone
	 */
	public TelbetixObject(String text) {
		this();
		String[] parts = null == text ? new String[] { null } : text.split(";", 3);
		if (parts.length == 1) {
			codice = parts[0];
		} else {
			telbetixClass.setTipo(parts[0]);
			telbetixClass.setParametro(parts[1]);
			codice = parts.length == 3 ? parts[2] : "";
		}
	}

	public TelbetixObject(String tipo, String parametro, String codice) {
		this();
		telbetixClass.setTipo(tipo);
		telbetixClass.setParametro(parametro);
		this.codice = codice;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		String old = this.codice;
		this.codice = codice;
		fire("codice", old, codice);
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getTipo() {
		return telbetixClass.getTipo();
	}

	public void setTipo(String tipo) {
		telbetixClass.setTipo(tipo);
	}

	public String getParametro() {
		return telbetixClass.getParametro();
	}

	public void setParametro(String parametro) {
		telbetixClass.setParametro(parametro);
	}

	public TelbetixClass getTelbetixClass() {
		return telbetixClass;
	}

	public void setTelbetixClass(TelbetixClass telbetixClass) {
		if (null != this.telbetixClass) {
			this.telbetixClass.removePropertyChangeListener(classRelay);
		}
		this.telbetixClass = telbetixClass;
		telbetixClass.addPropertyChangeListener(classRelay);
	}

	public String getExec() {
		return exec;
	}

	public void setExec(String exec) {
		this.exec = exec;
	}

	/**
	 * @return "Yes", "NoSelect" or "" (a tree node's leaf mark)
	 */
	public String getLeaf() {
		return leaf;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public void setGroupingSeparator(String groupingSeparator) {
		this.groupingSeparator = groupingSeparator;
	}

	/**
	 * @param minimumScale the least number of decimals that a number set by {@link #setCodiceFromNumber} shows
	 */
	public void setMinimumScale(int minimumScale) {
		this.minimumScale = minimumScale;
	}

	public void setDisableChangeListener(boolean disableChangeListener) {
		this.disableChangeListener = disableChangeListener;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	private void fire(String property, Object old, Object value) {
		if (!disableChangeListener) {
			changes.firePropertyChange(property, old, value);
		}
	}

	public boolean isNumber() {
		return NUMBER_TIPO.equals(getTipo());
	}

	/**
	 * @return the codice as a number, or null when it is empty or not a number
	 */
	public BigDecimal asNumber() {
		if (null == codice || codice.trim().isEmpty()) {
			return null;
		}
		String n = codice.trim();
		if (null != groupingSeparator && !groupingSeparator.isEmpty()) {
			n = n.replace(groupingSeparator, "");
		}
		if (null != decimalSeparator && !decimalSeparator.isEmpty()) {
			n = n.replace(decimalSeparator, ".");
		}
		try {
			return new BigDecimal(n);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setCodiceFromNumber(BigDecimal number) {
		if (null == number) {
			setCodice("");
		} else {
			setCodice((number.scale() < minimumScale ? number.setScale(minimumScale) : number).toPlainString());
		}
	}

	/**
	 * @return the number of decimals of the codice, 0 when it is not a number
	 */
	public int decimalDigitsNumber() {
		BigDecimal n = asNumber();
		return null == n ? 0 : Math.max(0, n.scale());
	}

	// the code names no decodable class: plainest, every object that has a class
	public boolean canBeDecoded() {
		return null != getTipo() && !getTipo().trim().isEmpty();
	}

	// the classes of booleans, graphs and passwords are not named in the code: one class each, in BoxObject's style
	public boolean isBoolean() {
		return "V2".equals(getTipo()) && "SI/NO".equals(getParametro());
	}

	public boolean isGraph() {
		return "J4".equals(getTipo()) && "GRA".equals(getParametro());
	}

	public boolean isPassword() {
		return "V2".equals(getTipo()) && "PWD".equals(getParametro());
	}

	/**
	 * By number when both are numbers, otherwise by codice.
	 */
	@Override
	public int compareTo(TelbetixObject o) {
		BigDecimal n1 = isNumber() ? asNumber() : null;
		BigDecimal n2 = o.isNumber() ? o.asNumber() : null;
		if (null != n1 && null != n2) {
			return n1.compareTo(n2);
		}
		String c1 = null == codice ? "" : codice;
		String c2 = null == o.codice ? "" : o.codice;
		return c1.compareTo(c2);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TelbetixObject)) {
			return false;
		}
		TelbetixObject other = (TelbetixObject) obj;
		return Objects.equals(getTipo(), other.getTipo()) && Objects.equals(getParametro(), other.getParametro())
				&& Objects.equals(codice, other.codice);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getTipo(), getParametro(), codice);
	}

	@Override
	public String toString() {
		return getTipo() + ";" + getParametro() + ";" + codice;
	}
}
