/*
 * Profile attribute record with 21 String fields, ranging from body type and constellation to
 * education, income, languages, politics and work. Each is exposed as a public field and through a
 * getter and setter, and toString prints them all in declaration order. Every value is a String,
 * including those whose names suggest counts or ids, so any numeric handling is left to the
 * caller.
 */
package com.welvoto.international.entity;

public class DictIndex {

    /**
     * Public fields let code bypass the accessors, but both routes reach the same field, so they
     * never disagree.
     */
    public String bodyType;
    /**
     * This id is a String, so compare it with equals, not ==.
     */
    public String constellationId;
    public String drink;
    public String education;
    public String ethnicity;
    public String exerciseHabits;
    public String eyes;
    public String faith;
    public String hair;
    /**
     * haveKids and howManyKids are separate fields, and nothing ties one to the other.
     */
    public String haveKids;
    /**
     * This is a String as well, so turning it into a number needs parsing and handling of null or
     * non-numeric text.
     */
    public String howManyKids;
    /**
     * Income is text too, so ranges or sums need parsing by the caller.
     */
    public String income;
    /**
     * interest is a single String, and no splitting or joining happens here.
     */
    public String interest;
    /**
     * languages is one String, not a list; this class does not split or join it.
     */
    public String languages;
    public String marriage;
    public String needBabe;
    public String pets;
    public String politicalViews;
    public String smoke;
    public String sport;
    public String work;

    /**
     * Each getter returns the stored reference, which is null until set.
     */
    public String getBodyType() {
        return bodyType;
    }

    public String getConstellationId() {
        return constellationId;
    }

    public String getDrink() {
        return drink;
    }

    public String getEducation() {
        return education;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getExerciseHabits() {
        return exerciseHabits;
    }

    public String getEyes() {
        return eyes;
    }

    public String getFaith() {
        return faith;
    }

    public String getHair() {
        return hair;
    }

    public String getHaveKids() {
        return haveKids;
    }

    public String getHowManyKids() {
        return howManyKids;
    }

    public String getIncome() {
        return income;
    }

    public String getInterest() {
        return interest;
    }

    public String getLanguages() {
        return languages;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getNeedBabe() {
        return needBabe;
    }

    public String getPets() {
        return pets;
    }

    public String getPoliticalViews() {
        return politicalViews;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getSport() {
        return sport;
    }

    public String getWork() {
        return work;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setConstellationId(String constellationId) {
        this.constellationId = constellationId;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setExerciseHabits(String exerciseHabits) {
        this.exerciseHabits = exerciseHabits;
    }

    public void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public void setHaveKids(String haveKids) {
        this.haveKids = haveKids;
    }

    public void setHowManyKids(String howManyKids) {
        this.howManyKids = howManyKids;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setNeedBabe(String needBabe) {
        this.needBabe = needBabe;
    }

    public void setPets(String pets) {
        this.pets = pets;
    }

    public void setPoliticalViews(String politicalViews) {
        this.politicalViews = politicalViews;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setWork(String work) {
        this.work = work;
    }

	/**
	 * toString wraps each value in quotes, so a null field prints as 'null' and looks the same as
	 * the text null.
	 */
	@Override
	public String toString() {
		return "DictIndex{" +
				"bodyType='" + bodyType + '\'' +
				", constellationId='" + constellationId + '\'' +
				", drink='" + drink + '\'' +
				", education='" + education + '\'' +
				", ethnicity='" + ethnicity + '\'' +
				", exerciseHabits='" + exerciseHabits + '\'' +
				", eyes='" + eyes + '\'' +
				", faith='" + faith + '\'' +
				", hair='" + hair + '\'' +
				", haveKids='" + haveKids + '\'' +
				", howManyKids='" + howManyKids + '\'' +
				", income='" + income + '\'' +
				", interest='" + interest + '\'' +
				", languages='" + languages + '\'' +
				", marriage='" + marriage + '\'' +
				", needBabe='" + needBabe + '\'' +
				", pets='" + pets + '\'' +
				", politicalViews='" + politicalViews + '\'' +
				", smoke='" + smoke + '\'' +
				", sport='" + sport + '\'' +
				", work='" + work + '\'' +
				'}';
	}
}
