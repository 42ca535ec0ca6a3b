package com.king.base.utils;

import java.io.InputStream;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail over SMTP to the server and address in email.properties (beside this
 * class): mail.smtp.host, mail.smtp.port, mail.from, mail.to.
 */
public class EmailUtils {

    /**
     * Sends on a worker thread (no network on the main thread) and waits until it is done.
     */
    public static void send(String subject, String content) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The resource is looked up relative to this class's package. If it is absent, in
                // is null, properties.load throws, and the exception is caught and printed.
                try (InputStream in = EmailUtils.class.getResourceAsStream("email.properties")) {
                    Properties properties = new Properties();
                    properties.load(in);
                    // The session reads the mail.smtp.* keys from the same properties.
                    MimeMessage message = new MimeMessage(Session.getInstance(properties));
                    message.setFrom(properties.getProperty("mail.from"));
                    message.setRecipients(Message.RecipientType.TO, properties.getProperty("mail.to"));
                    message.setSubject(subject, "UTF-8");
                    message.setText(content, "UTF-8");
                    Transport.send(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // send() returns only after the mail has been sent or has failed; failures are
            // printed, not reported to the caller.
            thread.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, send() returns while the worker may still be sending.
            e.printStackTrace();
        }
    }
}
