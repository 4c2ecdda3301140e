/*
 * Builds a Sub from the attributes of one StAX start element by looking up each known attribute by
 * its plain name and copying its value onto a new Sub. Attributes are handled in three ways: some
 * are set only when present and non-empty, some fall back to a fixed default ("*NONE" for the
 * title, an empty string for the icon and background image settings), and the flag attributes
 * become booleans. Toolbar state and toolbar template values are converted through ToolbarState
 * and Toolbars before being stored. Each call returns a fresh Sub and the class keeps no state
 * between calls.
 */
package it.zenviro.transformer.sch;

import com.telbetix.toolbar.ToolbarState;
import com.telbetix.toolbar.Toolbars;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToSub {
    /**
     * Attribute names are matched exactly and with an empty namespace, because each lookup builds
     * a QName from the local part only; an attribute bound to a namespace URI would not match.
     */
    private static final String TIT_ATTR_NAME = "Tit";
    private static final String ID_ATTR_NAME = "Id";
    private static final String CLASS_ATTR_NAME = "Class";
    private static final String ICO_ATTR_NAME = "Ico";
    private static final String TOOL_ATTR_NAME = "ToolBarState";
    private static final String TOOL_TEMPL_ATTR_NAME = "ToolTemplate";
    private static final String BACKGROUNDURL_ATTR_NAME = "Background";
    private static final String IMAGE_REPEAT_ATTR_NAME = "BackgroundRepeat";
    private static final String IMAGE_CENTER_ATTR_NAME = "BackgroundCenter";
    private static final String IMAGE_SIZE_ATTR_NAME = "BackgroundSize";
    private static final String IMAGE_TOP_ATTR_NAME = "BackgroundTop";
    private static final String IMAGE_LEFT_ATTR_NAME = "BackgroundLeft";
    private static final String SHOW_VIEW_AS = "ShowViewAs";
    private static final String COMPONENT_SWITCH = "ComponentSwitch";
    private static final String EXPAND_BUTTON = "ExpandButton";
    private static final String REFRESH_BUTTON = "RefreshButton";
    private static final String SUB_NOTE = "SubNote";
    private static final String SPEECH_ENABLED = "SpeechEnabled";
    private static final String HIDE_OBJ_FLT = "HideObjFlt";
    private static final String DRAG = "Drag";
    private static final String LOAD = "Load";

    /**
     * Expects a non-null element; attributes not listed in the constants are ignored, and
     * getAttributeByName returns null for any that are absent, which every branch below checks
     * before reading the value.
     */
    public static Sub transform(StartElement element) {
		Sub sub = new Sub();

        Attribute idAttr = element.getAttributeByName(new QName(ID_ATTR_NAME));
        Attribute titAttr = element.getAttributeByName(new QName(TIT_ATTR_NAME));
        Attribute classAttr = element.getAttributeByName(new QName(CLASS_ATTR_NAME));
        Attribute icoAttr = element.getAttributeByName(new QName(ICO_ATTR_NAME));
        Attribute toolStateAttr = element.getAttributeByName(new QName(TOOL_ATTR_NAME));
        Attribute toolTemplate = element.getAttributeByName(new QName(TOOL_TEMPL_ATTR_NAME));
        Attribute backgroundURLAttr = element.getAttributeByName(new QName(BACKGROUNDURL_ATTR_NAME));
        Attribute imageRepeatAttr = element.getAttributeByName(new QName(IMAGE_REPEAT_ATTR_NAME));
        Attribute imageCenterAttr = element.getAttributeByName(new QName(IMAGE_CENTER_ATTR_NAME));
        Attribute imageSizeAttr = element.getAttributeByName(new QName(IMAGE_SIZE_ATTR_NAME));
        Attribute imageTopAttr = element.getAttributeByName(new QName(IMAGE_TOP_ATTR_NAME));
        Attribute imageLeftAttr = element.getAttributeByName(new QName(IMAGE_LEFT_ATTR_NAME));
        Attribute showViewAs = element.getAttributeByName(new QName(SHOW_VIEW_AS));
        Attribute componentSwitch = element.getAttributeByName(new QName(COMPONENT_SWITCH));
        Attribute expandButton = element.getAttributeByName(new QName(EXPAND_BUTTON));
        Attribute refreshButton = element.getAttributeByName(new QName(REFRESH_BUTTON));
        Attribute subNote = element.getAttributeByName(new QName(SUB_NOTE));
        Attribute speechEnabled = element.getAttributeByName(new QName(SPEECH_ENABLED));
        Attribute hideObjFlt = element.getAttributeByName(new QName(HIDE_OBJ_FLT));
        Attribute drag = element.getAttributeByName(new QName(DRAG));
        Attribute load = element.getAttributeByName(new QName(LOAD));

        // An absent or empty Id leaves the id setter uncalled, so whatever Sub holds by default
        // stays in place.
        if (idAttr != null && !idAttr.getValue().isEmpty()) {
            sub.setOId(idAttr.getValue());
        }
        // The title is always set after this block: an absent or empty Tit attribute gives
        // "*NONE".
        if (titAttr != null && !titAttr.getValue().isEmpty()) {
            sub.setOTitle(titAttr.getValue());
		} else {
			sub.setOTitle("*NONE");
		}
		if (classAttr != null && !classAttr.getValue().isEmpty()) {
            sub.setStyleClass(classAttr.getValue());
        }
		// The icon and the six background settings below are never left unset. A missing or empty
		// attribute stores an empty string, so a Sub read from an element without Background gets
		// "" rather than null.
		if (icoAttr != null && !icoAttr.getValue().isEmpty()) {
			sub.setIco(icoAttr.getValue());
		} else {
			sub.setIco("");
		}
        if (toolStateAttr != null && !toolStateAttr.getValue().isEmpty()) {
            // fromStringToState yields an Optional. A value it does not recognise still reaches
            // setToolState, but as null.
            sub.setToolState(ToolbarState.fromStringToState(toolStateAttr.getValue()).orElse(null));
        }
        if (toolTemplate != null && !toolTemplate.getValue().isEmpty()) {
            // The template text is turned into a map by Toolbars and stored in that converted
            // form.
            sub.setToolTemplate(Toolbars.fromToolTemplateToMap(toolTemplate.getValue()));
        }
		if (backgroundURLAttr != null && !backgroundURLAttr.getValue().isEmpty()) {
            sub.setBackgroundURL(backgroundURLAttr.getValue());
		} else {
			sub.setBackgroundURL("");
		}
		if (imageRepeatAttr != null && !imageRepeatAttr.getValue().isEmpty()) {
			sub.setImageRepeat(imageRepeatAttr.getValue());
		} else {
			sub.setImageRepeat("");
		}
		if (imageCenterAttr != null && !imageCenterAttr.getValue().isEmpty()) {
			sub.setImageCenter(imageCenterAttr.getValue());
		} else {
			sub.setImageCenter("");
		}
		if (imageSizeAttr != null && !imageSizeAttr.getValue().isEmpty()) {
			sub.setImageSize(imageSizeAttr.getValue());
		} else {
			sub.setImageSize("");
		}
		if (imageTopAttr != null && !imageTopAttr.getValue().isEmpty()) {
			sub.setImageTop(imageTopAttr.getValue());
		} else {
			sub.setImageTop("");
		}
		if (imageLeftAttr != null && !imageLeftAttr.getValue().isEmpty()) {
			sub.setImageLeft(imageLeftAttr.getValue());
		} else {
			sub.setImageLeft("");
		}

        // Unlike the background group, these four text options are left untouched when absent or
        // empty.
        if (showViewAs != null && !showViewAs.getValue().isEmpty()) {
            sub.setShowViewAs(showViewAs.getValue());
        }
        if (componentSwitch != null && !componentSwitch.getValue().isEmpty()) {
            sub.setComponentSwitch(componentSwitch.getValue());
        }
        if (expandButton != null && !expandButton.getValue().isEmpty()) {
            sub.setExpandButton(expandButton.getValue());
        }
        if (refreshButton != null && !refreshButton.getValue().isEmpty()) {
            sub.setRefreshButton(refreshButton.getValue());
        }
        if (subNote != null && !subNote.getValue().isEmpty()) {
            sub.setSubNote(subNote.getValue());
        }
        if (speechEnabled != null && !speechEnabled.getValue().isEmpty()) {
            // The value is trimmed and compared case-insensitively with "Yes". For example, " yes
            // " gives true, while "No", "true" or "1" all give false. An absent attribute does not
            // call the setter at all.
            sub.setSpeechEnabled("Yes".equalsIgnoreCase(speechEnabled.getValue().trim()));
        }
        if (hideObjFlt != null && !hideObjFlt.getValue().isEmpty()) {
            // The HideObjFlt attribute is stored through setHideF13filters, using the same "Yes"
            // test.
            sub.setHideF13filters("Yes".equalsIgnoreCase(hideObjFlt.getValue().trim()));
        }
        if (drag != null && !drag.getValue().isEmpty()) {
            sub.setDraggable("Yes".equalsIgnoreCase(drag.getValue().trim()));
        }
        if (load != null && !load.getValue().isEmpty()) {
            // Load is the only text value that is trimmed. The emptiness check runs on the
            // untrimmed value, so "  " passes the check and stores "", while " X " stores "X".
            sub.setLoad(load.getValue().trim());
        }

        return sub;
    }
}
