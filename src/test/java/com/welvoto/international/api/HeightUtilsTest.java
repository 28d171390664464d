package com.welvoto.international.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeightUtilsTest {

    @Test
    public void everyListedLabel_parsesBackToItsCentimetres() {
        for (String label : HeightUtils.getHeightList()) {
            assertEquals(label, HeightUtils.formatHeight(HeightUtils.parseHeightCm(label)));
        }
        assertEquals("170cm (5'7\")", HeightUtils.formatHeight("170"));
        assertEquals("170", HeightUtils.parseHeightCm(HeightUtils.formatHeight("170")));
    }

    @Test
    public void seekBarValuesAndUnsetHeights() {
        assertEquals(HeightUtils.formatHeight("150"), HeightUtils.formatHeight("150.0"));
        assertEquals("", HeightUtils.formatHeight("0"));
        // an unknown country still gives a number (callers parse it)
        Integer.parseInt(HeightUtils.getDefaultHeight(true, null));
        Integer.parseInt(HeightUtils.getDefaultHeight(false, "Atlantis"));
    }
}
