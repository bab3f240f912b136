/*
 * Turns a Matter setup code, either a QR string or a manual pairing number, into the SDK's
 * SetupPayload. parseSetupCode trims the input and runs cheap format checks first. Text starting
 * with "MT:" goes to parseQrCode; any other text must be all digits of length 11 or 21 and goes to
 * parseManualCode. Both paths run SetupPayloadParser, then convertPayload, and then mark whether
 * the discriminator is short. Bad input is logged and yields null rather than an exception, so
 * callers must check for null.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import chip.setuppayload.OptionalQRCodeInfo;
import chip.setuppayload.SetupPayloadParser;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Parses Matter setup codes (QR code or manual pairing code) into a SetupPayload.
 */
public class SetupCodeParser {

    // Manual pairing code lengths to check rough validity.
    public static final int SHORT_CODE_LENGTH = 11;
    /**
     * The two lengths the manual path accepts; any other length is rejected before
     * SetupPayloadParser is called.
     */
    public static final int LONG_CODE_LENGTH = 21;
    /**
     * Log tag used by every L call in this class.
     */
    private static final String EMPTY_TAG = "";

    /**
     * parseSetupCode
     *
     * @param setupCodeString Matter setup code string.
     * @return SetupPayload instance
     */
    public static SetupPayload parseSetupCode(String setupCodeString) {
        // Stays null on every early return and whenever the catch below runs, so null is the only
        // failure signal callers get.
        SetupPayload setupPayload = null;
        try {
            if (TextUtils.isEmpty(setupCodeString)) {
                L.w(EMPTY_TAG, "Setup code string is empty.");
                return null;
            }
            // Trimming first lets input with surrounding whitespace, such as " MT:...", still
            // match the prefix and the length checks.
            setupCodeString = setupCodeString.trim();
            // Check if it's a Matter QR code
            if (setupCodeString.startsWith("MT:")) {
                // The whole string must match: after "MT:" there must be at least 19 characters
                // drawn from uppercase letters, digits, '.' and '-'. Lowercase text or only 18
                // such characters is rejected.
                if (!setupCodeString.matches("MT:[A-Z0-9.-]{19,}")) {
                    L.w(EMPTY_TAG, "Invalid Matter setup code");
                    return null;
                }
                L.i(EMPTY_TAG, "Parsing Matter QR code");
                setupPayload = parseQrCode(setupCodeString);
            } else {
                // Parse the manual pairing code
                L.i(EMPTY_TAG, "Parsing manual paring code");
                int length = setupCodeString.length();

                // Separators fail the digit check: "12345678901" passes, while a hyphenated form
                // of the same digits does not.
                if (!TextUtils.isDigitsOnly(setupCodeString) ||
                        (length != SHORT_CODE_LENGTH && length != LONG_CODE_LENGTH)) {
                    L.w(EMPTY_TAG, "Invalid Matter setup code");
                    return null;
                }
                MatterLogger.log("thing-matter", "Parsing decimalRepresentation, length: " + length);
                setupPayload = parseManualCode(setupCodeString);
            }
            // Logs the payload even when it is null, because the parse methods return null rather
            // than throwing.
            L.i(EMPTY_TAG, "parseSetupCode ---: " + setupPayload);

            if (setupPayload != null) {
                MatterLogger.log("thing-matter", "CommissioningFlow: " + setupPayload.commissioningFlow);
                MatterLogger.log("thing-matter", "VendorID: " + setupPayload.vendorId);
                MatterLogger.log("thing-matter", "Version: " + setupPayload.version);
                MatterLogger.log("thing-matter", "ProductID: " + setupPayload.productId);
                // Safe to dereference here, since convertPayload always sets a Discriminator on
                // any payload it returns.
                MatterLogger.log("thing-matter", "Discriminator: " + setupPayload.discriminator.value);
                // The PIN is masked, unlike the other payload fields.
                MatterLogger.log("thing-matter", "SetUpPINCode: ***");
                MatterLogger.log("thing-matter", "discoveryCapabilities: " + setupPayload.discoveryCapabilities);
            }
            // Records the trimmed string once the format checks pass, even when parsing then
            // returned null.
            RecordPairLog.INSTANCE.payloadString = setupCodeString;
        } catch (Throwable throwable) {
            // Catching Throwable means errors as well as exceptions end with a logged warning and
            // whatever setupPayload held.
            L.w(EMPTY_TAG, "parseSetupCode Throwable: " + throwable);
        }
        return setupPayload;
    }

