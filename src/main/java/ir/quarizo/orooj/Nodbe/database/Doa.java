/*
 * Row holder that this package's DBAdapter fills field by field from a cursor; only arabi and
 * farsi have getters for reading values back.
 */
package ir.quarizo.orooj.Nodbe.database;

/**
 * One row of the main table of nodbe_db.
 */
public class Doa {
	private int id;
	private String arabi;
	private String farsi;
	private String ezafi;

	public void setId(int id) {
		this.id = id;
	}

	public String getarabi() {
		return arabi;
	}

	public void setarabi(String arabi) {
		this.arabi = arabi;
	}

	public String getfarsi() {
		return farsi;
	}

	public void setfarsi(String farsi) {
		this.farsi = farsi;
	}

	public void setezafi(String ezafi) {
		this.ezafi = ezafi;
	}
}
