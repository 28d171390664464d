/*
 * Pairs one country String with a single state and a language, where Country holds a list of
 * states instead. Fields change only through setters, and toString prints all three.
 */
package com.welvoto.international.entity;

public class CountryState {
	private String country;
	private String state;
	private String language;
	public String getCountry() {
		return country;
	}
	public String getLanguage() {
		return language;
	}
	public String getState() {
		return state;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setState(String state) {
		this.state = state;
	}
	@Override
	public String toString() {
		return "CountryState{" +
				"country='" + country + '\'' +
				", state='" + state + '\'' +
				", language='" + language + '\'' +
				'}';
	}
}
