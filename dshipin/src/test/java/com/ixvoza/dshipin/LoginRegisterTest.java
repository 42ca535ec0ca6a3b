package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.demo.app.UserUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** This package's login and register screens on the SDK's accounts. */
public class LoginRegisterTest extends AppTest {
    /**
     * The box is checked before anything else, so this toast comes even with a bad phone number.
     */
    private static final String TICK = "请勾选并阅读同意用户协议和隐私政策";

    @Test
    public void registerChecksThenCreatesTheAccount() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Short phone and mismatched passwords: the toasts show the order box, phone, match, then
        // length.
        register.binding.editPhone.setText("1390000");
        register.binding.editPsw1.setText("secret1");
        register.binding.editPsw2.setText("secret2");
        register.binding.btn.performClick();
        assertEquals(TICK, ShadowToast.getTextOfLatestToast());
        register.binding.checkbox.performClick();
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), colour(register.binding.checkbox));
        register.binding.btn.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        register.binding.editPhone.setText("13900000010");
        register.binding.btn.performClick();
        assertEquals("两次输入密码不正确", ShadowToast.getTextOfLatestToast());
        // Five characters are refused; at least six are needed, and "secret1" has seven.
        register.binding.editPsw1.setText("12345");
        register.binding.editPsw2.setText("12345");
        register.binding.btn.performClick();
        assertEquals("请输入6位或以上的密码", ShadowToast.getTextOfLatestToast());
        register.binding.editPsw1.setText("secret1");
        register.binding.editPsw2.setText("secret1");
        register.binding.btn.performClick();
        await(register::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // Registering here sets a nickname from the phone number with a fixed prefix, unlike
        // signIn's "用户" one.
        assertEquals("手机用户_13900000010", server.findByPhone("13900000010").get("nickname"));
    }

    @Test
    public void loginNeedsTheBoxThenSignsInAndOpensMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The account is created and then signed out, so the screen starts logged out with a known
        // password.
        signIn(login, "13900000011");
        UserUtils.outLogin(app);
        // Stored as true so the last check can show that login stored false.
        MMKV.defaultMMKV().encode("gexinghua", true);
        login.binding.register.performClick();
        assertNext(RegisterActivity.class);

        login.binding.editPhone.setText("13900000011");
        login.binding.editPsw1.setText("wrong12");
        login.binding.btn.performClick();
        assertEquals(TICK, ShadowToast.getTextOfLatestToast());
        login.binding.checkbox.performClick();
        // The second tap unticks the box, and the colour below is the unticked one.
        login.binding.checkbox.performClick();
        assertEquals(Color.rgb(0xCF, 0xCF, 0xCF), colour(login.binding.checkbox));
        login.binding.checkbox.performClick();
        login.binding.btn.performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        login.binding.editPsw1.setText("secret1");
        login.binding.btn.performClick();
        await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNext(MainActivity.class);
        assertTrue(UserUtils.getUser(app).getId() > 0);
        // The default given is true, so a false here can only be the stored value.
        assertFalse(MMKV.defaultMMKV().decodeBool("gexinghua", true));
    }
}
