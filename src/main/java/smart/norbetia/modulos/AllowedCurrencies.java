/*
 * Holds one currency record: an int id plus six strings, all set together by the constructor. Each
 * value can then be read or replaced on its own through a get and set pair. No method checks,
 * converts or derives any value.
 */
package smart.norbetia.modulos;

public class AllowedCurrencies {

	private int id;
	private String currencyString;
	private String currencyName;
	private String symbol;
	private String isoCode;
	private String countryCode;
	private String ts;
	
	/**
	 * Stores every argument as given, nulls included. ts is kept only as a string and is never
	 * parsed here.
	 */
	public AllowedCurrencies (int id, String currencyString, String currencyName, String symbol, String isoCode, String countryCode, String ts){
		
		this.id = id;
		this.currencyString = currencyString;
		this.currencyName = currencyName;
		this.symbol = symbol;
		this.isoCode = isoCode;
		this.countryCode = countryCode;
		this.ts = ts;
	}
	
	public int getid() {
		return id;
	}
	public void setid(int id) {
		this.id = id;
	}
	
	public String getcurrencyString() {
		return currencyString;
	}
	public void setcurrencyString(String currencyString) {
		this.currencyString = currencyString;
	}
	
	public String getcurrencyName() {
		return currencyName;
	}
	public void setcurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	
	public String getsymbol() {
		return symbol;
	}
	public void setsymbol(String symbol) {
		this.symbol = symbol;
	}
	
	public String getisoCode() {
		return isoCode;
	}
	public void setisoCode(String isoCode) {
		this.isoCode = isoCode;
	}
	
	public String getcountryCode() {
		return countryCode;
	}
	public void setcountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	public String getts() {
		return ts;
	}
	public void setts(String ts) {
		this.ts = ts;
	}
}
