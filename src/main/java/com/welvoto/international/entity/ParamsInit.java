/*
 * Holds option data for a long set of profile attributes, each kept as a plain mutable field with
 * one getter and one setter and no logic between them. Most attributes come as a trio of a List
 * and two String-to-String maps, named with a Map and a Map2 suffix. Books, travel and
 * characteristics have only the two maps, height has only a list, and greeting and question-tag
 * lists are split into male and female variants. A caller fills the object through the setters and
 * reads it back through the getters. A new instance starts with every field null, and toString
 * puts all of them into one string.
 */
package com.welvoto.international.entity;

import java.util.List;
import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, and no field is final, so any holder of the
 * instance can replace any collection at any time. Nothing is synchronized, so a value set on one
 * thread has no visibility guarantee on another under the Java memory model unless the caller
 * arranges it.
 */
public class ParamsInit {
    /**
     * bodyTypeList, bodyTypeMap and bodyTypeMap2 are stored independently. Nothing here checks
     * that the list entries match either map's keys or values, so any agreement between the three
     * depends on whoever fills them.
     */
    private List<String> bodyTypeList;
    private Map<String, String> bodyTypeMap;
    /**
     * A second map for the same attribute, kept apart from bodyTypeMap. Neither map is built from
     * the other, so setting one leaves the other as it was, including null.
     */
    private Map<String, String> bodyTypeMap2;
    /**
     * Books have the two maps but no list counterpart, unlike most attributes. Travel and
     * characteristics share that shape, so there is no getBooksList.
     */
    private Map<String, String> booksMap;
    private Map<String, String> booksMap2;
    /**
     * Starts another list-plus-two-maps trio. The same shape repeats for drink, education,
     * ethnicity, exercise habits, eyes, faith, hair, haveKids, howManyKids, interest, language,
     * marriage, needBabe, pets, politicalViews, smoke, sport, work and workMoney, making 21 trios
     * with bodyType.
     */
    private List<String> constellationList;
    private Map<String, String> constellationMap;
    private Map<String, String> constellationMap2;
    /**
     * The only field whose type is neither a List nor a Map. String concatenation in toString
     * renders it through its own toString, or as null when it was never set.
     */
    private DictIndex dictIndex;
    private List<String> drinkList;
    private Map<String, String> drinkMap;
    private Map<String, String> drinkMap2;
    private List<String> educationList;
    private Map<String, String> educationMap;
    private Map<String, String> educationMap2;
    private List<String> ethnicityList;
    private Map<String, String> ethnicityMap;
    private Map<String, String> ethnicityMap2;
    private List<String> exerciseHabitsList;
    private Map<String, String> exerciseHabitsMap;
    private Map<String, String> exerciseHabitsMap2;
    private List<String> eyesList;
    private Map<String, String> eyesMap;
    private Map<String, String> eyesMap2;
    private List<String> faithList;
    private Map<String, String> faithMap;
    private Map<String, String> faithMap2;
    private List<String> hairList;
    private Map<String, String> hairMap;
    private Map<String, String> hairMap2;
    private List<String> haveKidsList;
    private Map<String, String> haveKidsMap;
    private Map<String, String> haveKidsMap2;
    /**
     * Height is the only attribute with a list and no maps. Any code expecting a map lookup for
     * height finds no accessor for one.
     */
    private List<String> heightList;
    private List<String> howManyKidsList;
    private Map<String, String> howManyKidsMap;
    private Map<String, String> howManyKidsMap2;
    /**
     * Being a List, interestList keeps order and may hold the same entry twice. The paired maps
     * hold at most one value per key, so the list and the maps can differ in size even when they
     * describe the same options.
     */
    private List<String> interestList;
    private Map<String, String> interestMap;
    private Map<String, String> interestMap2;
    private List<String> languageList;
    private Map<String, String> languageMap;
    private Map<String, String> languageMap2;
    private List<String> marriageList;
    private Map<String, String> marriageMap;
    private Map<String, String> marriageMap2;
    private List<String> needBabeList;
    private Map<String, String> needBabeMap;
    private Map<String, String> needBabeMap2;
    private List<String> petsList;
    private Map<String, String> petsMap;
    private Map<String, String> petsMap2;
    private List<String> politicalViewsList;
    private Map<String, String> politicalViewsMap;
    private Map<String, String> politicalViewsMap2;
    private List<String> smokeList;
    private Map<String, String> smokeMap;
    private Map<String, String> smokeMap2;
    private List<String> sportList;
    private Map<String, String> sportMap;
    private Map<String, String> sportMap2;
    private List<String> workList;
    private Map<String, String> workMap;
    private Map<String, String> workMap2;
    private List<String> workMoneyList;
    private Map<String, String> workMoneyMap;
    private Map<String, String> workMoneyMap2;
    /**
     * Travel has only two maps and is declared after the work group. toString emits it at the same
     * late position, just before characteristics.
     */
    private Map<String, String> travelMap;
    private Map<String, String> travelMap2;
    /**
     * Characteristics is the last map pair and also has no list. Its accessors sit at the very
     * bottom of the class, outside the alphabetical run of the others.
     */
    private Map<String, String> characteristicsMap;
    private Map<String, String> characteristicsMap2;
    /**
     * Greeting lists are split by gender and have no maps. Setting the male list leaves
     * femaleSayHelloList untouched and still null if it was never set.
     */
    private List<String> maleSayHelloList;
    private List<String> femaleSayHelloList;
    /**
     * Question-tag lists follow the same male/female split as the greeting lists, with four
     * separate fields and no shared fallback between them.
     */
    private List<String> maleQuestionTagList;
    private List<String> femaleQuestionTagList;

