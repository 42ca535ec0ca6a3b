package com.demo.app;

/**
 * Set on LoginActivity.loginCallback; it receives the activity, so it decides whether and when the
 * screen finishes.
 */
public interface LoginCallback {
    void onLogin(LoginActivity activity);
}
