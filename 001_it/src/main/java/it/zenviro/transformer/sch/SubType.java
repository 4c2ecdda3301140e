/*
 * Lists the component kinds a Sub can have. Each constant ties the tag name used in the schema XML
 * to the SetupKey its Setup attributes are stored under and to a component name. Most constants
 * use their own name for all three, but EXD, MAT and CHA differ. XMLToSch finds a kind by tag name
 * through fromXmlTagName and, for Setup tags, by constant name through valueOf, so the two lookups
 * can disagree.
 */
package it.zenviro.transformer.sch;

import it.zenviro.setup.SetupKey;

public enum SubType {
	
	/**
	 * Found from a "SCH" tag, not "EXD": fromXmlTagName("EXD") returns null, while a Setup _Type
	 * of "EXD" resolves through valueOf and "SCH" there throws IllegalArgumentException.
	 */
	EXD ("SCH", SetupKey.EXD, "EXD"),
	TRE ("TRE", SetupKey.TRE, "TRE"),
	ACC ("ACC", SetupKey.ACC, "ACC"),
	/**
	 * Tag MAT but setup key and component name EXB; CHA below likewise maps to EXA.
	 */
	MAT ("MAT", SetupKey.EXB, "EXB"),
	PGB ("PGB", SetupKey.PGB, "PGB"),
	BTN ("BTN", SetupKey.BTN, "BTN"),
	LAB ("LAB", SetupKey.LAB, "LAB"),
	CHA ("CHA", SetupKey.EXA, "EXA"),
	IMG ("IMG", SetupKey.IMG, "IMG"),
	IML ("IML", SetupKey.IML, "IML"),
	GEO ("GEO", SetupKey.GEO, "GEO"),
	DYN ("DYN", SetupKey.DYN, "DYN"),
	INP ("INP", SetupKey.INP, "INP"),
	HTM ("HTM", SetupKey.HTM, "HTM"),
	UNK ("UNK", SetupKey.UNK, "UNK"),
	WUP ("WUP", SetupKey.WUP, "WUP"),
	FBK ("FBK", SetupKey.FBK, "FBK"),
	ACT ("ACT", SetupKey.ACT, "ACT"),
	INT ("INT", SetupKey.INT, "INT"),
	CAL ("CAL", SetupKey.CAL, "CAL"),
	SPL ("SPL", SetupKey.SPL, "SPL"),
	BOX ("BOX", SetupKey.BOX, "BOX"),
	GAU ("GAU", SetupKey.GAU, "GAU"),
	SEM ("SEM", SetupKey.SEM, "SEM"),
	G53 ("G53", SetupKey.G53, "G53"),
	IMD ("IMD", SetupKey.IMD, "IMD"),
	OPN ("OPN", SetupKey.OPN, "OPN"),
	EXC ("EXC", SetupKey.EXC, "EXC"),
	REP ("REP", SetupKey.REP, "REP"),
	EXU ("EXU", SetupKey.EXU, "EXU"),
	PAY ("PAY", SetupKey.PAY, "PAY"),
	EMU ("EMU", SetupKey.EMU, "EMU"),
	FLU ("FLU", SetupKey.FLU, "FLU"),
	EDT ("EDT", SetupKey.EDT, "EDT"),
	SVF ("SVF", SetupKey.SVF, "SVF"),
	TML ("TML", SetupKey.TML, "TML"),
	FLD ("FLD", SetupKey.FLD, "FLD"),
	OUT ("OUT", SetupKey.OUT, "OUT"),
	GNT ("GNT", SetupKey.GNT, "GNT"),
	MIN ("MIN", SetupKey.MIN, "MIN"),
	TCL ("TCL", SetupKey.TCL, "TCL"),
	SHE ("SHE", SetupKey.SHE, "SHE"),
	IFL ("IFL", SetupKey.IFL, "IFL"),
	OGN ("OGN", SetupKey.OGN, "OGN"),
	HTR ("HTR", SetupKey.HTR, "HTR"),
	PDF ("PDF", SetupKey.PDF, "PDF"),
	CDE ("CDE", SetupKey.CDE, "CDE"),
	TMP ("TMP", SetupKey.TMP, "TMP"),
	CAM ("CAM", SetupKey.CAM, "CAM"),
	JSO ("JSO", SetupKey.JSO, "JSO"),
	ATM ("ATM", SetupKey.ATM, "ATM"),
	KNO ("KNO", SetupKey.KNO, "KNO"),
	LIN ("LIN", SetupKey.LIN, "LIN"),
	PAT ("PAT", SetupKey.PAT, "PAT"),
	MSS ("MSS", SetupKey.MSS, "MSS");

	private final SetupKey setupKey;
	private final String xmlTagName;
	private final String funComponentName;

	private SubType(final String xmlTagName, final SetupKey setupKey, final String funComponentName) {
		this.xmlTagName = xmlTagName;
		this.setupKey = setupKey;
		this.funComponentName = funComponentName;
	}

	public SetupKey getSetupKey() {
		return setupKey;
	}

	public String getXmlTagName() {
		return xmlTagName;
	}
	
	public String getFunComponentName() {
		return funComponentName;
	}

	/**
	 * Scans values() in declaration order ignoring case and returns the first match, so "sch"
	 * gives EXD; an unknown tag or null gives null, since equalsIgnoreCase(null) is false.
	 */
	public static SubType fromXmlTagName(final String str) {
		for (SubType subType : values()) {
			if (subType.getXmlTagName().equalsIgnoreCase(str)) {
				return subType;
			}
		}
		return null;
	}

}