    /**
     * Returns the stored list itself, not a copy, so an add or remove by the caller changes this
     * instance for every other reader. It returns null until setBodyTypeList has run.
     */
    public List<String> getBodyTypeList() {
        return bodyTypeList;
    }

    /**
     * Hands back the same map reference the setter received. A get on a key absent from it yields
     * null, as with any Map, while calling get before the setter runs throws NullPointerException
     * because the field itself is null.
     */
    public Map<String, String> getBodyTypeMap() {
        return bodyTypeMap;
    }

    /**
     * Reads a different field from getBodyTypeMap. Both return Map<String, String>, so calling one
     * in place of the other compiles without warning and silently reads the wrong map.
     */
    public Map<String, String> getBodyTypeMap2() {
        return bodyTypeMap2;
    }

    public Map<String, String> getBooksMap() {
        return booksMap;
    }

    public Map<String, String> getBooksMap2() {
        return booksMap2;
    }

    public List<String> getConstellationList() {
        return constellationList;
    }

    public Map<String, String> getConstellationMap() {
        return constellationMap;
    }

    public Map<String, String> getConstellationMap2() {
        return constellationMap2;
    }

    /**
     * Returns the stored DictIndex reference unchanged, or null if setDictIndex was never called.
     */
    public DictIndex getDictIndex() {
        return dictIndex;
    }

    public List<String> getDrinkList() {
        return drinkList;
    }

    public Map<String, String> getDrinkMap() {
        return drinkMap;
    }

    public Map<String, String> getDrinkMap2() {
        return drinkMap2;
    }

    public List<String> getEducationList() {
        return educationList;
    }

    public Map<String, String> getEducationMap() {
        return educationMap;
    }

    public Map<String, String> getEducationMap2() {
        return educationMap2;
    }

    public List<String> getEthnicityList() {
        return ethnicityList;
    }

    public Map<String, String> getEthnicityMap() {
        return ethnicityMap;
    }

    public Map<String, String> getEthnicityMap2() {
        return ethnicityMap2;
    }

    public List<String> getExerciseHabitsList() {
        return exerciseHabitsList;
    }

