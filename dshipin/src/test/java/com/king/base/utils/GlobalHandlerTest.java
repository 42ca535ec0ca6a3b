package com.king.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jakarta.mail.internet.MimeMessage;

/**
 * The custom runner turns System.exit into a recorded status, so the handler's exit cannot end the
 * test JVM. Instrumenting com.king.base.utils lets the interceptor reach the handler's calls.
 */
@RunWith(GlobalHandlerTest.ExitTrapRunner.class)
@Config(instrumentedPackages = "com.king.base.utils")
public class GlobalHandlerTest {

    /** Robolectric runner that turns System.exit in instrumented classes into a recorded status. */
    public static class ExitTrapRunner extends RobolectricTestRunner {

        public ExitTrapRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /**
         * The status goes into a system property, which the test reads back after each crash.
         */
        public static void exit(int status) {
            System.setProperty("test.exit.status", String.valueOf(status));
        }

        /** Robolectric creates it again inside the sandbox, by its no-argument constructor. */
        public static class ExitInterceptor extends Interceptor {

            public ExitInterceptor() {
                // Only calls to System.exit are matched.
                super(new MethodRef(System.class, "exit"));
            }

            @Override
            public Function<Object, Object> handle(MethodSignature methodSignature) {
                return (theClass, value, params) -> {
                    exit((Integer) params[0]);
                    return null;
                };
            }

            @Override
            public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
                // Looks up the static exit above using the call's own method type, which for
                // System.exit is (int)void.
                return MethodHandles.lookup().findStatic(ExitTrapRunner.class, "exit", type);
            }
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            List<Interceptor> interceptors = new ArrayList<>(super.findInterceptors());
            interceptors.add(new ExitInterceptor());
            return interceptors;
        }
    }

    @Test
    public void crashIsMailedOnceThenTheProcessExits() throws Exception {
        // A local SMTP server on port 3025 receives the crash mail. It is stopped in finally so
        // the port is free for the next run.
        GreenMail greenMail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            GlobalHandler handler = new GlobalHandler(context);
            // Cleared first, so a status left over from an earlier run cannot satisfy the
            // assertion.
            System.clearProperty("test.exit.status");

            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("outer", new ArithmeticException("inner")));
            assertEquals("0", System.getProperty("test.exit.status"));
            System.clearProperty("test.exit.status");
            // A second crash must still exit but must not send a second mail; only one message is
            // expected below.
            handler.uncaughtException(Thread.currentThread(), new RuntimeException("again"));
            assertEquals("0", System.getProperty("test.exit.status"));

            MimeMessage[] messages = greenMail.getReceivedMessages();
            assertEquals(1, messages.length);
            assertEquals("异常退出：dshipin->" + context.getPackageName(), messages[0].getSubject());
            assertEquals("dev@localhost", messages[0].getAllRecipients()[0].toString());
            String body = (String) messages[0].getContent();
            assertTrue(body, body.startsWith("Android版本："));
            // Both the outer exception and its cause must appear in the mailed stack trace.
            assertTrue(body, body.contains("IllegalStateException: outer") && body.contains("ArithmeticException: inner"));
        } finally {
            greenMail.stop();
        }
    }
}
