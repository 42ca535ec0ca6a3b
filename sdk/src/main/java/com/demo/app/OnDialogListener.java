package com.demo.app;

/** Told by ApiUtils.getJsonInfo when the user has agreed to the agreement and privacy policy. */
public class OnDialogListener {
    /**
     * Does nothing by default; subclasses override it to go on after consent.
     */
    public void onOk() {
    }
}
