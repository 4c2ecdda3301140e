/*
 * Turns table XML into rows of TelbetixObject values and fills in column object definitions that
 * refer to other columns through "[name]" placeholders. Columns come from "Colonna" elements via
 * extractColumns. Each row's "Fld" attribute (and "Style", if present) is split on pipes and
 * paired with the columns in order by toRow or zip. transform and resolveTelbetixObject then build
 * one object per column, substituting placeholders with that row's raw field values. Later,
 * resolveRow re-substitutes placeholders from the current codice of the referenced cells, and
 * addListenerIfRequired runs it again each time one of those cells changes its codice.
 */
package it.zenviro.transformer.table;

import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixClass;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.util.XMLToList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelbetixTableUtils {

	private static final String COLUMN_TAG_NAME = "Colonna";
	private static final String FIELD_TAG_NAME = "Fld";
	private static final String STYLE_TAG_NAME = "Style";
	public static final String GRIGLIA_TAG_NAME = "Griglia";

	/**
	 * One instance serves a single row, and every cell that row's columns refer to shares it. Any
	 * "codice" change on such a cell re-resolves the whole row in non-optimized mode, so even
	 * columns already resolved are rebuilt.
	 */
	private static final class RowChangeListener implements PropertyChangeListener {
		private Map<String, TelbetixObject> row;
		private Collection<Column> columns;

		public RowChangeListener() {

		}

		Collection<Column> getColumns() {
			return columns;
		}

		Map<String, TelbetixObject> getRow() {
			return row;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("codice")) {
				TelbetixTableUtils.resolveRow(getColumns(), getRow());
			}
		}

		void setColumns(Collection<Column> columns) {
			this.columns = columns;
		}

		void setRow(Map<String, TelbetixObject> row) {
			this.row = row;
		}

	}

	/**
	 * Matches one bracketed token with no ']' inside, such as "[COL1]". Callers strip the brackets
	 * by taking start()+1 to end()-1 and ignore the capture group.
	 */
	private static final Pattern PATTERN = Pattern.compile("\\[([^\\]]*)\\]");
	/**
	 * After a split on "|", each occurrence of this token in a field turns back into a literal
	 * pipe, so a value can carry a pipe.
	 */
	private static final String PIPE_ESCAPE = "_$_PIPE_$_";
	private static final String[] ARR_PIPE_ESCAPE = new String[] { PIPE_ESCAPE };
	private static final String[] ARR_PIPE = new String[] { "|" };

	private static final Logger LOGGER = LoggerFactory.getLogger(TelbetixTableUtils.class);

	/**
	 * Collects every distinct column name referenced as "[name]" in any column's ogg and registers
	 * one shared listener on each matching cell of row r. For example, ogg "AB[COL1]|[COL2]"
	 * yields {COL1, COL2}. Assumes every column's ogg is non-null. A name with no cell in the row
	 * is logged and then skipped.
	 */
	public static void addListenerIfRequired(Collection<Column> cs, Map<String, TelbetixObject> r) {

		final RowChangeListener rcl = new RowChangeListener();
		rcl.setRow(r);
		rcl.setColumns(cs);

		final Matcher m = PATTERN.matcher("DUMMY");
		final Set<String> columns = new TreeSet<>();

		cs.stream().filter(c -> c.getOgg().contains("[")).forEach(c -> {

			String ogg = c.getOgg();
			m.reset(ogg);

			while (m.find()) {

				final String columnName = ogg.substring(m.start() + 1, m.end() - 1).trim();
				if (null == r.get(columnName)) {
					LOGGER.warn("Column " + "\"" + columnName + "\"" + " not found");
				}

				columns.add(columnName);
				// The token just read is removed and the matcher is reset to search from the
				// start, so the loop ends once no bracket token remains.
				ogg = m.replaceFirst(Matcher.quoteReplacement(""));
				m.reset(ogg);

			}

		});

		// The TreeSet drops duplicates, so a cell referenced by several columns gets the listener
		// only once from this call.
		columns.stream().map(c -> rcl.getRow().get(c)).filter(i -> null != i).forEach(so -> {
			so.addPropertyChangeListener(rcl);

		});

	}

	public static LinkedHashMap<String, Column> extractColumns(XMLEventReader xmlEventReader) throws XMLStreamException {
		return extractColumns(xmlEventReader, null);
	}

	/**
	 * Keys columns by code in document order. With a duplicate code, the later column replaces the
	 * earlier one but keeps the earlier position, because that is how LinkedHashMap.put treats an
	 * existing key.
	 */
	public static LinkedHashMap<String, Column> extractColumns(XMLEventReader xmlEventReader, String exitIfTagName)
			throws XMLStreamException {
		final LinkedHashMap<String, Column> map = new LinkedHashMap<String, Column>();

		XMLToList.extractList(XMLColumnTransformer::transform, COLUMN_TAG_NAME, xmlEventReader, exitIfTagName)
				.forEach(c -> {
					map.put(c.getCode(), c);
				});

		return map;
	}

	public static String[] pipeSeparatedFieldsToStringArray(StartElement startElement) {
		String[] fields = new String[0];
		Attribute attribute = startElement.getAttributeByName(new QName(FIELD_TAG_NAME));

		if (null != attribute) {
			fields = pipeSeparatedStringToStringArray(attribute.getValue());
		}

		return fields;
	}

	public static String[] pipeSeparatedStylesToStringArray(StartElement startElement) {
		String[] styles = new String[0];
		Attribute attribute = startElement.getAttributeByName(new QName(STYLE_TAG_NAME));

		if (null != attribute) {
			styles = pipeSeparatedStringToStringArray(attribute.getValue());
		}

		return styles;
	}

	/**
	 * Returns an empty array for null or "". The -1 limit keeps trailing empty fields, so "a||"
	 * gives ["a", "", ""] and positions still line up with the columns.
	 */
	public static String[] pipeSeparatedStringToStringArray(String pipeSeparatedString) {
		String[] stringArray = new String[0];

		if (!StringUtils.isEmpty(pipeSeparatedString)) {
			stringArray = pipeSeparatedString.split("\\|", -1);
			for (int i = 0; i < stringArray.length; i++) {
				if (stringArray[i].indexOf(PIPE_ESCAPE) > -1) {
					stringArray[i] = StringUtils.replaceEach(stringArray[i], ARR_PIPE_ESCAPE, ARR_PIPE);
				}
			}
		}

		return stringArray;
	}

	/**
	 * Replaces each "[name]" with the codice of row.get(name), left to right, restarting the
	 * search after each replacement. "[A]-[B]" with codices "1" and "2" becomes "1-2". At the
	 * first missing column it stops and returns the partly resolved string. quoteReplacement makes
	 * '$' and '\' in a codice literal.
	 */
	public static String resolveVarFromRow(final String var, final Map<String, TelbetixObject> row) {
		Matcher m = PATTERN.matcher("DUMMY");
		String r = var;
		m.reset(r);

		while (m.find()) {

			String columnName = r.substring(m.start() + 1, m.end() - 1).trim();
			TelbetixObject obj = row.get(columnName);
			if (null == obj) {
				LOGGER.warn("Column " + "\"" + columnName + "\"" + " not found");
				break;
			}
			r = m.replaceFirst(Matcher.quoteReplacement(obj.getCodice()));
			m.reset(r);
		}
		return r;

	}

	/**
	 * Same substitution as resolveVarFromRow, but it uses the raw field strings of the row being
	 * built. The lookup key is a new Column with only its code set, so a match depends on how
	 * Column defines equality.
	 */
	private static String resolve(String v, Map<Column, String> vs) {
		final Matcher m = PATTERN.matcher("DUMMY");
		String r = v;
		m.reset(r);

		while (m.find()) {

			final String columnName = r.substring(m.start() + 1, m.end() - 1).trim();
			final Column c = new Column();
			c.setCode(columnName);

			final String value = vs.get(c);
			if (null == value) {
				LOGGER.warn("Column " + "\"" + columnName + "\"" + " not found");
				break;
			}
			r = m.replaceFirst(Matcher.quoteReplacement(value));
			m.reset(r);
		}
		return r;

	}

	/**
	 * Resolves the column object definitions that reference other columns of the row
	 * 
	 * @param columns
	 * @param row
	 */
	public static void resolveRow(Collection<Column> columns, Map<String, TelbetixObject> row) {

		resolveRow(columns, row, false);

	}

	/**
	 * Resolves the column object definitions that reference other columns of the row
	 * 
	 * @param columns
	 * @param row
	 * @param optimized true if using only unresolved data
	 */
	public static void resolveRow(Collection<Column> columns, Map<String, TelbetixObject> row, boolean optimized) {

		// Only columns whose ogg contains '[' are touched. With optimized true, a cell is skipped
		// unless its tipo or parametro still holds a bracket.
		columns.forEach(c -> {
			String r = c.getOgg();
			if (r.contains("[")) {
				TelbetixObject telbetixObject = row.get(c.getCode());

				if (!optimized || isTelbetixObjectUnresolved(telbetixObject)) {
					r = resolveVarFromRow(r, row);
					// Splits at the first pipe: the left part is the class, the right part the new
					// codice. "ABXYZ|v" gives tipo "AB", parametro "XYZ" and codice "v". Without a
					// pipe the codice is kept.
					final int index = r.indexOf("|");
					String value = null;

					String type = null;
					if (index > -1) {
						type = r.substring(0, index);
						value = r.substring(index + 1);
					} else {
						type = r;
					}

					if (null != telbetixObject) {

						final TelbetixClass telbetixClass = new TelbetixClass();
						telbetixClass.setDisableChangeListener(true);
						telbetixClass.setTipo(type);
						if (type.length() > 2) {
							telbetixClass.setTipo(type.substring(0, 2));
							telbetixClass.setParametro(type.substring(2));
						}
						telbetixObject.setTelbetixClass(telbetixClass);

						if (null != value) {
							telbetixObject.setCodice(value);
						}

						if (telbetixObject.isNumber()) {
							telbetixObject.setMinimumScale(c.decimalPrecision());
						}

						// Raises the column's running maximum of decimal digits, so it reflects
						// the widest value resolved so far in any row.
						int decimalDigitsNumber = telbetixObject.decimalDigitsNumber();
						if (decimalDigitsNumber > c.getMaxDecimalDigitsNumberFound()) {
							c.setMaxDecimalDigitsNumberFound(decimalDigitsNumber);
						}

						telbetixClass.setDisableChangeListener(true);

					}
				}
			}
		});

	}

	/**
	 * A null object counts as resolved. Any '[' or ']' in tipo or parametro counts as unresolved.
	 */
	private static boolean isTelbetixObjectUnresolved(TelbetixObject telbetixObject) {
		if (telbetixObject != null) {
			if (!StringUtils.isEmpty(telbetixObject.getTipo())
					&& StringUtils.containsAny(telbetixObject.getTipo(), "[]")) {
				return true;
			} else {
				if (!StringUtils.isEmpty(telbetixObject.getParametro())
						&& StringUtils.containsAny(telbetixObject.getParametro(), "[]")) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Builds a cell from its raw field and its column. Listeners stay off while the class, codice,
	 * scale and formula are set, and are turned back on just before the style is applied. When the
	 * ogg has a value part after the pipe, the raw field moves to testo and the resolved value
	 * becomes the codice.
	 */
	public static TelbetixObject resolveTelbetixObject(Service s, Map<Column, String> cs, Column c, String field,
			String style) {
		TelbetixObject telbetixObject = new TelbetixObject();
		telbetixObject.setDisableChangeListener(true);
		telbetixObject.setCodice(field);
		telbetixObject.setGroupingSeparator(s.getGroupingSeparator());
		// The decimal separator is set only when the service supplies one, otherwise the object
		// keeps its own. The grouping separator is copied even when it is null.
		if (null != s.getDecimalSeparator()) {
			telbetixObject.setDecimalSeparator(s.getDecimalSeparator());
		}

		final String cl;
		final String value;

		final String oggValue = c.getOgg();

		final int i = oggValue.indexOf("|");
		if (i > -1) {
			cl = resolve(oggValue.substring(0, i), cs);
			value = resolve(oggValue.substring(i + 1), cs);
		} else {
			cl = resolve(oggValue, cs);
			value = null;
		}

		TelbetixClass telbetixClass = new TelbetixClass();
		telbetixClass.setDisableChangeListener(true);
		telbetixClass.setTipo(cl);
		if (cl.length() > 2) {
			telbetixClass.setTipo(cl.substring(0, 2));
			telbetixClass.setParametro(cl.substring(2));
		}
		telbetixObject.setTelbetixClass(telbetixClass);

		if (null != value) {
			telbetixObject.setTesto(telbetixObject.getCodice());
			telbetixObject.setCodice(value);
		}

		if (telbetixObject.isNumber()) {
			telbetixObject.setMinimumScale(c.decimalPrecision());
		}

		String formula = c.getFormula();
		if (null != formula && !formula.trim().isEmpty()) {
			telbetixObject.setFormula(formula);
		}

		int decimalDigitsNumber = telbetixObject.decimalDigitsNumber();
		if (decimalDigitsNumber > c.getMaxDecimalDigitsNumberFound()) {
			c.setMaxDecimalDigitsNumberFound(decimalDigitsNumber);
		}

		telbetixObject.setDisableChangeListener(false);
		telbetixClass.setDisableChangeListener(false);
		telbetixObject.setStyle(style);

		return telbetixObject;
	}

	public static Map<String, TelbetixObject> toRow(Service service, Collection<Column> columns,
			StartElement startElement) {
		// map.size() serves as the running field index while columns are inserted. Columns beyond
		// the number of fields get "".
		String[] fields = pipeSeparatedFieldsToStringArray(startElement);

		final Map<Column, String> map = new LinkedHashMap<>();
		columns.forEach(c -> {
			map.put(c, fields.length < map.size() + 1 ? "" : fields[map.size()]);
		});

		final Map<Column, String> mapStyles = new LinkedHashMap<>();
		String[] styles = pipeSeparatedStylesToStringArray(startElement);
		// Styles are used only when there is exactly one more style than fields. Entry 0 is
		// skipped and column i gets styles[i + 1]. With 3 fields and 4 styles, columns 0 to 2 get
		// styles 1 to 3. On any other length, every column gets "".
		if (!ArrayUtils.isEmpty(styles)) {
			if (fields.length + 1 != styles.length) {
				LOGGER.trace("Styles length differs from fields lenght + 1. Styles aren't set...");
			}
			columns.forEach(c -> {
				mapStyles.put(c, fields.length + 1 == styles.length && mapStyles.size() + 1 < styles.length
						? styles[mapStyles.size() + 1] : "");
			});
		}

		return transform(map, service, mapStyles);
	}

	public static Map<String, TelbetixObject> transform(Map<Column, String> map, Service s) {
		return transform(map, s, null);
	}

	/**
	 * Each cell is resolved against the whole raw map, so any column's ogg can use any other
	 * column's field. A null or empty styles map gives every cell a null style.
	 */
	public static Map<String, TelbetixObject> transform(Map<Column, String> map, Service s, Map<Column, String> mapStyles) {
		Map<String, TelbetixObject> r = new LinkedHashMap<>();
		map.forEach((k, v) -> {

			String style = mapStyles != null && !mapStyles.isEmpty() ? mapStyles.get(k) : null;

			r.put(k.getCode(), resolveTelbetixObject(s, map, k, v, style));

		});

		return r;

	}

	/**
	 * Columns with a non-blank formula get "" and use up no field. For columns A(formula), B, C
	 * and fields ["x"], the result is A "", B "x", C "".
	 */
	public static Map<Column, String> zip(Collection<Column> columns, String[] fields) {

		final Map<Column, String> map = new LinkedHashMap<>();
		final ColumnPosition cp = new ColumnPosition();

		columns.forEach(c -> {
			if (null != c.getFormula() && !c.getFormula().trim().isEmpty()) {
				map.put(c, "");
			} else {
				map.put(c, fields.length < cp.pos + 1 ? "" : fields[cp.pos]);
				cp.pos++;
			}
		});

		return map;

	}

	/**
	 * Holds a counter the zip lambda can change, since a captured local int must stay effectively
	 * final.
	 */
	private static class ColumnPosition {
		int pos = 0;
	}

}
