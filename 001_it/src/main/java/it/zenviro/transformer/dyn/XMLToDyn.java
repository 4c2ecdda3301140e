/*
 * Builds a Dyn from the attributes of one StAX start element by matching each attribute name
 * against fixed constants. Each match goes either to a Dyn setter or to one of the expression
 * lists of its lazily created TelbetixVariables; attributes with unknown names are skipped. Where and
 * Base both feed one shared target list after splitting by splitDynamismTargets.
 */
package it.zenviro.transformer.dyn;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToDyn {

	private static final String WHERE_ATTR_NAME = "Where";
	private static final String WHEN_ATTR_NAME = "When";
	private static final String TIT_ATTR_NAME = "Title";
	private static final String COMVAR_ATTR_NAME = "Com.Var";
	private static final String SECVAR_ATTR_NAME = "Sec.Var";
	private static final String SCHVAR_ATTR_NAME = "Sch.Var";
	private static final String SSCVAR_ATTR_NAME = "Ssc.Var";
	private static final String LOOVAR_ATTR_NAME = "Loo.Var";
	private static final String BASE_ATTR_NAME = "Base";
	private static final String EXEC_ATTR_NAME = "Exec";
	private static final String ENABLED_ATTR_NAME = "Enabled";
	private static final String SOURCE_ATTR_NAME = "Source";
	
	/**
	 * Null or empty input gives a single empty string, and input without a comma is returned whole
	 * even if it contains ';'. Otherwise each comma-separated piece is cut at its first ';', so
	 * "A;x,B" gives ["A","B"] while "A;x" alone stays ["A;x"].
	 */
	private static String[] splitDynamismTargets(String target ) {
		
		String[] tt = null;
		if(null == target || target.isEmpty()){
			 tt = new String[]{""};
		} else {
			if (target.indexOf(',') == -1) {
				tt = new String[]{target};
			} else {
				tt = target.split(",");
				for (int i = 0; i < tt.length; i++) {
					String t = tt[i];
					if (t.contains(";")) {
						tt[i] = t.substring(0, t.indexOf(";"));
					}
				}
			}
		}
		
		return tt;
	}
	
	public static Dyn transform(StartElement element) {
		Dyn dyn = new Dyn();
		// Where and Base share this one list, so if both are present their targets are appended in
		// attribute order. Re-setting the same list each time is harmless.
		List<String> targets = new LinkedList<String>();
		Iterator<Attribute> iterator = element.getAttributes();
		while(iterator.hasNext()) {
			Attribute  attribute = iterator.next();
			QName name = attribute.getName();
			String value = attribute.getValue();
			// Each QName has only a local part, and QName equality also compares the namespace
			// URI, so an attribute in a namespace matches none of these names.
			if(name.equals(new QName(WHEN_ATTR_NAME))) {
				dyn.setEvent(value);
			} else if(name.equals(new QName(WHERE_ATTR_NAME))) {
				String[] dynTargets = splitDynamismTargets(value);
				for(String target : dynTargets) {
					targets.add(target);
				}
				dyn.setTargets(targets);
			} else if(name.equals(new QName(BASE_ATTR_NAME))) {
				String[] dynTargets = splitDynamismTargets(value);
				for(String target : dynTargets) {
					targets.add(target);
				}
				dyn.setTargets(targets);
			} else if(name.equals(new QName(SCHVAR_ATTR_NAME))) {
				// The first Var attribute triggers creation of the variables object. Since an
				// element cannot repeat an attribute, each expression list gets at most one value
				// from here.
				dyn.getVariables().getSchExpressions().add(value);
			} else if(name.equals(new QName(SSCVAR_ATTR_NAME))) {
				dyn.getVariables().getSscExpressions().add(value);
			} else if(name.equals(new QName(SECVAR_ATTR_NAME))) {
				dyn.getVariables().getSecExpressions().add(value);
			} else if(name.equals(new QName(LOOVAR_ATTR_NAME))) {
				dyn.getVariables().getLooExpressions().add(value);
			} else if(name.equals(new QName(COMVAR_ATTR_NAME))) {
				dyn.getVariables().getComExpressions().add(value);
			} else if(name.equals(new QName(EXEC_ATTR_NAME))) {
				dyn.setExec(value);
			} else if(name.equals(new QName(TIT_ATTR_NAME))) {
				dyn.setTitle(value);
			} else if(name.equals(new QName(ENABLED_ATTR_NAME))) {
				dyn.setEnabled(value);
			} else if(name.equals(new QName(SOURCE_ATTR_NAME))) {
				dyn.setSource(value);
			}
		}
		// With neither Where nor Base, targets stay unset and getTargets later returns a new empty
		// list.
		return dyn;
	}
}