    public Map<String, String> getExerciseHabitsMap() {
        return exerciseHabitsMap;
    }

    public Map<String, String> getExerciseHabitsMap2() {
        return exerciseHabitsMap2;
    }

    public List<String> getEyesList() {
        return eyesList;
    }

    public Map<String, String> getEyesMap() {
        return eyesMap;
    }

    public Map<String, String> getEyesMap2() {
        return eyesMap2;
    }

    public List<String> getFaithList() {
        return faithList;
    }

    public Map<String, String> getFaithMap() {
        return faithMap;
    }

    public Map<String, String> getFaithMap2() {
        return faithMap2;
    }

    /**
     * Accessors are ordered alphabetically rather than by field declaration. As a result, the
     * female question-tag getter sits among the F getters while its field is declared last.
     */
    public List<String> getFemaleQuestionTagList() {
        return femaleQuestionTagList;
    }

    public List<String> getFemaleSayHelloList() {
        return femaleSayHelloList;
    }

    public List<String> getHairList() {
        return hairList;
    }

    public Map<String, String> getHairMap() {
        return hairMap;
    }

    public Map<String, String> getHairMap2() {
        return hairMap2;
    }

    public List<String> getHaveKidsList() {
        return haveKidsList;
    }

    public Map<String, String> getHaveKidsMap() {
        return haveKidsMap;
    }

    public Map<String, String> getHaveKidsMap2() {
        return haveKidsMap2;
    }

    /**
     * The sole accessor for height; there is no getHeightMap or getHeightMap2.
     */
    public List<String> getHeightList() {
        return heightList;
    }

    public List<String> getHowManyKidsList() {
        return howManyKidsList;
    }

    public Map<String, String> getHowManyKidsMap() {
        return howManyKidsMap;
    }

    public Map<String, String> getHowManyKidsMap2() {
        return howManyKidsMap2;
    }

    public List<String> getInterestList() {
        return interestList;
    }

    public Map<String, String> getInterestMap() {
        return interestMap;
    }

    public Map<String, String> getInterestMap2() {
        return interestMap2;
    }

    public List<String> getLanguageList() {
        return languageList;
    }

    public Map<String, String> getLanguageMap() {
        return languageMap;
    }

    public Map<String, String> getLanguageMap2() {
        return languageMap2;
    }

    /**
     * Returns only the male list. The female list is read separately through
     * getFemaleQuestionTagList, and either may be null while the other is set.
     */
    public List<String> getMaleQuestionTagList() {
        return maleQuestionTagList;
    }

    public List<String> getMaleSayHelloList() {
        return maleSayHelloList;
    }

    public List<String> getMarriageList() {
        return marriageList;
    }

    public Map<String, String> getMarriageMap() {
        return marriageMap;
    }

    public Map<String, String> getMarriageMap2() {
        return marriageMap2;
    }

    public List<String> getNeedBabeList() {
        return needBabeList;
    }

    public Map<String, String> getNeedBabeMap() {
        return needBabeMap;
    }

    public Map<String, String> getNeedBabeMap2() {
        return needBabeMap2;
    }

    public List<String> getPetsList() {
        return petsList;
    }

    public Map<String, String> getPetsMap() {
        return petsMap;
    }

    public Map<String, String> getPetsMap2() {
        return petsMap2;
    }

    public List<String> getPoliticalViewsList() {
        return politicalViewsList;
    }

    public Map<String, String> getPoliticalViewsMap() {
        return politicalViewsMap;
    }

    public Map<String, String> getPoliticalViewsMap2() {
        return politicalViewsMap2;
    }

    public List<String> getSmokeList() {
        return smokeList;
    }

    public Map<String, String> getSmokeMap() {
        return smokeMap;
    }

    public Map<String, String> getSmokeMap2() {
        return smokeMap2;
    }

    public List<String> getSportList() {
        return sportList;
    }

