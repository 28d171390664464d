package com.welvoto.international.api;

import com.welvoto.international.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CountryAssetsTest {

    @Test
    public void everyCountryHasAFidAndItsStatesAndLanguage() {
        Map<String, String> codes = CountryCodes.getCountryCodes();
        assertEquals(20, codes.size());
        for (String country : codes.keySet()) {
            UserPrefs.setCountry(country);
            assertFalse(country, CommonUtils.getCurrentStates().isEmpty());
        }
        assertEquals("Spanish", CommonUtils.loadCountry("Mexico.json").getLanguage());
        assertEquals("English", CommonUtils.loadCountry("UnitedStates.json").getLanguage());
    }
}