    /**
     * QR code to setup payload.
     *
     * @param scanResultStr code string
     * @return SetupPayload
     */
    public static SetupPayload parseQrCode(String scanResultStr) {
        SetupPayload setupPayload = null;
        try {
            SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
            // If the parser yields null, convertPayload returns null and the next line throws a
            // NullPointerException; the catch below absorbs it and null is returned.
            setupPayload = convertPayload(setupPayloadParser.parseQrCode(scanResultStr));
            // A QR code carries the full discriminator in the Matter scheme, so it is marked long.
            setupPayload.discriminator.shortDiscriminator = false;
        } catch (Exception e) {
            L.w(EMPTY_TAG, "The content of the QR code does not conform to the matter specification", e);
        }
        return setupPayload;
    }

    /**
     * manual pairing code to setup payload.
     *
     * @param manualCodeStr code string
     * @return SetupPayload
     */
    public static SetupPayload parseManualCode(String manualCodeStr) {
        SetupPayload setupPayload = null;
        try {
            SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
            setupPayload = convertPayload(setupPayloadParser.parseManualEntryCode(manualCodeStr));
            // A manual pairing code carries only the short discriminator, so it is marked short.
            setupPayload.discriminator.shortDiscriminator = true;
        } catch (Exception e) {
            L.w(EMPTY_TAG, "The content of the QR code does not conform to the matter specification", e);
        }
        return setupPayload;
    }

    /**
     * chip lib setup payload to thing setup payload.
     *
     * @param setupPayload chip lib setup payload.
     * @return thing setup payload.
     */
    public static SetupPayload convertPayload(chip.setuppayload.SetupPayload setupPayload) {
        // Null input yields null.
        if (setupPayload != null) {
            Map<Integer, MatterQrCodeInfo> matterQrCodeInfoMap = convertOptionalInfo(setupPayload.optionalQRCodeInfo);
            OptionalQRCodeInfo optionalQRCodeInfo = setupPayload.optionalQRCodeInfo.get(Integer.valueOf(233));
            // Capabilities are mapped by ordinal, so the SDK DiscoveryCapability enum must list
            // its values in the same order as the chip enum.
            Set<DiscoveryCapability> discoveryCapabilityHashSet = new CopyOnWriteArraySet<>();
            for (chip.setuppayload.DiscoveryCapability capability : setupPayload.discoveryCapabilities) {
                discoveryCapabilityHashSet.add(DiscoveryCapability.to(capability.ordinal()));
            }
            SetupPayload payload = new SetupPayload();
            payload.commissioningFlow = setupPayload.commissioningFlow;
            payload.version = setupPayload.version;
            payload.vendorId = setupPayload.vendorId;
            payload.productId = setupPayload.productId;
            payload.setupPinCode = setupPayload.setupPinCode;
            payload.discoveryCapabilities = discoveryCapabilityHashSet;
            payload.optionalQrCodeInfoMap = matterQrCodeInfoMap;
            // shortDiscriminator is left at its default here; parseQrCode and parseManualCode set
            // it after conversion.
            SetupPayload.Discriminator discriminator = new SetupPayload.Discriminator();
            discriminator.value = setupPayload.discriminator;
            payload.discriminator = discriminator;
            return payload;
        }
        return null;
    }

    /**
     * Convert codeInfo for expansion.
     *
     * @param optionalQRCodeInfo Code data.
     * @return Converted map.
     */
    private static Map<Integer, MatterQrCodeInfo> convertOptionalInfo(Map<Integer, OptionalQRCodeInfo> optionalQRCodeInfo) {
        // Keys are copied unchanged, and entries whose value is null are skipped rather than
        // mapped.
        Map<Integer, MatterQrCodeInfo> qrCodeInfoMap = new HashMap<>();
        for (Integer i : optionalQRCodeInfo.keySet()) {
            OptionalQRCodeInfo chipOptionalQRCodeInfo = optionalQRCodeInfo.get(i);
            if (chipOptionalQRCodeInfo != null) {
                MatterQrCodeInfo qrCodeInfo = new MatterQrCodeInfo();
                qrCodeInfo.setData(chipOptionalQRCodeInfo.data);
                qrCodeInfo.setTag(chipOptionalQRCodeInfo.tag);
                qrCodeInfo.setIntDataValue(chipOptionalQRCodeInfo.int32);
                // The type is mapped by ordinal, so both enums must stay in the same order.
                qrCodeInfo.setType(OptionalQRCodeInfoTypeEnum.to(chipOptionalQRCodeInfo.type.ordinal()));
                qrCodeInfoMap.put(i, qrCodeInfo);
            }
        }
        return qrCodeInfoMap;
    }
}