    public Map<String, String> getSportMap() {
        return sportMap;
    }

    public Map<String, String> getSportMap2() {
        return sportMap2;
    }

    /**
     * getTravelMap and getTravelMap2 read two distinct fields of the same type, so swapping them
     * at a call site still compiles.
     */
    public Map<String, String> getTravelMap() {
        return travelMap;
    }

    public Map<String, String> getTravelMap2() {
        return travelMap2;
    }

    public List<String> getWorkList() {
        return workList;
    }

    public Map<String, String> getWorkMap() {
        return workMap;
    }

    public Map<String, String> getWorkMap2() {
        return workMap2;
    }

    public List<String> getWorkMoneyList() {
        return workMoneyList;
    }

    public Map<String, String> getWorkMoneyMap() {
        return workMoneyMap;
    }

    public Map<String, String> getWorkMoneyMap2() {
        return workMoneyMap2;
    }

    /**
     * Keeps the caller's list reference with no copy and no null check. Later edits the caller
     * makes to that list show up here, and passing null returns the field to its initial unset
     * state.
     */
    public void setBodyTypeList(List<String> bodyTypeList) {
        this.bodyTypeList = bodyTypeList;
    }

    /**
     * Follows the same storing rule as the list setters. A null map is accepted, and toString then
     * prints bodyTypeMap=null.
     */
    public void setBodyTypeMap(Map<String, String> bodyTypeMap) {
        this.bodyTypeMap = bodyTypeMap;
    }

    /**
     * Replaces only the second map. Resetting a whole trio takes three calls, for example
     * setBodyTypeList, setBodyTypeMap and setBodyTypeMap2, since no method updates them together.
     */
    public void setBodyTypeMap2(Map<String, String> bodyTypeMap2) {
        this.bodyTypeMap2 = bodyTypeMap2;
    }

    public void setBooksMap(Map<String, String> booksMap) {
        this.booksMap = booksMap;
    }

    public void setBooksMap2(Map<String, String> booksMap2) {
        this.booksMap2 = booksMap2;
    }

    public void setConstellationList(List<String> constellationList) {
        this.constellationList = constellationList;
    }

    public void setConstellationMap(Map<String, String> constellationMap) {
        this.constellationMap = constellationMap;
    }

    public void setConstellationMap2(Map<String, String> constellationMap2) {
        this.constellationMap2 = constellationMap2;
    }

    /**
     * Accepts any DictIndex, including null, and touches no other field. Nothing keeps the dict
     * index in step with the attribute lists and maps.
     */
    public void setDictIndex(DictIndex dictIndex) {
        this.dictIndex = dictIndex;
    }

    public void setDrinkList(List<String> drinkList) {
        this.drinkList = drinkList;
    }

    public void setDrinkMap(Map<String, String> drinkMap) {
        this.drinkMap = drinkMap;
    }

    public void setDrinkMap2(Map<String, String> drinkMap2) {
        this.drinkMap2 = drinkMap2;
    }

    public void setEducationList(List<String> educationList) {
        this.educationList = educationList;
    }

    public void setEducationMap(Map<String, String> educationMap) {
        this.educationMap = educationMap;
    }

    public void setEducationMap2(Map<String, String> educationMap2) {
        this.educationMap2 = educationMap2;
    }

    public void setEthnicityList(List<String> ethnicityList) {
        this.ethnicityList = ethnicityList;
    }

    public void setEthnicityMap(Map<String, String> ethnicityMap) {
        this.ethnicityMap = ethnicityMap;
    }

    public void setEthnicityMap2(Map<String, String> ethnicityMap2) {
        this.ethnicityMap2 = ethnicityMap2;
    }

    public void setExerciseHabitsList(List<String> exerciseHabitsList) {
        this.exerciseHabitsList = exerciseHabitsList;
    }

