/*
 * Exercises the phone login screen against a test backend. requestCode stores a push token, opens
 * the login screen and submits a phone number, and code() pulls the digits out of the last SMS the
 * backend recorded. The tests cover four cases: typing the code by hand, having the code read from
 * an incoming SMS broadcast built by sms(), sending an unregistered number to signup, and
 * rejecting an empty or malformed number before any code is sent. The push token stored first is
 * the key the first test later finds registered against the driver's phone.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.pelvodex.backend.Backend;
import com.pelvodex.driverapp.view.HomeActivity;
import com.pelvodex.driverapp.view.LoginActivity;
import com.pelvodex.driverapp.view.SignupActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

public class LoginTest extends BackendTest {

    /**
     * The token is stored before launch because the first test expects the backend's devices map
     * to be keyed by this same token after login.
     */
    private LoginActivity requestCode(String phone) throws Exception {
        prefs().setFirebaseToken("push-token-of-this-device");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login.getWindow().getDecorView(), R.id.phoneNumberEt, phone);
        click(login.getWindow().getDecorView(), R.id.loginBtn);
        return login;
    }

    private String code() {
        // Takes the newest message in the outbox, so after a resend the latest code is used; an
        // empty outbox makes get(-1) throw.
        Backend.Sms sms = backend.outbox.get(backend.outbox.size() - 1);
        // Keeps only digits, so a text such as "code 4821" yields "4821"; any other digits in the
        // message would be joined onto the code as well.
        return sms.text.replaceAll("[^0-9]", "");
    }

    @Test
    public void theTypedCodeLogsInAndOpensHomeWithTheCredit() throws Exception {
        LoginActivity login = requestCode(DRIVER_PHONE);
        // The code field showing is the sign that the number was accepted and a code was queued in
        // the outbox.
        waitFor("the code field", () -> login.findViewById(R.id.passwordEt).isShown());
        assertEquals(DRIVER_PHONE, backend.outbox.get(0).phone);
        assertFalse("retry waits for the countdown", login.findViewById(R.id.retryToken).hasOnClickListeners());
        // Moves the simulated clock forward 61 seconds and drains the main looper; the retry view
        // must have a listener afterwards, so the countdown has to end within that time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.retryToken).hasOnClickListeners());

        // No resend was clicked, so code() still reads the first and only message.
        type(login.getWindow().getDecorView(), R.id.passwordEt, code());
        click(login.getWindow().getDecorView(), R.id.loginBtn);
        waitFor("home", login::isFinishing);

        Intent home = started(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing credit extra fails the check instead of
        // passing by accident.
        assertEquals(250000, home.getIntExtra("credit", 0));
        assertEquals("Ali", prefs().getFirstName());
        // Login must register this device's push token with the backend under the driver's phone.
        assertEquals(DRIVER_PHONE, backend.devices.get("push-token-of-this-device").get("phone"));
    }

    @Test
    public void theCodeIsReadFromTheSmsOnlyWhenItIsTheCodeMessage() throws Exception {
        // The SMS broadcasts below are sent by the app itself, so it is given the permission the
        // platform's SMS sender holds.
        shadowOf(app()).grantPermissions(Manifest.permission.BROADCAST_SMS);
        LoginActivity login = requestCode(DRIVER_PHONE);
        waitFor("the code field", () -> login.findViewById(R.id.passwordEt).isShown());

        // The message contains digits but not the code wording; the looper is drained so any
        // receiver has already run before the empty field is checked.
        app().sendBroadcast(sms("Your parcel arrives today, call 0912345"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("a message without the code text is not taken", "", text(login.getWindow().getDecorView(), R.id.passwordEt));

        // Rebroadcasting the exact text the backend sent must fill the code and log in with no
        // typing or click.
        app().sendBroadcast(sms(backend.outbox.get(0).text));
        waitFor("home", login::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void anUnknownPhoneOpensSignupWithThePhone() throws Exception {
        // A number the backend does not know goes straight to signup instead of showing the code
        // field.
        LoginActivity login = requestCode("09351234567");
        waitFor("signup", login::isFinishing);
        Intent signup = started(login);
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        assertEquals("09351234567", signup.getStringExtra("PhoneNumber"));
    }

    @Test
    public void aMissingOrMalformedPhoneAsksForNoCode() throws Exception {
        // An empty number gives the enter-mobile message; the ten-digit number without its leading
        // zero then gives the valid-mobile message.
        LoginActivity login = requestCode("");
        assertEquals(app().getString(R.string.enter_mobile_str), snackbar(login));
        type(login.getWindow().getDecorView(), R.id.phoneNumberEt, "9123456789");
        click(login.getWindow().getDecorView(), R.id.loginBtn);
        assertEquals(app().getString(R.string.enter_valid_mobile_str), snackbar(login));
        // The pause gives any stray request time to reach the backend before the check that no SMS
        // was queued.
        Thread.sleep(300);
        assertTrue(backend.outbox.isEmpty());
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) of the given text in UCS-2, from a short sender. */
    private static Intent sms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // UTF-16BE uses two bytes per character for characters in the Basic Multilingual Plane,
        // matching UCS-2, so a six-character text gives 12 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(0x00);                                   // no SMSC address
        pdu.write(0x04);                                   // SMS-DELIVER
        pdu.write(4);                                      // sender: 4 digits
        pdu.write(0x81);                                   // national numbering
        pdu.write(0x01); pdu.write(0x32);                  // "1023", nibbles swapped
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x08);                                   // UCS-2
        pdu.write(new byte[]{0x62, 0x21, (byte) 0x81, 0x21, 0x43, 0x00, 0x00}, 0, 7); // time stamp
        // For UCS-2 the length counts octets, not characters; ByteArrayOutputStream.write(int)
        // stores only the low eight bits of the value.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // The PDU goes in as a one-element Object array under "pdus", with "format" naming the
        // 3GPP encoding, the shape of the platform's SMS_RECEIVED intent.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }
}
