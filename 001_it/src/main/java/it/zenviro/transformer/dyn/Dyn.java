/*
 * Holds the settings of one dynamism read from an element's attributes: targets, title, event,
 * source, enabled flag, exec text and several groups of variables. The getters for targets,
 * implicit variables and variables create an empty container on first use and keep it, so callers
 * can add to the result without null checks. The setters replace these containers outright. The
 * event starts as DEFAULT_EVENT and changes only through setEvent.
 */
package it.zenviro.transformer.dyn;

import it.zenviro.setup.TelbetixVariables;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Dyn implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_EVENT = "defaultevent";

		private List<String> targets;

		private String title;

		/**
		 * Preset so that a Dyn built from an element with no When attribute still reports an
		 * event; setEvent(null) would overwrite it with null.
		 */
		private String event = DEFAULT_EVENT;

		private String source;

		private String enabled;

		private TelbetixVariables variables;

		private Map<String, String> implicitVariables;

		public String getEnabled() {
			return enabled;
		}

		public String getEvent() {
			return event;
		}

		public String getExec() {
			return exec;
		}

		/**
		 * The list is created once and stored, so later calls return the same instance and
		 * additions made by callers are kept.
		 */
		public List<String> getTargets() {
			if (null == targets) {
				this.targets = new LinkedList<String>();
			}
			return targets;
		}

		/**
		 * Nothing in this class assigns implicitVariables except this lazy initialisation, so it
		 * starts empty and changes only through the returned map.
		 */
		public Map<String,String> getImplicitVariables(){
			if (null == implicitVariables) {
				this.implicitVariables = new HashMap<String, String>();
			}
			return implicitVariables;
		}
		
		public String getTitle() {
			return title;
		}

		/**
		 * Created on first access so that a parser can append expressions straight into the groups
		 * of a new TelbetixVariables.
		 */
		public TelbetixVariables getVariables() {
			if (null == variables) {
				this.variables = new TelbetixVariables();
			}
			return variables;
		}

		public void setExec(String exec) {
			this.exec = exec;
		}

		public void setEnabled(String enabled) {
			this.enabled = enabled;
		}

		public void setEvent(String event) {
			this.event = event;
		}

		public void setTargets(List<String> targets) {
			this.targets = targets;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setVariables(TelbetixVariables variables) {
			this.variables = variables;
		}

		private String exec;

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		@Override
		public String toString() {
			// Reads the fields directly rather than through the lazy getters, so containers never
			// accessed print as null instead of empty.
			return "Dyn [targets=" + targets + ", title=" + title + ", event=" + event + ", source=" + source + ", enabled=" + enabled + ", variables=" + variables + ", implicitVariables=" + implicitVariables + ", exec=" + exec + "]";
		}

	}