    public void setExerciseHabitsMap(Map<String, String> exerciseHabitsMap) {
        this.exerciseHabitsMap = exerciseHabitsMap;
    }

    public void setExerciseHabitsMap2(Map<String, String> exerciseHabitsMap2) {
        this.exerciseHabitsMap2 = exerciseHabitsMap2;
    }

    public void setEyesList(List<String> eyesList) {
        this.eyesList = eyesList;
    }

    public void setEyesMap(Map<String, String> eyesMap) {
        this.eyesMap = eyesMap;
    }

    public void setEyesMap2(Map<String, String> eyesMap2) {
        this.eyesMap2 = eyesMap2;
    }

    public void setFaithList(List<String> faithList) {
        this.faithList = faithList;
    }

    public void setFaithMap(Map<String, String> faithMap) {
        this.faithMap = faithMap;
    }

    public void setFaithMap2(Map<String, String> faithMap2) {
        this.faithMap2 = faithMap2;
    }

    /**
     * Affects only the female list; each of the four greeting and question-tag lists has its own
     * setter and its own null state.
     */
    public void setFemaleQuestionTagList(List<String> femaleQuestionTagList) {
        this.femaleQuestionTagList = femaleQuestionTagList;
    }

    public void setFemaleSayHelloList(List<String> femaleSayHelloList) {
        this.femaleSayHelloList = femaleSayHelloList;
    }

    public void setHairList(List<String> hairList) {
        this.hairList = hairList;
    }

    public void setHairMap(Map<String, String> hairMap) {
        this.hairMap = hairMap;
    }

    public void setHairMap2(Map<String, String> hairMap2) {
        this.hairMap2 = hairMap2;
    }

    public void setHaveKidsList(List<String> haveKidsList) {
        this.haveKidsList = haveKidsList;
    }

    public void setHaveKidsMap(Map<String, String> haveKidsMap) {
        this.haveKidsMap = haveKidsMap;
    }

    public void setHaveKidsMap2(Map<String, String> haveKidsMap2) {
        this.haveKidsMap2 = haveKidsMap2;
    }

    /**
     * Stores the height list reference as given. With no maps for height, this is the only way
     * height options enter the object.
     */
    public void setHeightList(List<String> heightList) {
        this.heightList = heightList;
    }

    public void setHowManyKidsList(List<String> howManyKidsList) {
        this.howManyKidsList = howManyKidsList;
    }

    public void setHowManyKidsMap(Map<String, String> howManyKidsMap) {
        this.howManyKidsMap = howManyKidsMap;
    }

    public void setHowManyKidsMap2(Map<String, String> howManyKidsMap2) {
        this.howManyKidsMap2 = howManyKidsMap2;
    }

    public void setInterestList(List<String> interestList) {
        this.interestList = interestList;
    }

    public void setInterestMap(Map<String, String> interestMap) {
        this.interestMap = interestMap;
    }

    public void setInterestMap2(Map<String, String> interestMap2) {
        this.interestMap2 = interestMap2;
    }

    public void setLanguageList(List<String> languageList) {
        this.languageList = languageList;
    }

    public void setLanguageMap(Map<String, String> languageMap) {
        this.languageMap = languageMap;
    }

    public void setLanguageMap2(Map<String, String> languageMap2) {
        this.languageMap2 = languageMap2;
    }

    public void setMaleQuestionTagList(List<String> maleQuestionTagList) {
        this.maleQuestionTagList = maleQuestionTagList;
    }

    public void setMaleSayHelloList(List<String> maleSayHelloList) {
        this.maleSayHelloList = maleSayHelloList;
    }

    public void setMarriageList(List<String> marriageList) {
        this.marriageList = marriageList;
    }

    public void setMarriageMap(Map<String, String> marriageMap) {
        this.marriageMap = marriageMap;
    }

    public void setMarriageMap2(Map<String, String> marriageMap2) {
        this.marriageMap2 = marriageMap2;
    }

