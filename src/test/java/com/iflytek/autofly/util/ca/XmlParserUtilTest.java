/*
 * Installs the shared test setup into the Robolectric application and parses the product list with
 * XmlParserUtil.init. It then checks that the atmosphere and light keys read as visible while an
 * unknown key reads as hidden.
 */
package com.iflytek.autofly.util.ca;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.autofly.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlParserUtilTest {
    /** The product list the car ships turns the atmosphere feature on; unknown keys stay off. */
    @Test
    public void productListEnablesTheListedFeatures() {
        StandIns.install(RuntimeEnvironment.getApplication());
        XmlParserUtil.init();

        assertTrue(XmlParserUtil.getProductVisible(XmlParserUtil.KEY_ATMOSPHERE));
        assertTrue(XmlParserUtil.getProductVisible(XmlParserUtil.KEY_LIGHT));
        assertFalse(XmlParserUtil.getProductVisible("9999"));
    }
}
