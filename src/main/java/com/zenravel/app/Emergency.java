/*
 * Serializable record for one first-aid entry, filled from the bundled JSON and passed between
 * activities as an intent extra.
 */
package com.zenravel.app;

import java.io.Serializable;

public class Emergency implements Serializable {
	
	private static final long serialVersionUID = -3044515502043695519L;
	public String name;
	public String treatments;
	public String symptom;
	public String prohibit;
	public String summary;
	public String reason;
	public String affect;
	public String attention;
	public String define;
	public String hint;
	
	public Emergency(){
	}
	
	/**
	 * The parameter order differs from the order of the field declarations, so callers must pass
	 * values in this parameter order, as getAll does.
	 */
	public Emergency(String name, String symptom, String treatments, String prohibit, String attention, String affect, String reason, String hint, String define, String summary) {
		this.name = name;
		this.symptom = symptom;
		this.prohibit = prohibit;
		this.treatments = treatments;
		this.attention = attention;
		this.affect = affect;
		this.reason = reason;
		this.hint = hint;
		this.define = define;
		this.summary = summary;
	}
	
	
}