    public void setNeedBabeList(List<String> needBabeList) {
        this.needBabeList = needBabeList;
    }

    public void setNeedBabeMap(Map<String, String> needBabeMap) {
        this.needBabeMap = needBabeMap;
    }

    public void setNeedBabeMap2(Map<String, String> needBabeMap2) {
        this.needBabeMap2 = needBabeMap2;
    }

    public void setPetsList(List<String> petsList) {
        this.petsList = petsList;
    }

    public void setPetsMap(Map<String, String> petsMap) {
        this.petsMap = petsMap;
    }

    public void setPetsMap2(Map<String, String> petsMap2) {
        this.petsMap2 = petsMap2;
    }

    public void setPoliticalViewsList(List<String> politicalViewsList) {
        this.politicalViewsList = politicalViewsList;
    }

    public void setPoliticalViewsMap(Map<String, String> politicalViewsMap) {
        this.politicalViewsMap = politicalViewsMap;
    }

    public void setPoliticalViewsMap2(Map<String, String> politicalViewsMap2) {
        this.politicalViewsMap2 = politicalViewsMap2;
    }

    public void setSmokeList(List<String> smokeList) {
        this.smokeList = smokeList;
    }

    public void setSmokeMap(Map<String, String> smokeMap) {
        this.smokeMap = smokeMap;
    }

    public void setSmokeMap2(Map<String, String> smokeMap2) {
        this.smokeMap2 = smokeMap2;
    }

    public void setSportList(List<String> sportList) {
        this.sportList = sportList;
    }

    public void setSportMap(Map<String, String> sportMap) {
        this.sportMap = sportMap;
    }

    public void setSportMap2(Map<String, String> sportMap2) {
        this.sportMap2 = sportMap2;
    }

    /**
     * Sets only the first travel map. travelMap2 keeps its previous value, or null, until
     * setTravelMap2 is called.
     */
    public void setTravelMap(Map<String, String> travelMap) {
        this.travelMap = travelMap;
    }

    public void setTravelMap2(Map<String, String> travelMap2) {
        this.travelMap2 = travelMap2;
    }

    public void setWorkList(List<String> workList) {
        this.workList = workList;
    }

    public void setWorkMap(Map<String, String> workMap) {
        this.workMap = workMap;
    }

    public void setWorkMap2(Map<String, String> workMap2) {
        this.workMap2 = workMap2;
    }

    public void setWorkMoneyList(List<String> workMoneyList) {
        this.workMoneyList = workMoneyList;
    }

    public void setWorkMoneyMap(Map<String, String> workMoneyMap) {
        this.workMoneyMap = workMoneyMap;
    }

    public void setWorkMoneyMap2(Map<String, String> workMoneyMap2) {
        this.workMoneyMap2 = workMoneyMap2;
    }

    /**
     * These characteristics accessors behave exactly like the alphabetical ones above: they return
     * and store the map reference directly, without copying.
     */
    public Map<String, String> getCharacteristicsMap() {
        return characteristicsMap;
    }

    public Map<String, String> getCharacteristicsMap2() {
        return characteristicsMap2;
    }

    /**
     * The map passed in stays shared with the caller after this call, so the caller's later puts
     * appear in getCharacteristicsMap.
     */
    public void setCharacteristicsMap(Map<String, String> characteristicsMap) {
        this.characteristicsMap = characteristicsMap;
    }

    public void setCharacteristicsMap2(Map<String, String> characteristicsMap2) {
        this.characteristicsMap2 = characteristicsMap2;
    }

