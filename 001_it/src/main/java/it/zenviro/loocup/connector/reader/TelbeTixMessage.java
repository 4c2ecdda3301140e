/*
 * Carries one user-facing message: a numeric level (livello), a kind (tipo), short and full text,
 * and an optional gravity, display mode and popup. The isInfo, isWarn and isError checks use the
 * gravity when it is set and otherwise fall back to ranges of livello. With no gravity, 0 to 33
 * counts as info, 34 to 66 as warn and 67 to 99 as error. isClientError only tests livello >= 100,
 * so it ignores gravity. canAutoExec and displayInDialog read the popup and the mode.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.Date;

public class TelbeTixMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Thresholds on livello used as inclusive upper bounds, for example livello 66 is a warning
	 * and 67 an error.
	 */
	public static final int CLIENT_ERROR = 100;
	public static final int ERROR_TH = 99;
	public static final int WARN_TH = 66;
	public static final int INFO_TH = 33;

	public enum Gravity {
		INFO("msg-info"), WARNING("msg-warn"), ERROR("msg-err"), QUEST("msg-qst");

		/**
		 * The CSS class name paired with each gravity, returned by getCssClass.
		 */
		final String cssClass;

		private Gravity(String cssClass) {
			this.cssClass = cssClass;
		}

		public String getCssClass() {
			return cssClass;
		}

	};

	/**
	 * TN == Toaster no posa PN == Popup no posa TM == Toaster modale PM == Popup
	 * modale HH == confirmation dialog (HH like YNH) TS == Strip parziale PS ==
	 * Strip pieno PT == Popup Tabella analitica TT == Toaster "primavera"
	 * 
	 */
	public enum Mode {
		TN, PN, TM, PM, HH, TS, PS, PT, TT
	}

	/**
	 * Starts as true, and isRead also returns true for any info message, whatever this flag holds.
	 */
	private boolean read = true;
	private boolean notification;

	private Date timestamp;
	private int livello;
	private String tipo;
	private String message;
	private String fullMessage;
	private String debugInfo;

	private UIPopup uipopup;

	private TelbetixObject telbetixObject;
	private TelbetixObject counterObject;
	private boolean debug;

	private Gravity gravity;

	private Mode mode;

	/**
	 * Stamps the message with the time it was created.
	 */
	public TelbeTixMessage() {
		super();
		setTimestamp(new Date());
	}

	public TelbeTixMessage(int livello, final String tipo, final String message, final String fullMessage) {
		// Chains to the no-argument constructor so the timestamp is still set.
		this();
		this.livello = livello;
		this.tipo = tipo;
		this.message = message;
		this.fullMessage = fullMessage;
	}

	/**
	 * Only a notification with a popup qualifies; it is auto-executable when every child of the
	 * popup tree is an *ENTER or *DELETE button. For example, 3 children of which 2 are standard
	 * give 3 - 2 = 1, so the result is false.
	 */
	public boolean canAutoExec() {
		if (isNotification() && getUipopup() != null) {
			long standardBtnCount = getButtonCount("*ENTER") + getButtonCount("*DELETE");
			return getUipopup().getTelbetixTreeNode().getChildCount() - standardBtnCount <= 0;
		} else {
			return false;
		}
	}

	// Counts the popup buttons whose code matches the given type
	private long getButtonCount(final String btnType) {
		// Compares codes with equalsIgnoreCase, so "*enter" matches "*ENTER".
		return getUipopup().getTelbetixTreeNode().getChildren().stream()
				.filter(c -> c.getUserObject().getCodice().equalsIgnoreCase(btnType)).count();
	}

	public boolean displayInDialog() {
		// Only the TM and PM modes return true; a null mode returns false.
		return Mode.TM.equals(mode) || Mode.PM.equals(mode);
	}

	public TelbetixObject getCounterObject() {
		return counterObject;
	}

	public String getFullMessage() {
		return fullMessage;
	}

	public int getLivello() {
		return livello;
	}

	public String getMessage() {
		return message;
	}

	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getTipo() {
		return tipo;
	}

	public UIPopup getUipopup() {
		return uipopup;
	}

	public boolean isClientError() {
		// A livello of 100 or more is a client error; such a level is above ERROR_TH, so with no
		// gravity set isError is false for it.
		return livello >= CLIENT_ERROR;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean isError() {
		if (getGravity() != null) {
			return Gravity.ERROR.equals(getGravity());
		} else {
			// With no gravity, a negative livello fails all three ranges, so isInfo, isWarn and
			// isError all return false.
			return livello > WARN_TH && livello <= ERROR_TH;
		}
	}

	public boolean isInfo() {
		if (getGravity() != null) {
			return Gravity.INFO.equals(getGravity());
		} else {
			return livello >= 0 && livello <= INFO_TH;
		}
	}

	public boolean isNotification() {
		return notification;
	}

	public boolean isQuest() {
		// There is no fallback on livello here, so a message with no gravity is never a question.
		return Gravity.QUEST.equals(getGravity());
	}

	public boolean isRead() {
		return read || isInfo();
	}

	public boolean isWarn() {
		if (getGravity() != null) {
			return Gravity.WARNING.equals(getGravity());
		} else {
			return livello > INFO_TH && livello <= WARN_TH;
		}
	}

	public void setCounterObject(TelbetixObject counterObject) {
		this.counterObject = counterObject;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setFullMessage(String fullMessage) {
		this.fullMessage = fullMessage;
	}

	public void setLivello(int livello) {
		this.livello = livello;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setTelbetixObject(TelbetixObject telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setUipopup(UIPopup uipopup) {
		this.uipopup = uipopup;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	public Gravity getGravity() {
		return gravity;
	}

	public void setGravity(Gravity gravity) {
		this.gravity = gravity;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

}
