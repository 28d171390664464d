/*
 * Holds a set of matching criteria: an area, age and height bounds, education, income, ethnicity,
 * faith, language and several preferences coded as ints. Each field has its own getter and setter
 * with no validation, so no code here keeps related fields in step. toString prints all of them.
 */
package com.welvoto.international.entity;

public class MatcherInfo {
  private Area area;
  /**
   * No code here orders the age bounds. A caller may store a minAge greater than maxAge, and an
   * unset bound reads as 0.
   */
  private int minAge;
  private int maxAge;
  /**
   * Height is kept twice, as free text here and as whole centimetres in minHeightCm and
   * maxHeightCm. The setters are separate, so updating one form leaves the other unchanged.
   */
  private String minHeight;
  private String maxHeight;
  private int minHeightCm;
  private int maxHeightCm;
  /**
   * minimumEducation is an int code while minEducationEnglish is text, and the two are set
   * independently.
   */
  private int minimumEducation;
  private String income;
  private String ethnicity;
  private String faith;
  private String minEducationEnglish;
  /**
   * incomeEnglish is a separate String from income and is not derived from it, just as
   * minEducationEnglish is not derived from minimumEducation.
   */
  private String incomeEnglish;
  private String language;
  private int relationShip;//婚姻状况
  private int sign;// 星座
  private int occupation; // 工作行业
  /**
   * wantKids has no range check. Like the other int fields, it reads 0 until set.
   */
  private int wantKids;

  public Area getArea() {
    return area;
  }

  public String getEthnicity() {
    return ethnicity;
  }

  public String getFaith() {
    return faith;
  }

  public String getIncome() {
    return income;
  }

  public String getIncomeEnglish() {
    return incomeEnglish;
  }

  public String getLanguage() {
    return language;
  }

  public int getMaxAge() {
    return maxAge;
  }

  public String getMaxHeight() {
    return maxHeight;
  }

  public int getMaxHeightCm() {
    return maxHeightCm;
  }

  public int getMinAge() {
    return minAge;
  }

  public String getMinEducationEnglish() {
    return minEducationEnglish;
  }

  public String getMinHeight() {
    return minHeight;
  }

  public int getMinHeightCm() {
    return minHeightCm;
  }

  public int getMinimumEducation() {
    return minimumEducation;
  }

  public int getOccupation() {
    return occupation;
  }

  public int getRelationShip() {
    return relationShip;
  }

  public int getSign() {
    return sign;
  }

  public int getWantKids() {
    return wantKids;
  }

  public void setArea(Area area) {
    this.area = area;
  }

  public void setEthnicity(String ethnicity) {
    this.ethnicity = ethnicity;
  }

  public void setFaith(String faith) {
    this.faith = faith;
  }

  public void setIncome(String income) {
    this.income = income;
  }

  public void setIncomeEnglish(String incomeEnglish) {
    this.incomeEnglish = incomeEnglish;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMaxAge(int maxAge) {
    this.maxAge = maxAge;
  }

  public void setMaxHeight(String maxHeight) {
    this.maxHeight = maxHeight;
  }

  public void setMaxHeightCm(int maxHeightCm) {
    this.maxHeightCm = maxHeightCm;
  }

  public void setMinAge(int minAge) {
    this.minAge = minAge;
  }

  public void setMinEducationEnglish(String minEducationEnglish) {
    this.minEducationEnglish = minEducationEnglish;
  }

  public void setMinHeight(String minHeight) {
    this.minHeight = minHeight;
  }

  public void setMinHeightCm(int minHeightCm) {
    this.minHeightCm = minHeightCm;
  }

  public void setMinimumEducation(int minimumEducation) {
    this.minimumEducation = minimumEducation;
  }

  public void setOccupation(int occupation) {
    this.occupation = occupation;
  }

  public void setRelationShip(int relationShip) {
    this.relationShip = relationShip;
  }

  public void setSign(int sign) {
    this.sign = sign;
  }

  public void setWantKids(int wantKids) {
    this.wantKids = wantKids;
  }

  /**
   * The String fields from income through language print without quotes, while minHeight and
   * maxHeight are quoted. For example, an unset income prints income=null and an unset minAge
   * prints minAge=0.
   */
  @Override public String toString() {
    return "MatcherInfo{" +
        "area=" + area +
        ", minAge=" + minAge +
        ", maxAge=" + maxAge +
        ", minHeight='" + minHeight + '\'' +
        ", maxHeight='" + maxHeight + '\'' +
        ", minHeightCm=" + minHeightCm +
        ", maxHeightCm=" + maxHeightCm +
        ", minimumEducation=" + minimumEducation +
        ", income=" + income +
        ", ethnicity=" + ethnicity +
        ", faith=" + faith +
        ", minEducationEnglish=" + minEducationEnglish +
        ", incomeEnglish=" + incomeEnglish +
        ", language=" + language +
        ", relationShip=" + relationShip +
        ", sign=" + sign +
        ", occupation=" + occupation +
        ", wantKids=" + wantKids +
        '}';
  }
}
