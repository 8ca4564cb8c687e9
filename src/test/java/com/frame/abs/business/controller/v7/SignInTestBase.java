package com.frame.abs.business.controller.v7;

import com.frame.abs.AbsTestBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

import org.junit.Before;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A signed-in user "u1" (the stored sign-in the start leaves), and the controls of the seed pages. */
public abstract class SignInTestBase extends AbsTestBase {

    @Before
    public void signInUser() throws Exception {
        Files.write(new File(activity.getFilesDir(), "personInfoFileName").toPath(),
                "{\"userId\":\"u1\",\"loginToken\":\"t1\",\"sdkUid\":\"s1\"}".getBytes(StandardCharsets.UTF_8));
        clear(Factoray.class, "factoray");
    }

    protected static void send(String msg, String id, Object param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", param);
    }

    protected static UIBaseView control(String code) {
        return Factoray.getInstance().getUiObject().getControl(code);
    }

    protected static String text(String code) {
        return ((UITextView) control(code)).getText();
    }

    protected static boolean shown(String code) {
        return control(code) != null && control(code).getShowMode() == 1;
    }

    /** A user's tap on a shown control. */
    protected static void click(String code) {
        idle();
        if (!control(code).getView().performClick()) {
            throw new AssertionError("not clickable: " + code);
        }
        idle();
    }
}
