package com.welvoto.international.api;

import com.welvoto.international.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileOptionsTest {
    private static final String SYS_INIT = "{\"sportList\":[\"Running\",\"Swimming\",\"Yoga\"],"
            + "\"sportMap\":{\"1\":\"Running\",\"2\":\"Swimming\",\"3\":\"Yoga\"},"
            + "\"sportMap2\":{\"Running\":\"1\",\"Swimming\":\"2\",\"Yoga\":\"3\"},"
            + "\"maleSayHelloList\":[\"Hi\"]}";

    @Test
    public void beforeSysInit_listsAndMapsAreEmptyNotNull() {
        assertTrue(ProfileOptions.getWorkList().isEmpty());
        assertTrue(ProfileOptions.getFemaleQuestionTagList().isEmpty());
        assertTrue(ProfileOptions.getWorkMap().isEmpty());
        assertEquals(null, ProfileOptions.getWorkCode("Teacher"));
    }

    @Test
    public void storedSysInit_mapsLabelsToCodesAndBack_multiSelectJoinedWithPipe() {
        UserPrefs.setParamsInit(SYS_INIT);
        assertEquals(Arrays.asList("Running", "Swimming", "Yoga"), ProfileOptions.getSportList());
        assertEquals(Arrays.asList("Hi"), ProfileOptions.getMaleSayHelloList());

        // as ChangeMyInfo stores a multi-select: the code of each picked label, joined with "|"
        String stored = ProfileOptions.getSportCode("Running") + "|" + ProfileOptions.getSportCode("Yoga");
        assertEquals("1|3", stored);
        // as MyInfo shows it: each code back to its label
        StringBuilder shown = new StringBuilder();
        for (String code : stored.split("\\|")) {
            shown.append(ProfileOptions.getSportMap().get(code)).append(';');
        }
        assertEquals("Running;Yoga;", shown.toString());
    }
}
