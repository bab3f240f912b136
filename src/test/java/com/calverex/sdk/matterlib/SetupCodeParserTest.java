/*
 * Exercises SetupCodeParser.parseSetupCode on a QR payload, a manual pairing code, malformed input
 * and codes produced by MatterCommandUtils. It checks vendor, discriminator, PIN and discovery
 * flags. Invalid input must come back as null rather than throw.
 */
package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SetupCodeParserTest {
    @Test
    public void qrCodeGivesLongDiscriminator() {
        // The spaces around the payload require the parser to tolerate surrounding whitespace.
        SetupPayload p = SetupCodeParser.parseSetupCode(" MT:-24J0AFN00KA0648G00 ");
        assertEquals(0xFFF1, p.vendorId);
        assertEquals(3840, p.discriminator.value);
        assertFalse(p.discriminator.shortDiscriminator);
        assertEquals(20202021L, p.setupPinCode);
        assertTrue(p.discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK));
    }

    @Test
    public void manualCodeGivesShortDiscriminator() {
        SetupPayload p = SetupCodeParser.parseSetupCode("34970112332");
        // A manual code carries only the top four bits of the 12-bit discriminator: 3840 is 0xF00,
        // whose top four bits give 15, hence shortDiscriminator is set.
        assertEquals(15, p.discriminator.value);
        assertTrue(p.discriminator.shortDiscriminator);
        assertEquals(20202021L, p.setupPinCode);
    }

    @Test
    public void badCodesGiveNull() {
        assertNull(SetupCodeParser.parseSetupCode(""));
        // Ten digits, one short of a manual code.
        assertNull(SetupCodeParser.parseSetupCode("3497011233"));
        // Differs from the valid code only in its last digit, and must still be rejected.
        assertNull(SetupCodeParser.parseSetupCode("34970112333"));
        assertNull(SetupCodeParser.parseSetupCode("MT:abc"));
    }

    @Test
    public void sharingCodesReadBackAsTheirDiscriminatorAndPin() {
        IThingMatterMultipleFabricDevice.SetupCodePayload codes =
                MatterCommandUtils.INSTANCE.generateSetupCodePayload(3840, 20202021L);
        // The manual code generated for 3840 is the same one parsed in
        // manualCodeGivesShortDiscriminator, so generation and parsing agree in both directions.
        assertEquals("34970112332", codes.setupCode);
        SetupPayload p = SetupCodeParser.parseSetupCode(codes.qrCodeContent);
        assertEquals(3840, p.discriminator.value);
        assertEquals(20202021L, p.setupPinCode);
        assertTrue(p.discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK));
    }
}
