package com.syvatro.malayalamrecipe;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class Contact {
	// int variables
	int _id;
	// string variable
	String _date;
	String valueA;
	String valueB;
	String valueC;
	String valueD;
	String valueE;
	String valueF;

	///////////// constructors start ////////////////////
	// empty constructor
	public Contact() {
		this._id = -1;
		// Calendar.MONTH counts from 0, so 1 is added to write January as 1; no part is zero-padded.
		Calendar now = Calendar.getInstance();
		this._date = now.get(Calendar.YEAR) + "-"
				+ (now.get(Calendar.MONTH) + 1) + "-"
				+ now.get(Calendar.DAY_OF_MONTH) + " "
				+ now.get(Calendar.HOUR_OF_DAY) + ":"
				+ now.get(Calendar.MINUTE) + ":"
				+ now.get(Calendar.SECOND);
		// Defaults are "0"; a and b hold it encoded, as seta and setb leave it, so that geta and
		// getb can decode it. d, read as stored, keeps a raw "0".
		this.valueA = valcc("0", 0, 0);
		this.valueB = valcc("0", 0, 0);
		this.valueC = "0";
		this.valueD = "0";
		this.valueE = "0";
		this.valueF = "0";
	}

	// constructor
	public Contact(int id, String date, String valueA, String valueB,
			String valueC, String valueD, String valueE, String valueF) {
		this._id = id;
		this._date = date;
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.valueD = valueD;
		this.valueE = valueE;
		this.valueF = valueF;
	}

	///////////// getting start ////////////////////
	// getting ID
	public int getID() {
		return this._id;
	}

	// setting id
	public void setID(int id) {
		this._id = id;
	}

	// getting date
	public String getDate() {
		return this._date;
	}

	// setting date
	public void setDate(String date) {
		this._date = date;
	}

	// getting valueA
	public String geta() {
		// Expects valueA in encoded form, as left by seta or a stored row.
		return valcc(this.valueA, 1, 0);
	}

	// getting valueB
	public String getb() {
		return valcc(this.valueB, 1, 0);
	}

	// getting valueC
	public String getc() {
		return this.valueC;
	}

	// getting valueD
	public String getd() {
		return this.valueD;
	}

	// getting valueE
	public String gete() {
		return this.valueE;
	}

	// getting valueF
	public String getf() {
		return this.valueF;
	}

	///////////// setting start ////////////////////

	// sets valueA
	public void seta(String v) {
		this.valueA = valcc(v, 0, 0);
	}

	// sets valueB
	public void setb(String v) {
		this.valueB = valcc(v, 0, 0);
	}

	// sets valueC
	public void setc(String v) {
		this.valueC = v;
	}

	// sets valueD
	public void setd(String v) {
		this.valueD = valcc(v, 0, 0);
	}

	// sets valueE
	public void sete(String v) {
		this.valueE = v;
	}

	// sets valueF
	public void setf(String v) {
		this.valueF = v;
	}

	/**
	 * Reversible text transform: mode 0 encodes, any other mode decodes, and log 1 also prints the
	 * result without a newline. A null message throws in either mode. If UTF-8 were unsupported,
	 * the input would come back unchanged.
	 */
	public String valcc(String message, int mode, int log) {
		String k = message;
		if (mode == 0) {
			try {
				k = Base64.encodeToString(message.getBytes("UTF-8"),
						Base64.DEFAULT);
				// Every target character lies outside the Base64 alphabet, so no step alters an
				// earlier one and the decode side can undo them in any order. The patterns are
				// regexes and work only because none of them is a metacharacter. Example: "a"
				// encodes to "YQ==\n", then becomes "Y_--\n".
				k = k.replaceAll("2", ">");
				k = k.replaceAll("a", "<");
				k = k.replaceAll("b", ":");
				k = k.replaceAll("0", ";");
				k = k.replaceAll("5", "!");
				k = k.replaceAll("H", "~");
				k = k.replaceAll("c", "@");
				k = k.replaceAll("Q", "_");
				k = k.replaceAll("U", "&");
				k = k.replaceAll("=", "-");
				if (log == 1) {
					System.out.print(k);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			message = message.replaceAll(">", "2");
			message = message.replaceAll("<", "a");
			message = message.replaceAll(":", "b");
			message = message.replaceAll(";", "0");
			message = message.replaceAll("!", "5");
			message = message.replaceAll("~", "H");
			message = message.replaceAll("@", "c");
			message = message.replaceAll("_", "Q");
			message = message.replaceAll("&", "U");
			message = message.replaceAll("-", "=");
			byte[] data = Base64.decode(message, Base64.NO_PADDING);
			try {
				k = new String(data, "UTF-8");
				if (log == 1) {
					System.out.print(k);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return k;
	}

}