    /**
     * Builds one string from all 75 fields in declaration order, from bodyTypeList through
     * femaleQuestionTagList. Adding a field means adding it here by hand to keep the output
     * complete.
     */
    @Override
    public String toString() {
        // Collections render through their own toString. For example, a standard JDK list holding
        // a and b appears as bodyTypeList=[a, b], and a HashMap from k to v appears as
        // bodyTypeMap={k=v}. Unset fields print as null, and nothing here is wrapped in quotes.
        return "ParamsInit{" +
                "bodyTypeList=" + bodyTypeList +
                ", bodyTypeMap=" + bodyTypeMap +
                ", bodyTypeMap2=" + bodyTypeMap2 +
                ", booksMap=" + booksMap +
                ", booksMap2=" + booksMap2 +
                ", constellationList=" + constellationList +
                ", constellationMap=" + constellationMap +
                ", constellationMap2=" + constellationMap2 +
                ", dictIndex=" + dictIndex +
                ", drinkList=" + drinkList +
                ", drinkMap=" + drinkMap +
                ", drinkMap2=" + drinkMap2 +
                ", educationList=" + educationList +
                ", educationMap=" + educationMap +
                ", educationMap2=" + educationMap2 +
                ", ethnicityList=" + ethnicityList +
                ", ethnicityMap=" + ethnicityMap +
                ", ethnicityMap2=" + ethnicityMap2 +
                ", exerciseHabitsList=" + exerciseHabitsList +
                ", exerciseHabitsMap=" + exerciseHabitsMap +
                ", exerciseHabitsMap2=" + exerciseHabitsMap2 +
                ", eyesList=" + eyesList +
                ", eyesMap=" + eyesMap +
                ", eyesMap2=" + eyesMap2 +
                ", faithList=" + faithList +
                ", faithMap=" + faithMap +
                ", faithMap2=" + faithMap2 +
                ", hairList=" + hairList +
                ", hairMap=" + hairMap +
                ", hairMap2=" + hairMap2 +
                ", haveKidsList=" + haveKidsList +
                ", haveKidsMap=" + haveKidsMap +
                ", haveKidsMap2=" + haveKidsMap2 +
                ", heightList=" + heightList +
                ", howManyKidsList=" + howManyKidsList +
                ", howManyKidsMap=" + howManyKidsMap +
                ", howManyKidsMap2=" + howManyKidsMap2 +
                ", interestList=" + interestList +
                ", interestMap=" + interestMap +
                ", interestMap2=" + interestMap2 +
                ", languageList=" + languageList +
                ", languageMap=" + languageMap +
                ", languageMap2=" + languageMap2 +
                ", marriageList=" + marriageList +
                ", marriageMap=" + marriageMap +
                ", marriageMap2=" + marriageMap2 +
                ", needBabeList=" + needBabeList +
                ", needBabeMap=" + needBabeMap +
                ", needBabeMap2=" + needBabeMap2 +
                ", petsList=" + petsList +
                ", petsMap=" + petsMap +
                ", petsMap2=" + petsMap2 +
                ", politicalViewsList=" + politicalViewsList +
                ", politicalViewsMap=" + politicalViewsMap +
                ", politicalViewsMap2=" + politicalViewsMap2 +
                ", smokeList=" + smokeList +
                ", smokeMap=" + smokeMap +
                ", smokeMap2=" + smokeMap2 +
                ", sportList=" + sportList +
                ", sportMap=" + sportMap +
                ", sportMap2=" + sportMap2 +
                ", workList=" + workList +
                ", workMap=" + workMap +
                ", workMap2=" + workMap2 +
                ", workMoneyList=" + workMoneyList +
                ", workMoneyMap=" + workMoneyMap +
                ", workMoneyMap2=" + workMoneyMap2 +
                ", travelMap=" + travelMap +
                ", travelMap2=" + travelMap2 +
                ", characteristicsMap=" + characteristicsMap +
                ", characteristicsMap2=" + characteristicsMap2 +
                ", maleSayHelloList=" + maleSayHelloList +
                ", femaleSayHelloList=" + femaleSayHelloList +
                ", maleQuestionTagList=" + maleQuestionTagList +
                ", femaleQuestionTagList=" + femaleQuestionTagList +
                '}';
    }
}
